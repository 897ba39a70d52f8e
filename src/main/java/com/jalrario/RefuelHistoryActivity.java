/*
 * Shows the current user's refuel records as a paged list, with pull-to-refresh, a load-more
 * footer button, swipe-to-delete and tap-to-edit. loadData fetches page 1 and replaces the
 * adapter's list, while loadMore fetches the next page and appends it. A successful add or delete,
 * or an OK edit result, calls loadData again, so the list restarts from page 1. Every request
 * clears and refills the one shared requestParams map, and pageIndex tracks the last page asked
 * for. onCreate must create the map and run initViews before initMenu and loadData, because both
 * use what it sets up.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.adapter.RefuelHistoryAdapter;
import com.jalrario.bean.RefuelInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data.RefuelInfoReturnData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;
import com.jalrario.widget.swipe.SwipeMenu;
import com.jalrario.widget.swipe.SwipeMenuCreator;
import com.jalrario.widget.swipe.SwipeMenuItem;
import com.jalrario.widget.swipe.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuelHistoryActivity extends BaseActivity {
	/**
	 * One parameter map is reused by every request in this class. Each request method clears it
	 * first, so keys left by an add or delete never reach a page query.
	 */
	private Map<String, String> requestParams;
	/**
	 * Tag for page queries. onDestroy cancels the same literal string, so the two must stay equal.
	 */
	private final String requestTag = "GetRefueling";
	private PullToRefreshListView refreshListView;
	private SwipeMenuListView swipeListView;
	private RefuelHistoryAdapter adapter;
	private View footerView;
	private TextView footerHintText;
	private LinearLayout loadingView;
	private TextView emptyView;
	private LinearLayout contentLayout;
	/**
	 * Last page number requested, counted from 1 once loadData has run. loadMore advances it
	 * before asking and steps it back if that request fails.
	 */
	private int pageIndex = 0;
	private ImageView loadMoreButton;
	/**
	 * Footer row added to the list that holds the load-more button. It is hidden when the adapter
	 * already holds the server's total.
	 */
	private View loadMoreFooter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refuel_history);
		requestParams = new HashMap<>();
		initViews();
		initMenu();
		loadData();
	}

	/**
	 * Relies on initViews having set swipeListView and adapter.
	 */
	private void initMenu() {
		// Gives every row the same single swipe action: a red delete item 90dp wide with the
		// delete icon.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deteleItem = new SwipeMenuItem(
						getApplicationContext());
				deteleItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				deteleItem.setWidth(AppUtils.dpToPx(RefuelHistoryActivity.this, 90.0F));
				deteleItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deteleItem);
			}
		};
		swipeListView.setMenuCreator(creator);
		swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
					// The swipe position indexes the adapter's list directly. The delete only goes
					// ahead after the user confirms it in confirmDelete.
					RefuelInfo info = adapter.getRefuels().get(position);
					if (info != null) {
						confirmDelete(info);
					}

			}
		});
	}

	/**
	 * The list does not react to this change, so the override does nothing.
	 */
	@Override
	protected void onSNChanged(String sn) {

	}

	private void initViews() {
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.main_add_oil);
		contentLayout = (LinearLayout) findViewById(R.id.ll_left_line);
		emptyView = (TextView) findViewById(R.id.tv_no_data);
		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		// The swipe menu list is the view the pull-to-refresh wrapper scrolls, so the adapter,
		// footer and click listeners go on it rather than on the wrapper.
		swipeListView = (SwipeMenuListView) refreshListView.getRefreshableView();
		adapter = new RefuelHistoryAdapter(this);
		swipeListView.setAdapter(adapter);

		// Puts the list in its refreshing state before the first load; the loadData callback ends
		// it with onRefreshComplete.
		refreshListView.setRefreshing();
		footerView = LayoutInflater.from(mContext).inflate(
				R.layout.listview_footerc, null);
		footerHintText = (TextView) footerView.findViewById(R.id.tv_click);
		loadingView = (LinearLayout) footerView.findViewById(R.id.ll_loading);
		footerView.setVisibility(View.GONE);
		loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.view_footer, null);
		loadMoreFooter.setVisibility(View.GONE);
		// Added as a non-selectable footer, so taps on the row itself are not treated as item
		// clicks; only the button inside it loads more.
		swipeListView.addFooterView(loadMoreFooter, null, false);
		loadMoreButton = (ImageView) loadMoreFooter.findViewById(R.id.im_load_more);
		// A pull restarts from page 1 instead of appending.
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				loadData();
			}
		});
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the spinner in place of the hint while the next page is fetched; the
				// loadMore callback hides it again on failure and on every outcome with a parsed
				// result.
				loadingView.setVisibility(View.VISIBLE);
				footerHintText.setVisibility(View.GONE);
				loadMore();
			}
		});

		swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is reduced by one before indexing the adapter's list, so
				// position 1 maps to the first refuel record.
				RefuelInfo info = adapter.getRefuels().get(position - 1);
				Intent intent = new Intent(RefuelHistoryActivity.this, OilModifyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("Refuel", info);
				intent.putExtras(bundle);
				// Request code 0 is the code onActivityResult checks before reloading after an
				// edit.
				startActivityForResult(intent, 0);
			}
		});
	}

	@OnClick(R.id.btn_refuel)
	void onViewClick() {
		// Opens the confirmation dialog whose positive button calls addRefuel.
		showDeleteConfirm();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the edit screen opened with request code 0 reports RESULT_OK; a
		// cancelled edit leaves the list as it is.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			loadData();
		}
	}

	private void loadData() {
		// Without a network the dialog is shown and nothing else changes, neither the page number
		// nor the list.
		if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		// Resets paging, so a pull, an edit or an add always rebuilds the list from the first
		// page.
		pageIndex = 1;
		requestParams.clear();
		requestParams.put("IDC", mCurUser.idc);
		// Page size 10 must match the size < 10 checks in both callbacks, which treat a short page
		// as the last one.
		requestParams.put("pageRows", "10");
		requestParams.put("pageIndex", String.valueOf(pageIndex));
		RequestManager.getInstance(JalraRioApp.getInstance()).get(
                AppConfig.getRefuelingUrl(),
                RefuelInfoReturnData.class, requestTag, requestParams,
                new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result,
                                             VolleyError error, String tag) {
                        // Ends the pull-to-refresh state on every outcome, success or not.
                        refreshListView.onRefreshComplete();
                        if (isSuccess) {
                            if (result instanceof RefuelInfoReturnData) {
                                RefuelInfoReturnData returnData = (RefuelInfoReturnData) result;
                                // A result of 1 is the only code treated as success; any other
                                // code toasts the server's message and empties the list.
                                if (returnData.getResult() == 1) {
                                    List<RefuelInfo> refuels = returnData
                                            .getValue();
                                    // A null or empty first page hides the content area, shows the
                                    // empty text and hides both footers.
                                    if (refuels == null || refuels.size() == 0) {
                                        contentLayout.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                        adapter.setRefuels(refuels);
                                        footerView.setVisibility(View.GONE);
                                        loadMoreFooter.setVisibility(View.GONE);
										swipeListView.setFooterDividersEnabled(false);
                                    } else {
                                        contentLayout.setVisibility(View.VISIBLE);
                                        emptyView.setVisibility(View.GONE);
                                        adapter.setRefuels(refuels);
                                        // A first page shorter than 10 rows means there is no
                                        // second page, so the hint switches to the no-more-data
                                        // text and the footers are disabled. With exactly 10 rows
                                        // they stay enabled for loading more.
                                        if (refuels.size() < 10) {
                                            loadingView
                                                    .setVisibility(View.GONE);
                                            footerHintText
                                                    .setVisibility(View.VISIBLE);
                                            footerHintText
                                                    .setText(R.string.no_data1);
                                            footerView.setEnabled(false);
                                            loadMoreFooter.setEnabled(false);
                                        } else {
                                            footerHintText
                                                    .setText(R.string.click_add_more);
                                            footerView.setEnabled(true);
                                            loadMoreFooter.setEnabled(true);
                                        }
                                        footerView.setVisibility(View.VISIBLE);
										swipeListView.setFooterDividersEnabled(true);
                                        loadMoreFooter.setVisibility(View.VISIBLE);
                                    }

                                    // 是否已获取所有数据
                                    if (returnData.getAllRecords() == adapter
                                            .getCount()) {
                                        // When the adapter's count equals the server's total, the
                                        // load-more footer is hidden, overriding the size check
                                        // above. With 10 records in all, a full first page of 10
                                        // still hides it; with 25 in all, 10 loaded keeps it
                                        // shown.
                                        loadMoreFooter.setVisibility(View.GONE);
                                    } else {
                                        loadMoreFooter.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // The server reported failure, so the list is cleared and the
                                    // empty text is shown alongside the toast.
                                    adapter.setRefuels(null);
                                    contentLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    ToastUtils.show(RefuelHistoryActivity.this,
                                            returnData.getMessage());
                                }
                            } else {
                                // A result of another type, and below it a failed request, both
                                // fall back to the empty state without a message.
                                adapter.setRefuels(null);
                                contentLayout.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            adapter.setRefuels(null);
                            contentLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void loadMore() {
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        // Advances before the request so the query asks for the next page; after page 1 this asks
        // for page 2.
        pageIndex++;
        requestParams.clear();
        requestParams.put("IDC", mCurUser.idc);
        requestParams.put("pageRows", "10");
        requestParams.put("pageIndex", String.valueOf(pageIndex));
        RequestManager.getInstance(JalraRioApp.getInstance()).get(
                AppConfig.getRefuelingUrl(),
                RefuelInfoReturnData.class, requestTag, requestParams,
                new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result,
                                             VolleyError error, String tag) {
                        // A failed request, or a result of another type, steps pageIndex back so
                        // the next tap asks for the same page again. It also brings the hint back
                        // in place of the spinner.
                        if (!isSuccess || !(result instanceof RefuelInfoReturnData)) {
                            pageIndex--;
                            loadingView.setVisibility(View.GONE);
                            footerHintText.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (isSuccess) {
                            if (result instanceof RefuelInfoReturnData) {
                                RefuelInfoReturnData returnData = (RefuelInfoReturnData) result;
                                if (returnData.getResult() == 1) {
                                    List<RefuelInfo> refuels = returnData
                                            .getValue();
                                    // An empty next page means the previous page ended exactly on
                                    // a multiple of 10. The hint becomes the no-more-data text and
                                    // the footer is disabled.
                                    if (refuels == null || refuels.size() == 0) {
                                        footerHintText
                                                .setText(R.string.no_data1);
                                        footerHintText
                                                .setVisibility(View.VISIBLE);
                                        loadingView.setVisibility(View.GONE);
                                        footerView.setVisibility(View.VISIBLE);
										swipeListView.setFooterDividersEnabled(true);
                                        // 没数据不能点击
                                        footerView.setEnabled(false);
                                        loadMoreFooter.setVisibility(View.VISIBLE);
                                    } else {
                                        // Appends rather than replaces, so rows from earlier pages
                                        // stay in the list.
                                        adapter.addRefuels(refuels);
                                        loadingView.setVisibility(View.GONE);
                                        footerHintText
                                                .setVisibility(View.VISIBLE);
                                        // Same rule as for page 1: fewer than 10 rows ends paging.
                                        // For example, 23 records give pages of 10, 10 and 3, and
                                        // the third page disables the footer.
                                        if (refuels.size() < 10) {
                                            // 没数据不能点击
                                            footerHintText
                                                    .setText(R.string.no_data1);
                                            footerView.setEnabled(false);
                                        } else {
                                            footerHintText
                                                    .setText(R.string.click_add_more);
                                            footerView.setEnabled(true);
                                        }
                                    }

                                    // 是否已获取所有数据
                                    if (returnData.getAllRecords() == adapter
                                            .getCount()) {
                                        // Same total check as in loadData: the footer is hidden
                                        // once the adapter holds every record the server counts.
                                        loadMoreFooter.setVisibility(View.GONE);
                                    } else {
                                        loadMoreFooter.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A result other than 1 keeps the rows already loaded and only
                                    // marks the footer as having no more data.
                                    footerHintText.setText(R.string.no_data1);
                                    footerHintText.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                    footerView.setVisibility(View.VISIBLE);
									swipeListView.setFooterDividersEnabled(true);
                                    footerView.setEnabled(false);
                                    loadMoreFooter.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The positive button sends the add request; the negative button is given no listener.
     */
    private void showDeleteConfirm() {
        WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.delete_title);
        dialog.setMessage(R.string.refuel_text);
        dialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        addRefuel();
                    }
                });
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.show();
    }

    private void addRefuel() {
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        // An add carries only the user's IDC and State "Add", with no record fields.
        requestParams.clear();
        requestParams.put("IDC", mCurUser.idc);
        requestParams.put("State", "Add");
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        // Cancelling the loading dialog cancels requests tagged "Refueling", the tag this request
        // is sent with.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Refueling");
            }
        });
        loadingDialog.show();
        RequestManager.getInstance(JalraRioApp.getInstance()).get(
                AppConfig.getRefuelingActionUrl(),
                BaseReturnData.class, "Refueling", requestParams,
                new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result,
                                             VolleyError error, String tag) {
                        // The dialog is dismissed on every outcome. On a failed request nothing
                        // else happens.
                        loadingDialog.dismiss();
                        if (isSuccess) {
                            if (result instanceof BaseReturnData) {
                                BaseReturnData returnData = (BaseReturnData) result;
                                // The server's message is toasted for any parsed result, but the
                                // list reloads only when the result is 1.
                                ToastUtils.show(RefuelHistoryActivity.this,
                                        returnData.getMessage());
                                if (returnData.getResult() == 1) {
                                    loadData();
                                }
                            }
                        }
                    }
                });
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the three tags this screen sends requests with: add, page query and delete.
		RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Refueling");
		RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("GetRefueling");
		RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Del");
	}

	/**
	 * 删除油耗数据
	 */
	private void deleteRefuel(RefuelInfo info) {
		if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		requestParams.clear();
		// A delete is keyed by the record's ID alone; clearing the map first drops the IDC left by
		// earlier requests.
		requestParams.put("ID", info.getID());
		requestParams.put("State", "Del");
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the loading dialog cancels requests tagged "Del", the tag the delete
				// is sent with.
				RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Del");
			}
		});
		loadingDialog.show();
		// This call also hands the loading dialog to the request manager, besides the dismiss in
		// the callback.
		RequestManager.getInstance(JalraRioApp.getInstance()).get(
				AppConfig.getRefuelingActionUrl(),
				BaseReturnData.class, "Del", requestParams, loadingDialog,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean isSuccess, T result,
											 VolleyError error, String tag) {
						loadingDialog.dismiss();
						if (isSuccess) {
							if (result instanceof BaseReturnData) {
								BaseReturnData returnData = (BaseReturnData) result;
								ToastUtils.show(RefuelHistoryActivity.this,
										returnData.getMessage());
								// Reloads from page 1 only when the result is 1, so the deleted
								// row disappears and paging restarts.
								if (returnData.getResult() == 1) {
									loadData();
								}
							}
						}
					}
				});
	}

	/*
	确认删除对话框
  */
	private void confirmDelete(final RefuelInfo info) {
		WDialog builder = new WDialog(this);
		builder.setTitle(R.string.delete_title);
		builder.setMessage(R.string.sure_delete_refuel);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The confirmed delete acts on the record captured when the row was swiped.
				deleteRefuel(info);
			}
		});
		builder.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		builder.show();
	}

}
