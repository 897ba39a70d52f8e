/*
 * Shows a list of service station contacts, seeded with eight identical entries, with two list
 * behaviours that only simulate work. Pulling to refresh just ends the refresh state after two
 * seconds. Scrolling to the end shows a footer, waits four seconds off the UI thread and then
 * appends two entries. onScroll records whether the last row is visible, onScrollStateChanged
 * starts a load from that flag, and the load's completion hides the footer, which also clears the
 * loading flag. A handler keyed on message codes 0, 1 and 2 shows or dismisses a progress dialog.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.bean.SupportContactIDS;
import com.jalrario.network.HttpTask;
import com.jalrario.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceIDSActivity extends BaseActivity implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener {

	private PullToRefreshListView refreshListView;

	private ListView listView;

	/**
	 * Rows of the adapter, read by position in getView; every load-more appends to this same list.
	 */
	private List<SupportContactIDS> contacts;
	private ContactAdapter adapter;
	/**
	 * 进度提示框
	 */
	private ProgressDialog progressDialog;
	private HttpTask loadTask;
	private int firstVisibleItem;
	private int visibleItemCount;
	/**
	 * Set by onScroll on each scroll callback and read by onScrollStateChanged to decide whether
	 * to start a load.
	 */
	private boolean atListEnd;
	private View footerView;
	/**
	 * Measured once in initFooterView and used as a negative top padding that collapses the
	 * footer.
	 */
	private int footerHeight;
	/**
	 * Guards against a second concurrent load: set true when a load starts and cleared only by
	 * hideFooter.
	 */
	private boolean loadingMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_ids_list);
		initContacts();
		// initViews must run before setListeners and initFooterView, because both use
		// refreshListView or listView, which are assigned there.
		initViews();
		setListeners();

		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// A task that has already finished is left alone; only a pending or running one is
				// cancelled.
				if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
					loadTask.cancel(true);
				}
			}
		});
		initFooterView();
	}
	
	private void initFooterView() {
		footerView = View.inflate(this, R.layout.listview_footer, null);
		// 先设置footer布局以后再获取其高度, 否则会返回0
		footerView.measure(0, 0);	
		footerHeight = footerView.getMeasuredHeight();
		listView.addFooterView(footerView);
		// The footer stays attached to the list but is collapsed until a load starts; this call
		// also leaves loadingMore false.
		hideFooter();
	}

	private void initContacts() {
		contacts = new ArrayList<SupportContactIDS>();	
	    // Eight identical entries are added, so the list starts with 8 rows.
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	    contacts.add(new SupportContactIDS("0", getString(R.string.beijing_dazhong), getString(R.string.beijing_fengtai), "010-8888888"));	
	}

	private void setListeners() {
		refreshListView.setOnRefreshListener(this);
		listView.setOnScrollListener(this);
	}

	private void initViews() {
		((TextView) findViewById(R.id.title1)).setText(getString(R.string.recommend_service_station_list));
		((TextView) findViewById(R.id.title2)).setText("");
		mSnTv.setVisibility(View.GONE);

		TextView emptyView = (TextView) findViewById(R.id.service_no_data);

		refreshListView = (PullToRefreshListView) findViewById(R.id.service_lv);
		listView = refreshListView.getRefreshableView();
		listView.setEmptyView(emptyView);

		adapter = new ContactAdapter();
		listView.setAdapter(adapter);
		listView.setDivider(null);
	}

	@Override
	protected void onSNChanged(String sn) {
	}

	/**
	 * 下拉刷新后延时2秒结束刷新状态
	 */
	@Override
	public void onRefresh(PullToRefreshBase base) {
		// Nothing is reloaded here; the delayed task only ends the pull-to-refresh state.
		handler.postDelayed(hideFooterTask, 2000/* 2s */);
	}
	private Runnable hideFooterTask = new Runnable() {

		@Override
		public void run() {
			// The check skips the call if the refresh state has already ended before the two
			// seconds pass.
			if (refreshListView.isRefreshing()) {
				refreshListView.onRefreshComplete();
			}

		}

	};
	/**
	 * Message codes: 0 shows the dialog with msg.obj as its text, only if it is not already
	 * showing; 1 dismisses it and toasts msg.obj; 2 only dismisses it.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
					progressDialog.setMessage((String) msg.obj);
					progressDialog.setCancelable(true);
				}
				break;
			case 1:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtils.showToast(ServiceIDSActivity.this, (String) msg.obj);
				break;
			case 2:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;


			}
		};
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load may start only when scrolling settles or a fling begins, not while the finger
		// drags.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (contacts != null) {
				if (atListEnd && !loadingMore) {
					// Position contacts.size() is the row just after the data, which is the footer
					// (8 contacts give footer position 8), so this scrolls it into view.
					listView.setSelection(contacts.size());
					// The flag is set before the load starts so later scroll-state events cannot
					// start a second one.
					loadingMore = true;
					showFooter();
					loadMoreContacts();
				}
			}
		}
	}

	/**
	 * 异步更新数据
	 */
	private void loadMoreContacts() {
		// Waits 4 s off the UI thread. onPostExecute runs on the UI thread, appends two entries,
		// refreshes the list and hides the footer, which ends the load.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return loadMoreInBackground(params);
			}

			@Override
			protected void onPostExecute(Void result) {
				onLoadMoreFinished(result);
			}

			protected Void loadMoreInBackground(Void... params) {
				// Simulated work of 4000 ms; the loaded rows are fixed values added afterwards.
				SystemClock.sleep(4000);
				return null;
			}

			protected void onLoadMoreFinished(Void result) {
				contacts.add(new SupportContactIDS("0", "11111111", getString(R.string.beijing_fengtai), "010-8888888"));
				contacts.add(new SupportContactIDS("0", "22222222", getString(R.string.beijing_fengtai), "010-8888888"));
				// notifyDataSetChanged must precede hideFooter so the new rows are drawn;
				// hideFooter then clears loadingMore, allowing the next load (8 rows become 10,
				// then 12).
				adapter.notifyDataSetChanged();
				hideFooter();
			}
		}.execute((Void) null);

	}

	private class ContactAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return contacts != null ? contacts.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContactViewHolder holder = null;

			// A new row view gets its child views looked up once and stored in its tag; recycled
			// views reuse that holder.
			if (convertView == null) {
				convertView = View.inflate(ServiceIDSActivity.this, R.layout.service_list_item, null);
				holder = new ContactViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.servce_station);
				holder.addressView = (TextView) convertView.findViewById(R.id.service_address);
				holder.phoneView = (TextView) convertView.findViewById(R.id.service_phone);
				convertView.setTag(holder);
			} else {
				holder = (ContactViewHolder) convertView.getTag();
			}

			// Only data positions reach here; ListView wraps the adapter so the footer row is
			// served separately.
			SupportContactIDS contact = contacts.get(position);
			holder.nameView.setText(contact.IDSName);
			holder.addressView.setText(contact.IDSAddress);
			holder.phoneView.setText(contact.serviceTele);
			return convertView;
		}

	}

	class ContactViewHolder {
		TextView nameView;
		TextView addressView;
		TextView phoneView;
	}

	private void hideFooter() {
		// A top padding equal to minus the measured height hides the footer (a height of 60 gives
		// padding -60).
		footerView.setPadding(0, -footerHeight, 0, 0);
		// Clearing the flag here ties the end of every load to the footer being hidden.
		loadingMore = false;
	}

	private void showFooter() {
		footerView.setPadding(0, 0, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending refresh completion so it does not run after the activity is destroyed.
		handler.removeCallbacks(hideFooterTask);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		// totalItemCount includes the footer: with 10 contacts, first 5 plus visible 6 equals 11,
		// so the end is reached.
		if (this.firstVisibleItem + visibleItemCount == totalItemCount) {
			atListEnd = true;
		} else {
			atListEnd = false;
		}
	}

}
