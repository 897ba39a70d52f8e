/*
 * Builds the personal-center screen, where each row click goes to a login, device, service,
 * wallet, navigation or settings screen depending on whether the session holds a registration
 * record and on the current device record. The registration record is read again from
 * SessionManager on create, on every DeviceActivity.refreshAction broadcast and on every click, so
 * row visibility and routing follow the latest login. Whether the maintenance and remote-password
 * rows show depends on a JSON service list in the user record. A version check runs on a worker
 * thread and posts to updateHandler, which dismisses the progress dialog and may open the update
 * dialog through showDialog. Server choice moves through a pending index that becomes the
 * selected, persisted index only after a second confirmation dialog.
 */
package com.jalrario;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsano.navipoi.gaode.BasicAmapActivity;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.html5.MakeOrderActivity;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.service.SoftUpdateService;
import com.jalrario.util.AppUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.Arrays;
import java.util.List;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; any matching broadcast refreshes the
	 * header and the permission-dependent rows.
	 */
	private BroadcastReceiver receiver;
	/**
	 * Managed-dialog id that onCreateDialog turns into the update prompt; updateHandler passes it
	 * to showDialog when a version string comes back.
	 */
	private static final int DIALOG_SOFT_UPDATE = 0;
	
	private HttpTask networkClient;
	/**
	 * Session registration record; null means nobody is logged in. It is read again before use
	 * because login state can change while this screen is alive.
	 */
	private SoftRegisterInfo registerInfo;
	
	private ImageView avatarView;
	
	private TextView phoneView;
	
	private TextView idsNameView;
	
	private RelativeLayout loginLayout;
	
	private LinearLayout idsNameLayout;
	//检测升级
	private String latestVersion;
	/**
	 * Created at the end of onCreate, so checkForUpdate must not run before onCreate finishes. It
	 * is shown while the version query runs and dismissed by updateHandler.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Turns the query result into one of three outcomes: null means the query failed (updateError
	 * toast), an empty string means no update (noUpdate toast), and any other string is treated as
	 * the new version and opens the update dialog. For example, "" gives the noUpdate toast.
	 */
	private HandlerWrapper updateHandler = new HandlerWrapper(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			if(progressDialog != null)
				progressDialog.dismiss();
			if(latestVersion == null){
				ToastUtils.show(PersonalCenterActivity.this, R.string.updateError);
			}else if(latestVersion.length() == 0){
				ToastUtils.show(PersonalCenterActivity.this,R.string.noUpdate);
			}else{
				showDialog(DIALOG_SOFT_UPDATE);
			}
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		initViews();
		// Must run after initViews, because updateLoginState writes into the views that initViews
		// looks up.
		refreshUserState();
        // Any broadcast carrying DeviceActivity.refreshAction repeats the same refresh that
        // onCreate ran.
        receiver = new android.content.BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshUserState();
			}
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeviceActivity.refreshAction);
        registerReceiver(receiver, filter);
        progressDialog = new ProgressDialog(this);
	}

	private void initViews(){
		// Hides the inherited mSnTv view and swaps the title1 header for title2, which shows the
		// personal-center text.
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.title2)).setText(R.string.personal_center);
		
		
		// The avatar takes both kinds of press: a click goes to the user info or login screen, and
		// a long press uploads the log file.
		avatarView = findViewById(R.id.personal_avatar);
		avatarView.setOnClickListener(this);
		avatarView.setOnLongClickListener(this);
		
		
		phoneView = findViewById(R.id.user_phone);
		idsNameView = findViewById(R.id.tv_ids_name);
		
		idsNameLayout=findViewById(R.id.ll_ids_name);
		
		
		loginLayout = findViewById(R.id.rl_login);
		loginLayout.setOnClickListener(this);
		
		((TextView)findViewById(R.id.tv_version)).setText("V" + AppUtils.getVersionName(this));
		
		// Every row sends its click to this activity's onClick, which chooses the action by view
		// id.
		findViewById(R.id.login_manage).setOnClickListener(this);
		findViewById(R.id.device_manager).setOnClickListener(this);
		findViewById(R.id.maintain_manager).setOnClickListener(this);
		findViewById(R.id.trouble_manager).setOnClickListener(this);
		findViewById(R.id.check_version_manager).setOnClickListener(this);
		findViewById(R.id.wallet_manager).setOnClickListener(this);
		findViewById(R.id.log_manager).setOnClickListener(this);
		findViewById(R.id.service_track).setOnClickListener(this);
		findViewById(R.id.register_login).setOnClickListener(this);
		findViewById(R.id.maintain_setting).setOnClickListener(this);
		findViewById(R.id.start_time_setting).setOnClickListener(this);
		findViewById(R.id.status_warming).setOnClickListener(this);
		findViewById(R.id.tts_set).setOnClickListener(this);
		findViewById(R.id.repwd_set).setOnClickListener(this);
		findViewById(R.id.rl_navigation).setOnClickListener(this);
		findViewById(R.id.rl_language).setOnClickListener(this);
		findViewById(R.id.service_manager).setOnClickListener(this);
		findViewById(R.id.about_app).setOnClickListener(this);
		
		// These rows are hidden after their listeners are attached, so their onClick branches run
		// only if something makes them visible again.
		findViewById(R.id.log_manager).setVisibility(View.GONE);
		findViewById(R.id.log_top_line).setVisibility(View.GONE);
		findViewById(R.id.service_manager).setVisibility(View.GONE);
	}
	
	/**
	 * Fetches the user record only when a registration exists, so a logged-out session passes null
	 * to the permission checks and both maintenance-related rows are hidden.
	 */
	private void refreshUserState() {
		registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		
		UserInfo userInfo=null;
		if(registerInfo != null){
			userInfo=getCurrentUserInfo("");
		}
		updateMaintainVisibility(userInfo);
		updateRepwdVisibility(userInfo);
        updateLoginState();
	}
	/**
	 * The row and its divider line are always shown or hidden together, so no stray separator
	 * remains.
	 */
	public void updateMaintainVisibility(UserInfo userInfo){
		if(hasMaintainPermission(userInfo)){
			findViewById(R.id.maintain_manager).setVisibility(View.VISIBLE);
			findViewById(R.id.maintain_line).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.maintain_manager).setVisibility(View.GONE);
			findViewById(R.id.maintain_line).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the TTS row only when logged in, with mCurUser set and isTTS non-zero; any non-zero
	 * value such as 1 shows it.
	 */
	public void updateTtsVisibility(){
		if (registerInfo != null && mCurUser!=null) {
			if(mCurUser.isTTS==0){
				findViewById(R.id.tts_set).setVisibility(View.GONE);
				findViewById(R.id.tts_line).setVisibility(View.GONE);
			}else{
				findViewById(R.id.tts_set).setVisibility(View.VISIBLE);
				findViewById(R.id.tts_line).setVisibility(View.VISIBLE);
			}
		}else{
			findViewById(R.id.tts_set).setVisibility(View.GONE);
			findViewById(R.id.tts_line).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Uses the same permission test as the maintenance row, so the remote-password row and the
	 * maintenance row always appear or disappear together.
	 */
	public void updateRepwdVisibility(UserInfo userInfo){
		if(hasMaintainPermission(userInfo)){
			findViewById(R.id.repwd_set).setVisibility(View.VISIBLE);
			findViewById(R.id.repwd_line).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.repwd_set).setVisibility(View.GONE);
			findViewById(R.id.repwd_line).setVisibility(View.GONE);
		}
	}
	
	/**
	 * phoneView is enabled only while logged out; when logged in it shows the account and the
	 * service-provider line is made visible.
	 */
	private void updateLoginState(){
		if(registerInfo == null) {
			avatarView.setImageResource(R.drawable.icon_personal_avatar_unlogin);
			phoneView.setText(R.string.unlogin);
			phoneView.setEnabled(true);
			idsNameLayout.setVisibility(View.GONE);
		} else {
			//设置头像、手机账号、服务商信息
			avatarView.setImageResource(R.drawable.icon_personal_avatar_login);
			phoneView.setText(registerInfo.UserAccount);
			phoneView.setEnabled(false);
			idsNameView.setText(getString(R.string.merchant_services)+registerInfo.IdsName);
			idsNameLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Lets the base class handle the click first, then dispatches on the view id.
		super.onClick(v);
		
		// Reads the session again so each branch routes by the current login, even if a refresh
		// broadcast was missed.
		registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		Intent intent;
		switch (v.getId()){
		// The whole login header, the avatar and the register_login row share one destination:
		// user info when logged in, otherwise the login screen with action_type 1.
		case R.id.rl_login://跳转登录界面
		case R.id.personal_avatar:
		case R.id.register_login:
			if(registerInfo != null)
				intent = new Intent(this, UserInfoActivity.class);
			else 
				intent = new Intent(this, SoftLoginActivity.class).putExtra("action_type", 1);
			startActivity(intent);
			break;
		case R.id.login_manage:
			if(registerInfo != null)
				intent = new Intent(this, InstantlyOrderActivity.class).putExtra("service_type", "1");
			else 
				intent = new Intent(this, SoftLoginActivity.class).putExtra("action_type", 1);
			startActivity(intent);
			break;
		// When logged in, a non-empty userInfos list opens DeviceActivity and an empty one opens
		// DeviceManagerActivity. The login intent here also carries loginType 1, and all three are
		// started with request code 100.
		case R.id.device_manager://设备管理
			if(registerInfo != null)
				if (registerInfo.userInfos.size() >0) {
					intent = new Intent(mContext, DeviceActivity.class);
				}else {
					intent = new Intent(mContext, DeviceManagerActivity.class);
				}
				
			else{
				intent = new Intent(mContext, SoftLoginActivity.class).putExtra("loginType", 1).
						putExtra("action_type", 1);
			}
			startActivityForResult(intent, 100);
			break;
		case R.id.service_track:
			// Three outcomes: not logged in opens login, isBoundIDS of 0 shows the unbind_service
			// toast, and anything else opens service tracking.
			if(registerInfo == null){
				startActivity(new Intent(this, SoftLoginActivity.class).putExtra("action_type", 1));
			}else if(registerInfo.isBoundIDS == 0){
				ToastUtils.show(mContext, R.string.unbind_service);
			}else{
				startActivity(new Intent(mContext, ServiceTrackActivity.class));
			}
			break;
		case R.id.trouble_manager://故障或定期保养管理
			if(registerInfo != null)
				intent = new Intent(this, CarCalendar.class);
			else 
				intent = new Intent(this, SoftLoginActivity.class).putExtra("action_type", 1);
			startActivity(intent);
			break;
		// No login check here; updateMaintainVisibility shows this row only when a registration
		// and a permitted user record exist.
		case R.id.maintain_manager:
			startActivity(new Intent(mContext, PhoneCodeAccreditActivity.class));
			break;
		case R.id.start_time_setting://遥控启动时间设置
			if (registerInfo == null) {
				startActivity(new Intent(this, SoftLoginActivity.class).
						putExtra("action_type", 1));
			}else if (mCurUser == null) {
				ToastUtils.show(mContext, R.string.unbind_device);
				return ;
			}else{
				// remoteControlConfig is a pipe-separated list, and the pipe is escaped because
				// split takes a regex in which | means alternation. For example, "1|2|4" gives
				// ["1","2","4"], which contains "4" and is accepted, while "1|2" triggers the
				// device_no_support toast.
				String[]ss = mCurUser.remoteControlConfig.split("\\|");
				if (!Arrays.asList(ss).contains("4") && !Arrays.asList(ss).contains("5")) {
					ToastUtils.show(mContext, R.string.device_no_support);
					return ;
				}
				startActivity(new Intent(mContext, StartTimeActivity.class));
			}
			break;
		case R.id.repwd_set:
			// An empty ctrlPwd sends the user to CheckUserPwdActivity; otherwise
			// UpdateRemotePwdActivity changes the existing password.
			if(JalraRioDataUtil.isEmpty(mCurUser.ctrlPwd)){
				startActivity(new Intent(mContext, CheckUserPwdActivity.class));
			}else{
				startActivity(new Intent(mContext, UpdateRemotePwdActivity.class));
			}
			break;
		case R.id.maintain_setting: 
			// getCurrentUserInfo("") is called before mCurUser is tested; its return value is not
			// used in this branch.
			getCurrentUserInfo("");
			if(registerInfo != null) {
				if(mCurUser != null) {
					intent = new Intent(this, MaintainSettingActivity.class);
					startActivity(intent);
				} else 
					ToastUtils.show(this, R.string.unbind_device);
			} else {
				intent = new Intent(this, SoftLoginActivity.class).putExtra("action_type", 1);
				startActivity(intent);
				
			}
		break;
		case R.id.status_warming:
			// When logged in, the current record's idc is passed as the "idc" extra. Unlike the
			// other login routes, the login intent started when logged out carries no action_type
			// extra.
			if(registerInfo != null) {
				if(mCurUser != null) {
					intent = new Intent(this, StatusWarningActivity.class).putExtra("idc", mCurUser.idc);
					startActivity(intent);
				} else 
					ToastUtils.show(mContext, R.string.unbind_device);
				
				return;
			} else 
				startActivity(new Intent(this, SoftLoginActivity.class));
			break;
		case R.id.wallet_manager://钱包
			// Checks in order: not logged in gives a toast, an empty IDSID asks the user to bind a
			// service, and otherwise MakeOrderActivity opens with type_key 3.
			if(this.registerInfo == null){
				ToastUtils.show(this, R.string.maintain_no_login);
			}else if(JalraRioDataUtil.isEmpty(registerInfo.IDSID)){
				ToastUtils.show(this, R.string.please_bind_service);
			}else{
				intent = new Intent(this,MakeOrderActivity.class);
				intent.putExtra("type_key", 3);
				startActivity(intent);
			}
			break;
		case R.id.rl_navigation://导航入口
			openNavigation();
			break;
		case R.id.rl_language:
			
			startActivity(new Intent(mContext,LanguageSetActivity.class));
			break;
		case R.id.check_version_manager:
			startActivity(new Intent(this, JalraRioCheckCarActivity.class));
			break;
		case R.id.about_app://关于
			startActivity(new Intent(mContext,AboutActivity.class));
			break;
		case R.id.service_manager:
			startActivity(new Intent(this,LookForCarActivity.class));
			break;
		case R.id.log_manager:
			// Passes the freshly read registration and mCurUser to the static helper, which runs
			// its own checks.
			openLogManager(this, registerInfo, mCurUser);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Looks only at the GPS provider through the application context; a network location provider
	 * being on does not count.
	 */
	private boolean isGpsEnabled() {
		LocationManager locationManager = (LocationManager) JalraRioApp.getInstance().getSystemService(
				Context.LOCATION_SERVICE);
		return locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
	/**
	 * With GPS on, the map opens at once. Otherwise a dialog offers location settings, and its
	 * cancel button still opens the map without GPS.
	 */
	private void openNavigation() {
		if (isGpsEnabled()) {
			startActivity(new Intent(mContext, BasicAmapActivity.class));
		} else {// 没有使能GPS提示是否打开
			final WDialog dialog = new WDialog(this);
			dialog.setTitle(R.string.delete_title);
			dialog.setMessage(R.string.open_gps);
			dialog.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					Intent intent = new Intent();
					intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					// NEW_TASK lets the settings screen start in its own task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						intent.setAction(android.provider.Settings.ACTION_SETTINGS);
						startActivity(intent);
					}
				}
			});
			dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					startActivity(new Intent(mContext,BasicAmapActivity.class));
				}
			});
			dialog.show();
		}
	}
	
	/**
	 * Without a network connection, only the no-network message is shown. Otherwise the progress
	 * dialog is shown, the version is queried on a new thread, and message 0 hands the result to
	 * updateHandler.
	 */
	private void checkForUpdate() {
		if(!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
			AppUtils.showNoNetwork(this);
		}else {
			progressDialog.setMessage(getString(R.string.checkingVersion));
			progressDialog.show();
			// Resetting to null before the query means a query that yields nothing is reported as
			// updateError, not as a result left over from an earlier check.
			latestVersion = null;
			new Thread(new Runnable(){
				@Override
				public void run() {
					latestVersion = SoftUpdateService.queryLatestVersion(PersonalCenterActivity.this);
					updateHandler.sendEmptyMessage(0);
				}
			}).start();
		}
	}

	/**
	 * Removes the cached managed dialog so the next showDialog call builds a new one through
	 * onCreateDialog instead of reusing the old instance.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		this.removeDialog(id);
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// WDialog is used directly as the returned Dialog, so its title, message and buttons are
		// set here before it is returned.
		WDialog builder = new WDialog(this);
		switch(id){
		case DIALOG_SOFT_UPDATE:
			builder.setTitle(org.litepal.R.string.app_name);
			builder.setMessage(R.string.soft_update);
			builder.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// latestVersion is read when the user taps OK, so SoftUpdater gets the value
					// from the most recent query.
					new SoftUpdater(PersonalCenterActivity.this, latestVersion, R.string.soft_updating).start();
				}
			});
			builder.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
			dialog = builder;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call made in onCreate.
		unregisterReceiver(receiver);
		// Clears work queued on updateHandler before the field is set to null.
		updateHandler.removeCallbacksAndMessages(null);
		updateHandler = null;
	}

	@Override
	protected void onSNChanged(String mSn) {
			
	}

	@Override
	public void refreshData() {
		super.refreshData();
	}

	@Override
	public boolean onLongClick(View v) {
		switch(v.getId()){
		case R.id.personal_avatar:
			AppUtils.uploadLogFile(this, true);
			break;
		default:break;
		}
		return true;
	}
	
	/**
	 * userInfo.form is parsed as a JSON array of strings, and access is granted if it holds "2" or
	 * "4". For example, ["1","4"] gives true, [] gives false, and a null form makes Gson return
	 * null, which also gives false.
	 */
	private boolean hasMaintainPermission(UserInfo userInfo) {
		if(registerInfo == null)
			return false;
		if (userInfo==null) {
			return false;	
		}
		Gson gson = new Gson();
		List<String> services = gson.fromJson(
				userInfo.form,
				new TypeToken<List<String>>() {
				}.getType());
		if(services == null)
			return false;
		return services.contains(String.valueOf(2)) || services.contains(String.valueOf(4));
	}

	/**
	 * serverNames comes from the server_entries array, selectedServer is the committed index and
	 * pendingServer is the row currently checked in the selector. initServerSetting must fill
	 * these before showServerSelector or confirmServerChange use them.
	 */
	private String []serverNames;
	private TextView serviceNameView;
	private int selectedServer;
	private int pendingServer;
	
	/**
	 * Opens a list of server names with a check mark on the pending row; tapping a row only moves
	 * the check, and OK starts a confirmation step when the choice differs from the committed one.
	 */
	private void showServerSelector(){
		final WDialog dialog=new WDialog(PersonalCenterActivity.this);
		dialog.setTitle(R.string.server_title);
		ListView listView=dialog.getListView();
		final BaseListAdapter<String> serverAdapter = new BaseListAdapter<String>(PersonalCenterActivity.this, Arrays.asList(serverNames),
				R.layout.item_server_selector) {
			@Override
			public void bindViewHolder(ViewHolder holder, String data, int position) {
				holder.setText2(R.id.tv_name, data);
				// The check mark follows pendingServer, not selectedServer, so it shows the choice
				// the user has not yet confirmed.
				holder.findView(R.id.imv_select).setVisibility(pendingServer == position ? View.VISIBLE : View.GONE);
			}
		};
		
		listView.setDivider(null);
		listView.setAdapter(serverAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Redrawing the whole list moves the check mark, since every row runs
				// bindViewHolder again against the new pendingServer.
				pendingServer = position;
				serverAdapter.notifyDataSetChanged();
			}

		});
		dialog.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Choosing the same server closes without asking. Cancel does not reset
				// pendingServer, so the next time the selector opens, the last tapped row is still
				// checked.
				if(selectedServer != pendingServer)
					confirmServerChange();
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		dialog.show();
	}
	
	/**
	 * Only this dialog's OK commits the pending index: it updates the label, saves the index as a
	 * string in default preferences with a synchronous commit, and logs out any active session.
	 */
	protected void confirmServerChange() {
		WDialog dialog = new WDialog(this);
		dialog.setTitle(R.string.server_change_title);
		dialog.setMessage(R.string.server_change_msg);
		dialog.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				selectedServer = pendingServer;
				serviceNameView.setText(serverNames[selectedServer]);
				PreferenceManager.getDefaultSharedPreferences(PersonalCenterActivity.this)
					.edit().putString(getString(R.string.key_server_default), String.valueOf(selectedServer)).commit();
				if(registerInfo != null)
					SessionManager.getInstance(JalraRioApp.getInstance()).logout();
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		dialog.show();
	}

	/**
	 * A missing preference gives "1", which is the second entry of server_entries. A stored value
	 * that is not numeric makes Integer.valueOf throw, and the index must fall inside the array.
	 * For example, a stored "0" shows the first name.
	 */
	private void initServerSetting() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		selectedServer = Integer.valueOf(prefs.getString(getString(R.string.key_server_default), "1"));
		pendingServer = selectedServer;
		serverNames = JalraRioApp.getInstance().getResources().getStringArray(R.array.server_entries);
		serviceNameView = this.findViewById(R.id.tv_service_name);
		serviceNameView.setText(serverNames[selectedServer]);
	}
	
	/**
	 * Checks run in order: a non-Chinese language shows not_support, no registration opens login,
	 * an empty or null userInfos list shows maintain_no_sn, and a null user or isGps of 0 shows
	 * no_support. Only when all checks pass does ActionTrackActivity open.
	 */
	private static void openLogManager(Context mContext, SoftRegisterInfo registerInfo, UserInfo userInfo) {
		if(!AppUtils.isChineseLanguage(mContext)){
			ToastUtils.showText(mContext,mContext.getString(R.string.not_support));
			return;
		}
		if (registerInfo == null) {
			mContext.startActivity(new Intent(mContext, SoftLoginActivity.class));
		} else {
			if(registerInfo.userInfos == null || registerInfo.userInfos.isEmpty()){
				ToastUtils.show(mContext, R.string.maintain_no_sn);
			}else if(userInfo == null || userInfo.isGps == 0){
				ToastUtils.show(mContext,R.string.no_support);
			}else
				mContext.startActivity(new Intent(mContext, ActionTrackActivity.class));
		}
	}
	
}
