/*
 * Drives the main screen's grid of eight OBD feature tiles and its status panel, plus a one-key
 * help flow that locates the phone, uploads vehicle data and then dials a help number. After
 * inflation, refreshItems builds the tiles, drops the second tile when users exist but none has a
 * non-empty mac, and fills counters and badges from the local DAOs. Taps are mapped back to the
 * full eight-tile order through bindOffset before dispatch. A broadcast starts the help flow: GPS
 * or network location fills locationParams, onLocationReady adds registration data and posts it,
 * and shouldNotify keeps late callbacks from dialing once the dialog has been skipped or
 * cancelled.
 */
package com.jalrario.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.cnshipping.zhonghainew.R;
import com.jalrario.CarStateActivity;
import com.jalrario.DeviceActivity;
import com.jalrario.MainPagerActivity;
import com.jalrario.MaintainManageActivity;
import com.jalrario.MaintainPhonesActivity;
import com.jalrario.ObdTroubleClearActivity;
import com.jalrario.SoftLoginActivity;
import com.jalrario.TroubleInfoActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.RecomIds;
import com.jalrario.bean.RecomIdsInfo;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.html5.HardWareInfoActivity;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.GpsUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Result-returning launches cast the hosting Context to MainPagerActivity, so this view must live
 * inside one or the cast throws ClassCastException.
 */
public class MainOBDLayout extends LinearLayout implements
		AdapterView.OnItemClickListener {
	private Context context;
	private GridView gridView;
	private GridAdapter adapter;
	/**
	 * Icon order defines tile order, and refreshItems reads itemNames by the same index, so the
	 * string array needs at least as many entries as there are icons.
	 */
	private int[] iconIds = { R.drawable.main_obd_1, R.drawable.main_obd_2,
			R.drawable.main_obd_3, R.drawable.main_obd_4,
			R.drawable.main_obd_5, R.drawable.main_obd_6,
			R.drawable.main_obd_7, R.drawable.main_obd_8 };

	/**
	 * Request code used when launching the trouble-clear screen, so the hosting activity can match
	 * the returned result.
	 */
	public static final int REQUEST_CLEAR_TROUBLE = 900;
	private String[] itemNames = getResources().getStringArray(
			R.array.main_obd_name);
	/**
	 * Backing list handed to the adapter; refreshItems rebuilds it in place so the adapter keeps
	 * the same reference.
	 */
	private ArrayList<GridItem> items;

	private TextView scanDaysTens;
	private TextView scanDaysOnes;
	private TextView daysSinceRegister;
	private TextView deviceCountView;
	private TextView troubleCountView;
	private TextView maintainCountView;

	private LinearLayout scanBackground;
	private SoftRegisterInfo softRegisterInfo;
	private ActionListener listener;

	/**
	 * Both constructors take a snapshot of the session registration; onItemClick reads it again on
	 * every tap, because login can change while the view is alive.
	 */
	public MainOBDLayout(Context context) {
		super(context);
		this.context = context;
		softRegisterInfo = SessionManager.getInstance(this.context)
				.getRegisterInfo();
	}

	public MainOBDLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		softRegisterInfo = SessionManager.getInstance(this.context)
				.getRegisterInfo();
	}

	/**
	 * Stores the listener that tile 1 triggers and starts listening for the help broadcast;
	 * unregisterOneKeyReceiver must only follow this call, since Context.unregisterReceiver throws
	 * for a receiver that was never registered.
	 */
	public void registerOneKeyReceiver(ActionListener listener) {
		this.listener = listener;
		IntentFilter filter = new IntentFilter("com.jalrario.onekeyhelp");
		context.registerReceiver(oneKeyHelpReceiver, filter);
	}

	/** Finds the grid and the counters once the layout's children exist, and fills the grid. */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		gridView = (GridView) findViewById(R.id.grid_view);
		scanBackground = (LinearLayout) findViewById(R.id.box_scan);
		scanDaysTens = (TextView) findViewById(R.id.day0);
		scanDaysOnes = (TextView) findViewById(R.id.day1);
		daysSinceRegister = (TextView) findViewById(R.id.out_days);
		deviceCountView = (TextView) findViewById(R.id.count);
		troubleCountView = (TextView) findViewById(R.id.un_handle_trouble);
		maintainCountView = (TextView) findViewById(R.id.maintain_num);
		items = new ArrayList<GridItem>();
		adapter = new GridAdapter(context, R.layout.gridview_item, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		refreshItems();
	}

	/**
	 * Request body for the help upload; it is recreated on each broadcast and filled first by the
	 * location callbacks, then by onLocationReady.
	 */
	private HashMap<String, String> locationParams;

	public void unregisterOneKeyReceiver() {
		context.unregisterReceiver(oneKeyHelpReceiver);
	}

	private String helpTel;
	private String deviceSn;

	private BroadcastReceiver oneKeyHelpReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 广播接收者
			Bundle data = intent.getExtras();
			// helpTel is dialed on every path of the flow, while deviceSn decides whether an
			// upload is attempted at all.
			helpTel = data.getString("helpTel");
			deviceSn = data.getString("SN");
			locationParams = new HashMap<String, String>();

			// Without a network, locating and uploading are skipped and the number is dialed at
			// once.
			if (LocationHelper.isNetworkAvailable(MainOBDLayout.this.context)) {

				// Re-armed on each broadcast because both dialog buttons clear it.
				shouldNotify = true;

				showLocationDialog();

				// GPS is tried first and its failure falls through to network location, so both
				// paths end in onLocationReady.
				if (GpsUtils.isGpsEnabled(MainOBDLayout.this.context)) {
					getLocationFromGPS();
				} else {
					getLocationUseNet();
				}
			} else {
				PhoneUtils.dial(MainOBDLayout.this.context, helpTel);
			}
		}

		// Reuses one PromptDialog across broadcasts and re-attaches both buttons each time. Skip
		// stops locating, clears shouldNotify so pending callbacks stay silent, and dials at once;
		// cancel does the same but without dialing.
		private void showLocationDialog() {

			if (locationDialog == null) {
				locationDialog = new PromptDialog(context);
			}

			locationDialog.setTitle(org.litepal.R.string.app_name);
			locationDialog.setMessage(R.string.location);
			locationDialog.setPositiveButton(R.string.skip,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							LocationHelper.stopLocation();
							AppConfig.pollIntervalSeconds = 0;
							shouldNotify = false;
							PhoneUtils.dial(context, helpTel);
							dismissDialog(locationDialog);
							LocationHelper.stopLocation();

						}
					});
			locationDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							shouldNotify = false;
							LocationHelper.stopLocation();
							AppConfig.pollIntervalSeconds = 0;
							LocationHelper.stopLocation();
							dismissDialog(locationDialog);
						}
					});

			locationDialog.show();
		}
	};

	/**
	 * Gate read by every location and upload callback; true means the user is still waiting for
	 * the automatic dial.
	 */
	private boolean shouldNotify = true;

	/**
	 * One-shot GPS fix; location[0] is stored as latitude and location[1] as longitude. On failure
	 * the network locator is tried only while shouldNotify still holds, so a dismissed dialog ends
	 * the chain.
	 */
	protected void getLocationFromGPS() {

		GpsUtils.startLocatingOnce(context, new GpsUtils.LocationCallback() {

			@Override
			public void onLocatingStart() {

			}

			@Override
			public void onLocated(double[] location) {

				locationParams.put("longitude", String.valueOf(location[1]));
				locationParams.put("latitude", String.valueOf(location[0]));
				GpsUtils.cancelLocating();

				if (shouldNotify) {
					onLocationReady();
				}
			}

			@Override
			public void onFailed(String message) {
				GpsUtils.cancelLocating();

				if (shouldNotify) {
					getLocationUseNet();
				}
			}
		});
	}

	/**
	 * The network fix writes the same two keys; on failure both are set to empty strings, so the
	 * upload still goes out without coordinates instead of leaving the call pending.
	 */
	protected void getLocationUseNet() {
		LocationHelper.startLocation(context, new LocationHelper.LocationCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(double[] location) {
				locationParams.put("longitude", String.valueOf(location[1]));
				locationParams.put("latitude", String.valueOf(location[0]));

				LocationHelper.stopLocation();

				if (shouldNotify) {
					onLocationReady();
				}
			}

			@Override
			public void onFailure(String message) {
				LocationHelper.stopLocation();
				locationParams.put("longitude", "");
				locationParams.put("latitude", "");

				if (shouldNotify) {
					onLocationReady();
				}
			}

		});
	}

	/**
	 * Final step of the help flow. A missing serial, registration record or user record skips the
	 * upload and dials directly. Otherwise owner and car details are added and posted, and on
	 * success or failure alike the dialog closes and the number is dialed unless the user already
	 * skipped or cancelled.
	 */
	protected void onLocationReady() {
		if (JalraRioDataUtil.isEmptyString(deviceSn)) {
			dismissDialog(locationDialog);
			PhoneUtils.dial(context, helpTel);
			return;
		}

		// Both lookups use the broadcast serial as the account key.
		RegisterInfo register = RegisterInfoDao.getInstance(context)
				.findByAccount(deviceSn);
		currentUser = UserInfoDao.getInstance(JalraRioApp.getInstance())
				.getUserByAccount(deviceSn);

		if (register == null || currentUser == null) {
			dismissDialog(locationDialog);
			PhoneUtils.dial(context, helpTel);
			return;
		}

		locationParams.put("SN", deviceSn);
		locationParams.put("phoneNumber", register.phone);
		locationParams.put("name", currentUser.name);
		locationParams.put("sex", currentUser.gender);
		locationParams.put("carNumber", register.carNum);
		locationParams.put("carSerialName", register.carType);
		locationParams.put("carModelName", register.carModel);

		// 把数据传给服务器
		new HttpTask(context, new HttpTask.Callback() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Object object) {
				dismissDialog(locationDialog);
				if (shouldNotify) {
					PhoneUtils.dial(context, helpTel);
				}
			}

			@Override
			public void onFailure(Object object) {
				if (shouldNotify) {
					PhoneUtils.dial(context, helpTel);
				}
				dismissDialog(locationDialog);
			}

			@Override
			public void onCancel2() {

			}

		}, AppConfig.getSetCarInfoUrl(), locationParams, true).execute((Void) null);
	}

	// 定位对象
	public LocationClient locationClient = null;
	public int locateCount = 0;
	private Handler locateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			locateCount++;
			locationClient.requestLocation();
		}
	};
	/**
	 * Shared by the receiver's dialog code and the upload callbacks, so either side can close it.
	 */
	PromptDialog locationDialog;
	private UserInfo currentUser;

	/**
	 * Does nothing when the dialog was never created or is already closed, which happens when
	 * callbacks arrive after the user dismissed it.
	 */
	private void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private ProgressDialog progressDialog = null;

	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getResources().getString(
				R.string.calibration_watting));
		progressDialog.show();

	}

	private Handler coordHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			Bundle data = (Bundle) msg.obj;
			String x = data.getString("x");
			String y = data.getString("y");
			Toast.makeText(context, "x:" + x + "y:" + y, Toast.LENGTH_SHORT)
					.show();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> gridView, View v, int position,
			long id) {

		softRegisterInfo = SessionManager.getInstance(context)
				.getRegisterInfo();

		// While tile 1 is hidden, every later tile sits one index early, and adding bindOffset
		// restores its full-list position. Example: with bindOffset 1, a tap at position 1 becomes
		// case 2 (trouble info); with 0 positions stay as they are. Position 0 never shifts.
		if (position > 0) {
			position += bindOffset;
		}

		switch (position) {
		// Logged-in users go to the device list, others to the login screen with action_type 1;
		// request code 100 is returned to MainPagerActivity.
		case 0:
			// 绑定设备
			Intent boundIntent = null;
			if (softRegisterInfo != null) {
				boundIntent = new Intent(context, DeviceActivity.class);
			} else {
				boundIntent = new Intent(context, SoftLoginActivity.class);
				boundIntent.putExtra("action_type", 1);
			}
			((MainPagerActivity) context).startActivityForResult(boundIntent,
					100);
			break;
		// Tile 1 needs a login and at least one user entry in the registration before the
		// registered ActionListener fires; with no listener set, the tap does nothing.
		case 1:
			if (softRegisterInfo == null) {
				Toast.makeText(context, R.string.maintain_no_login,
						Toast.LENGTH_SHORT).show();
			} else if (softRegisterInfo.userInfos == null
					|| softRegisterInfo.userInfos.size() == 0) {
				Toast.makeText(context, R.string.unbind_device,
						Toast.LENGTH_SHORT).show();
			} else {
				if (listener != null) {
					listener.onAction();
				}
			}
			break;
		case 2:
			// 故障信息
			Intent troubleIntent = new Intent(context, TroubleInfoActivity.class);
			context.startActivity(troubleIntent);
			break;
		case 3:
			// 车辆状况
			Intent stateIntent = new Intent(context, CarStateActivity.class);
			context.startActivity(stateIntent);
			break;
		// Same login and device checks as tile 1; the result comes back under
		// REQUEST_CLEAR_TROUBLE.
		case 4:
			// 故障码清除
			if (softRegisterInfo == null) {
				Toast.makeText(context, R.string.maintain_no_login,
						Toast.LENGTH_SHORT).show();
			} else if (softRegisterInfo.userInfos == null
					|| softRegisterInfo.userInfos.size() == 0) {
				Toast.makeText(context, R.string.unbind_device,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent clearTroubleIntent = new Intent(context,
						ObdTroubleClearActivity.class);
				((MainPagerActivity) context).startActivityForResult(
						clearTroubleIntent, REQUEST_CLEAR_TROUBLE);
			}
			break;
		case 5:
			// 维修管家
			Intent maintainIntent = new Intent(context,
					MaintainManageActivity.class);
			context.startActivity(maintainIntent);
			break;
		// Without a login a confirm dialog appears; its OK launches with request code 8001,
		// choosing the screen by softRegisterInfo as read at the start of this tap, and its cancel
		// does nothing.
		case 6:
			// 客服热线
			callServiceHotline();
			break;
		case 7:
			// 硬件咨询
			if (SessionManager.getInstance(context).getRegisterInfo() == null) {
				AppUtils.showConfirmDialog(context,
						context.getString(R.string.title_tips),
						context.getString(R.string.maintain_no_login),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = null;
								if (softRegisterInfo != null) {
									intent = new Intent(context,
											DeviceActivity.class);
								} else {
									intent = new Intent(context,
											SoftLoginActivity.class);
									intent.putExtra("action_type", 1);
								}
								((MainPagerActivity) context)
										.startActivityForResult(intent, 8001);
							}
						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
			} else {
				Intent hwIntent = new Intent(context,
						HardWareInfoActivity.class);
				context.startActivity(hwIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 1 while the second tile is removed, 0 otherwise; written by refreshItems and
	 * refreshUnreadCounts and read on every tap.
	 */
	private int bindOffset = 1;

	/**
	 * Picks the service station to show. No login or no user rows gives the fixed fallback entry;
	 * a single user shows its stored wxz fields when wxzID is set, else asks the server. With
	 * several users the first one holding a wxzID wins, and if none has one the first user's
	 * serial is sent to the server.
	 */
	private void callServiceHotline() {
		final List<UserInfo> userInfos = UserInfoDao
				.getInstance(JalraRioApp.getInstance()).getAllUsers();

		if (SessionManager.getInstance(context).getRegisterInfo() == null) {
			startMaintainPhones("示例厂商热线", "示例市示例区示例街1号示例大厦A座", "4000000000", "", "");
		} else if (userInfos == null || userInfos.size() == 0) {
			startMaintainPhones("示例厂商热线", "示例市示例区示例街1号示例大厦A座", "4000000000", "", "");
		} else if (userInfos.size() == 1) {
			// 只有一个设备，查看是否有推荐ID
			UserInfo info = userInfos.get(0);
			if (info.wxzID == null || info.wxzID.trim().length() == 0) {
				// 第一步 通过发送sn请求推荐id
				requestRecommendIds(info.ID, info.account, AppConfig.defaultFlag);

			} else {
				// 有推荐ID，直接跳到列表显示
				startMaintainPhones(info.wxzName, info.wxzAddress, info.rescueTele, info.ID, info.account);
			}
		} else {
			// 有多个设备，有可能一些设备有推荐ID，一些没有
			List<UserInfo> temp = new ArrayList<UserInfo>();
			for (int i = 0; i < userInfos.size(); i++) {
				if (!JalraRioDataUtil.isEmptyString(userInfos.get(i).wxzID)) {
					temp.add(userInfos.get(i));
				}
			}

			if (temp.size() >= 1) {
				// 第一个有推荐ID的用户作为推荐ID
				UserInfo info = temp.get(0);
				startMaintainPhones(info.wxzName, info.wxzAddress, info.rescueTele, info.ID, info.account);
			} else {
				// 都没有推荐ID，就随便拿一个去获取推荐id
				UserInfo info = userInfos.get(0);
				requestRecommendIds(info.ID, info.account, AppConfig.defaultFlag);
			}
		}
	}

	/**
	 * Wraps one station into a RecomIds list so the phone screen gets the same shape as a server
	 * reply; the fallback entry passes an empty id and account.
	 */
	private void startMaintainPhones(String wxzName, String wxzAddress, String rescueTele, String id,
			String account) {
		RecomIds recomIds = new RecomIds();
		RecomIdsInfo idsInfo = new RecomIdsInfo();
		idsInfo.IdsName = wxzName;
		idsInfo.IdsAddress = wxzAddress;
		idsInfo.RescueTele = rescueTele;
		recomIds.ids.add(idsInfo);
		
		Intent intent = new Intent(context,
				MaintainPhonesActivity.class)
				.putExtra("type", "2")
				.putExtra("ids", recomIds)
				.putExtra("devid", id)
				.putExtra("sn", account);
		context.startActivity(intent);
	}

	/**
	 * Offline, falls straight back to the fixed entry. Online, posts the serial and order type; a
	 * reply with no ids gives the fallback entry but keeps the serial, result "1" opens the full
	 * returned list, and any other result shows the server's message in an alert.
	 */
	public void requestRecommendIds(final String devid, final String sn, String type) {

		if (!LocationHelper.isNetworkAvailable(context)) {
			startMaintainPhones("示例厂商热线", "示例市示例区示例街1号示例大厦A座", "4000000000", "", "");
			return;
		}

		// Shown from onStart and dismissed on every outcome, including an empty reply string that
		// skips parsing.
		final ProgressDialog pd = new ProgressDialog(context);
		// 发送sn
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sn", sn);
		params.put("OrderType", type);

		new HttpTask(context, new HttpTask.Callback() {

			@Override
			public void onStart() {
				pd.setMessage(context.getString(R.string.get_recommand_ids));
				pd.show();
			}

			@Override
			public void onSuccess(Object object) {
				String result = (String) object;
				if (!JalraRioDataUtil.isEmptyString(result)) {

					RecomIds recomIds = JalraRioDataUtil
							.parseRecomIds(result);
					if (recomIds.ids.size() == 0) {
						startMaintainPhones("示例厂商热线", "示例市示例区示例街1号示例大厦A座", "4000000000", "", sn);
						pd.dismiss();
						return;
					}

					if (recomIds.result.equals("1")) {
						Intent i = new Intent(MainOBDLayout.this.context,
								MaintainPhonesActivity.class)
								.putExtra("ids", recomIds)
								.putExtra("type", "2")
								.putExtra("devid", devid)
								.putExtra("sn", sn);
						MainOBDLayout.this.context.startActivity(i);
					} else {
						AlertDialog alertDialog = new AlertDialog.Builder(
								MainOBDLayout.this.context)
								.setMessage(recomIds.message)
								.setTitle(R.string.key_help)
								.setPositiveButton(android.R.string.ok,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).create();
						alertDialog.show();
					}

				}
				pd.dismiss();
			}

			@Override
			public void onFailure(Object object) {
				pd.dismiss();

				// The failure payload is used as the error text.
				showToast((String) object, ToastType.ERROR);

			}

			@Override
			public void onCancel2() {
				pd.dismiss();
			}
		}, AppConfig.getRecommendIdsUrl(), params).execute((Void) null);
	}

	/**
	 * Turns the toast's default view horizontal and centered and puts the info icon before the
	 * text; null text shows as empty. It relies on the default toast view being a LinearLayout.
	 */
	protected void showToast(String text, ToastType type) {
		Toast toast = Toast.makeText(context, text == null ? "" : text,
				Toast.LENGTH_LONG);
		LinearLayout layout = (LinearLayout) toast.getView();
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		ImageView iv = new ImageView(context.getApplicationContext());
		iv.setImageResource(R.drawable.icon_info);
		layout.addView(iv, 0);
		toast.show();
	}

	protected enum ToastType {
		OK, ERROR, WARNING
	}

	/**
	 * One tile; an unreadCount of 0 hides its badge.
	 */
	private static class GridItem {
		int iconResId;
		String name;
		int unreadCount;
	}

	private static class GridItemHolder {
		ImageView icon;
		TextView text;
		TextView unread;
	}

	/**
	 * Rebuilds all eight tiles, recomputes bindOffset and removes the second tile when it is 1,
	 * then refreshes stats and badges. It must run after onFinishInflate, because the else branch
	 * uses adapter and the stats write to views found there.
	 */
	public void refreshItems() {
		if (items == null) {
			items = new ArrayList<MainOBDLayout.GridItem>();
		} else {
			items.clear();
			adapter.notifyDataSetChanged();
		}

		for (int i = 0; i < iconIds.length; i++) {
			GridItem item = new GridItem();
			item.iconResId = iconIds[i];
			item.name = itemNames[i];
			items.add(item);
		}

		//判断是否至少绑定一个设备
		bindOffset = 1;

		List<UserInfo> users = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
		for (UserInfo user : users) {
			if (!JalraRioDataUtil.isEmptyString(user.mac)) {
				bindOffset = 0;
				break;
			} else {
				bindOffset = 1;
			}
		}
		
		// Having no users also keeps the tile, so it is hidden only when users exist and none has
		// a mac.
		if (users ==null || users.size() == 0) {
			bindOffset = 0;
		}

		if (bindOffset == 1) {
			items.remove(1);
		}

		adapter.notifyDataSetChanged();

		refreshStats();
		refreshUnreadCounts();

	}

	/**
	 * The service badge is the sum of unread info types 1 and 5. The scan digits show the fewest
	 * whole days since any user's date (login_time when date is empty), and days-since-register
	 * shows the largest age by regTime.
	 */
	public void refreshStats() {

		int fuwuCount = InfoDao.getInstance(JalraRioApp.getInstance())
				.countUnreadByType(1);
		int fuwuCount2 = InfoDao.getInstance(
				JalraRioApp.getInstance()).countUnreadByType(5);

		maintainCountView.setText(""
				+ (fuwuCount + fuwuCount2));

		List<UserInfo> users = UserInfoDao
				.getInstance(JalraRioApp.getInstance()).getAllUsers();
		if (users != null && users.size() != 0) {
			// Starts at 99 and only goes down through the minimum, which keeps the value within
			// two digits.
			int daysUntilNow = 99;
			for (UserInfo user : users) {
				long millis = System.currentTimeMillis() - JalraRioDataUtil.parseDateMinuteSlash(JalraRioDataUtil.isEmptyString(user.date) ? user.login_time : user.date);
				// Integer division truncates to whole days: 36 hours gives 1.
				int days = (int) (millis / 1000 / 60 / 60 / 24);
				daysUntilNow = days < daysUntilNow ? days : daysUntilNow;
			}

			String tens = "0";
			String ones = "0";
			// Splits the value across two digit views: 23 gives 2 and 3, 7 gives 0 and 7, and a
			// future date (negative days) gives 0 and 0.
			if (daysUntilNow < 0) {
				tens = "0";
				ones = "0";
			} else if (daysUntilNow < 10) {
				ones = daysUntilNow + "";
				tens = "0";
			} else if (daysUntilNow > 99) {
				tens = "9";
				ones = "9";
			} else {
				tens = daysUntilNow / 10 + "";
				ones = daysUntilNow % 10 + "";
			}

			// Zero days shows the today background with empty digits instead of 00.
			if (tens.equals("0") && ones.equals("0")) {
				scanDaysTens.setText("");
				scanDaysOnes.setText("");
				scanBackground
						.setBackgroundResource(R.drawable.main_last_scan_days_today);
			} else {
				scanDaysTens.setText(tens);
				scanDaysOnes.setText(ones);
				scanBackground
						.setBackgroundResource(R.drawable.main_last_scan_days);
			}

			// A negative age from a future regTime is shown as 0.
			int daysSince = 0;
			for (UserInfo user : users) {
				long millis = System.currentTimeMillis() - user.regTime;
				int days = (int) (millis / 1000 / 60 / 60 / 24);
				daysSince = days > daysSince ? days : daysSince;
			}
			if (daysSince < 0) {
				daysSinceRegister.setText("0"
						+ getResources().getString(R.string.day));
			} else {
				daysSinceRegister.setText(daysSince
						+ getResources().getString(R.string.day));
			}

			// The count view shows FaultInfoDao's latest count, and the trouble view shows the
			// unread count of info type 3.
			int deviceCount = FaultInfoDao.getInstance(context).countLatest();
			deviceCountView.setText(deviceCount + "");

			int troubleCount = InfoDao.getInstance(context).countUnreadByType(3);
			troubleCountView.setText(troubleCount + "");
		} else {
			scanDaysTens.setText("0");
			scanDaysOnes.setText("0");
			daysSinceRegister.setText("0"
					+ getResources().getString(R.string.day));
			deviceCountView.setText("0");
			troubleCountView.setText("0");
			scanBackground
					.setBackgroundResource(R.drawable.main_last_scan_days);
		}
	}

	/**
	 * Recomputes bindOffset the same way refreshItems does and sets badges on the tiles at
	 * full-list positions 5 and 2, minus the offset because tile 1 comes before both. Example:
	 * with offset 1 the type-3 count lands on index 4 and the fault count on index 1. Needs items
	 * already built by refreshItems.
	 */
	public void refreshUnreadCounts() {
		int peijianCount = InfoDao.getInstance(JalraRioApp.getInstance())
				.countUnreadByType(3);

		bindOffset = 1;

		List<UserInfo> users = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
		for (UserInfo user : users) {
			if (!JalraRioDataUtil.isEmptyString(user.mac)) {
				bindOffset = 0;
				break;
			}
		}
		
		if (users ==null || users.size() == 0) {
			bindOffset = 0;
		}

		int faultCount = FaultInfoDao.getInstance(context).countLatest();
		items.get(5-bindOffset).unreadCount = peijianCount;
		items.get(2-bindOffset).unreadCount = faultCount;

		adapter.notifyDataSetChanged();
	}

	/**
	 * Each tile's views are looked up once in createHolder and reached again through
	 * getOrCreateHolder when the tile is bound.
	 */
	private class GridAdapter extends BaseViewAdapter<GridItem> {

		public GridAdapter(Context context, int itemLayoutRsId,
				List<GridItem> data) {
			super(context, itemLayoutRsId, data);
		}

		@Override
		public Object createHolder(View itemView, GridItem item) {
			GridItemHolder holder = new GridItemHolder();
			holder.icon = (ImageView) itemView.findViewById(R.id.item_image);
			holder.text = (TextView) itemView.findViewById(R.id.item_text);
			holder.unread = (TextView) itemView.findViewById(R.id.unread_count);
			return holder;
		}

		@Override
		public void bindView(GridItem data, int position, View itemView) {
			GridItemHolder holder = (GridItemHolder) getOrCreateHolder(
					itemView, data);
			holder.icon.setImageResource(data.iconResId);
			holder.text.setText(data.name);
			if (data.unreadCount == 0) {
				holder.unread.setVisibility(View.GONE);
			} else {
				holder.unread.setVisibility(View.VISIBLE);
				holder.unread.setText("" + data.unreadCount);
			}
		}
	}

	/**
	 * Callback for tile 1, supplied through registerOneKeyReceiver.
	 */
	public interface ActionListener {
		public void onAction();
	}

}
