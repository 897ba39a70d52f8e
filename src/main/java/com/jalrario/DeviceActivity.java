/*
 * Device-management screen that lists each locally stored user's device as a group in an
 * expandable list, with a grid of action buttons as that group's only child. loadUserData reads
 * all users, buildGroups derives one menu per user, and both lists go to the adapter, whose rows
 * are filled by bindGroupView and bindChildView. A button click stores its group index in
 * selectedPosition and then calls onMenuItemSelected, which acts on
 * groupAdapter.getGroup(selectedPosition), so that index must be set first. Deletion runs on a
 * worker thread and then posts to refreshHandler. Broadcasts on refreshAction and some activity
 * results reload the list too, and the screen finishes once no registration info is left.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.ExpandableGroupAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.Result;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.TTSDataInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.log.AppLog;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.LoadingHandler;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DeviceActivity extends BaseActivity implements
		OnItemClickListener {

	/**
	 * Users read from UserInfoDao, also handed to groupAdapter as its groups; null until
	 * loadUserData runs.
	 */
	private List<UserInfo> userInfos = null;
	/**
	 * Menu ids for the pop-up menu dialog; MenuAdapter's constructor refills it, and the dialog
	 * click indexes into it by row.
	 */
	private ArrayList<Integer> menuItems = new ArrayList<Integer>();

	private LoadingHandler messageHelper;
	/**
	 * Group index of the device the next menu action targets; bindMenuClick and onItemClick set it
	 * before onMenuItemSelected reads it.
	 */
	private int selectedPosition;
	/**
	 * Broadcast action that makes this screen re-read the current user and reload its list; this
	 * class also sends it after re-initialising a user.
	 */
	public static String refreshAction = "com.jalrario.DeviceActivity.refreshdata";
	
	@Bind(R.id.expandlist)
	ExpandableListView expandableListView;

	private ExpandableGroupAdapter groupAdapter ;

	private BroadcastReceiver refreshReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_manager);

		initTitle();
		initList();
	
		loadUserData();
	
		registerRefreshReceiver();

		// The null check matters because onDestroy sets messageHelper to null while messages may
		// still be queued; returning false lets the Handler's own handleMessage run as well.
		messageHelper = new LoadingHandler(this, new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (messageHelper != null) {
					messageHelper.processMessage(msg);
				}
				return false;
			}
		});
	}

	private void initTitle() {
		((TextView) findViewById(R.id.title1)).setText(R.string.device_manege);
		// Non-Chinese locales get the English title, squeezed onto two lines with tighter line
		// spacing.
		if (!AppUtils.isChineseLanguage(mContext)) {
			((TextView) findViewById(R.id.title1)).setLineSpacing(0, 0.8f);
			((TextView) findViewById(R.id.title1))
					.setText(R.string.device_manege_en);
			((TextView) findViewById(R.id.title1)).setLines(2);
		}
	}

	/**
	 * One DeviceGroup per user, in the same order as userInfos, so group i's child holds user i's
	 * menu.
	 */
	private List<DeviceGroup> deviceGroups ;
	
	private void initList() {
		// Groups are UserInfo rows and children are DeviceGroup menus; both binders delegate to
		// activity methods so they can read activity state.
		groupAdapter = new ExpandableGroupAdapter<UserInfo,DeviceGroup>(this, R.layout.device_item_parent, R.layout.device_item_child) {
			@Override
			public void bindGroup(ViewHolder h, UserInfo g, boolean isExpanded, int groupPosition) {
				bindGroupView(h, g, isExpanded, groupPosition);
			}
			
			
			@Override
			public void bindChild(ViewHolder h, DeviceGroup g, boolean isExpanded, int childPosition, int groupPosition) {
				bindChildView(h, g, isExpanded, childPosition, groupPosition);
				
			}
		};
		
		expandableListView.setAdapter(groupAdapter);
	}

	
	
	
	/**
	 * The list is cleared and refilled in place; three users yield three groups in the same order.
	 * A null input leaves deviceGroups as it was.
	 */
	private void buildGroups(List<UserInfo> infos){
		if(infos != null){
			if(deviceGroups == null){
				deviceGroups = new ArrayList<DeviceGroup>();
			}else{
				deviceGroups.clear();
			}
			for(UserInfo gr :infos){
				DeviceGroup group=new DeviceGroup();
				group.setMenuItems(fillMenuItems(gr,new ArrayList<Integer>()));
				deviceGroups.add(group);
			}
		}
	}
	
	/**
	 * Always adds lookup, modify and delete, then binding entries by mac: none when empty, bind
	 * when it starts with "00000", otherwise rebind and unbind. Initmileage is added when
	 * isSupportNewMileage is 1, and init-user and switch settings always close the list. For
	 * example, a "00000…" mac with mileage support gives seven ids: lookup, modify, delete, bind,
	 * initmileage, init user and switch.
	 */
	private  ArrayList<Integer>  fillMenuItems(UserInfo userInfo,ArrayList<Integer> menuItems){
		//处理菜单布局

		menuItems.add(R.string.devmenu_item_lookup);
		menuItems.add(R.string.devmenu_item_modify);
		menuItems.add(R.string.devmenu_item_delete);
		// The empty check runs before startsWith, so an empty mac adds no binding entry.
		if (JalraRioDataUtil.isEmptyString(userInfo.mac)) {

		} else if (userInfo.mac.startsWith("00000")) {
			menuItems.add(R.string.devmenu_item_bind);
		} else {
			menuItems.add(R.string.devmenu_item_rebind);
			menuItems.add(R.string.devmenu_item_unbind);
		}
		if (userInfo.isAudio == 1) {
		}
		if (userInfo.isSupportNewMileage == 1) {
			menuItems.add(R.string.devmenu_item_initmileage);
		}

		menuItems.add(R.string.devmenu_item_init_user);
		
		menuItems.add(R.string.set_switch);
		
		return menuItems;
	}
	
	//列表框子菜单根据设备不同而不同


	private  void bindChildView(ViewHolder h, DeviceGroup g,
			boolean isExpanded, int childPosition,final int groupPosition) {

		// Each child is a grid whose buttons show the group's menu string ids; the Integer passed
		// to setTextRes is a string resource id.
		GridView gridView=(GridView)h.findView(R.id.gridview);
		gridView.setAdapter(new BaseListAdapter<Integer>(DeviceActivity.this, g.getMenuItems(), R.layout.device_item_child_gride_item) {
			@Override
			public void bindViewHolder(ViewHolder h, Integer g, int position) {
				h.setTextRes(R.id.btn_name, g);
				// The listener goes on the button itself, so the button click runs the action; the
				// grid's item click below only collapses the group.
				bindMenuClick(h.findView(R.id.btn_name), g,  groupPosition);
			}
		});
		
		gridView.setOnItemClickListener(  new OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				expandableListView.collapseGroup(groupPosition);
			}
		});
		
		// The ll_up strip also collapses this group, using the groupPosition captured when the
		// child was bound.
		h.findView(R.id.ll_up).setOnClickListener(  new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				expandableListView.collapseGroup(groupPosition);
			}
		});
		
	}
	/**
	 * Both values are captured, so each click first records its group in selectedPosition and then
	 * dispatches; onMenuItemSelected depends on that order.
	 */
	private void bindMenuClick(View view,final Integer g,final int  groupPosition){
		view.setOnClickListener(  new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedPosition=groupPosition;
				onMenuItemSelected(g);
			}
		});
	}
	private  void bindGroupView(ViewHolder h,  final UserInfo g, boolean isExpanded,int position) {
		// Only the device whose account matches the session user gets the green circle; with no
		// current user every row is white.
		if (mCurUser != null && g.account.equals(mCurUser.account)) {
			h.setBackgroundRes(R.id.device_user, R.drawable.cricle_green2_bg);
		} else {
			h.setBackgroundRes(R.id.device_user,
					R.drawable.cricle_white_alpha_43_bg);
		}
		
		
		
		// An expanded group hides its bottom strip and uses a darker top background, so the group
		// row and its menu grid read as one block.
		if (isExpanded) {
			h.setVisibility2(R.id.rl_bottom, View.GONE);
			h.setBackgroundRes(R.id.ll_top, R.drawable.bg_alpha_60_black_top_4_corner_corner);
		}else {
			h.setVisibility2(R.id.rl_bottom, View.VISIBLE);
			h.setBackgroundRes(R.id.ll_top, R.drawable.bg_alpha_25_black_top_4_corner_corner);
		}
		bindGroupDetails(h, g, isExpanded,position);
	}
	

	private  void bindGroupDetails(ViewHolder h,   final UserInfo g, boolean isExpanded, int position) {
		h.setText2(R.id.device_vipcode, g.account);
		List<FaultGroup> groups = FaultInfoDao.getInstance(
				JalraRioApp.getInstance()).queryGroupsByAccount(g.account);
		// A mac starting with "00000" shows the red not-bound notice instead of a time.
		if(!JalraRioDataUtil.isEmptyString(g.mac)&&g.mac.startsWith("00000")){
			h.setTextAndColor(R.id.device_lasttime, JalraRioApp.getInstance().getResources().getString(R.string.nomacbind), Color.RED);
		}else{
		if (groups != null && groups.size() != 0
				&& !JalraRioDataUtil.isEmptyString(groups.get(0).timestamp + "")) {
			// The time comes from the first group the fault query returns. Calendar.MONTH is
			// zero-based, so the first month, 0, is printed as 1.
			Calendar date = Calendar.getInstance();
			date.setTimeInMillis(groups.get(0).timestamp);
 
			h.setText2(
					R.id.device_lasttime,
					String.format(getString(R.string.group_title_date),
							date.get(Calendar.YEAR),
							(date.get(Calendar.MONTH) + 1),
							date.get(Calendar.DATE),
							date.get(Calendar.HOUR_OF_DAY),
							date.get(Calendar.MINUTE),
							date.get(Calendar.SECOND)));
		} else {
			h.setText2(R.id.device_lasttime, "");
		}
		// The colour is set again in this branch, so a row view reused after showing the red
		// notice does not keep the red colour.
		h.setTextColor2(R.id.device_lasttime, JalraRioApp.getInstance().getResources().getColor(
				R.color.alpha_70_percent_white));}

		// The car type comes from the registration record; a missing record shows an empty string.
		RegisterInfo registerInfo = RegisterInfoDao.getInstance(
				JalraRioApp.getInstance()).findByAccount(g.account);

		h.setText2(R.id.device_carstyle, registerInfo == null ? "": registerInfo.carType);
	}

	/**
	 * Bound through the generated ViewBinder; request code 200 sends the bind page's result to
	 * onActivityResult.
	 */
	@OnClick({  R.id.btn_activate })
	void onViewClick(View v) {

		switch (v.getId()) {
		case R.id.btn_activate:
			Intent intent1 = new Intent(this, BindSnActivity.class);
			startActivityForResult(intent1, 200);
			break;
		default:
			break;
		}
	}

	/**
	 * Registered in onCreate and removed in onDestroy. On each broadcast it re-reads the current
	 * user before reloading, so the highlight in bindGroupView matches.
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				getCurrentUserInfo("");
				refreshOrFinish();
			}
		};
		registerReceiver(refreshReceiver, new IntentFilter(refreshAction));
	}

	/**
	 * initList must have run, since groupAdapter is used here. Groups are built before
	 * setChildren, so each child list lines up with its user.
	 */
	private void loadUserData() { 
		userInfos = UserInfoDao.getInstance(getApplicationContext())
				.getAllUsers();
		buildGroups(userInfos);
		groupAdapter.setGroups(userInfos);
		groupAdapter.setChildren(deviceGroups);
		groupAdapter.notifyDataSetChanged();
	}

	/**
	 * Flat-list form of the device row, reading userInfos directly; its count is 0 while userInfos
	 * is null.
	 */
	class DeviceListAdapter extends BaseAdapter {
		public DeviceListAdapter() {

		}

		@Override
		public int getCount() {
			return userInfos == null ? 0 : userInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return userInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceListViewHolder holder = null;
			// Row views are inflated once, and their sub-views are cached in a holder stored as
			// the view tag for reuse.
			if (convertView == null) {
				convertView = View.inflate(DeviceActivity.this,
						R.layout.device_item_parent, null);
				holder = new DeviceListViewHolder();
				holder.vipCodeView = (TextView) convertView
						.findViewById(R.id.device_vipcode);
				holder.lastTimeView = (TextView) convertView
						.findViewById(R.id.device_lasttime);
				holder.carStyleView = (TextView) convertView
						.findViewById(R.id.device_carstyle);
				holder.userIcon = (ImageView) convertView
						.findViewById(R.id.device_user);
				convertView.setTag(holder);
			} else {
				holder = (DeviceListViewHolder) convertView.getTag();
			}
			UserInfo userInfo = userInfos.get(position);

			// INVISIBLE rather than GONE keeps the row layout the same whether or not the icon
			// shows.
			if (mCurUser != null && userInfo.account.equals(mCurUser.account)) {
				holder.userIcon.setVisibility(View.VISIBLE);
			} else {
				holder.userIcon.setVisibility(View.INVISIBLE);
			}

			List<FaultGroup> groups = FaultInfoDao.getInstance(
					JalraRioApp.getInstance()).queryGroupsByAccount(
					userInfo.account);
			holder.vipCodeView.setText(userInfo.account);
			
			if(!JalraRioDataUtil.isEmptyString(userInfo.mac)&&userInfo.mac.startsWith("00000")){
				holder.lastTimeView.setText(getResources().getString(R.string.nomacbind));
				holder.lastTimeView.setTextColor(Color.RED);
			}else{
			if (groups != null && groups.size() != 0
					&& !JalraRioDataUtil.isEmptyString(groups.get(0).timestamp + "")) {
				Calendar date = Calendar.getInstance();
			 
				date.setTimeInMillis(groups.get(0).timestamp);
				
				
				holder.lastTimeView.setText(String.format(getString(R.string.group_title_date),
						date.get(Calendar.YEAR), (date.get(Calendar.MONTH) + 1),date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)  ));
			} else {
				holder.lastTimeView.setText("");
			}
			// The colour is reset here, so a reused view that showed the red notice turns back to
			// black.
			holder.lastTimeView.setTextColor(getResources().getColor(R.color.text_black_deep));
			}
			RegisterInfo registerInfo = RegisterInfoDao.getInstance(
					JalraRioApp.getInstance()).findByAccount(userInfo.account);

			holder.carStyleView.setText(registerInfo == null ? "" : registerInfo.carType);

			return convertView;
		}

		class DeviceListViewHolder {
			TextView vipCodeView;
			TextView lastTimeView;
			TextView carStyleView;
			ImageView statusIcon;
			ImageView userIcon;
		}
	}
	
	/**
	 * The positive button deletes the device at selectedPosition as it stands when confirmed; the
	 * negative button takes no action.
	 */
	private void showDeleteConfirm() {
		final WDialog dlg = new WDialog(this);
		dlg.setTitleText(getString(R.string.delete_title));
		dlg.setMessageText(getResources().getString(R.string.no_user_device));
		dlg.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteCurrentDevice();
			}
		});

		dlg.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		dlg.show();
	}

	private void deleteCurrentDevice() {
		deleteDevice((UserInfo) groupAdapter.getGroup(selectedPosition));
	}

	/**
	 * Shows the loading dialog, then posts sn, customer id and product id to the unbind URL on a
	 * worker thread. On flag "1" it removes the user from the session, asks refreshHandler to
	 * reload, deletes that device's local faults and check results, plus solution, maintenance and
	 * message rows by idc, and tells the main page to refresh. Any other flag toasts the server's
	 * message.
	 */
	private void deleteDevice(final UserInfo userInfo) {
	
		 messageHelper.showLoading(getString(R.string.device_deleteing));
		 // A final local copy keeps the helper reachable for the thread even after onDestroy nulls
		 // the field.
		 final LoadingHandler helper = messageHelper;
		new Thread(new Runnable() {
			Context context = DeviceActivity.this;

			@Override
			public void run() {

				SoftRegisterInfo registerInfo = SessionManager.getInstance(
						JalraRioApp.getInstance()).getRegisterInfo();

				HashMap<String, String> postValues = new HashMap<String, String>();
				postValues.put("sn", userInfo.account);
				postValues.put("customerID", registerInfo.UserID);
				postValues.put("productid", userInfo.ID);

				HttpResponse2 response = HttpHelper
						.postFormRetry(context, AppConfig.getUnboundDeviceUrl(),
								postValues, 2);

				// When the request fails or the body is empty, the loading dialog closes with the
				// no-answer toast.
				if (response.success && !JalraRioDataUtil.isEmptyString((String) response.body)) { // 提交成功
					// Only flag "1" counts as success; any other value shows the server's message
					// as the toast.
					Result result = JalraRioDataUtil
							.parseResultFlagMessage((String) response.body);
					if ("1".equals(result.flag)) {
						helper.sendToast(getString(R.string.device_delete_success));
						SessionManager.getInstance(JalraRioApp.getInstance())
								.removeUser(userInfo.account);
						getCurrentUserInfo("");
						
						// The worker thread does not touch views; refreshHandler was created on
						// the main thread, so the reload runs there.
						refreshHandler.sendEmptyMessage(0);

						FaultInfoDao.getInstance(JalraRioApp.getInstance())
								.deleteByAccount(userInfo.account);
						CheckResultDao.getInstance(JalraRioApp.getInstance())
								.deleteByIdc(userInfo.idc);

						DataSupport.deleteAll(SolutionData.class, "idc = ?",
								userInfo.idc);
						DataSupport.deleteAll(MaintainProDataList.class,
								"idc = ?", userInfo.idc);
						DataSupport.deleteAll(MainMsgData.class, "idc = ?",
								userInfo.idc);
						// Unlike the idc-filtered deletes above, this clears every TTSDataInfo
						// row, for all devices.
						DataSupport.deleteAll(TTSDataInfo.class);

						context.sendBroadcast(new Intent(
								"com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
					} else {
						helper.sendToast(result.message);
					}
				} else {
					helper.sendToast(getString(R.string.login_feedback_2));
				}

			}
		}).start();
	}

	/**
	 * With no registration info left the screen closes; otherwise the list is rebuilt from the
	 * database.
	 */
	public void refreshOrFinish() {
		SoftRegisterInfo registerInfo = SessionManager.getInstance(
				JalraRioApp.getInstance()).getRegisterInfo();
		if (registerInfo == null) {
			finish();
		} else {
			AppLog.debug("<UserInfoSize>:"+registerInfo.userInfos.size());
			loadUserData();

			
		}
	}
	/**
	 * The no-argument Handler binds to the thread that creates the activity, the main thread, so
	 * refreshOrFinish runs there.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refreshOrFinish();
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registration in onCreate. Nulling messageHelper makes the loading callback
		// skip any later messages.
		unregisterRefreshReceiver();
		if (messageHelper != null) {
			messageHelper.clearMessages(null);
			messageHelper = null;
		}
	}

	private void unregisterRefreshReceiver() {
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position one past the last user is the add row: with three users, position 3 opens
		// the bind page, and 0 to 2 open that user's menu.
		if (position == userInfos.size()) {
			Intent intent1 = new Intent(this, BindSnActivity.class);
			startActivityForResult(intent1, 200);
		} else {
			selectedPosition = position;
			showMenuDialog(view, position);
		}

	}

	/**
	 * Sends the selected user's account as intent_sn and its password as intent_pwd; callers pass
	 * action type 3 for lookup and 2 for modify.
	 */
	private void openSoftBindPage(int listItem, int actionType) {
		Intent intent = new Intent(DeviceActivity.this,
				SoftBindDeiviceActivity.class);
		intent.putExtra("action_type", actionType);

		String sn = ((UserInfo) groupAdapter.getGroup(selectedPosition)).account;
		String carstyle = ((UserInfo) groupAdapter.getGroup(
				selectedPosition)).password;
		intent.putExtra("intent_sn", sn);
		intent.putExtra("intent_pwd", carstyle);

		startActivityForResult(intent, 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Runs whatever the result code: when the returned sn names a user whose mac still starts
		// with "00000", a Bluetooth bind is started for that user.
		if(data != null){
			String sn = data == null ? null : data.getStringExtra("sn");
			if(JalraRioDataUtil.isEmptyString(sn)){
				return;
			}
			stObdHandler.post(new Runnable() {
				
				@Override
				public void run() { 
					UserInfo userInfo = UserInfoDao.getInstance(
							getApplicationContext())
							.getUserByAccount(sn);
					if(userInfo != null && !JalraRioDataUtil.isEmptyString(userInfo.mac) && userInfo.mac.startsWith("00000")){
						new BluetoothBinder(DeviceActivity.this,userInfo ).startBind();
					}
					
				}

				
			});
			
		}
		
		
		// Result 12 is passed on to this screen's caller before finishing; result 11 reloads the
		// list.
		if (resultCode == 12) {
			setResult(resultCode);
			finish();
		} else if (resultCode == 11) {
			refreshOrFinish();
		}
	}

	/**
	 * Dispatches on the string resource id of the chosen entry, always against the user at
	 * selectedPosition. Delete, init mileage, trouble settings and switch settings first check the
	 * network and show the no-network dialog instead.
	 */
	private void onMenuItemSelected(int listItem) {
		if (listItem == R.string.devmenu_item_lookup) {
			openSoftBindPage(selectedPosition, 3);
			} else if (listItem == R.string.devmenu_item_modify) {
				openSoftBindPage(selectedPosition, 2);
			} else if (listItem == R.string.devmenu_item_delete) {
				if (!LocationHelper.isNetworkAvailable(DeviceActivity.this)) {
					AppUtils.showNoNetworkDialog(DeviceActivity.this);
					return;
				}
				showDeleteConfirm();
			} else if (listItem == R.string.devmenu_item_bind
					|| listItem == R.string.devmenu_item_rebind) {
				new BluetoothBinder(DeviceActivity.this,
						(UserInfo) groupAdapter.getGroup(selectedPosition)).startBind();
			} else if (listItem == R.string.devmenu_item_unbind) {
				new BluetoothBinder(DeviceActivity.this, (UserInfo) groupAdapter.getGroup(selectedPosition))
						.startUnbind();
			} else if (listItem == R.string.devmenu_item_initmileage) {
				if (!LocationHelper.isNetworkAvailable(DeviceActivity.this)) {
					AppUtils.showNoNetworkDialog(DeviceActivity.this);
					return;
				}
				UserInfo user = (UserInfo) groupAdapter.getGroup(selectedPosition);
				// With no mac, mileage is initialised from here; otherwise the screen closes and
				// an initmileage broadcast carries the idc with isConfirm true.
				if (JalraRioDataUtil.isEmptyString(user.mac)) {
					initMileage(user, false);
				} else {
					
					finish();  
					Intent intent = new Intent(
							"com.cnshipping.zhonghai_com.jalrario.action.initmileage");
 
					intent.putExtra("idc", user.idc);
					intent.putExtra("isConfirm", true);
					sendBroadcast(intent);
				}

			}else if (listItem == R.string.trouble_info_settting) {
				if (!LocationHelper.isNetworkAvailable(DeviceActivity.this)) {
					AppUtils.showNoNetworkDialog(DeviceActivity.this);
					return;
				}
				UserInfo user = (UserInfo) groupAdapter.getGroup(selectedPosition);
				// Trouble settings open only for a device with an empty mac, the case in which
				// MenuAdapter offers this entry.
				if (JalraRioDataUtil.isEmptyString(user.mac)) {
				Intent intent =new Intent(DeviceActivity.this,RemindSetActivity.class);
					intent.putExtra("sn", user.account);
				startActivity(intent);
				}
			}else if (listItem == R.string.audio_control) {
				UserInfo user = (UserInfo) groupAdapter.getGroup(selectedPosition);
				if (user != null && user.isAudio == 1) {
					mContext.startActivity(new Intent(mContext, AudioControlActivity.class).putExtra("sn", user.account));
				}
			} else if (listItem == R.string.devmenu_item_init_user) {
				UserInfo userInfo = (UserInfo) groupAdapter.getGroup(selectedPosition);
				// After the user is re-initialised, both the main page and this screen are told to
				// refresh; this screen's own receiver catches refreshAction.
				changeSN(userInfo, 1);
				
				sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
				sendBroadcast(new Intent(refreshAction));
			 
			} else if (listItem == R.string.set_switch) {
				if (!LocationHelper.isNetworkAvailable(DeviceActivity.this)) {
					AppUtils.showNoNetworkDialog(DeviceActivity.this);
					return;
				}
				startActivity(new Intent(DeviceActivity.this,
						SwitchSettingActivity.class).putExtra("user",(UserInfo) groupAdapter.getGroup(selectedPosition)));
				}
	}

	/**
	 * Creating MenuAdapter rebuilds menuItems for selectedPosition, so which maps straight to an
	 * id; row 0 starts checked.
	 */
	private void showMenuDialog(View view, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(new MenuAdapter(this),
				0, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onMenuItemSelected(menuItems.get(which));
						dialog.dismiss();
					}
				});
		builder.show();

	}

	/**
	 * Differs from fillMenuItems in one case: an empty mac adds the trouble-settings entry.
	 * getItem returns the row index, not the id.
	 */
	class MenuAdapter extends BaseAdapter {
		Context context;

		public MenuAdapter(Context context) {
			this.context = context;
			UserInfo userInfo = (UserInfo) groupAdapter.getGroup(selectedPosition);
			menuItems.clear();
			menuItems.add(R.string.devmenu_item_lookup);
			menuItems.add(R.string.devmenu_item_modify);
			menuItems.add(R.string.devmenu_item_delete);
			if (JalraRioDataUtil.isEmptyString(userInfo.mac)) {
				menuItems.add(R.string.trouble_info_settting);
			} else if (userInfo.mac.startsWith("00000")) {
				menuItems.add(R.string.devmenu_item_bind);
			} else {
				menuItems.add(R.string.devmenu_item_rebind);
				menuItems.add(R.string.devmenu_item_unbind);
			}
			if (userInfo.isAudio == 1) {
			}
			if (userInfo.isSupportNewMileage == 1) {
				menuItems.add(R.string.devmenu_item_initmileage);
			}

			menuItems.add(R.string.devmenu_item_init_user);
			
			menuItems.add(R.string.set_switch);
		}

		@Override
		public int getCount() {
			return menuItems.size();
		}

		@Override
		public Object getItem(int item) {
			return item;
		}

		@Override
		public long getItemId(int item) {
			return item;
		}

		@Override
		public View getView(int item, View convertView, ViewGroup parent) {
			View view = null;
			// A recycled row view is reused, and only its text is replaced.
			if (convertView == null) {
				view = View.inflate(context, R.layout.icon_select_item, null);
			} else {
				view = convertView;
			}

			((TextView) view.findViewById(R.id.icon_select_text))
					.setText(context.getResources().getString(
							menuItems.get(item)));
			return view;
		}
	}
}
