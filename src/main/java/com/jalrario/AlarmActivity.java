/*
 * Lists stored alarm records for the selected device account and lets the user view and save a
 * monitoring cycle on the server. Two radio tabs switch views: the info tab reloads alarms from
 * the local AlarmDao, and the setting tab fetches the saved cycle once per account. The cycle is
 * held as a dialog index, selectedCycle, and sent to the server as selectedCycle * 24. A server
 * value divided by 24 restores the index. Saved or loaded values reach the cycle label through the
 * handler. A broadcast receiver, registered in onCreate and unregistered in onDestroy, refreshes
 * the list when new alarm data is announced and the info tab is showing.
 */
package com.jalrario;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.AlarmInfo;
import com.jalrario.bean.AlarmMonitorInfo;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.AlarmDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also handles list item taps, which open an alarm's detail and mark it read.
 */
public class AlarmActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private TextView cycleText;

	private ListView listView;
	private AlarmListAdapter adapter;
	private RadioButton infoTab;
	private RadioButton settingTab;
	private RadioGroup tabGroup;

	private LinearLayout cycleLayout;

	private Button saveButton;

	private ArrayList<AlarmInfo> alarmList;

	/**
	 * Index into the monitor_time array that the dialog checks when nothing has been loaded or
	 * chosen yet.
	 */
	private final int defaultCycle = 2;
	/**
	 * Dialog position, not hours. For example, index 3 is saved as 72 and shown as "72" plus the
	 * hour string, while index 0 means no monitoring.
	 */
	private int selectedCycle = defaultCycle;
	/**
	 * Set only after a successful load. A failed load is retried on the next switch to the setting
	 * tab, and onSNChanged clears it.
	 */
	private boolean monitorLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_list_layout);
		alarmList = new ArrayList<AlarmInfo>();
		initViews();
		refreshAlarms();
		registerAlarmReceiver();
		// Without soft info the screen still opens, but it warns that no one is logged in.
		if (softInfo == null) {
			ToastUtils.show(mContext, R.string.nologin);
		}

		mSlidingMenu.setSlideEnabled(false, true);
	}

	@Override
	protected void onDestroy() {
		unregisterAlarmReceiver();
		super.onDestroy();
	}

	private void registerAlarmReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("jalrario_service_event_alarm_data");
		// Listens only for the service's alarm-data action, and must stay paired with
		// unregisterAlarmReceiver in onDestroy.
		registerReceiver(alarmReceiver, filter);
	}

	private void unregisterAlarmReceiver() {
		unregisterReceiver(alarmReceiver);
	}

	private void initViews() {
		TextView title0 = (TextView) findViewById(R.id.title1);
		title0.setText(R.string.alarm_title);
		cycleText = (TextView) findViewById(R.id.cycle_time);

		listView = (ListView) findViewById(android.R.id.list);
		adapter = new AlarmListAdapter(this, R.layout.winfo_item, alarmList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.cycle_time_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showCycleDialog();
					}
				});
		cycleText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCycleDialog();
			}
		});
		cycleLayout = (LinearLayout) findViewById(R.id.layout_cycle);
		tabGroup = (RadioGroup) findViewById(R.id.group);
		infoTab = (RadioButton) tabGroup.findViewById(R.id.info);
		settingTab = (RadioButton) tabGroup.findViewById(R.id.setting);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab brightens its own label and dims the other to a translucent white, then
				// swaps the list and the cycle panel.
				switch (checkedId) {
				case R.id.info:
					infoTab.setTextColor(Color.WHITE);
					settingTab.setTextColor(Color.parseColor("#93ffffff"));
					listView.setVisibility(View.VISIBLE);
					cycleLayout.setVisibility(View.GONE);
					// The empty view is shown first. If refreshAlarms runs, the adapter's
					// notifyDataSetChanged then resets the list and empty views to match the row
					// count.
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
					if (softInfo != null && mCurUser != null) {
						refreshAlarms();
					}
					break;
				case R.id.setting:
					infoTab.setTextColor(Color.parseColor("#93ffffff"));
					settingTab.setTextColor(Color.WHITE);
					listView.setVisibility(View.GONE);
					cycleLayout.setVisibility(View.VISIBLE);
					// The server is asked only once per account, and only when supportv is "1".
					if (!monitorLoaded) {
						if (softInfo != null && mCurUser != null) {
							if (!JalraRioDataUtil
									.isEmptyString(mCurUser.supportv)
									&& mCurUser.supportv.equals("1")) {
								loadMonitorSetting(mCurUser.idc);
							}
						}
					}
					findViewById(android.R.id.empty).setVisibility(View.GONE);
					break;
				}
			}
		});
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (softInfo != null && mCurUser != null) {
					// Converts the dialog index into the value sent to the server. For example,
					// index 2 sends 48.
					saveMonitorSetting(mCurUser.idc, selectedCycle * 24);
				}
			}
		});

		// Saving starts disabled for a missing session, or when supportv is empty or "0".
		// onSNChanged re-enables it whenever the account changes.
		if (softInfo == null || mCurUser == null
				|| JalraRioDataUtil.isEmptyString(mCurUser.supportv)
				|| mCurUser.supportv.equals("0"))
			saveButton.setEnabled(false);
	}

	/**
	 * Looks up the user by the account shown in mSnTv rather than mCurUser. It lists alarms only
	 * when that user's supportv is "1" and otherwise leaves the list empty.
	 */
	private void refreshAlarms() {
		alarmList.clear();
		String mCurrentSn = mSnTv.getText().toString();
		UserInfo user = UserInfoDao.getInstance(mContext).getUserByAccount(
				mCurrentSn);
		if (user != null) {
			if (!JalraRioDataUtil.isEmptyString(user.supportv)
					&& user.supportv.equals("1")) {
				List<AlarmInfo> alarms = queryAlarms(user.idc);
				alarmList.addAll(alarms);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The checked item is the current selectedCycle. Choosing an item updates only the label and
	 * index; nothing is sent until save is pressed.
	 */
	private void showCycleDialog() {
		String[] itemsResources = getResources().getStringArray(
				R.array.monitor_time);
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.monitor_time)
				.setSingleChoiceItems(itemsResources, selectedCycle,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								selectedCycle = which;
								if (selectedCycle == 0) {
									cycleText.setText(R.string.alarm_no_monitoring);
								} else {
									cycleText
											.setText(selectedCycle * 24
													+ getString(R.string.hour));
								}
								dialog.dismiss();
							}
						})
				.setNegativeButton(android.R.string.cancel, null).create()
				.show();
	}

	/**
	 * Fetches the saved cycle for the device and shows a progress dialog while the request runs.
	 */
	private void loadMonitorSetting(String idc) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("idc", idc);
		mHttpRequest = new HttpTask(this, new HttpTask.Callback() {
			@Override
			public void onSuccess(Object result) {
				String resultStr = (String) result;
				if (!JalraRioDataUtil.isEmptyString(resultStr)) {
					AlarmMonitorInfo alarmMonitor = JalraRioDataUtil
							.parseAlarmMonitorInfo(resultStr);
					if (alarmMonitor.result != null
							&& alarmMonitor.result.equals("1")) {
						// Integer division turns the server value back into a dialog index. For
						// example, 72 gives 3 and 50 gives 2.
						int monitorMinutes = alarmMonitor.monitor / 24;
						selectedCycle = monitorMinutes;

						// The raw server value travels in arg1, and handleMessage formats it as
						// the label.
						Message msg = handler.obtainMessage();
						msg.arg1 = alarmMonitor.monitor;
						handler.sendMessage(msg);
						monitorLoaded = true;
					}
				}
				mProgressDialog.dismiss();
			}

			@Override
			public void onStart() {
				mProgressDialog
						.setMessage(getString(R.string.get_monitor_setting));
				mProgressDialog.show();
			}

			@Override
			public void onFailure(Object result) {
				mProgressDialog.dismiss();
			}

			@Override
			public void onCancel2() {
				mProgressDialog.dismiss();
			}
		}, AppConfig.getDyUrl(), params);
		mHttpRequest.execute((Void) null);
	}

	/**
	 * Sends the cycle value with a fixed dyvalue of "0". The index and label change only after the
	 * server accepts it.
	 */
	private void saveMonitorSetting(String idc, final int monitor) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("idc", idc);
		params.put("fanwei", monitor + "");
		params.put("dyvalue", "0");
		mHttpRequest = new HttpTask(this, new HttpTask.Callback() {
			@Override
			public void onSuccess(Object result) {
				String resultStr = (String) result;
				if (!JalraRioDataUtil.isEmptyString(resultStr)) {
					BaseInfo info = JalraRioDataUtil.parseBaseInfo(resultStr);
					if (info.result != null && info.result.equals("1")) {
						// Keeps the dialog selection in step with the accepted value. For example,
						// 96 sets index 4.
						int monitorMinutes = monitor / 24;
						selectedCycle = monitorMinutes;
						Message msg = handler.obtainMessage();
						msg.arg1 = monitor;
						handler.sendMessage(msg);
						ToastUtils.show(mContext, info.message);
					} else {
						ToastUtils.show(mContext, info.message);
					}
				}

				// This dismiss is guarded, unlike the other callbacks, so it runs only if the
				// dialog is still showing.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}

			@Override
			public void onStart() {
				mProgressDialog
						.setMessage(getString(R.string.set_monitor_time));
				mProgressDialog.show();
			}

			@Override
			public void onFailure(Object result) {
				mProgressDialog.dismiss();
				// The failure result is cast to String and shown as an error toast.
				showToast((String) result, ToastType.ERROR);
			}

			@Override
			public void onCancel2() {
				mProgressDialog.dismiss();
			}
		}, AppConfig.getSetDyUrl(), params);
		mHttpRequest.execute((Void) null);
	}

	private List<AlarmInfo> queryAlarms(String idc) {
		return AlarmDao.getInstance(mContext).queryByIdc(idc);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 only redraws the existing rows; it does not reload from AlarmDao.
		if (requestCode == 2) {
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, WInfoDetailActivity.class);
		// The row comes from alarmList by position, so the list must match what the adapter is
		// showing.
		AlarmInfo alarm = alarmList.get(position);
		intent.putExtra("title", getString(R.string.alarm_title));
		intent.putExtra("content", alarm.content);
		intent.putExtra("date", alarm.receivetime);
		// The record is marked read in storage before the detail screen opens.
		AlarmDao.getInstance(mContext).markRead(alarm.recordid);
		startActivity(intent);
	}

	private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"jalrario_service_event_alarm_data")) {
				// A broadcast triggers a refresh only while the info tab is checked. Otherwise the
				// list waits until that tab is selected again.
				if (tabGroup.getCheckedRadioButtonId() == R.id.info) {
					refreshAlarms();
				}
			}
		}
	};

	@Override
	public void onSNChanged(String newSn) {
		// A new account clears the list and the loaded flag, then reloads only the data for the
		// tab now checked.
		saveButton.setEnabled(true);
		alarmList.clear();
		monitorLoaded = false;
		switch (tabGroup.getCheckedRadioButtonId()) {
		case R.id.info:
			if (softInfo != null && mCurUser != null) {
				refreshAlarms();
			}
			break;
		case R.id.setting:
			if (softInfo != null && mCurUser != null) {
				if (!JalraRioDataUtil.isEmptyString(mCurUser.supportv)
						&& mCurUser.supportv.equals("1")) {
					loadMonitorSetting(mCurUser.idc);
				}
			}
			break;
		}
	}

	/**
	 * Binds alarm rows and, after every change, swaps between the list and the empty view.
	 */
	private class AlarmListAdapter extends BaseViewAdapter<AlarmInfo> {
		public AlarmListAdapter(Context context, int resource,
				List<AlarmInfo> alarmList) {
			super(context, resource, alarmList);
		}

		@Override
		public Object createHolder(View convertView, AlarmInfo data) {
			AlarmViewHolder holder = new AlarmViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.info_status);
			holder.detailText = (TextView) convertView
					.findViewById(R.id.winfo_detail);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.winfo_date);
			return holder;
		}

		@Override
		public void bindView(AlarmInfo data, int index, View convertView) {
			AlarmViewHolder holder = (AlarmViewHolder) getOrCreateHolder(convertView, data);
			int resId = R.drawable.alarm1;
			holder.icon.setImageResource(resId);
			holder.detailText.setText(data.content);
			holder.dateText.setText(data.receivetime);
			// Alternating backgrounds: index 1 (second row) is dark and index 0 is light.
			if ((index + 1) % 2 == 0) {
				convertView
						.setBackgroundResource(R.drawable.winfo_item_dark_btn);
			} else {
				convertView
						.setBackgroundResource(R.drawable.winfo_item_light_btn);
			}
		}

		/**
		 * Runs after each data change, so an empty result hides the list and shows the empty view.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (getCount() == 0) {
				findViewById(android.R.id.list).setVisibility(View.GONE);
				findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			} else {
				findViewById(android.R.id.list).setVisibility(View.VISIBLE);
				findViewById(android.R.id.empty).setVisibility(View.GONE);
			}
		}
	}

	private static class AlarmViewHolder {
		ImageView icon;
		TextView detailText;
		TextView dateText;
	}

	/**
	 * Turns a cycle value in hours into the label: 0 shows the no-monitoring text, and 48 shows
	 * "48" plus the hour string.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				cycleText.setText(R.string.alarm_no_monitoring);
			} else {
				cycleText.setText(msg.arg1 + getString(R.string.hour));
			}
		};
	};
}
