/*
 * Shows the order history for the serial number in mSnTv and lets the user cancel an open order.
 * loadOrderHistory posts the serial to the order history URL through HttpTask. If the first
 * order's DealStatus is "0" or "1", it is split off for the top area and orderList is refilled
 * with the rest. That first order, or null, goes to historyHandler, which updates the top area and
 * the adapter. The top area also stores an ordertime value for the current user through
 * UserInfoDao, and a successful cancel reloads the history through reloadHandler.
 */
package com.jalrario;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.OrderHistory;
import com.jalrario.bean.OrderHistoryInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderHistoryActivity extends BaseActivity{

	private OrderHistoryAdapter adapter;

	/**
	 * The list given to the adapter at creation; the load callback clears and refills this same
	 * instance and then notifies the adapter.
	 */
	private ArrayList<OrderHistoryInfo> orderList;

	private TextView orderTimeText, orderStateText;
	private Button cancelButton;
	private Button callMtButton;
	private final static int CANCEL_DIALOG_ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_history_list_layout);
		((TextView)findViewById(R.id.title1)).setText(R.string.order_manage);

		orderList = new ArrayList<OrderHistoryInfo>();
		initViews();
		
		mSlidingMenu.setSlideEnabled(false, true);
	}

	private void initViews() {
		orderTimeText = (TextView) findViewById(R.id.order_time);
		orderStateText = (TextView) findViewById(R.id.order_state);
		cancelButton = (Button) findViewById(R.id.cancel);
		callMtButton = (Button) findViewById(R.id.call_mt);

		ListView listView = (ListView) findViewById(android.R.id.list);
		adapter = new OrderHistoryAdapter(this, R.layout.order_list_item,
				orderList);
		listView.setAdapter(adapter);

		// The serial is read from the shared mSnTv text; an empty value skips the request and
		// disables the call button.
		String sn = mSnTv.getText().toString();
		loadOrderHistory(sn);

		updateCallButton(sn);
	}

	/**
	 * Updates the top area from the open order and stores matching ordertime text for the current
	 * user. Values are handed to updateUserField already written as quoted SQL literals, so the
	 * empty case is two quote marks and BackTime goes through sqlEscapeString, which adds the
	 * quotes and escapes any inside.
	 */
	private void updateTopInfo(OrderHistoryInfo info) {
		// Null comes from an empty history or a failed result: shows not_have, clears the stored
		// time and hides the top area.
		if (info == null) {
			orderTimeText.setText(R.string.not_have);
			orderStateText.setText(R.string.not_have);
			if (mCurUser != null)
				UserInfoDao.getInstance(mContext).updateUserField(
						"ordertime", "''", mCurUser.idc);
			findViewById(R.id.top_info).setVisibility(View.GONE);
		}else if (!info.DealStatus.equals("0") && !info.DealStatus.equals("1")) {
			findViewById(R.id.top_info).setVisibility(View.GONE);
			UserInfoDao.getInstance(mContext).updateUserField(
					"ordertime", "''", mCurUser.idc);
		} else {
			findViewById(R.id.top_info).setVisibility(View.VISIBLE);
			if(JalraRioDataUtil.isEmpty(info.BackTime))
				orderTimeText.setText(R.string.not_have);
			else
				orderTimeText.setText(info.BackTime);
			// State "0" stores '-' whatever BackTime holds; state "1" stores the escaped BackTime,
			// or '-' when it is empty, so BackTime 10:30 is stored as '10:30'.
			if(info.DealStatus.equals("0"))
				UserInfoDao.getInstance(mContext).updateUserField(
						"ordertime", "'-'", mCurUser.idc);
			else
				UserInfoDao.getInstance(mContext).updateUserField(
						"ordertime", 
						JalraRioDataUtil.isEmpty(info.BackTime) ? "'-'" : DatabaseUtils.sqlEscapeString(info.BackTime), 
						mCurUser.idc);
			
			if (info.DealStatus.equals("0"))
				orderStateText.setText(getString(R.string.order_state_0));
			else if(info.DealStatus.equals("1"))
				orderStateText.setText(getString(R.string.order_state_1));

			// The cancel button gets its listener only when an open order is shown; hiding the top
			// area leaves any earlier listener in place.
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showCancelDialog();
				}
			});
		}

	}
	
	/**
	 * Enables the call button only when the local user matching the serial has a non-empty wxzID.
	 * When no such user is stored the method returns without touching the button, so it keeps its
	 * previous state and listener.
	 */
	private void updateCallButton(String sn){
		if (JalraRioDataUtil.isEmpty(sn))
			callMtButton.setEnabled(false);
		else {
			
			UserInfo userInfo = UserInfoDao.getInstance(mContext).getUserByAccount(sn);
			if(userInfo==null)
				return;
			if (JalraRioDataUtil.isEmpty(userInfo.wxzID))
				callMtButton.setEnabled(false);
			else {
				callMtButton.setEnabled(true);
				callMtButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						showContactMaintainDialog(AppConfig.statusCode2);
					}
				});
			}
		}
	}

	private void loadOrderHistory(String sn) {
		if (!JalraRioDataUtil.isEmpty(sn)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sn", sn);
			mHttpRequest = new HttpTask(this, new HttpTask.Callback() {

				@Override
				public void onSuccess(Object res) {
					// An empty response skips parsing and leaves the list and top area as they
					// were; only the progress dialog is dismissed.
					if (!JalraRioDataUtil.isEmpty((String) res)) {
						OrderHistoryInfo info;
						OrderHistory history = JalraRioDataUtil
								.parseOrderHistory((String) res);
						orderList.clear();
						if (history.result.equals("1")) {
							// An open order (state 0 or 1) is shown in the top area instead of the list
							if (history.history.size() > 0) {
								// Example: DealStatus values 1, 3, 5 put the first order on top
								// and leave two rows; values 3, 5 leave both rows and pass the "3"
								// order, which updateTopInfo then hides.
								info = history.history.get(0);
								if (info.DealStatus.equals("0")
										|| info.DealStatus.equals("1"))
									history.history.remove(0);
							} else {
								info = null;
							}
							Message msg = historyHandler.obtainMessage();
							msg.obj = info;
							// The list is filled before the message is sent so handleMessage sees
							// the new rows when it notifies the adapter.
							orderList.addAll(history.history);
							historyHandler.sendMessage(msg);
						} else{
							Message msg = historyHandler.obtainMessage();
							// A result other than "1" leaves orderList empty after the clear, so
							// the handler shows the empty view and resets the top area.
							msg.obj = null;
							historyHandler.sendMessage(msg);
							ToastUtils.show(mContext, history.message);
						}
					}
					mProgressDialog.dismiss();
				}

				@Override
				public void onStart() {
					mProgressDialog.setMessage(getString(R.string.get_order_history));
					mProgressDialog.show();
				}

				@Override
				public void onFailure(Object err) {
					mProgressDialog.dismiss();
					showToast((String) err, ToastType.ERROR);
				}

				@Override
				public void onCancel2() {
					mProgressDialog.dismiss();
				}
			}, AppConfig.getOrderHistoryUrl(), map);
			mHttpRequest.execute((Void) null);
		}
	}

	/**
	 * Created without a Looper argument, so handleMessage runs on the thread that constructs the
	 * activity; the load callback routes its view updates through here.
	 */
	Handler historyHandler = new Handler() {

		public void handleMessage(Message msg) {
			OrderHistoryInfo info = (OrderHistoryInfo) msg.obj;
			updateTopInfo(info);
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Asks the server to cancel the order for the given serial. The message toast is shown
	 * whatever the result; only result "1" triggers a reload through reloadHandler.
	 */
	private void cancelOrder(String sn) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sn", sn);
		mHttpRequest = new HttpTask(this, new HttpTask.Callback() {

			@Override
			public void onSuccess(Object res) {
				if (!JalraRioDataUtil.isEmpty((String) res)) {
					BaseInfo info = JalraRioDataUtil
							.parseBaseInfo((String) res);
					if(info.result.equals("1")){
						reloadHandler.sendEmptyMessage(0);
					}
					ToastUtils.show(mContext, info.message);
				}
				mProgressDialog.dismiss();
			}

			@Override
			public void onStart() {
				mProgressDialog.setMessage(getString(R.string.cancel_order_ing));
				mProgressDialog.show();
			}

			@Override
			public void onFailure(Object err) {
				mProgressDialog.dismiss();
				showToast((String) err, ToastType.ERROR);
			}

			@Override
			public void onCancel2() {
				mProgressDialog.dismiss();
			}
		}, AppConfig.getCancelOrdersUrl(), map);
		mHttpRequest.execute((Void) null);
	}

	Handler reloadHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The serial is read again here, so the reload uses whatever mSnTv shows when the
			// message is handled.
			String sn = mSnTv.getText().toString();
			loadOrderHistory(sn);
		};
	};
	
	@Override
	public void onSNChanged(String sn) {
		loadOrderHistory(sn);
		updateCallButton(sn);
	}

	/**
	 * Holds the four text views of one row so bindView can fill them without searching the row
	 * layout.
	 */
	private static class OrderViewHolder {
		TextView stateText;
		TextView backTimeText;
		TextView typeText;
		TextView orderTimeText;
	}

	private class OrderHistoryAdapter extends BaseViewAdapter<OrderHistoryInfo> {

		public OrderHistoryAdapter(Context context, int itemLayout,
				List<OrderHistoryInfo> dataList) {
			super(context, itemLayout, dataList);
		}

		@Override
		public Object createHolder(View view, OrderHistoryInfo h) {
			OrderViewHolder holder = new OrderViewHolder();
			holder.stateText = (TextView) view.findViewById(R.id.state);
			holder.backTimeText = (TextView) view.findViewById(R.id.back_time);
			holder.typeText = (TextView) view.findViewById(R.id.type);
			holder.orderTimeText = (TextView) view
					.findViewById(R.id.order_time);
			return holder;
		}

		/**
		 * Fills one row. States "0" to "2" show a return time, taking CarBackTime first, then
		 * BackTime, then not_have. States "3" to "6" and any other value show DealTime with the
		 * visit-time label, and an unknown state shows not_have as its state text.
		 */
		@Override
		public void bindView(OrderHistoryInfo info, int position, View view) {
			
			OrderViewHolder holder = (OrderViewHolder) getOrCreateHolder(view, info);
			String state, time;
			String not_have = getString(R.string.not_have);
			String order_time = getString(R.string.order_visit_time);
			
			if (info.DealStatus.equals("0")) {
				state = getString(R.string.order_state_0);
				time = getString(R.string.order_back_time) +
						(JalraRioDataUtil.isEmpty(info.CarBackTime) ? (JalraRioDataUtil
								.isEmpty(info.BackTime) ? not_have : info.BackTime)
								: info.CarBackTime);
			} else if (info.DealStatus.equals("1")) {
				state = getString(R.string.order_state_1);
				time = getString(R.string.order_back_time) + 
						(JalraRioDataUtil.isEmpty(info.CarBackTime) ? (JalraRioDataUtil
								.isEmpty(info.BackTime) ? not_have : info.BackTime)
								: info.CarBackTime);
			} else if (info.DealStatus.equals("2")) {
				state = getString(R.string.order_state_2);
				time = getString(R.string.order_back_time) + 
						(JalraRioDataUtil.isEmpty(info.CarBackTime) ? (JalraRioDataUtil
								.isEmpty(info.BackTime) ? not_have : info.BackTime)
								: info.CarBackTime);
			} else if (info.DealStatus.equals("3")) {
				state = getString(R.string.order_state_3);
				time = order_time + 
						(JalraRioDataUtil.isEmpty(info.DealTime) ? not_have : info.DealTime);
			} else if (info.DealStatus.equals("4")) {
				state = getString(R.string.order_state_4);
				time = order_time + (JalraRioDataUtil.isEmpty(info.DealTime) ? not_have : info.DealTime);
			} else if (info.DealStatus.equals("5")) {
				state = getString(R.string.order_state_5);
				time = order_time + (JalraRioDataUtil.isEmpty(info.DealTime) ? not_have : info.DealTime);
			} else if (info.DealStatus.equals("6")) {
				state = getString(R.string.order_state_6);
				time = order_time + (JalraRioDataUtil.isEmpty(info.DealTime) ? not_have : info.DealTime);
			} else {
				state = not_have;
				time = order_time + (JalraRioDataUtil.isEmpty(info.DealTime) ? not_have : info.DealTime);
			}

			holder.stateText.setText(getString(R.string.order_state) + state);
			holder.backTimeText
					.setText(time);
			holder.typeText.setText(getString(R.string.order_type) + info.OrderType);
			holder.orderTimeText.setText(getString(R.string.order_time) + info.OrderTime);
			// Alternates row backgrounds: position 0 gives 1 % 2 == 1 and is light, position 1
			// gives 2 % 2 == 0 and is dark.
			if ((position + 1) % 2 == 0)
				view.setBackgroundResource(R.drawable.winfo_item_dark_btn);
			else
				view.setBackgroundResource(R.drawable.winfo_item_light_btn);
		}
		
		/**
		 * After each notify, swaps between the list and the android.R.id.empty view by row count,
		 * so a load with zero rows shows the empty view.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if(getCount() == 0){
				findViewById(android.R.id.list).setVisibility(View.GONE);
				findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			}else{
				findViewById(android.R.id.list).setVisibility(View.VISIBLE);
				findViewById(android.R.id.empty).setVisibility(View.GONE);
			}
		}

	}
	
	/**
	 * removeDialog drops the managed dialog so the next showDialog with this id builds a fresh one
	 * through onCreateDialog.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		removeDialog(id);
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Builds the cancel confirmation for CANCEL_DIALOG_ID, whose OK button cancels the order for
	 * the serial in mSnTv at click time; other ids fall back to the base implementation.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		WDialog dialog = new WDialog(this);
		Dialog mDialog = dialog;
		switch (id) {
		case CANCEL_DIALOG_ID:
			dialog.setTitle(R.string.app_name);
			dialog.setMessage(R.string.cancel_order_confirm);
			dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					String sn = mSnTv.getText().toString();
					cancelOrder(sn);
				}
			});
			dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);

			break;
		default:
			mDialog = super.onCreateDialog(id);
		}
		return mDialog;
	}

	/**
	 * Confirmation opened by the cancel button: OK reads the current serial and calls cancelOrder,
	 * while the negative button has no listener and only closes the dialog.
	 */
	private void showCancelDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.cancel_order);
		builder.setMessage(R.string.cancel_order_confirm);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String sn = mSnTv.getText().toString();
				cancelOrder(sn);				
			}
		});
		builder.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		builder.show();
	}
}
