/*
 * Builds the shared behaviour of the app's pages. When a layout is set, it is wrapped in a
 * title-bar frame unless the page is one of the excluded dialog or main pages. The frame shows a
 * message icon whose state comes from stored MainMsgData rows and whose click opens a message
 * list. onCreate picks the current car user from the "idc" extra or from preferences and registers
 * two broadcast receivers; onDestroy unregisters them, clears every handler and nulls most of
 * them. An OBD scan runs on one static ConnectThread: startScanAction starts it, and
 * OnOBDConnectEvent passes each event from that thread to stObdHandler, which draws the checking
 * panel on the UI thread. updateFaultHandler and addFaultHandler finish the scan, and the
 * remaining methods send HttpTask or RequestManager requests and show WDialog prompts.
 */
package com.jalrario;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.AllPoiInfoActivity;
import com.telsano.navipoi.KeySearchActivity;
import com.telsano.navipoi.LocationSourceActivity;
import com.telsano.navipoi.RouteInfoActivity;
import com.telsano.navipoi.SearchInputActivity;
import com.telsano.navipoi.gaode.BasicAmapActivity;
import com.telsano.navipoi.gaode.ChoiseOnMapActivity;
import com.telsano.navipoi.gaode.CityListViewActivity;
import com.telsano.navipoi.gaode.InputWorldActivity;
import com.telsano.navipoi.gaode.MySetingActivity;
import com.telsano.navipoi.gaode.NaviCustomActivity;
import com.telsano.navipoi.gaode.NaviEmulatorActivity;
import com.telsano.navipoi.gaode.NaviPreferencesActivity;
import com.telsano.navipoi.gaode.NaviRouteActivity;
import com.telsano.navipoi.gaode.NaviSearchActivity;
import com.telsano.navipoi.gaode.NaviSearchResultActivity;
import com.telsano.navipoi.gaode.NaviSetingActivity;
import com.telsano.navipoi.gaode.NaviSettingSearchActivity;
import com.telsano.navipoi.gaode.OffineMapCityListActivity;
import com.telsano.navipoi.gaode.OfflineMapActivity;
import com.telsano.navipoi.gaode.ReportTypeActivity;
import com.telsano.navipoi.gaode.SavePositionListActivity;
import com.telsano.navipoi.gaode.TrackManagerActivity;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.adapter.MessageListAdapter;
import com.jalrario.adapter.ControlMenuAdapter;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.MainMsgDao;
import com.jalrario.data2.AlarmDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.bean.BaseInfo;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.MegTypeCountBean;
import com.jalrario.bean.NotiStyle;
import com.jalrario.bean.RecomIds;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WarningState;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.data.MsgTypeCountReturnData;
import com.jalrario.obd.pid.BluetoothCommand;
import com.jalrario.obd.pid.CommandFactory;
import com.jalrario.obd.check.FaultScanCommand;
import com.jalrario.obd.ConnectEvent;
import com.jalrario.obd.ConnectThread;
import com.jalrario.log.AppLog;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.service.TroubleService;
import com.jalrario.util.PowerLock;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.AppConfig;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ImageUtils;
import com.jalrario.widget.LeftFragment;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.RightFragment;
import com.jalrario.widget.SlidingMenu;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Abstract, so each page subclasses it. It handles clicks on the title-bar buttons and, as the
 * ConnectListener, receives every event of the OBD connection thread.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, ConnectThread.ConnectListener {

	
	/**
	 * Only ERROR is passed inside this class; showToast does not read the type, so each kind looks
	 * the same.
	 */
	public enum ToastType {OK, ERROR, WARNING}

	/**
	 * Message button in the title bar. initView hides it on the listed pages; elsewhere a click
	 * runs getMsgTypeCount.
	 */
	FrameLayout msgLayout;
	/**
	 * receiver refreshes the message icon or the page data; updateSuccessReceiver only forwards to
	 * addFaultHandler. Both are registered in onCreate and removed in onDestroy.
	 */
	BroadcastReceiver receiver, updateSuccessReceiver;
	
	public  TextView title;
	/**
	 * Registration info from SessionManager, reloaded in onCreate, refreshIcon and
	 * getMsgTypeCount. When it is null, getMsgTypeCount opens SoftLoginActivity instead of asking
	 * the server.
	 */
	public  SoftRegisterInfo softInfo;
	protected Context mContext;

	protected ImageView imageRight, titleImg;
	/**
	 * A single mileage dialog kept for reuse, so setIntiMileage opens no second prompt while one
	 * is showing.
	 */
	WDialog dialog;
	/**
	 * Created on the first showProgressDialog and reused afterwards; closeProgressDialog only
	 * dismisses it.
	 */
	LoadingDialog loadingDialog;

	/**
	 * Told of THREAD_END when stObdHandler receives the string message "CloseScanAm". It is
	 * registered through onScanStateListener.
	 */
	public static interface OnScanStateListener{
		public void onStateChanged(ConnectThread.EventType state);
	}

	/**
	 * Built by init from a separately inflated layout with sliding turned off, so it opens only
	 * through showLeft and showRight.
	 */
	@Deprecated
	public  SlidingMenu mSlidingMenu;
	LeftFragment leftFragment;

	RightFragment rightFragment;

	/**
	 * Shared by the HttpTask requests. Each task shows it in onStart and dismisses it when it
	 * ends, and a cancel by the user also cancels mHttpRequest.
	 */
	ProgressDialog mProgressDialog;
	protected Button mSlideBtn;
	boolean isFirstResume = true;
	
	/**
	 * Becomes true when addCheckingMsgView has listed every system name, and false again when
	 * OnOBDConnectEvent posts message 200. Both updateFaultHandler's 200 case and addFaultHandler
	 * wait for it.
	 */
	boolean mShowSystem = false;
	
	/**
	 * The selected car user. Its idc is kept under the "idc" preference key so later pages and
	 * restarts pick the same car.
	 */
	protected UserInfo mCurUser;
	protected List<UserInfo> mUsers;

	protected TextView mSnTv;
	
	private TextView mUnReadTv;

	/**
	 * Static, so the mileage typed in setIntiMileage reaches startObdConnectThread or
	 * submitInitMileage even from another page instance.
	 */
	protected static int newInitMileage;
	
	/**
	 * The last HttpTask started. The progress dialog's cancel listener cancels it only while it
	 * has not finished.
	 */
	HttpTask mHttpRequest = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All the page-type instanceof checks below test mContext. onDestroy sets it to null.
		mContext = this;
		softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		// The car-check page does not load a user here; it switches users itself through
		// addFaultHandler after a scan.
		if(!(this instanceof JalraRioCheckCarActivity)){
			getCurrentUserInfo(getIntent().getStringExtra("idc"));
		}
		
		// "com.jalrario.msg.changed" and the main-page refresh action update the message icon. The
		// other registered action, "com.jalrario.database.changed", runs refreshData 100 ms later
		// through mHandler.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Excluded pages have no title frame, so refreshIcon would have no icon to set
				// there.
				if ("com.jalrario.msg.changed".equals(intent.getAction())
						|| "com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE".equals(intent.getAction())) {
					if(!isActivityDialogOrMainpager()){
						refreshIcon();
					}
				} else {
					mHandler.postDelayed(mRunnable, 100);
				}
			}
		};
		// A trouble-update broadcast goes to addFaultHandler. That handler acts only after the
		// system list has finished and while the checking panel exists.
		updateSuccessReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				addFaultHandler.sendEmptyMessage(0);
			}
		};
		mProgressDialog = new ProgressDialog(this);
		// Backing out of the progress dialog stops the request that showed it, so its callbacks do
		// not run after the user gave up.
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(mHttpRequest!=null && mHttpRequest.getStatus()!=AsyncTask.Status.FINISHED) 
					mHttpRequest.cancel(true);
			}
		});
		// Registered before the capability checks, so the receivers are in place even if a warning
		// dialog opens.
		initRegisterReceiver();
		// Feature pages warn when the current car lacks the feature. Trouble clearing is
		// unsupported when supportcc is "0", or, if supportcc is empty, when mac is empty. For
		// example, supportcc "1" never warns, while supportcc "" together with mac "" does. Alarms
		// need a supportv other than empty or "0", and audio control needs isAudio other than 0.
		// The page still opens after the warning.
		if(mCurUser != null){
			if(mContext instanceof ObdTroubleClearActivity){
				if(!JalraRioDataUtil.isEmptyString(mCurUser.supportcc)){
					if(mCurUser.supportcc.equals("0")){
						showAlartDialog(R.string.trouble_code_clear, R.string.alarm_no_mac);
					}
				}else if(JalraRioDataUtil.isEmptyString(mCurUser.mac)){
					showAlartDialog(R.string.trouble_code_clear, R.string.alarm_no_mac);
				}
			}else if(mContext instanceof AlarmActivity){
				if(JalraRioDataUtil.isEmptyString(mCurUser.supportv) || mCurUser.supportv.equals("0")){
					showAlartDialog(R.string.alarm_title, R.string.alarm_mac);
				}
		
			}else if(mContext instanceof AudioControlActivity){
				if(mCurUser.isAudio == 0)
					showAlartDialog(R.string.audio_control, R.string.alarm_no_audio);
			}			
		}
	}
	/**
	 * Shows the new-message icon only when a stored MainMsgData row has unread items and its type
	 * maps, through parseType, to a module configured for the user. For example, a type 3 row with
	 * 2 unread lights the icon only if the configs contain module "11".
	 */
	protected void refreshIcon(){
        List<MainMsgData> list = DataSupport.findAll(MainMsgData.class);
        boolean  isNewMsg = false;
        if(list != null && list.size()>0){
            softInfo = SessionManager.getInstance(this).getRegisterInfo();
            if(softInfo!=null){
                ChildConfigDao dao=new ChildConfigDao();
        		// Without a car user, the configs are looked up by the account's UserID instead.
        		List<AppChildConfig> appChildList = dao.queryByUserId(mCurUser == null ? softInfo.UserID : mCurUser.idc);
				for(MainMsgData mMag : list){
					if(mMag.getNoReadCount()>0){
						if(hasModul(appChildList, mMag)){
							isNewMsg=true;
							break;
						}
					}
				}
            }
        }
		// imageRight is set only by initView, so on pages without the title frame only the lookups
		// run.
		if(imageRight!=null){
			if(isNewMsg){
				imageRight.setBackgroundResource(R.drawable.news_new);
			}else{
				imageRight.setBackgroundResource(R.drawable.news);
			}
		}

	
	}
	/**
	 * Sets three preference flags, each taken from the newest row of its table. The query fetches
	 * up to 10 rows, but only the first row's read mark is checked, and "0" means unread. An empty
	 * result clears the flag. Nothing is written when no car user is selected.
	 */
	protected void setNotReadIcon(){
		if(mCurUser != null){
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
			// Ordered by currTime descending, so get(0) is the latest maintenance solution for
			// this car.
			List<SolutionData> mList = DataSupport.where("idc = ?", mCurUser.idc)
		     		.order("currTime desc").limit(10).find(SolutionData.class);
	         if(mList==null || mList.size()==0){
	        	 sp.edit().putBoolean("MSG_HAVE_BAO_YANG", false).commit();
	         }else{
	            String  isReadStr = mList.get(0).getReadOrUnread();
	            if("0".equals(isReadStr)){// 0 unread
					sp.edit().putBoolean("MSG_HAVE_BAO_YANG", true).commit();
	            }else{
	                sp.edit().putBoolean("MSG_HAVE_BAO_YANG", false).commit();
	            }
	         }

	         // Same rule for repair plans, under the key MSG_HAVE_WEI_XIU.
	         List<MaintainProDataList> list = DataSupport.where("idc = ?", mCurUser.idc)
	     		.order("currTime desc").limit(10).find(MaintainProDataList.class);
	         if(list==null || list.size()==0){
	        	 sp.edit().putBoolean("MSG_HAVE_WEI_XIU", false).commit();
	         }else{
	            String  isReadStr = list.get(0).getReadOrUnread();
	            if("0".equals(isReadStr)){
					sp.edit().putBoolean("MSG_HAVE_WEI_XIU", true).commit();
	            }else{
	                sp.edit().putBoolean("MSG_HAVE_WEI_XIU", false).commit();
	            }
	         }
	         
	         // Warnings are ordered by id rather than time. The flag uses isRead == 0 instead of a
	         // string mark.
	         List<WarningState> mswList = DataSupport.where("idc = ?", mCurUser.idc)
	      		.order("id desc").limit(10).find(WarningState.class);
	         // After the reverse, the last index holds the highest id among the up to ten newest rows fetched.
	         Collections.reverse(mswList);
	          if(mswList==null || mswList.size()==0){
	        	 sp.edit().putBoolean("MSG_HAVE_YU_JING", false).commit();
	          }else{
	        	  if( mswList.get(mswList.size() - 1).getIsRead() == 0){
	        		  sp.edit().putBoolean("MSG_HAVE_YU_JING", true).commit();
	        	  }else{
	        		  sp.edit().putBoolean("MSG_HAVE_YU_JING", false).commit();
	        	  }
	          }
		}

	}
	
	
	/**
	 * Empty hook that each setContentView overload calls before building the layout, so a subclass
	 * can set its language first.
	 */
	protected void initInternational(){
	}
	/**
	 * The action argument is not read. It always sets the application Resources to the simplified
	 * Chinese language and pushes the change with updateConfiguration.
	 */
	protected void switchLanguage(int action){
        Resources resources = JalraRioApp.getInstance().getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = new Locale(Locale.SIMPLIFIED_CHINESE.getLanguage());
        resources.updateConfiguration(config, dm);
	}
	
	
	/**
	 * With an idc that UserInfoDao knows, that user becomes current: the idc is saved, the unread
	 * flags are updated, and the main page is told to refresh. An empty or unknown idc falls back
	 * to getCurrentUser. The result is also left in mCurUser and may be null when no users exist.
	 */
	protected UserInfo getCurrentUserInfo(String idc){	
	
		// The user is looked up twice, once here to check and again below to assign.
		if(JalraRioDataUtil.isEmptyString(idc)||UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(idc)==null){
			getCurrentUser();
		}else{
			mCurUser=UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(idc);
			if(mCurUser!=null){
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
				sp.edit().putString("idc", mCurUser.idc).commit();
				setNotReadIcon();
				// Tells pages listening for the main-page refresh action that the current car
				// changed.
				sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));			
			}else{
				getCurrentUser();
			}
			
		}

		return mCurUser;
	}

	/**
	 * Starts MobclickAgent session tracking for this page; onPause ends it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onRestart() {	
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	/**
	 * On the car-check page the scan thread is stopped first. The handlers are then cleared and
	 * all but mScrollHandler are nulled. OnOBDConnectEvent, initMileage and the 200 retry test
	 * these fields for null, so events that arrive after destruction are dropped rather than
	 * posted.
	 */
	@Override
	protected void onDestroy() {
		if(this instanceof JalraRioCheckCarActivity){
			closeCheckingView();
		}
		unregisterReceiver();
		// removeCallbacksAndMessages(null) drops every pending message and runnable, including the
		// 100 ms refreshData post and the 200 ms row ticks.
		mHandler.removeCallbacksAndMessages(null);
		addCheckingMsgViewHandler.removeCallbacksAndMessages(null);
		addFaultHandler.removeCallbacksAndMessages(null);
		stObdHandler.removeCallbacksAndMessages(null);
		mScrollHandler.removeCallbacksAndMessages(null);
		updateFaultHandler.removeCallbacksAndMessages(null);
		CheckingVersionHandler.removeCallbacksAndMessages(null);
		CheckingVersionHandler = null;
		updateFaultHandler = null;
		mHandler = null;
		addCheckingMsgViewHandler = null;
		addFaultHandler = null;
		stObdHandler = null;
		mContext = null;
		super.onDestroy();
		// Cancels any message-count request still pending, so its onResult does not run against a
		// destroyed page.
		RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(MSG_CONUT_TAG);
	}



	/**
	 * The three refresh actions share one receiver and the trouble update has its own. All four
	 * are the actions the two receivers react to.
	 */
	private void initRegisterReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jalrario.database.changed");
		filter.addAction("com.jalrario.msg.changed");
		filter.addAction("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE");
		registerReceiver(receiver, filter);
		registerReceiver(updateSuccessReceiver, new IntentFilter("com.jalrario.trouble.update_success"));
	}

	private void unregisterReceiver() {
		try {
			unregisterReceiver(receiver);
			unregisterReceiver(updateSuccessReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the sliding menu with left and right frames and an empty centre view; it is called
	 * from initStatusBarAndContentView on each framed setContentView.
	 */
	@Deprecated
	private void init() {
		View rightView = View.inflate(this, R.layout.slide_main_view, null);
		mSlidingMenu = (SlidingMenu) rightView.findViewById(R.id.slidingMenu);

		mSlidingMenu.setLeftView(getLayoutInflater().inflate(
				R.layout.left_frame, null));
		mSlidingMenu.setRightView(getLayoutInflater().inflate(
				R.layout.right_frame, null));
		mSlidingMenu.setCenterView(new TextView(JalraRioApp.getInstance()));
		mSlidingMenu.setSlideEnabled(false, false);
	}

	/**
	 * Picks the user saved under "idc". The default "0" or an idc with no matching user falls back
	 * to the first user, whose idc is then saved. With no users at all, mCurUser becomes null.
	 */
	private void getCurrentUser(){
		mUsers=UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
		if(mUsers!=null&&mUsers.size()>0){
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			// The default "0" only means that nothing is stored yet. A miss leads to the
			// first-user fallback below.
			String idc=sp.getString("idc", "0");
			UserInfo user=UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(idc);
			if(user!=null){
				mCurUser=user;
			}else{
				mCurUser=mUsers.get(0);
				SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
				sp2.edit().putString("idc", mCurUser.idc).commit();
			}
		}else{
			mCurUser=null;
		}
	}
	/**
	 * mSlidingMenu is set only in init, so these two work only on framed pages.
	 */
	public void showLeft() {
		mSlidingMenu.showLeftMenu();
	}

	public void showRight() {
		mSlidingMenu.showRightMenu();
	}
	

	/**
	 * Empty hook that changeSN calls with the new account after a user switch; subclasses reload
	 * their data here.
	 */
	protected void onSNChanged(String sn) {

	}

	
	/**
	 * from == 1 switches to u silently: it saves the idc without capability checks and without
	 * updating mSnTv or calling onSNChanged. Any other value first runs the same page checks as
	 * onCreate and refuses the switch with a warning dialog. Only then does it save the user,
	 * update mSnTv and call onSNChanged.
	 */
	public void changeSN(UserInfo u, int from) {
		if (from == 1) {
			
			mCurUser = u;
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			sp.edit().putString("idc", mCurUser.idc).commit();
		} else {
			// Unlike onCreate, a failed check here returns early, so mCurUser stays on the
			// previous car.
			if(mContext instanceof ObdTroubleClearActivity){
				if(!JalraRioDataUtil.isEmptyString(u.supportcc)){
					if(u.supportcc.equals("0")){
						showAlartDialog(R.string.trouble_code_clear, R.string.alarm_no_mac);
						return;
					}
				}else if(JalraRioDataUtil.isEmptyString(u.mac)){
					showAlartDialog(R.string.trouble_code_clear, R.string.alarm_no_mac);
					return;
				}
			}else if(mContext instanceof AlarmActivity){
				if(JalraRioDataUtil.isEmptyString(u.supportv) || u.supportv.equals("0")){
					showAlartDialog(R.string.alarm_title, R.string.alarm_mac);
					return;
				}
		
			}else if(mContext instanceof AudioControlActivity){
				if(u.isAudio == 0){
					showAlartDialog(R.string.audio_control, R.string.alarm_no_audio);
					return;
				}
			}
			mCurUser = u;
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			sp.edit().putString("idc", u.idc).commit();
			if (mSnTv != null) {
				mSnTv.setText(mCurUser.account);
			}
			
			onSNChanged(mCurUser.account);
		}
	}
	
	private void setOtherSN() {
		List<UserInfo> uList = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
		int total = 0;
		if (this instanceof TroubleInfoActivity) {
			for (UserInfo user : uList){
				if (user.idc != null && mCurUser.idc != null
						&& user.idc.equals(mCurUser.idc))
					continue;
				 
				List<FaultGroup>  faultGroupList= FaultInfoDao.getInstance(JalraRioApp.getInstance()).queryGroupsByAccount(user.account);
				if(faultGroupList!=null&& faultGroupList.size()>0){
					 int faultCount = faultGroupList.get(0).count;
					 if(faultCount==1 ){
					     List<FaultInfo> fInfo= faultGroupList.get(0).getFaultInfos(JalraRioApp.getInstance());
					     if(fInfo!=null&&fInfo.size()>0){
					    	 if(JalraRioDataUtil.isEmptyString(fInfo.get(0).code)){
					    		  faultCount = 0;
					    	 }
					     }
					    
					 }
					 total += faultCount;
				}

			}
		} else if (this instanceof AlarmActivity) {
			for (UserInfo user : uList){
				if (user.idc != null && mCurUser.idc != null
						&& user.idc.equals(mCurUser.idc))
					continue;
				total += AlarmDao.getInstance(JalraRioApp.getInstance()).countUnreadByIdc(user.idc);
			}
		} else if (this instanceof MaintainManageActivity) {
			for (UserInfo user : uList){
				if (user.idc != null && mCurUser.idc != null
						&& user.idc.equals(mCurUser.idc))
					continue;
				total += InfoDao.getInstance(JalraRioApp.getInstance()).countUnreadByTypeAndAccount(3, user.account);
			}
		}

		if (total != 0) {
			mUnReadTv.setText("+" + total);
			mUnReadTv.setVisibility(View.VISIBLE);
		} else {
			mUnReadTv.setVisibility(View.GONE);
		}
	}

	
	public void refreshData() {
		
	}

	/**
	 * Shows why an upload failed. uploadstatus -3 means no SN and -888 means no network; any other
	 * value, including a missing extra that reads as Integer.MAX_VALUE, becomes a server error.
	 * Every case sets messageId, so the dialog is always shown. The row animation is then stopped
	 * and the checking view closed.
	 */
	public void stateChanged(Intent intent){
		int ver = intent.getIntExtra("uploadstatus", Integer.MAX_VALUE);
		int messageId = -1;

		// Example: an intent with uploadstatus -888 gives the no-network message, and one with 5
		// gives the server-error message.
		switch (ver) {
		case -3:
			messageId = R.string.no_upload_message_nosn;
			break;
		case -888:
			messageId = R.string.no_upload_message_nonetwork;
			break;
		default:
			messageId = R.string.no_upload_message_servererror;
			break;
		}

		// messageId is never -1 after the switch, so this test always passes.
		if (messageId != -1) {
			WDialog wDialog = new WDialog(this);
			wDialog.setTitle(R.string.no_upload_title);
			wDialog.setMessage(messageId);
			wDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(mContext instanceof JalraRioCheckCarActivity){
						((JalraRioCheckCarActivity)mContext).finish();
					}

				}
			});
			wDialog.show();
		}
		// Removes the next pending row tick so the system list stops growing before the panel
		// references are dropped.
		addCheckingMsgViewHandler.removeMessages(0);
		closeCheckingView();

	}
	
	/**
	 * Used only by the receiver's 100 ms delayed refreshData.
	 */
	private Handler mHandler = new Handler();
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			refreshData();
		}
	};
	
	/**
	 * Static, so one connect thread is shared by every activity. startScanAction refuses to start
	 * while it is non-null. stopObdConnectThread clears it, and so does the thread's own end
	 * event once its page is destroyed.
	 */
	static ConnectThread obdConnectThread=null;
	/**
	 * Does nothing when a thread already exists, so repeated calls cannot start a second scan. It
	 * refuses to start if any stored user's mac starts with "00000": it shows a toast, hides the
	 * status bar and finishes the check page. isClosed and count_closed are reset, so
	 * closeCurrentActivity can act once more in this run.
	 */
	public void startObdConnectThread(ConnectThread.ReadMode readMode,int param_status,ArrayList<BluetoothCommand> commands){
		isClosed = false;
		count_closed = 0;
		List<UserInfo> users2 = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
		for(UserInfo u : users2){
			// A single such user blocks the scan, even when other users have usable macs.
			if (!JalraRioDataUtil.isEmptyString(u.mac) && u.mac.startsWith("00000")) {
				ToastUtils.show(mContext, R.string.bind_nobind);
				findViewById(R.id.statebar_layout).setVisibility(View.GONE);
				if(mContext instanceof JalraRioCheckCarActivity){
					((JalraRioCheckCarActivity)mContext).finish();
				}
				return;
			}
		}
		ArrayList<String> macs=UserInfoDao.getInstance(JalraRioApp.getInstance()).getMacs();
		// With no macs nothing starts and nothing is reported.
		if(macs.size()==0) return;
		// The thread is passed this activity as its listener, so its events arrive in
		// OnOBDConnectEvent. InitMileage mode also passes the mileage stored by setIntiMileage.
		if(obdConnectThread==null){
			obdConnectThread = new ConnectThread(getApplicationContext(),BluetoothAdapter.getDefaultAdapter(),macs, this);
			obdConnectThread.setHighPriorityLock(true);
			obdConnectThread.setReadMode(readMode);
			if(readMode==ConnectThread.ReadMode.InitMileage){
				obdConnectThread.setMileage(newInitMileage);
			}
			obdConnectThread.start();
		}

	}
	/**
	 * The second title shows the production name or a test-version label, depending on
	 * AppConfig.isProduction.
	 */
	public void refleshTitleBar(){
		TextView title2 = (TextView) findViewById(R.id.title2);
	
		String rightTitle ="";
		if(AppConfig.isProduction()){
			rightTitle= JalraRioApp.getInstance().getResources().getString(R.string.title_name2);
		}else{
			rightTitle=JalraRioApp.getInstance().getResources().getString(R.string.base_bate_versiong);
		}
		title2.setText(rightTitle);
	}
	
	
	/**
	 * Tag for the message-count request, so onDestroy can cancel it.
	 */
	private String MSG_CONUT_TAG = "TypeCount";
	
	
	//获取消息的个数
	protected void getMsgTypeCount(){
		
		// Stops early without a registration (it opens login) or without a network. Otherwise it
		// asks the server for the unread counts. The last seen message and recall ids are stored
		// per UserID and default to "0" when nothing is stored yet. getCurrentUser runs first, so
		// the filtering uses the saved car.
		softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		getCurrentUser();
		if(softInfo == null){
			startActivity(new Intent(this, SoftLoginActivity.class));
			return;
		}
		
		if(!LocationHelper.isNetworkAvailable(getApplicationContext())){
			AppUtils.showNetworkUnavailable(this);
			return;
		}
		
		showProgressDialog();
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
		// Keys are prefixed with the UserID, so each account keeps its own high-water marks.
		String messageMaxID=sp.getString(softInfo.UserID+"_MSG_MAX_ID_KEY", "0");
		String backMaxID=sp.getString(softInfo.UserID+"_RECALL_MAX_ID_KEY", "0");
		HashMap<String,String> httpParams = new HashMap<String, String>();
		httpParams.put("customerid", softInfo.UserID);
		httpParams.put("messageMaxID", messageMaxID);
		httpParams.put("backMaxID", backMaxID);
		
		RequestManager.getInstance(JalraRioApp.getInstance()).get(
				AppConfig.getTypeCountUrl(),
				MsgTypeCountReturnData.class, MSG_CONUT_TAG, httpParams,
				new RequestManager.ResultCallback() {
					
					@Override
					public <T> void onResult(boolean success, T result, VolleyError error, String tag) {
						closeProgressDialog();
						
						if(success && result instanceof MsgTypeCountReturnData){
							MsgTypeCountReturnData v = (MsgTypeCountReturnData) result;
							if(v.getResult()== 1){
								List<MegTypeCountBean> list=v.getValue();
								if(list!=null){
									for(MegTypeCountBean msgBean:list){
										if(getString(R.string.info_center).equals(msgBean.getName())){
											List<MainMsgData> exist = DataSupport.where("name = ?",getString(R.string.info_center)).find(MainMsgData.class);
											if(!(exist!=null&&exist.size()!=0)){
												MainMsgData m=new MainMsgData();
												m.setName(getString(R.string.info_center));
												m.setAllCount((msgBean.getAllCount()));
												m.setNoReadCount((msgBean.getNoReadCount()));
												m.setType(0);
												m.save();										
											}else{												
												MainMsgData m=exist.get(0);
												m.setNoReadCount(msgBean.getNoReadCount());
												m.setAllCount(msgBean.getAllCount());
												// Updates every row with this name, so duplicate
												// info-center or recall rows all get the same
												// counts.
												m.updateAll("name = ?", m.getName());
											}
										}else if(getString(R.string.recall_info).equals(msgBean.getName())){
											List<MainMsgData> exist = DataSupport.where("name = ?",	getString(R.string.recall_info)).find(MainMsgData.class);
											if(!(exist!=null&&exist.size()!=0)){
												MainMsgData m=new MainMsgData();
												m.setName(getString(R.string.recall_info));
												m.setAllCount((msgBean.getAllCount()));
												m.setNoReadCount((msgBean.getNoReadCount()));
												m.setType(1);
												m.save();
											}else{												
												MainMsgData m=exist.get(0);
												m.setNoReadCount(msgBean.getNoReadCount());
												m.setAllCount(msgBean.getAllCount());
												m.updateAll("name = ?", m.getName());
											}
										}
									}
								}
								// Module configs for the current car, or for the account when no
								// car is selected. They decide which categories can show.
								ChildConfigDao dao=new ChildConfigDao();						
								List<AppChildConfig> appChildList;
								if(mCurUser!=null){
									appChildList = dao.queryByUserId(mCurUser.idc);
								}else{
									appChildList = dao.queryByUserId(softInfo.UserID);
								}

								// The three local categories are handled alike: maintenance plans
								// (type 2), repair plans (type 3) and warnings (type 4). If the
								// module is not configured, all rows of that name are dropped.
								// With a car selected, a row for that car is created if missing,
								// with allCount set to its local record count; other cars' rows
								// with no unread are then dropped. Without a car, every row with
								// no unread is dropped. mListAll only decides between the empty
								// toast and the dialog.
								if(appChildList!=null&&appChildList.size()!=0){
									List<MainMsgData> mListAll = DataSupport.findAll(MainMsgData.class);
									List<MainMsgData> mList2=new ArrayList<MainMsgData>();

									boolean containsBaoYang = false;
									boolean containsWeiXiu = false;
									boolean containsYuJing = false;
									for(AppChildConfig config:appChildList){
										if(getString(R.string.main_fangan).equals(config.getName())){
											containsBaoYang = true;
											break;
										}
									}
									// Rebuilding into mList2 instead of removing during the loop
									// avoids changing the list while it is being iterated.
									if(!containsBaoYang){									
										mList2.clear();
										for(MainMsgData m:mListAll){
											if(!getString(R.string.main_fangan).equals(m.getName())){
												mList2.add(m);
											}
										}
										mListAll.clear();
										mListAll.addAll(mList2);
									}else{
										// Example: cars A (current) and B, with the plan module
										// configured and no A row yet. A row for A is saved even
										// with 0 unread, and B's row is dropped when its unread
										// count is 0. The list therefore stays non-empty and the
										// dialog opens.
										if(mCurUser!=null){
											boolean hasMsg=false;
											for(MainMsgData m:mListAll){
												if(getString(R.string.main_fangan).equals(m.getName())&& mCurUser.idc.equals(m.getIdc())){
													hasMsg=true;
													break;
												}
											}
											if(!hasMsg){
												MainMsgData m=new MainMsgData();
												m.setName(getString(R.string.main_fangan));
												m.setIdc(mCurUser.idc);
												m.setCarNum(mCurUser.carNum);
												m.setType(2);
												List<SolutionData> list1 = DataSupport.where("idc = ?",mCurUser.idc).find(SolutionData.class);
												m.setAllCount(list1==null?0:list1.size());
												m.save();
												mListAll.add(m);
											} 
											// removeAll works on object identity because these are
											// the same instances read from mListAll.
											mList2.clear();
											for(MainMsgData m:mListAll){
												if(getString(R.string.main_fangan).equals(m.getName())&& m.getNoReadCount()==0 &&!m.getIdc().equals(mCurUser.idc)){
													mList2.add(m);
												} 
											}
											mListAll.removeAll(mList2);
										}else{
											// Without a car there is no current row to keep, so
											// only rows with unread items remain.
											mList2.clear();
											for(MainMsgData m:mListAll){
												if(getString(R.string.main_fangan).equals(m.getName())&& m.getNoReadCount()==0){
													mList2.add(m);
												} 
											}
											mListAll.removeAll(mList2);
										}

									}
									for(AppChildConfig config:appChildList){
										if(getString(R.string.maintenance_plan1).equals(config.getName())){
											containsWeiXiu = true;
											break;
										}
									}
									if(!containsWeiXiu){									
										mList2.clear();
										for(MainMsgData m:mListAll){
											if(!getString(R.string.maintenance_plan1).equals(m.getName())){
												mList2.add(m);
											}
										}
										mListAll.clear();
										mListAll.addAll(mList2);
									}else{
										if(mCurUser!=null){
				
											boolean hasMsg=false;
											for(MainMsgData m:mListAll){
												if(getString(R.string.maintenance_plan1).equals(m.getName())&& mCurUser.idc.equals(m.getIdc())){
													hasMsg=true;
													break;
												}
											}
											if(!hasMsg){
												MainMsgData m=new MainMsgData();
												m.setName(getString(R.string.maintenance_plan1));
												m.setIdc(mCurUser.idc);
												m.setCarNum(mCurUser.carNum);
												List<MaintainProDataList> list1 = DataSupport.where("idc = ?",mCurUser.idc).find(MaintainProDataList.class);
												m.setAllCount(list1==null?0:list1.size());
												m.setType(3);												
												m.save();
												mListAll.add(m);
											} 
											mList2.clear();
											for(MainMsgData m:mListAll){
												if(getString(R.string.maintenance_plan1).equals(m.getName())&& m.getNoReadCount()==0 &&!mCurUser.idc.equals(m.getIdc())){
													mList2.add(m);
												} 
											}
											mListAll.removeAll(mList2);
										}else{
											mList2.clear();
											for(MainMsgData m:mListAll){
												if(getString(R.string.maintenance_plan1).equals(m.getName())&& m.getNoReadCount()==0){
													mList2.add(m);
												} 
											}
											mListAll.removeAll(mList2);
										}

									}
									for(AppChildConfig config:appChildList){
										if(getString(R.string.status_warming).equals(config.getName())){
											containsYuJing = true;
											break;
										}
									}
									if(!containsYuJing){									
										mList2.clear();
										for(MainMsgData m:mListAll){
											if(!getString(R.string.status_warming).equals(m.getName())){
												mList2.add(m);
											}
										}
										mListAll.clear();
										mListAll.addAll(mList2);
									}else{
										if(mCurUser!=null){
		
											boolean hasMsg=false;
											for(MainMsgData m:mListAll){
												if(getString(R.string.status_warming).equals(m.getName())&& mCurUser.idc.equals(m.getIdc())){
													hasMsg=true;
													break;
												}
											}
											if(!hasMsg){
												MainMsgData m=new MainMsgData();
												m.setName(getString(R.string.status_warming));
												m.setIdc(mCurUser.idc);
												m.setCarNum(mCurUser.carNum);
												m.setType(4);
												List<WarningState> list1 = DataSupport.where("idc = ?",mCurUser.idc).find(WarningState.class);
												m.setAllCount(list1==null?0:list1.size());
												m.save();
												mListAll.add(m);
											} 
											mList2.clear();
											for(MainMsgData m:mListAll){
												if(getString(R.string.status_warming).equals(m.getName())&& m.getNoReadCount()==0 &&!mCurUser.idc.equals(m.getIdc())){
													mList2.add(m);
												} 
											}
											mListAll.removeAll(mList2);
										}else{
											mList2.clear();
											for(MainMsgData m:mListAll){
												if(getString(R.string.status_warming).equals(m.getName())&& m.getNoReadCount()==0){
													mList2.add(m);
												} 
											}
											mListAll.removeAll(mList2);
										}

									}									
									
									// Reaching the dialog needs at least one row left after the
									// filtering; showMsgListDialog then reloads and filters again
									// itself.
									if(mListAll.size()==0){
										ToastUtils.show(JalraRioApp.getInstance(), getString(R.string.no_msg_data));
									}else{
										showMsgListDialog(appChildList);
									}
								}else{
									ToastUtils.show(JalraRioApp.getInstance(), getString(R.string.no_msg_data));
								}
								
								
							}else{
								// Any result other than 1 shows the server's message text instead
								// of the list.
								ToastUtils.show(JalraRioApp.getInstance(), v.getMessage());
							}
						}
					}
				});
		
	}
	
		
	/**
	 * Reloads all rows through MainMsgDao. Recall and info-center rows are dropped when their
	 * module is missing. Each local category row belonging to another car with no unread is
	 * dropped, and so is any local row whose module number (11, 12 or 33) is absent. Clicking a
	 * row marks it read where shown and opens its page.
	 */
	private void showMsgListDialog(List<AppChildConfig> list){		
		MainMsgDao dao=new MainMsgDao();
		final List<MainMsgData> mList=dao.findAll();
		List<MainMsgData> mList2=new ArrayList<MainMsgData>();
		boolean containsRecall = false;
		boolean containsInfoCenter = false;
		for(AppChildConfig config:list){
			if(getString(R.string.recall_info).equals(config.getName())){
				containsRecall = true;
				break;
			}
		}
		// The recall and info-center rows are global, so they are filtered only by whether the
		// module is configured.
		if(!containsRecall){
			mList2.clear();
			for(MainMsgData m:mList){
				if(!getString(R.string.recall_info).equals(m.getName())){
					mList2.add(m);
				}
			}
			mList.clear();
			mList.addAll(mList2);
		}
		for(AppChildConfig config:list){
			if(getString(R.string.info_center).equals(config.getName())){
				containsInfoCenter = true;
				break;
			}
		}
		if(!containsInfoCenter){
			mList2.clear();
			for(MainMsgData m:mList){
				if(!getString(R.string.info_center).equals(m.getName())){
					mList2.add(m);
				}
			}
			mList.clear();
			mList.addAll(mList2);
		}
		// The loop below walks a copy, so rows can be removed from mList while it runs.
		mList2.clear();
		mList2.addAll(mList);
		for(MainMsgData mag:mList2){
			if(!getResources().getString(R.string.recall_info).equals(mag.getName()) && !getResources().getString(R.string.info_center).equals(mag.getName())){
				// Row ownership is compared with the car's idc, or with the account UserID when no
				// car is selected, or with "" when neither exists.
				String account=mCurUser==null?softInfo==null?"":softInfo.UserID:mCurUser.idc;
				if(!account.equals(mag.getIdc())){
		 	   		if(mag.getNoReadCount()==0){
		 	   			mList.remove(mag);
		 		 	}	
		 	    }	
	 		}
			
 			// Module numbers match parseType: 11 for repair plans, 12 for maintenance plans and 33
 			// for warnings.
 			if(getString(R.string.maintenance_plan1).equals(mag.getName()) && !JalraRioDataUtil.containsChildNum(list,String.valueOf(11))){
				mList.remove(mag);
			}
			if(getString(R.string.main_fangan).equals(mag.getName()) && !JalraRioDataUtil.containsChildNum(list,String.valueOf(12))){
				mList.remove(mag);
			}
			if(getString(R.string.status_warming).equals(mag.getName()) && !JalraRioDataUtil.containsChildNum(list,String.valueOf(33))){
				mList.remove(mag);
			}
		}			
		
		// The adapter holds mList, and the click listener reads from the same list, so positions
		// match the filtered rows.
		final WDialog wDialog = new WDialog(this);
		ListView listView = wDialog.showListView();
		MessageListAdapter adapter = new MessageListAdapter(this);
		listView.setAdapter(adapter);
		adapter.setData(mList);
		wDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, -1,  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		// Info center opens CarMessageActivity. Maintenance and repair rows with unread items
		// reset the count and open the newest record's detail, or the list when there is none;
		// with no unread they open the list. Warnings always reset and open StatusWarningActivity.
		// Any other name, in practice recall, opens RecallInfoActivity. The dialog closes after
		// each click.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MainMsgData v = mList.get(position);
				if(getString(R.string.info_center).equals(v.getName())){
					Intent intent=new Intent(BaseActivity.this,  CarMessageActivity.class);
					intent.putExtra("title", v.getName());
					startActivity(intent);
				}else if(getString(R.string.main_fangan).equals(v.getName())){
					// The newest of up to ten records, by currTime, is the one whose detail page
					// opens.
					if(v.getNoReadCount()>0){
						v.setNoReadCount(0);
						// setToDefault makes LitePal's updateAll write the zero count, which it
						// skips for fields left at their default value. The update is limited to
						// this name and car.
						v.setToDefault("noReadCount");
					    v.updateAll("name = ? and idc = ?", v.getName(),v.getIdc());
						List<SolutionData> mList=DataSupport.where("idc = ?",v.getIdc())
        		 			        .order("currTime desc").limit(10).find(SolutionData.class);
						if(mList!=null&&mList.size()>0){
						    SolutionData  obj = mList.get(0);
    	 			 	    Intent intent=new Intent(mContext, MaintainProgramActivity.class);
    	 			 	    intent.putExtra("msg_idc", v.getIdc());
    		 			 	intent.putExtra("MAINTAIN_TIME", obj.getCreateTime());


							mContext.startActivity(intent);
						}else{
							startActivity(new Intent(BaseActivity.this,  MaintainProgramListActivity.class).putExtra("msg_idc",v.getIdc()));
						}
					}else{
						startActivity(new Intent(BaseActivity.this,  MaintainProgramListActivity.class).putExtra("msg_idc",v.getIdc()));
					}
				}else if(getString(R.string.maintenance_plan1).equals(v.getName())){
					if(v.getNoReadCount()>0){
						v.setNoReadCount(0);
						v.setToDefault("noReadCount");
					    v.updateAll("name = ? and idc = ?", v.getName(),v.getIdc());
						List<MaintainProDataList> list=DataSupport.where("idc = ?",v.getIdc())
       		 			        .order("currTime desc").limit(10).find(MaintainProDataList.class);
						if(list!=null&&list.size()>0){
							MaintainProDataList  obj = list.get(0);
   	 			 	    Intent intent=new Intent(mContext, RepairePlanActivity.class);
   	 			 	    intent.putExtra("msg_idc", v.getIdc());
   	 			 	    intent.putExtra("TROUBLE_TIME", obj.getCreateTime());
						mContext.startActivity(intent);
						}else{
							startActivity(new Intent(BaseActivity.this,  RepairePlanListActivity.class).putExtra("msg_idc",v.getIdc()));
						}
					}else{
						startActivity(new Intent(BaseActivity.this,  RepairePlanListActivity.class).putExtra("msg_idc",v.getIdc()));
					}
				}else if(getString(R.string.status_warming).equals(v.getName())){
					// Warnings reset the count even when it is already zero and always open the
					// warning page for that car.
					v.setNoReadCount(0);
					v.setToDefault("noReadCount");
				    v.updateAll("name = ? and idc = ?", v.getName(),v.getIdc());	
				    Intent intent=new Intent(mContext, StatusWarningActivity.class);
				    intent.putExtra("msg_idc",v.getIdc());
					startActivity(intent);
				}else{
					// The dialog title is passed as "title".
					startActivity(new Intent(BaseActivity.this,  RecallInfoActivity.class)
					.putExtra("title", v.getName()));
				}				
				wDialog.dismiss();
			}
		});
		 // Every row may have been filtered out; the built dialog is then dropped and only the
		 // toast is shown.
		 if(mList==null||mList.size()==0 ){
			 ToastUtils.show(mContext, getString(R.string.cant_support_s));
		 }else{
			 wDialog.show(); 
		 }
       
		
	}
	
	/**
	 * Map pages on which initView hides the message button.
	 */
	private boolean isGaodeMap() {
    	return  mContext instanceof BasicAmapActivity
    			||	mContext instanceof ChoiseOnMapActivity
    			||	mContext instanceof CityListViewActivity
    			||	mContext instanceof InputWorldActivity
    			||	mContext instanceof MySetingActivity
    			||	mContext instanceof NaviCustomActivity
    			||	mContext instanceof NaviEmulatorActivity
    			||	mContext instanceof NaviPreferencesActivity
    			||	mContext instanceof NaviRouteActivity
    			||	mContext instanceof NaviSearchActivity
    			||	mContext instanceof NaviSearchResultActivity
    			||	mContext instanceof NaviSetingActivity
    			||	mContext instanceof NaviSettingSearchActivity
    			||	mContext instanceof OfflineMapActivity
    			||	mContext instanceof OffineMapCityListActivity
    			||	mContext instanceof ReportTypeActivity
    			||	mContext instanceof SavePositionListActivity
    			||	mContext instanceof TrackManagerActivity;

    }
	/**
	 * The other map and search pages on which the message button is hidden.
	 */
	private boolean isNearByMap(){
		return mContext instanceof AllPoiInfoActivity
    			||	mContext instanceof KeySearchActivity
    			||	mContext instanceof LocationSourceActivity
    			||	mContext instanceof RouteInfoActivity
    			||	mContext instanceof SearchInputActivity;
	}
	
	/**
	 * Reads the title-bar views from the frame built by initContentView and wires the back button
	 * to this class's onClick.
	 */
	public void initView(View view) {
		mUnReadTv = (TextView) view.findViewById(R.id.unread_count);
		mSnTv = (TextView) view.findViewById(R.id.select_sn);
		View titleView=findViewById(R.id.titlebar);
		// The SN view stays hidden; its text only mirrors the current account for changeSN.
		mSnTv.setVisibility(View.GONE);
		// The current car's SN, which pages read back from here.
		mSnTv.setText(mCurUser == null ? "" : mCurUser.account);
		title = (TextView) view.findViewById(R.id.title1);				
		View left_button = view.findViewById(R.id.title_left_image);
		left_button.setVisibility(View.VISIBLE);
		left_button.setOnClickListener(this);

		msgLayout = (FrameLayout) view.findViewById(R.id.title3_image);
		imageRight=(ImageView) view.findViewById(R.id.share_result_image);
		// These pages hide the message button. Every other page gets the click handler and the
		// current new-message icon.
		if(mContext instanceof SoftLoginActivity||
				 mContext instanceof ChangePwdActivity||
		   mContext instanceof OilModifyActivity
				 ||mContext instanceof MaintainProgramListActivity
				||mContext instanceof StatusWarningActivity
				  ||mContext instanceof MaintainProgramActivity
				  ||mContext instanceof RepairePlanListActivity
				  ||mContext instanceof RepairePlanActivity
				  ||mContext instanceof RecallDetailActivity
				  ||mContext instanceof JalraRioCheckCarActivity
				||mContext instanceof RecallInfoActivity
				||mContext instanceof JalrarioWebActivity
				||mContext instanceof CarMessageActivity
				||isGaodeMap()
				 || isNearByMap()){
			msgLayout.setVisibility(View.GONE);
		}else{
			msgLayout.setOnClickListener(this);
			msgLayout.setVisibility(View.VISIBLE);
			refreshIcon();
		}
		
		if(mContext instanceof MaintainPhonesActivity){
			titleView.setVisibility(View.GONE);			
		}
	}

	
	/**
	 * Looks up the string and delegates to the String overload.
	 */
	public void setStateTitle(int resId) {
		setStateTitle(getString(resId));
	}
	/**
	 * Text for the scan status bar. An empty message is replaced by the welcome text at size 20;
	 * other messages use size 16.
	 */
	public void setStateTitle(String s) {
		TextView title = (TextView) findViewById(R.id.statebar_title);
		if(JalraRioDataUtil.isEmptyString(s)){
			s=getString(R.string.app_welcome);
			title.setTextSize(20);
		}else{
			title.setTextSize(16);
		}
		if(title!=null)title.setText(s);
	}


	/**
	 * True between showCheckingView on the check page and the next closeCheckingView.
	 * startScanAction will not start while it is true.
	 */
	public boolean isCheckingShow() {
		return checkPanel != null;
	}

	public boolean isChecking() {
		return isChecking;
	}

	/**
	 * checkPanel and checkingListView are set together by showCheckingView. The add* methods do
	 * nothing while either is null.
	 */
	ViewGroup checkingListView = null;
	View checkPanel = null;
	/**
	 * System names loaded from R.array.fault_systems on the first fault scan, giving one row per
	 * entry.
	 */
	String[] checkItems = null;
	/**
	 * 1-based index of the next system row. addCheckingMsg resets it to 0, and each handler tick
	 * raises it by one.
	 */
	volatile int curCheckingCount = 0;
	volatile boolean isChecking = false;
	int checkDelay = 800;
	int faultCount = 0;

	/**
	 * The view is scrolled so the last row stays visible. For example, with content 900 high in a
	 * 600 view it scrolls to 310; with content 400 the offset clamps to 0 and it scrolls to 10.
	 */
	public void scrollToBottom(final View scrollView, final View content) {
		mScrollHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null == scrollView || null == content)
					return;
				// Measured when the posted runnable runs, after the message that added the row has
				// finished.
				int offset = content.getMeasuredHeight() - scrollView.getHeight();
				if (offset < 0)
					offset = 0;
				scrollView.scrollTo(0, offset + 10);
			}
		}, 0);
	}

	/**
	 * Separate from the other handlers so that only scroll posts use it.
	 */
	Handler mScrollHandler = new Handler();

	// Shows the scan progress of the OBD connection thread on the UI thread
	Handler stObdHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			try {
				// The string message "CloseScanAm" only notifies the listener; any other obj must
				// be a ConnectEvent.
				if("CloseScanAm".equals(msg.obj)){
					onState.onStateChanged(ConnectThread.EventType.THREAD_END);
				}else{
					ConnectEvent param = (ConnectEvent) msg.obj;
					if (null == param)
						return false;
					// A message with text becomes a toast when isError is set and the status-bar
					// title otherwise. A Bluetooth-open failure adds a second warning toast.
					if(param.message!=null && param.message.length()>0){
						if(param.isError)showToast(param.message,ToastType.ERROR);
						else setStateTitle(param.message);
						if(param.status==ConnectThread.EventType.THREAD_OPENBT_ERROR)showToast(getString(R.string.THREAD_OPENBT_ERROR_WARNING),ToastType.ERROR);
					}
					Log.d("param.status", param.status.toString());
					
					
					// The end event stops and clears the thread and hides the status bar. If the
					// thread left an end message, the user is offered a new scan.
					if(param.status==ConnectThread.EventType.THREAD_END){
					   stopObdConnectThread();
					   findViewById(R.id.statebar_layout).setVisibility(View.GONE);
					   if(param.endMessage!=null){
						   handleStartScanThreadEnd(param.endMessage);
						   
					   }
					}
					setScanStateView(param);
				}
				

			} catch (Exception e) {
				// Exceptions are logged so that a bad event does not crash the UI thread.
				AppLog.logException(e);
			}
			return false;
		}
	});

	
	/**
	 * f must be a String; the dialog's start button runs a new scan in ReadNowTrouble mode.
	 */
	private void handleStartScanThreadEnd(Object f) {
		WDialog dialog = new WDialog(BaseActivity.this);
		dialog.setTitleText(BaseActivity.this.getString(R.string.dialog_clearcode_title));
		String msg = (String) f;
		dialog.setMessageText(msg);
         dialog.setPositiveButton(R.string.dialog_clearcode_start, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startScanAction(ConnectThread.ReadMode.ReadNowTrouble);
				
			}
		});
         dialog.setNegativeButton(R.string.dialog_clearcode_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 dialog.dismiss();
			}
		});
         dialog.show();
		
	}

	/**
	 * A finished fault scan opens the panel and starts the system row animation. Upgrade and wait
	 * events update one row per status. A read error closes the panel and finishes the check page.
	 * Every other event that has text and is not an end event adds a new row. Each event is then
	 * checked for the connection error texts.
	 */
	protected void setScanStateView(ConnectEvent param) {
		Log.d(param.message, param.status + "");
		if (param.status == ConnectThread.EventType.COMMAND_READ_END) {
			if (param.command instanceof FaultScanCommand) {
				showCheckingView();
				addCheckingMsg(param);
			}
		} else if (param.status == ConnectThread.EventType.COMMAND_UPGRADE || param.status == ConnectThread.EventType.COMMAND_READ_WAIT) {
			// These events repeat, so they keep one row per status instead of adding a row each
			// time.
			addCheckingProgressStateView(param);
		} else if (param.status == ConnectThread.EventType.COMMAND_READ_ERROR) {
			// Passing the message as both arguments makes the contains test match, unless
			// closeCurrentActivity already ran in this scan.
			closeCheckingView();
			closeCurrentActivity(param.message, param.message);
		}
		if (param != null&& param.status != ConnectThread.EventType.THREAD_END
				&& param.status != ConnectThread.EventType.COMMAND_UPGRADE
				&& param.status != ConnectThread.EventType.COMMAND_READ_WAIT
				&& param.status != ConnectThread.EventType.COMMAND_READ_END
				&& param.message != null && param.message.length() > 0) {
			addCheckingStateView(param);
		}
		// Runs for every event, so a connection error ends the page even when it arrives in an
		// unexpected state.
		checkScanState(param);
	}

	/**
	 * Compares the event text with the Bluetooth-open error and the three not-found or connect
	 * error texts. Only the first match acts, because closeCurrentActivity sets isClosed.
	 */
	private void checkScanState(ConnectEvent param){
		closeCurrentActivity(param.message, JalraRioApp.getInstance().getResources().getString(R.string.THREAD_OPENBT_ERROR));
		closeCurrentActivity(param.message, JalraRioApp.getInstance().getResources().getString(R.string.THREAD_ERROR_NOTFOUND));
		closeCurrentActivity(param.message, JalraRioApp.getInstance().getResources().getString(R.string.THREAD_ERROR_NOTFOUND1));
		closeCurrentActivity(param.message, JalraRioApp.getInstance().getResources().getString(R.string.THREAD_CONNECT_ERROR));
	}

	private  int count_closed=0;
	/**
	 * Cleared again by startObdConnectThread, so each scan can close the page once.
	 */
	private  boolean isClosed=false;
	/**
	 * Acts when s contains result as a substring. It closes the checking view, toasts result and
	 * finishes the check page. Later calls do nothing until the next scan resets isClosed.
	 */
	private void closeCurrentActivity(String s, String result) {
		if(!isClosed&&s!=null&&s.contains(result)){
			isClosed=true;
			closeCheckingView();
			ToastUtils.show(mContext,result);
			if(mContext instanceof JalraRioCheckCarActivity){		
					((JalraRioCheckCarActivity)mContext).finish();
			}	
		}
	
	}

	/**
	 * Stops the thread and drops the panel references, so the add* methods do nothing and
	 * isCheckingShow returns false. The rows already added stay on screen.
	 */
	public void closeCheckingView() {
		stopObdConnectThread();
		checkPanel = null;
		checkingListView = null;
	}

	/**
	 * Only the car-check page has the panel, and it is set up only once per scan.
	 */
	public void showCheckingView() {
		if (checkPanel == null&&mContext instanceof JalraRioCheckCarActivity) {
			checkPanel = findViewById(R.id.scan_result);
			checkingListView = (ViewGroup) findViewById(R.id.checking_panel);
			// A background thread holds a PowerLock for 20 seconds and then releases it, even if
			// the sleep is interrupted.
			new Thread(new Runnable() {
				@Override
				public void run() {
					PowerLock keepLock =new PowerLock(BaseActivity.this, true, true);
					try {
						Thread.sleep(20 * 1000);
					} catch (Exception e) {

					}finally{
						keepLock.releaseLock();
					}
				}
			}).start();
		}
	}

	/**
	 * Adds a new status row for each call; unlike the progress rows, these are not reused.
	 */
	public void addCheckingStateView(ConnectEvent param) {
		if (checkPanel != null && null != checkingListView) {
			final View view = LayoutInflater.from(this).inflate(R.layout.logcheck_list_item, null);
			view.findViewById(R.id.folder_list_item_image).setVisibility(View.GONE);

			checkingListView.addView(view);

			((TextView) view.findViewById(R.id.folder_list_item_title)).setText(param.message);
			view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.new_slide_left_in));
		}
	}

	/**
	 * The status is used as the view tag. For example, a second COMMAND_READ_WAIT finds the first
	 * row and only replaces its text.
	 */
	public void addCheckingProgressStateView(ConnectEvent param) {
		if (checkPanel != null && null != checkingListView) {
			View view = checkingListView.findViewWithTag(param.status);

			if (null == view) {
				view = LayoutInflater.from(this).inflate(R.layout.logcheck_list_item, null);
				view.findViewById(R.id.folder_list_item_image).setVisibility(View.GONE);
				view.setTag(param.status);
				checkingListView.addView(view);
				view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.new_slide_left_in));
			}
			((TextView) view.findViewById(R.id.folder_list_item_title)).setText(param.message);
		}
	}

	/**
	 * Only a scan whose result is OK starts the list. faultCount records how many faults were
	 * found. The first row tick is posted immediately, and each tick then schedules the next.
	 */
	public void addCheckingMsg(ConnectEvent param) {
		FaultScanCommand com = (FaultScanCommand) param.command;
		// Any other scan result leaves the panel without system rows, so mShowSystem never turns
		// true for this scan.
		if (com.getScanResult() != FaultScanCommand.ScanResult.OK) {
			return;
		}
		FaultScanCommand.FaultItem[] items = com.getFaults(this);

		faultCount = items == null ? 0 : items.length;
		// Loaded once per activity and kept for later scans.
		if (null == checkItems) {
			checkItems = JalraRioApp.getInstance().getResources().getStringArray(R.array.fault_systems);
		}
		isChecking = true;
		curCheckingCount = 0;
		addCheckingMsgViewHandler.sendEmptyMessage(0);
	}

	/**
	 * Each message adds one system row. Because addCheckingMsgView posts the next message, the
	 * rows appear as a timed sequence.
	 */
	Handler addCheckingMsgViewHandler = new Handler(
			new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					curCheckingCount++;
					addCheckingMsgView();
					return false;
				}
			});

	// 200: report scanned faults once the system list is shown; 201/202: ask for the initial mileage
	Handler updateFaultHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// The fault report is held back until the system rows have finished. Until then the
			// message is re-posted every 300 ms as a new Message, because the original is recycled
			// after this method returns. For example, with 10 names ticked every 200 ms,
			// mShowSystem turns true at about 2000 ms and the seventh retry, at 2100 ms, is
			// handled.
			if (msg.what == 200) {
				if (mShowSystem) {
					ConnectEvent event = (ConnectEvent) msg.obj;
					TroubleService.handleObdEvent(BaseActivity.this, event.deviceAddress, obdConnectThread, event, false);
				} else {
					// Retries stop once onDestroy has nulled the handler, because the field is
					// checked before each re-post.
					Message retryMsg = new Message();
					retryMsg.what = msg.what;
					retryMsg.obj = msg.obj;
					if (BaseActivity.this.updateFaultHandler != null) {
						BaseActivity.this.updateFaultHandler.sendMessageDelayed(retryMsg, 300);
					}
				}
			} else if (msg.what == 201 || msg.what == 202) {
				// 202 puts an extra warning before the mileage scan; 201 goes straight to the
				// mileage prompt.
				setIntiMileage((UserInfo) msg.obj, msg.what == 202);
			}
			return false;
		}
	});

	/**
	 * Ticks 1 to n each add the row for checkItems[tick-1] and post the next tick 200 ms later.
	 * Tick n+1 sets isChecking false and mShowSystem true, and posts no further tick. For example,
	 * with 3 names, rows appear at 0, 200 and 400 ms and the list finishes at 600 ms.
	 */
	public void addCheckingMsgView() {

		if (checkPanel != null && checkingListView != null) {
			// checkItems is set by addCheckingMsg before the first tick, so the array length is
			// known here.
			if (curCheckingCount > 0 && curCheckingCount <= checkItems.length) {
				// 添加一个检查项目状态视图
				View view = LayoutInflater.from(this).inflate(R.layout.logcheck_list_item, null);
				checkingListView.addView(view);
				((TextView) view.findViewById(R.id.folder_list_item_title)).setText(checkItems[curCheckingCount - 1]);
				view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.new_slide_left_in));
				addCheckingMsgViewHandler.sendEmptyMessageDelayed(0, 200);
			} else if (curCheckingCount == checkItems.length + 1) {
				// mShowSystem releases the waiting 200 message and lets addFaultHandler act.
				isChecking = false;
				mShowSystem = true;
			}

			// The scroll runs on every tick, including the last one, so the final row is shown.
			scrollToBottom((ScrollView) checkingListView.getParent(), checkingListView);
		}
	}
	/**
	 * Plain scans use ReadTrouble mode.
	 */
	protected void startScanAction(){
		startScanAction(ConnectThread.ReadMode.ReadTrouble);
	}
	/**
	 * Toasts and returns while a thread exists. A scan starts only when some user has a mac and
	 * the panel is not already showing. The status bar is shown, and its cancel button stops the
	 * scan and finishes the check page.
	 */
	protected void startScanAction(ConnectThread.ReadMode read){
		if(obdConnectThread!=null){
			ToastUtils.show(mContext, R.string.now_checking_run);
		}else if(!UserInfoDao.getInstance(JalraRioApp.getInstance()).allMacsEmpty() && !isCheckingShow()){
						// The status bar layout is shown before the thread starts, so the first
						// event text has a place to appear.
						View view = findViewById(R.id.statebar_layout);
						if(view!=null)view.setVisibility(View.VISIBLE);
						ImageView cancel=(ImageView) findViewById(R.id.cancel);
						if(cancel!=null){	
							cancel.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									closeCheckingView();
									if(mContext instanceof JalraRioCheckCarActivity){
										((JalraRioCheckCarActivity)mContext).finish();
									}
									
								}
							});
						}
						// startObdConnectThread may still refuse, for example when a placeholder
						// mac is found.
						startObdConnectThread(read,1,CommandFactory.createCommands());
		}
	}

	/**
	 * The back button finishes the page, and the message button opens the message list.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_image:
			finish();
			break;
		case R.id.title3_image:				
			getMsgTypeCount();
			// On the registration page the page closes right after the count request starts; the
			// request's result still comes back through its callback.
			if(mContext instanceof UserRegisterActivity)finish();
			break;
		

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	/**
	 * Called from the connection thread, so UI work goes through the handlers. On an OK fault
	 * scan, an active user who supports the new mileage but has realdataMil 0 is asked for the
	 * initial mileage, and this event goes no further. Otherwise mShowSystem is reset and the
	 * event is queued as 200 with the device address.
	 */
	@Override
	public void OnOBDConnectEvent(final ConnectEvent event) {
		// 查询系统故障
		if (event.status == ConnectThread.EventType.COMMAND_READ_END
				&& event.command instanceof FaultScanCommand) {
			// 获取故障信息
			FaultScanCommand com = (FaultScanCommand) event.command;
			// Only a scan with an OK result reaches the fault report; other results fall through
			// to the UI messages below.
			if (com.getScanResult() == FaultScanCommand.ScanResult.OK) {
				FaultScanCommand.FaultItem[] items = com.getFaults(JalraRioApp.getInstance());
				faultCount = items == null ? 0 : items.length;
				UserInfo userInfo=UserInfoDao.getInstance(JalraRioApp.getInstance()).getActiveUser();
				// Example: realdataMil 0 and isSupportNewMileage 1 start the mileage prompt. With
				// realdataMil 5000, the report continues.
				if(userInfo!=null&& userInfo.realdataMil==0&&userInfo.isSupportNewMileage==1){
					initMileage(userInfo,false);
					return;
				}
				// Reset before posting, so the 200 message waits for the system rows of this scan.
				mShowSystem = false;
				Message msg = Message.obtain();
				msg.what=200;
				// The address comes from the thread so that TroubleService can tell which device
				// reported.
				event.deviceAddress=obdConnectThread.getDeviceAddress();
				msg.obj = event;
				if (null != updateFaultHandler){
					updateFaultHandler.sendMessage(msg);

				}
			}
		}
		// A start message goes out first, so the status shows the check-start text before the
		// scan-end event.
		if (event.status == ConnectThread.EventType.COMMAND_READ_END
				&& event.command instanceof FaultScanCommand) {
			Message msg = Message.obtain();
			msg.obj = new ConnectEvent(
					ConnectThread.EventType.COMMAND_READ_START, getString(R.string.COMMAND_CHECK_START), null);
			if(stObdHandler!=null){
				stObdHandler.sendMessage(msg);
			}

		}
		// Every event, including the fault scan end, is also passed to stObdHandler for display.
		final Message msg = Message.obtain();
		msg.obj = event;
		if(stObdHandler!=null){
			stObdHandler.sendMessage(msg);
		}
		// Fault scan ends are sent to TroubleService through message 200 after the row animation;
		// every other event goes there directly.
		if((event.status != ConnectThread.EventType.COMMAND_READ_END
				|| !(event.command instanceof FaultScanCommand))){	
			TroubleService.handleObdEvent(JalraRioApp.getInstance(),event.deviceAddress,obdConnectThread,event,false);	
		}
		// With the page destroyed no handler takes the end event, so the shared field is cleared here.
		if(stObdHandler==null && event.status==ConnectThread.EventType.THREAD_END
				&& obdConnectThread==Thread.currentThread()){
			obdConnectThread = null;
		}
	}
	
	
	/**
	 * Posts message 202 when showSuplus is set and 201 otherwise, so the prompt runs on the UI
	 * thread. Nothing happens once the handler has been nulled.
	 */
	protected void initMileage (UserInfo userInfo,boolean showSuplus){
		Message msg = Message.obtain();
		msg.what=showSuplus? 202:201;
		msg.obj=userInfo;
		if (null != updateFaultHandler){
			updateFaultHandler.sendMessage(msg);
			
		}
	}

	/**
	 * Sends the stored newInitMileage for a car without a mac. Only a response with result "1"
	 * saves the mileage on the user and shows success. An empty response, malformed JSON, another
	 * code or a request failure shows the error toast.
	 */
	private void submitInitMileage(final UserInfo userInfo) {
		HashMap<String,String> httpParams = new HashMap<String, String>();
		httpParams.put("idc", userInfo.idc);
		httpParams.put("mileage", String.valueOf(newInitMileage));
		new HttpTask(this,new HttpTask.Callback() {
			
			@Override
			public void onSuccess(Object result) {
				String response = (String) result;
				boolean s =false;
				// A JSONException leaves s false, so it also ends in the error toast below.
				if(!JalraRioDataUtil.isEmptyString(response)){
					try{
					JSONObject obj = new JSONObject(response);
					String res = obj.getString("result");
					if("1".equals(res)){
						s =true;
						userInfo.realdataMil =newInitMileage;
						UserInfoDao.getInstance(JalraRioApp.getInstance()).updateUser(userInfo);
						ToastUtils.show(BaseActivity.this.mContext,JalraRioApp.getInstance().getResources().getString(R.string.initmileage_submit_success));
					}
					}catch(JSONException e){
						
					}
				}
				// One error toast covers every case that did not succeed.
				if(!s){
					ToastUtils.show(BaseActivity.this.mContext,JalraRioApp.getInstance().getResources().getString(R.string.initmileage_submit_error));	
				}
			}
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFailure(Object error) {
				ToastUtils.show(BaseActivity.this.mContext,JalraRioApp.getInstance().getResources().getString(R.string.initmileage_submit_error));	
				
			}
			
			@Override
			public void onCancel2() {
			}
		}, AppConfig.getSetInitMileageUrl(), httpParams).execute((Void) null);		
	}

	

	/**
	 * Cancels the thread and clears the shared field, so startScanAction and startObdConnectThread
	 * can start a new scan.
	 */
	protected   void stopObdConnectThread() {
		if (null != obdConnectThread) {
			obdConnectThread.cancel();
			obdConnectThread = null;
		}
	}

	/**
	 * Looks up the string resource and delegates to the String overload.
	 */
	protected void showToast(int s, ToastType type) {
		showToast(JalraRioApp.getInstance().getResources().getString(s), type);

	}

	/**
	 * A null text becomes "", and the toast always stays long.
	 */
	protected void showToast(String s, ToastType type) {
		String tips = s;
		if(tips==null) tips="";		
		Toast toast = Toast.makeText(this, tips, Toast.LENGTH_LONG);
		// When the toast has its own view, an info icon is put before the text in a centred
		// horizontal row.
		LinearLayout toastView = (LinearLayout) toast.getView();
		// a text toast has no view of its own from target SDK 30 on: then it shows the plain text
		if (toastView != null) {
			toastView.setOrientation(LinearLayout.HORIZONTAL);
			toastView.setGravity(Gravity.CENTER);
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setImageResource(R.drawable.icon_info);
			toastView.addView(imageView, 0);
		}
        toast.show();
		
	}
	
	/**
	 * Warning dialog with a single OK button and no callback of its own.
	 */
	public void showAlartDialog(int title,int message){
		WDialog  wd = new WDialog(mContext);		
		wd.setTitle(title);
		wd.setMessage(message);
		wd.setNegativeButton(R.string.ok, null);
		wd.show();

	}
	
	/**
	 * Calls the service number with the call centre name. If that is empty, it uses the rescue
	 * number without a name, and failing that the app's hotline. softInfo must be set.
	 */
	public void showContactMaintainDialog(String uid){
		WDialog wd = new WDialog(mContext);
		wd.setTitle(R.string.contact_btn);
		// The WDialog built above is not shown; showDialDialog builds its own dialog.
		if(!JalraRioDataUtil.isEmptyString(softInfo.serviceTele)){
			showDialDialog(softInfo.callCenterName, softInfo.serviceTele, null,uid);
		}else if( !JalraRioDataUtil.isEmptyString(softInfo.rescueTele)){
			showDialDialog(null, softInfo.rescueTele, null,uid);
		}else{
			showDialDialog("示例厂商热线", AppUtils.getHotLine(JalraRioApp.getInstance()), null,uid);
		}
		
	}
	/**
	 * Set by a subclass; stObdHandler calls it only for the "CloseScanAm" message.
	 */
	private  OnScanStateListener onState;
	public void onScanStateListener(OnScanStateListener onState) {
		this.onState = onState;
	}

	/**
	 * Row selected in the notification-style list. The OK button reads it, and it keeps its value
	 * between dialogs.
	 */
	private  int current_pos =0;
	private ListView listview;
	
	

	
	/**
	 * Acts only after the system rows have finished and while the panel exists. It switches
	 * silently to the latest user, refreshes the main page, opens the check history, closes the
	 * checking view and finishes the check page.
	 */
	Handler addFaultHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if(mShowSystem&& checkPanel != null){
				UserInfo userInfo=UserInfoDao.getInstance(JalraRioApp.getInstance()).getLatestUser();
				 // from == 1 skips the capability checks and the SN label, because the check page
				 // closes right away.
				 changeSN(userInfo, 1);
					sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
				    Intent intent=new Intent(BaseActivity.this,PhysicalExaminationHistoryActivity.class);
				    startActivity(intent);
				    closeCheckingView();
				    if(mContext instanceof JalraRioCheckCarActivity){
				    	( (JalraRioCheckCarActivity)mContext).finish();
				    }
				    
			}
		
			return false;
		}
	});	
	
	/**
	 * Reuses one LoadingDialog. The optional first argument is the title, and calling with no
	 * arguments uses the default loading text. It is shown only if not already showing.
	 */
	protected void showProgressDialog(String ...title){
		if(loadingDialog == null) loadingDialog = new LoadingDialog(this);
		// With no varargs passed, title is an empty array, so the length test selects the default.
		loadingDialog.setTitle((title!=null&&title.length>0)?title[0]:JalraRioApp.getInstance().getString(R.string.work_hard_loading));
		loadingDialog.setCanceledOnTouchOutside(false);
		if(!loadingDialog.isShowing())loadingDialog.show();
	}
	/**
	 * True when the configs contain the module number that parseType gives for the row's type.
	 */
	protected boolean hasModul(List<AppChildConfig> childList, MainMsgData mMag ){
		return JalraRioDataUtil.containsChildNum(childList,parseType(mMag.getType()));
	}
	
	/**
	 * Maps row types to module numbers: 0 to "31", 1 to "30", 2 to "12", 3 to "11" and 4 to "33".
	 * Any other type gives "".
	 */
	private String parseType(int type){
		String result="";
		switch (type) {
		case 0:
			result=String.valueOf("31");
			break;
		case 1:
			result=String.valueOf("30");
			break;
		case 2:
			result=String.valueOf("12");
			break;
		case 3:
			result=String.valueOf("11");
			break;
		case 4:
			result=String.valueOf("33");
			break;
		// An unknown type yields "", so hasModul is true only if containsChildNum accepts an empty
		// number.
		default:
			break;
		}
		return result;		
	}
	/**
	 * Safe to call before any dialog exists; a dialog that is not showing is just dismissed again.
	 */
	protected void closeProgressDialog(){
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Asks for the recommended service ids for this SN and order type. Result "1" opens
	 * MaintainPhonesActivity with the ids and the request values. Any other result offers the
	 * hotline. An empty response only closes the progress dialog.
	 */
	public void getRecommandIDS(final String devId,final String sn,final String orderType){
		HashMap<String,String> httpParams = new HashMap<String, String>();
		httpParams.put("sn", sn);
		httpParams.put("OrderType", orderType);
		mHttpRequest = new HttpTask(this,new HttpTask.Callback() {
			
			@Override
			public void onSuccess(Object result) {
				String response = (String) result;
				if(!JalraRioDataUtil.isEmptyString(response)){
					RecomIds info = JalraRioDataUtil.parseRecomIds(response);
					// The parsed RecomIds object is passed whole as the "ids" extra.
					if(info.result.equals("1")){
						Intent intent = new Intent(mContext,MaintainPhonesActivity.class)
						.putExtra("ids", info).putExtra("type", orderType).putExtra("devid", devId).putExtra("sn", sn);
						startActivity(intent);
					}else{
							// The fallback dial uses the app hotline and statusCode0 as the uid
							// for the report.
							showDialDialog("示例厂商热线", AppUtils.getHotLine(JalraRioApp.getInstance()), null,AppConfig.statusCode0);									
						
					}
				}
				// Dismissed after either branch. onFailure and onCancel2 dismiss it as well.
				mProgressDialog.dismiss();
			}
			
			@Override
			public void onStart() {
				mProgressDialog.setMessage(getString(R.string.get_recommand_ids));
				mProgressDialog.show();				
			}
			
			@Override
			public void onFailure(Object error) {
				mProgressDialog.dismiss();			
				showToast((String)error, ToastType.ERROR );
				
			}
			
			@Override
			public void onCancel2() {
				mProgressDialog.dismiss();				
			}
		}, AppConfig.getRecommendIdsUrl(), httpParams);
		mHttpRequest.execute((Void) null);		
	}
	/**
	 * Asks for confirmation first; OK sends the request and closes the dialog, and cancel just
	 * closes it.
	 */
	public void showServiceDialog(final String serviceTypeId,final String content){
		WDialog dialog= new WDialog(mContext);		
		dialog.setMessage(R.string.want_service_sure);
		dialog.setTitle(R.string.want_service_btn);
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		// The request is sent only from the OK button, so the cancel path sends nothing.
		dialog.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendWantService(serviceTypeId,content);
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}

	/**
	 * Needs a network and softInfo. SN and product id fall back to "" without a car. boundIds uses
	 * a fixed placeholder when IDSID is empty. The server message is toasted for result "1" or
	 * "0"; other codes show nothing.
	 */
	public void sendWantService(final String serviceTypeId,final String content){
		if(!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())){
			ToastUtils.show(mContext, R.string.networkUnAvailable);
			return;
		}
		
		HashMap<String,String> params=new HashMap<String, String>();
		params.put("sn", mCurUser==null?"":mCurUser.account);
		params.put("servicetypeid", serviceTypeId);
		params.put("content", content);
		params.put("productid", mCurUser==null?"":mCurUser.ID);
		// boundIds is always sent, even when the account has no bound IDSID.
		if(!JalraRioDataUtil.isEmptyString(softInfo.IDSID)){
			params.put("boundIds", softInfo.IDSID);
		}else{
			params.put("boundIds", "00000000-0000-0000-0000-000000000001");
		}
		params.put("customerid", softInfo.UserID);
			
		mHttpRequest = new HttpTask(this,new HttpTask.Callback() {
			
			@Override
			public void onSuccess(Object result) {
				String response = (String) result;
				if(!JalraRioDataUtil.isEmptyString(response)){
					BaseInfo info = JalraRioDataUtil.parseBaseInfo(response);
					// "1" and "0" show the same toast; only the message text tells them apart.
					if(info.result.equals("1")){
						ToastUtils.show(mContext, info.message);
					}else if(info.result.equals("0")){
						ToastUtils.show(mContext, info.message);
					}
				}
				mProgressDialog.dismiss();
			}
			
			@Override
			public void onStart() {
				mProgressDialog.setMessage(getString(R.string.send_want_service));
				mProgressDialog.show();				
			}
			
			@Override
			public void onFailure(Object error) {
				if(null != mProgressDialog&&mProgressDialog.isShowing())mProgressDialog.dismiss();
			}
			
			@Override
			public void onCancel2() {
				mProgressDialog.dismiss();	
				
			}
		}, AppConfig.getBeginService2Url(), params);
		mHttpRequest.execute((Void) null);	
	
		
	}
	
	
	private void changeTitleIcon(View v1, int sTime){
		if(sTime==0){
			titleImg=(ImageView)findViewById(R.id.icon);
		}else if(sTime==1){
			titleImg = (ImageView)v1.findViewById(R.id.icon);
			if (!UserInfoDao.getInstance(JalraRioApp.getInstance()).hasNoUsers()) {

				if (title != null) {
					title.setText(AddressInfoDao.getInstance(this).findByCustomer(AppConfig.getRegion()).fileName);
				}
			} else {
				if (title != null) {
					title.setText("电动生活");
				}
			}
		}
		
		ImageUtils.loadTitleIcon(JalraRioApp.getInstance(), titleImg);
		
	}
	
	/**
	 * Shows the number with an optional padded service name. OK dials the number and, when a
	 * registration exists, reports the call with the URL, or IDSID when no URL is given, and the
	 * car's ID and account.
	 */
	public void showDialDialog(String service,final String tel,final String url, final String uid){
		final WDialog dialog=new WDialog(BaseActivity.this);
		String name="";
		if(!JalraRioDataUtil.isEmptyString(service)){
			name="     "+service+"     \n";
		}
		String content;
		// With an empty number, the text keeps the name and the note but no padded number.
		if(JalraRioDataUtil.isEmptyString(tel)){
			content=name+tel+"\n"+JalraRioApp.getInstance().getResources().getString(R.string.service_track_phone);
		}else{
			content=name+"     "+tel+"     \n"+JalraRioApp.getInstance().getResources().getString(R.string.service_track_phone);
		}
		
		
		dialog.setTitle(R.string.title_tips);

		dialog.setMessageText(content);
		// Dialling happens before the report, so the call starts even when there is no
		// registration to report against.
		dialog.setPositiveButton(R.string.ok, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog1, int which) {
				PhoneUtils.dial(mContext,tel);
				if(softInfo!=null){
					AppUtils.reportEvent(JalraRioApp.getInstance(),tel, JalraRioDataUtil.isEmptyString(url)?softInfo.IDSID:url, uid,
							(mCurUser==null?"":mCurUser.ID), (mCurUser==null?"":mCurUser.account));

					dialog.dismiss();
				}
			}
			
			
		});

		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, -1,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog1, int which) {
				dialog.dismiss();
				
			}
		});
		dialog.show();
	
	}

    /**
     * Runs on the UI thread, so the delete prompt can be shown after the background check posts
     * here.
     */
    Handler CheckingVersionHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            showDeleteAppDialog();
            return false;
        }
    });

    /**
     * Checks off the UI thread whether the other package is installed, and posts an empty message
     * only when it is.
     */
    public void checkOldVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isPackageInstalled(JalraRioApp.getInstance(), "com.jalrario.faw"))
                    CheckingVersionHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Confirmation dialog whose OK button starts uninstalling that package; cancel has no
     * listener.
     */
    public void showDeleteAppDialog(){
        AppUtils.showConfirmDialog(mContext,JalraRioApp.getInstance().getResources().getString(R.string.title_tips),
                JalraRioApp.getInstance().getResources().getString(R.string.check_old_version_content),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.uninstallPackage(mContext,"com.jalrario.faw");
                       dialog.dismiss();
                    }
                }, null);
    }

	/**
	 * Excluded pages get their layout as is. Every other page's layout is wrapped in the frame
	 * with background, title bar and sliding menu. ButterKnife binds after the wrapping, so it
	 * finds views inside the frame. Only this overload binds.
	 */
	@Override
	public void setContentView(int layoutResID) {
		initInternational();
		// Depends on mContext, so setContentView must come after super.onCreate in the subclass,
		// once onCreate has set it.
		if(isActivityDialogOrMainpager()){
			super.setContentView(layoutResID);
		}else{
			View contentView = initContentView(layoutResID, null, null);
			super.setContentView(contentView);
			initStatusBarAndContentView(contentView);
		}
		// The View overloads below do not bind, so pages built from a View bind themselves.
		ButterKnife.bind(this);
	}

	/**
	 * Wraps the given view with no layout params, in the same way as the resource overload.
	 */
	@Override
	public void setContentView(View view) {
		initInternational();
		if(isActivityDialogOrMainpager()){
			super.setContentView(view);
		}else{
			View contentView = initContentView(0, view, null);
			super.setContentView(contentView);
			initStatusBarAndContentView(contentView);
		}
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		initInternational();
		if(isActivityDialogOrMainpager()){
			super.setContentView(view);
		}else{
			View contentView = initContentView(0, view, params);
			super.setContentView(contentView);
			initStatusBarAndContentView(contentView);
		}
	}

	/**
	 * Sets the background and then wires the title bar and sliding menu inside the finished frame.
	 */
	private void initStatusBarAndContentView(View view) {
		ImageUtils.setBackgroundFromResource(view, this, R.drawable.background);
		if(view!=null){
			initView(view);
			init();
		}
	}

	/**
	 * Pages that keep their own full layout, with no title frame or message icon.
	 */
	private boolean isActivityDialogOrMainpager() {
		return mContext instanceof MaintainPhonesActivity
				|| mContext instanceof GuidIndexActivity
				|| mContext instanceof RemoteExplainActivity
				|| mContext instanceof EnvelopeAnimationActivity
				|| mContext instanceof GlobleDialogActivity
				|| mContext instanceof MainPageActivity;
	}

	// Wraps the page content in the common frame layout with the title bar
	private View initContentView(int layoutResID, View view, ViewGroup.LayoutParams params) {
		// A resource id is inflated straight into the container. A given view is added with or
		// without its params. layoutResID is read only when view is null.
		View frame = View.inflate(this, R.layout.frame, null);
		ViewGroup container = (ViewGroup) frame.findViewById(R.id.frame);
		// The View overloads pass 0 for the id, so this branch runs only for the resource
		// overload.
		if(view==null){
			View.inflate(this, layoutResID, container);
		}else if(params==null){
			container.addView(view);
		}else{
			container.addView(view, params);
		}
		return frame;
	}

	/**
	 * Sends the chosen notification style for this SN. The server message is shown for result "1"
	 * or "0".
	 */
	public void SetResultNotiStyle(final String sn,final String noticeTypeGuid){
		HashMap<String,String> httpParams = new HashMap<String, String>();
		httpParams.put("sn", sn);
		httpParams.put("value", noticeTypeGuid);
		mHttpRequest = new HttpTask(this,new HttpTask.Callback() {
			
			@Override
			public void onSuccess(Object result) {
				String response = (String) result;
				if(!JalraRioDataUtil.isEmptyString(response)){
					BaseInfo info = JalraRioDataUtil.parseBaseInfo( response);
					if(info.result.equals("1")){
						ToastUtils.show(mContext, info.message);
					}else if(info.result.equals("0")){
						ToastUtils.show(mContext, info.message);
					}
				}
				mProgressDialog.dismiss();
			}
			
			@Override
			public void onStart() {
				mProgressDialog.setMessage(getString(R.string.send_trouble_style));
				mProgressDialog.show();				
			}
			
			@Override
			public void onFailure(Object error) {
				if(null != mProgressDialog&&mProgressDialog.isShowing())mProgressDialog.dismiss();
			}
			
			@Override
			public void onCancel2() {
				mProgressDialog.dismiss();	
				
			}
		}, AppConfig.setResultNotiStyleUrl(), httpParams);
		mHttpRequest.execute((Void) null);	
	}

	
	/**
	 * Loads the notification style list for this SN. Result "1" opens the selection dialog; any
	 * other result shows the server message in a dialog with OK.
	 */
	public void GetResultNotiStyle(final String sn ){
		HashMap<String,String> httpParams = new HashMap<String, String>();
		httpParams.put("sn", sn);
		mHttpRequest = new HttpTask(this,new HttpTask.Callback() {
			
			@Override
			public void onSuccess(Object result) {
				String response = (String) result;
				if(!JalraRioDataUtil.isEmptyString(response)){
					NotiStyle style = JalraRioDataUtil.parseNotiStyle(response);
					// style.result must be non-null; the parser's output is used as returned.
					if(style.result.equals("1")){
						showTroublePushStyle(sn,style);
					}else {
						WDialog styleDialog = new WDialog(BaseActivity.this.mContext);
						styleDialog.setMessageText(style.message);
						styleDialog.setTitle(R.string.trouble_info_settting);
						styleDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								dialog.dismiss();
								
							}
						});
						styleDialog.show();
					}
				}
				mProgressDialog.dismiss();
			}
			
			@Override
			public void onStart() {
				mProgressDialog.setMessage(getString(R.string.get_trouble_style_list));
				mProgressDialog.show();				
			}
			
			@Override
			public void onFailure(Object error) {
				if(null != mProgressDialog&&mProgressDialog.isShowing())mProgressDialog.dismiss();
			}
			
			@Override
			public void onCancel2() {
				mProgressDialog.dismiss();	
				
			}
		}, AppConfig.getResultNotiStyleUrl(), httpParams);
		mHttpRequest.execute((Void) null);	
	}
	
	
	
	/**
	 * Selection dialog over the style list. A tap records the position and moves the check mark to
	 * that row; OK sends the value at current_pos.
	 */
	private void showTroublePushStyle(final String sn, final NotiStyle style) {
		final WDialog styleDialog = new WDialog(this);
		styleDialog.setTitle(R.string.trouble_info_settting_title);
		View view=LayoutInflater.from(JalraRioApp.getInstance()).inflate(R.layout.control_device_menu, null);
		listview = (ListView)view.findViewById(R.id.listView);

		listview.setAdapter(new ControlMenuAdapter(JalraRioApp.getInstance(),style));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Selection is kept in current_pos, not in the adapter, so OK sends whatever row
                // was tapped last.
                current_pos = position;

                // Only the list's current child views are toggled, the rows that exist on screen.
                for(int i=0;i<listview.getCount();i++){

                    if(i==position){

                        ((ImageView)listview.getChildAt(i).findViewById(R.id.icon_select_image)).setVisibility(View.VISIBLE); 
                    }else {

                        ((ImageView)listview.getChildAt(i).findViewById(R.id.icon_select_image)).setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
		styleDialog.setCustomView(view);
		styleDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		// SetResultNotiStyle runs before the dialog closes and shows its own progress.
		styleDialog.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SetResultNotiStyle(sn, style.list.get(current_pos).value);
				styleDialog.dismiss();
			}
		});
		styleDialog.show();

	}

	/**
	 * Reuses the one dialog and returns if it is already showing. Input over 6 characters,
	 * non-positive numbers and non-numbers keep the dialog open. For example, "1234567" is too
	 * long, "0" is too low, "abc" shakes the field, and "120000" is accepted. A valid value is
	 * stored in newInitMileage. A car with a mac then scans in InitMileage mode, with a warning
	 * first when showSuplus is set; a car without one submits to the server.
	 */
	private void setIntiMileage(final UserInfo userInfo,final boolean showSuplus){
		
		// Created once per activity, so later prompts replace its contents instead of stacking new
		// dialogs.
		if (dialog == null) {
			dialog = new WDialog(BaseActivity.this);
		}
		// The title shows which car's account the mileage is for.
		if(!dialog.isShowing()){
			dialog.setTitleText(String.format(JalraRioApp.getInstance().getResources().getString(R.string.initmileage_title), userInfo.account));
			dialog.setMessageLayout(R.layout.initmileage_dialog);
			dialog.showTitle();
			dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, 0, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(BaseActivity.this instanceof PhysicalExaminationHistoryActivity){
						((PhysicalExaminationHistoryActivity)mContext).showGuideIfNeeded();
					}
				}
			});
			dialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					WDialog dialog1 =(WDialog) dialog;
					EditText editText =(EditText)dialog1.findViewById(R.id.mileage);
					String value = editText.getText().toString();
					int valueInt;
					// The length test runs before parsing, so at most six digits are accepted, up
					// to 999999.
					if(value.length()>6){
						dialog1.setDismissOnClick(false);
						ToastUtils.show(BaseActivity.this, R.string.calibration_max_size);
						return;
					}else{
						try {
							valueInt = Integer.parseInt(value);
							// Negative numbers such as "-5" parse but are rejected here along with
							// zero.
							if(valueInt<=0){
								dialog1.setDismissOnClick(false);
								ToastUtils.show(BaseActivity.this,R.string.mileage_not_low_0);
								return;
							}
						} catch (Exception e) {
							// setDismissOnClick(false) keeps the dialog open after each rejected
							// input.
							editText.setAnimation(AnimationUtils.loadAnimation(dialog1.getContext(), R.anim.shake));
							dialog1.setDismissOnClick(false);
							return;
						}
						
					}
					// Static, so the scan thread or the submit request reads the value after this
					// dialog is gone.
					newInitMileage =valueInt;
					// A car with a mac writes the mileage through an OBD scan; without one, it is
					// sent to the server.
					if(!JalraRioDataUtil.isEmptyString(userInfo.mac)){
						// The warning dialog must be confirmed before the scan starts; its cancel
						// button does nothing.
						if(showSuplus){
							WDialog warningDialog = new WDialog(BaseActivity.this);
							warningDialog.setTitleText(String.format(JalraRioApp.getInstance().getResources().getString(R.string.initmileage_title), userInfo.account));
							warningDialog.setMessage(R.string.initmileage_warning);
							warningDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, 0, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});
							warningDialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									startScanAction(ConnectThread.ReadMode.InitMileage);
									
								}
							});
							warningDialog.show();
						
						}else{
							startScanAction(ConnectThread.ReadMode.InitMileage);
						
						}
					}else{
						submitInitMileage(userInfo);
					}
					// The history page's guide shows after OK as well as after cancel, whichever
					// path was taken.
					if(BaseActivity.this instanceof PhysicalExaminationHistoryActivity){
						((PhysicalExaminationHistoryActivity)mContext).showGuideIfNeeded();
					}
				}
			});
			dialog.show();
		}
	}
	

	
	
}
