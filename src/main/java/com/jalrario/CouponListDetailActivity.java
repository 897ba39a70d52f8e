/*
 * Shows the signed-in user's coupons in a pull-to-refresh list and opens a detail dialog for a
 * tapped coupon. onCreate builds the list and adapter before the first load, so loadCoupons and
 * showCoupons can rely on them. Each load, whether at start or from a pull, requests the present
 * list for softInfo.UserID under TAG. When the result code is "1" and the list is not empty, it
 * replaces both the coupons field and the adapter's items with that list. The coupons field
 * mirrors the adapter's items, and onItemClick relies on this to find the tapped coupon.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.bean.CouponListBean;
import com.jalrario.bean.CouponListBean.ValueBean;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.CouponDetailDialog;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, LoadingDialog.DismissListener {

	private BaseListAdapter<ValueBean> adapter;
	@Bind(R.id.listview)
	PullToRefreshListView pullToRefreshListView;
	private String TAG = CouponListDetailActivity.class.getSimpleName();

	@Bind(R.id.tv_nodata)
	TextView tvNodata;
	private ArrayList<ValueBean> coupons;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_list_detail);
		initViews();
		loadCoupons();
	}

	private void loadCoupons() {
		// Without user info there is no customer id to send, so nothing loads and the refresh
		// indicator is left untouched.
		if (softInfo == null) {
			return;
		}
		boolean isLocationEnabled = LocationHelper
				.isEnabled(getApplicationContext());
		// When location is off, the tip is shown and any pull already in progress is ended rather
		// than left spinning.
		if (!isLocationEnabled) {
			AppUtils.showUnavailableTip(this);
			pullToRefreshListView.onRefreshComplete();
			return;
		}
		pullToRefreshListView.setRefreshing();
		Map<String, String> params = new HashMap<String, String>();
		params.put(String.valueOf("customerId"), softInfo.UserID);
		RequestManager.getInstance(getApplicationContext()).get(
				AppConfig.getCustomerPresentUrl(), CouponListBean.class,
				TAG, params,
				new RequestManager.ResultCallback() {

					@Override
					public <T> void onResult(boolean isSuccess, T result,
							VolleyError error, String message) {
						// Stopped first so the indicator ends on every response; failures and
						// results of another type change nothing else.
						pullToRefreshListView.onRefreshComplete();
						if (isSuccess && result instanceof CouponListBean) {
							CouponListBean value = (CouponListBean) result;

							if (String.valueOf("1").equals(value.getResult())) {
								List<ValueBean> coupons = value.getValue();
								// An empty or missing list returns early, leaving the coupons
								// already shown and the view visibility as they were.
								if (coupons == null || coupons.isEmpty()) {
									return;
								} else {
									// The field and the adapter receive the same list, keeping row
									// indexes and coupons indexes aligned for onItemClick.
									CouponListDetailActivity.this.coupons = (ArrayList<ValueBean>) coupons;
									showCoupons(CouponListDetailActivity.this.coupons);
								}
							} else {
								ToastUtils.showToast(JalraRioApp.getInstance(),
										value.getMessage());

							}
						}
					}
				});
	}

	private void showCoupons(List<ValueBean> coupons) {
		// Returns if initViews has not yet built the adapter.
		if (adapter == null) {
			return;
		}
		if (coupons != null && !coupons.isEmpty()) {
			adapter.setItems(coupons);
			pullToRefreshListView.setVisibility(View.VISIBLE);
			tvNodata.setVisibility(View.GONE);
		} else {
			tvNodata.setVisibility(View.VISIBLE);
			pullToRefreshListView.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		title.setText(R.string.coupon_list);
		// Starts empty and is handed to the adapter below, so the field and the adapter share one
		// list from the start.
		coupons = new ArrayList<CouponListBean.ValueBean>();
		adapter = new BaseListAdapter<CouponListBean.ValueBean>(this, null,
				R.layout.item_coupon_list) {

			@Override
			public void bindViewHolder(ViewHolder viewHolder,
					ValueBean element, int position) {
				viewHolder.setText2(R.id.tv_coupon_name,
						element.getPresentName());
				// An isUse of 0 means unused; any other value is shown as used, each with its
				// matching colour.
				if (element.getIsUse() == 0) {
					viewHolder.setTextAndColor(
							R.id.tv_coupon_status,
							getString(R.string.unused),
							getResources().getColor(R.color.coupon_unused));
				} else {
					viewHolder.setTextAndColor(
							R.id.tv_coupon_status,
							getString(R.string.used),
							getResources().getColor(R.color.coupon_used));

				}
			}

		};
		adapter.setItems(coupons);
		ListView actualListView = pullToRefreshListView.getRefreshableView();
		// Divider height is given in pixels, so the gap between coupons varies with screen
		// density.
		actualListView.setDividerHeight(35);
		actualListView.setHeaderDividersEnabled(false);
		actualListView.setAdapter(adapter);
		actualListView.setOnItemClickListener(this);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				loadCoupons();
			}
		});
	}

	@Override
	public void onDismiss() {
		// Cancels every request queued under TAG, which is the tag loadCoupons uses.
		RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the pull-to-refresh header
		final CouponDetailDialog dialog = new CouponDetailDialog(this);
		// With the header at row 0, list row 1 maps to coupons index 0.
		if (coupons.get(position - 1).getIsUse() == 0) {
			dialog.setStatusText(getString(R.string.unused), getResources()
                    .getColor(R.color.coupon_unused));
		} else {
			dialog.setStatusText(getString(R.string.used), getResources()
                    .getColor(R.color.coupon_used));
		}
		dialog.showTitle();
		dialog.showContent(coupons.get(position - 1).getPresentRemark());
		dialog.setNegativeButton(R.string.close,
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
