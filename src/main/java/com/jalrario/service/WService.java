/*
 * Runs background jobs for the app one at a time on a dedicated worker thread. onStart queues each
 * start intent on a HandlerThread-backed handler, and handleIntent dispatches on the intent action
 * to a handler method that mostly delegates to WinfoService, TroubleService, SoftUpdateService or
 * NotificationHelper. Intents sent through startWorkService are flagged, counted in pendingStarts
 * and covered by a partial wake lock; after each flagged intent is handled the count drops, and at
 * zero all wake locks are released. handleMaintain posts a maintenance-plan request, and its
 * callback hands the reply to saveSolution, which stores it with LitePal, refreshes the message
 * counters and broadcasts a change.
 */
package com.jalrario.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.SolutionDetailedData;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ByteUtils;
import com.jalrario.util.NotificationHelper;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WService extends Service {

	/**
	 * Looper of the worker thread; onDestroy quits it so the thread ends with the service.
	 */
	private Looper looper;
	/**
	 * Bound to the single worker looper, so intents are handled one after another in arrival
	 * order, and slow work in one handler delays the intents queued behind it.
	 */
	private ServiceHandler serviceHandler;
	
	/**
	 * Each action constant selects one branch in handleIntent. An intent whose action matches none
	 * of them does nothing beyond the wake-lock bookkeeping in the finally block.
	 */
	public static final String ACTION_REQUEST_WINFO = "com.jalrario.action.request.winfo";// 主动请求维诺数据信息
	public static final String ACTION_UPLOAD_TROUBLE = "com.jalrario.action.upload.trouble";// 上传故障信息
	public static final String ACTION_REUPLOAD_TROUBLE = "com.jalrario.action.reupload.trouble";// 重新上传上次失败的故障信息
	public static final String ACTION_CHECK_VERSION = "com.jalrario.action.checkversion";// 检测版本
	public static final String ACTION_REQUEST_ORDER = "com.jalrario.action.requeset.order";
	public static final String ACTION_MAINTAIN = "com.jalrario.action.maintain";  //保养方案
	public static final String ACTION_REQUEST_OTHER_TYPE = "com.jalrario.action.requeat.other.type";

    /**
     * Shared monitor for startWorkService and stopWhenIdle, so counting, acquiring and releasing
     * wake locks from those two methods do not interleave.
     */
    private final static Object lock = new Object();
    /**
     * Number of intents started through startWorkService that have not yet been handled. It is
     * incremented on the caller's thread and decremented on the worker thread, so it is volatile
     * for cross-thread visibility.
     */
    private static volatile int pendingStarts = 0;
    
    @Override
    public void onCreate() 
    {
        // Foreground priority keeps the queued work from being starved by background threads.
        HandlerThread thread = new HandlerThread("WSM-CZ", Process.THREAD_PRIORITY_FOREGROUND);
        thread.start();
        this.looper = thread.getLooper();
        this.serviceHandler = new ServiceHandler(this.looper);
    }

    /**
     * Reached through the default onStartCommand. It wraps the intent in a message so the work
     * runs on the worker thread rather than the main thread.
     */
    @Override
    public void onStart(Intent intent, int startId) 
    {
        Message msg = this.serviceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        this.serviceHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() 
    {
        // Quitting the looper discards any queued intents that have not been handled yet.
        this.looper.quit();
    }
    
	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding is not supported.
		return null;
	}
	
	
    private final class ServiceHandler extends Handler 
    {
        public ServiceHandler(Looper looper)
        {
            super(looper);
        }
 
        @Override
        public void handleMessage(Message msg)
        {
            // The obj of every message is the intent that onStart packed into it.
            super.handleMessage(msg);
            WService.this.handleIntent((Intent)msg.obj);
        }
    }
	
	private void handleIntent(Intent intent) 
	{
		// A null intent or an empty action returns here, before the try block is entered.
		String str = (intent == null) ? null : intent.getAction();
		if (JalraRioDataUtil.isEmptyString(str))
			return;

		try 
		{
			if (ACTION_REQUEST_WINFO.equals(str)) // 功能： 获取最新的车况
			{
				handleRequestWinfo(intent);
			} 
			else if (ACTION_UPLOAD_TROUBLE.equals(str)) 
			{
				handleUploadTrouble(intent);
			} 
			else if (ACTION_REUPLOAD_TROUBLE.equals(str)) // 当连接服务器异常时，将故障信息存入sharedPrefs，当正常连接时调用此重新提交
			{
				handleReUploadTrouble(intent);
			} 
			else if (ACTION_CHECK_VERSION.equals(str)) 
			{
				handleCheckVersion(intent);
			} 
			else if (ACTION_REQUEST_ORDER.equals(str)) 
			{
				handleRequestOrder(intent);
			} 
			else if (ACTION_MAINTAIN.equals(str)) 
			{
				handleMaintain(this, intent, false);
			} 
			else if (ACTION_REQUEST_OTHER_TYPE.equals(str)) 
			{
				handleServerCommand(intent);
			}
		} 
		finally 
		{
			// Only intents sent through startWorkService carry this flag, so other intents leave
			// the counter alone. Example: two flagged starts raise the count to 2; handling the
			// first brings it to 1 and the lock is kept; handling the second brings it to 0 and
			// both wake locks are released.
			if (intent.getBooleanExtra("isFromBeginStartingService", false)) 
			{
				pendingStarts--;
				if (pendingStarts <= 0) 
				{
					pendingStarts = 0;
					stopWhenIdle(WService.this, 0);
				}
			}
		}
	}
	
	/**
	 * 服务器命令
	 */
	private void handleServerCommand(Intent intent) 
	{
		// newData is pipe-separated. The first field is a numeric type code, the second is an
		// identifier passed on to the callee, and the third is a comma-separated list whose first
		// value picks the outcome.
		String newData = intent.getStringExtra("newData");
		if (JalraRioDataUtil.isEmptyString(newData))
			return;
		// The pipe is escaped because split takes a regex. split also drops trailing empty
		// strings, so "1101|A|" yields only two elements and fails hasThirdField.
		String[] splits = newData.split("\\|");
		if (splits != null && splits.length != 0) 
		{
			int type = Integer.parseInt(splits[0]);
			String content;
			// Example: "1100|A|3,x" gives the state code "3", which maps to the trunk-open text,
			// and fetchDeviceWarnings then runs with "A". An unrecognised code leaves content null
			// and nothing is fetched.
			if (type == 1100) // 车况被改变
			{
				// hasSecondField only guarantees two elements, so the length check is still needed
				// before splits[2] is read. An empty third field splits to [""], which matches no
				// code.
				if (hasSecondField(splits) && splits.length >= 3) 
				{
					content = null;
					String[] content2 = splits[2].split(",");
					if (content2.length > 0) 
					{
						if ("1".equals(content2[0]))
							content = getString(R.string.car_state_unlock);
						else if ("2".equals(content2[0]))
							content = getString(R.string.car_state_close_door);
						else if ("3".equals(content2[0]))
							content = getString(R.string.car_state_trunk_open);
						else if ("4".equals(content2[0]))
							content = getString(R.string.car_state_voltage_low);
						else if ("5".equals(content2[0]))
							content = getString(R.string.car_state_vibration);
						else if ("6".equals(content2[0]))
							content = getString(R.string.car_state_move);
						else if ("7".equals(content2[0]))
							content = getString(R.string.car_state_unlawful_open);
						else if ("47".equals(content2[0]))
							content = getString(R.string.center_lock_the_lamp_is_not_closed);
					}

					if (!JalraRioDataUtil.isEmptyString(content)) 
					{
						WinfoService.fetchDeviceWarnings(this, splits[1], content);
					}
				}
			} 
			else if (type == 1101) 
			{
				if (hasThirdField(splits)) 
				{
					String[] content3 = splits[2].split(",");
					if (content3.length > 0) 
					{
						// When the named activity is in front, the result text goes out as an
						// ACTION_SHOW_DIALOG broadcast with extra "con". Otherwise it is posted as
						// a notification.
						if (AppUtils.isActivityOnTop(this, "com.jalrario.ElectrocarControlActivity")) 
						{
							Intent localIntent = new Intent("ACTION_SHOW_DIALOG");
							localIntent.putExtra("con", NotificationHelper.getWarningCtrResultText(this, content3[0]));
							sendBroadcast(localIntent);
						} 
						else NotificationHelper.notifyControlResult(this, splits[1], content3[0]);
					}
				}
			} 
			else if (type == 1102) 
			{
				if (hasThirdField(splits)) 
				{
					String[] content4 = splits[2].split(",");
					if (content4.length > 0) NotificationHelper.notifyControlFeedback(this, splits[1], content4[0]);
				}
			} 
			else if (type == 312) 
			{
				// Refreshes warnings for the second field with empty content text.
				WinfoService.fetchDeviceWarnings(this, splits[1], "");
			} 
			else if (type == 1104) 
			{
				if (hasThirdField(splits)) 
				{
					String[] content5 = splits[2].split(",");
					if (content5.length > 0) NotificationHelper.notifyCarAlert(this, splits[1], content5[0]);
				}
			} 
			else if (type == 1105 || type == 311) 
			{
				// Types 1105 and 311 fetch message counts with argument 1, and type 1106 with 2.
				WinfoService.fetchMessageCounts(this, 1);
			} 
			else if (type == 1106) 
			{
				WinfoService.fetchMessageCounts(this, 2);
			}
		}
	}
	
	private boolean hasThirdField(String[] data) 
	{
		// True when a third field exists and is non-empty.
		return data.length >= 3 && !TextUtils.isEmpty(data[2]);
	}

	private boolean hasSecondField(String[] data) 
	{
		// True when a second field exists and is non-empty.
		return data.length >= 2 && !TextUtils.isEmpty(data[1]);
	}
	
	private void handleRequestWinfo(Intent intent) 
	{
		AppLog.log("<handleRequestWinfo>");
		// "servicelist" forces a service-list refresh and "deleteDB" clears the database. Any
		// other value, null included, runs the periodic sync with that type and shows a toast only
		// when isToastRefresh is set.
		String type = intent.getStringExtra("type");
		if ("servicelist".equals(type)) {
			WinfoService.requireService(this, true);
		} else if ("deleteDB".equals(type)) {
			WinfoService.clearDatabase(this);
		} else {
			WinfoService.runPeriodicSync(this, type, "");
			if (intent.getBooleanExtra("isToastRefresh", false)) {
				ToastUtils.show(this, R.string.winfo_refresh);
			}
		}
	}

	private void handleUploadTrouble(Intent intent) 
	{
		AppLog.log("<handleUploadTrouble>");
		byte[] troubles = intent.getByteArrayExtra("trouble");
		// The raw byte array and the idc extra are passed through unchanged.
		TroubleService.uploadTroubleData(this, intent.getStringExtra("idc"), troubles);
	}

	private void handleReUploadTrouble(Intent intent) 
	{
		AppLog.log("<handleReUploadTrouble>");
		// For each stored user, a failed upload saved under key_last_failtoload_ plus the user's
		// idc is turned back into bytes and re-sent. Users with no saved string are skipped, and
		// nothing at all runs when the user list is null.
		List<UserInfo> user_info = UserInfoDao.getInstance(this).getAllUsers();
		if (user_info != null) 
		{
			for (UserInfo info : user_info) 
			{
				String troubles = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.key_last_failtoload_)+ info.idc, null);
				if (!JalraRioDataUtil.isEmptyString(troubles)) 
				{
					byte[] b = ByteUtils.stringToBytes(troubles);
					TroubleService.uploadTroubleData(this, info.idc, b);
				}
			}
			
			String serviceList = PrefsHelper.getInstance(this).getValue("key_service_data", AppUtils.getAccountKey(this));
			// The cached service list counts as fresh when today's string appears anywhere in it.
			// Otherwise a non-forced refresh is requested.
			if (JalraRioDataUtil.isEmptyString(serviceList) || !serviceList.contains(JalraRioDataUtil.getTodayString())) 
			{
				WinfoService.requireService(this, false);
			}
		}
	}

	private void handleCheckVersion(Intent intent) 
	{
		AppLog.log("<handleCheckVersion>");
		SoftUpdateService.checkAndUpdate(this);
	}

	private void handleRequestOrder(Intent intent) 
	{
		AppLog.log("<handleRequestOrder>");
		String tip = getString(R.string.noti_order_change);
		// The same string is passed for both text arguments.
		NotificationHelper.showOrderNotification(this, tip, tip, intent.getStringExtra("idc"));
	}
	
	/**
	 * The request sends IDC, MSolution and Type "2". MSolution is the user's stored mSolution, or
	 * "0" when resetPlan is set. On success with result "1", saveSolution gets resetPlan as its
	 * silent flag, so reset requests post no notification. Nothing is sent when idc is empty or no
	 * user matches it.
	 */
	public static void handleMaintain(final Context context, Intent intent, boolean resetPlan) 
	{
		AppLog.log("<handleMaintain>");
		final String idc = intent.getStringExtra("idc");
		if (!JalraRioDataUtil.isEmptyString(idc)) 
		{
			UserInfo info = UserInfoDao.getInstance(context).getUserByIdc(idc);
			if (info != null) 
			{
				String oldMaxID = String.valueOf(info.mSolution);
				HashMap<String, String> maps = new HashMap<String, String>();
				maps.put("IDC", idc);
				if (resetPlan) 
				{
					maps.put("MSolution", "0");
				} 
				else 
				{
					maps.put("MSolution", oldMaxID);
				}
				maps.put("Type", "2");
				
				// Final copy of resetPlan so the anonymous callback can capture it.
				final boolean resetPlan2 = resetPlan;
				RequestManager.ResultCallback callback = new RequestManager.ResultCallback() 
				{
					@Override
					public <T> void onResult(boolean isSuccess, T json, VolleyError error, String msg) 
					{
						if (isSuccess && json instanceof SolutionData) {
							SolutionData data = (SolutionData) json;
							if (data.getResult().equals("1")) 
							{
								saveSolution(context, data, idc, resetPlan2);
							}
						}
					}
				};
				RequestManager.getInstance(context).post(AppConfig.getSolutionUrl(), SolutionData.class, ACTION_MAINTAIN, maps, callback);
			}
		}
	}
	
	public static void saveSolution(Context context, SolutionData data, String idc, boolean silent) 
	{
		// Returns without touching storage when there is no data or the value list is empty. Only
		// the first entry of value is used after this point.
		if (data == null || data.value == null || data.value.isEmpty())
			return;

		ArrayList<SolutionDetailedData> values = new ArrayList<SolutionDetailedData>();
		SolutionDetailedData detailed = new SolutionDetailedData();
		detailed.setPrice(data.value.get(0).getPrice());
		detailed.setSchemeContent(data.value.get(0).getSchemeContent());
		detailed.setSchemeItme(data.value.get(0).getSchemeItme());
		detailed.setMaxID(data.getMaxID());
		// A null or empty isSolution is stored as "".
		detailed.setIsSolution(JalraRioDataUtil.isEmptyString(data.value.get(0).getIsSolution()) ? "" : data.value.get(0).getIsSolution());
		detailed.setInID(data.getCreateTime());
		detailed.setIdc(idc);
		values.add(detailed);
		
		// Fetches the newest stored plan for this idc, ordered by currTime. New rows are saved
		// only when none exists or its maxID differs. Example: stored "15" and received "15" saves
		// nothing, but the max id, counters, broadcast and notification below still run.
		List<SolutionData> solutionDbList = DataSupport.where("idc = ?", idc).order("currTime desc").limit(1).find(SolutionData.class);
		if (solutionDbList.isEmpty()) 
		{
			DataSupport.saveAll(values);
		} 
		else 
		{
			SolutionData solutionData = solutionDbList.get(0);
			if (!solutionData.getMaxID().equals(data.getMaxID())) 
			{
				DataSupport.saveAll(values);
			}
		}
		
		SolutionData solutionData = new SolutionData();
		solutionData.setCreateTime(data.getCreateTime());
		solutionData.setResult(data.getResult());
		solutionData.setMaxID(data.getMaxID());
		solutionData.getValue().addAll(values);
		solutionData.setIdc(idc); // 保存idc
		solutionData.setReadOrUnread("0");
		solutionData.setCurrTime(data.getCurrTime());

		if (solutionDbList.isEmpty()) 
		{
			solutionData.save();
		} 
		else 
		{
			SolutionData solutionData2 = solutionDbList.get(0);
			if (!solutionData2.getMaxID().equals(data.getMaxID())) 
			{
				solutionData.save();
			}
		}
		// The user's maintain max id is updated whether or not new rows were saved.
		UserInfoDao.getInstance(context).updateMaintainMaxId(idc, data.getMaxID());

		// 更新消息条数
		List<MainMsgData> list = DataSupport.where("name = ? and idc = ?",context.getString(R.string.main_fangan),idc).find(MainMsgData.class);// 查表方案
		// allCount is recalculated as the number of stored plans for the idc, and noReadCount is
		// set to 1, not incremented. A missing counter row is created with type 2 and the user's
		// car number.
		if (list != null && list.size() != 0) 
		{
			MainMsgData msgData = list.get(0);
			msgData.setIdc(idc);
			List<SolutionData> solutionList = DataSupport.where("idc = ?", idc).find(SolutionData.class);
			if (solutionList == null) 
			{
				msgData.setAllCount(0);
			} 
			else 
			{
				msgData.setAllCount(solutionList.size());
			}
			msgData.setNoReadCount(1);
			msgData.updateAll("name = ? and idc = ?", context.getString(R.string.main_fangan), idc);
		} 
		else 
		{
			MainMsgData msgData = new MainMsgData();
			msgData.setName(context.getString(R.string.main_fangan));
			msgData.setCarNum(UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(idc).carNum);
			msgData.setIdc(idc);
			List<SolutionData> solutionList = DataSupport.where("idc = ?", idc).find(SolutionData.class);
			if (solutionList == null) 
			{
				msgData.setAllCount(0);
			} 
			else 
			{
				msgData.setAllCount(solutionList.size());
			}
			msgData.setNoReadCount(1);
			msgData.setType(2);
			msgData.save();
		}

		// values always holds exactly one entry here, so only silent decides whether the
		// notification is shown.
		context.sendBroadcast(new Intent("com.jalrario.msg.changed"));
		if (!silent && !values.isEmpty()) 
		{
			NotificationHelper.showMaintainNotification(context, context.getString(R.string.noti_have_maintain_pln), context.getString(R.string.noti_have_maintain_pln), idc, data.getCurrTime());
		}
	}

	/**
	 * Same as startWorkService.
	 */
	public static void startAction(Context context, Intent intent) { startWorkService(context, intent); }

    /** 启动服务工作 */
	public static void startWorkService(Context context, Intent intent) 
	{
		// The count is raised before startService, so it already covers the intent by the time the
		// worker handles it; a failed start rolls it back. The wake lock is taken only after
		// startService returns. setClass and setPackage make the intent explicit to this app.
		synchronized (lock) 
		{
			if (intent != null) 
			{
				intent.setClass(context, WService.class);
				intent.putExtra("isFromBeginStartingService", true);
				intent.setPackage(JalraRioApp.getInstance().getPackageName());
				pendingStarts++;
				try 
				{
					context.startService(intent);
					// 获取系统电源锁
					WakeLockHolder.acquirePartialWakeLock(context);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					pendingStarts--;
					AppLog.log("startService报错");
				}
			}
		}
	}
	
	/** 服务空闲时释放电源锁 */
	public static void stopWhenIdle(Service service, int startId) 
	{
		synchronized (lock) 
		{
			// Releases both wake locks while holding the shared monitor.
			WakeLockHolder.releaseAllWakeLocks();
		}
	}
	
	static class WakeLockHolder 
	{
		/**
		 * Base tag; the locks append ".full" or ".partial".
		 */
		private static String wakeLockTag = "WSM-WService";
		// 获取系统电源锁
		private static PowerManager.WakeLock fullWakeLock = null;
		private static PowerManager.WakeLock partialWakeLock = null;
		
		public synchronized static void acquireFullWakeLock(Context context, boolean isScreenOn) 
		{
			if (fullWakeLock == null) 
			{
				PowerManager powerMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				// The dim screen lock keeps the screen on. ACQUIRE_CAUSES_WAKEUP also turns the
				// screen on at the moment of acquiring.
				int levelAndFlags = PowerManager.SCREEN_DIM_WAKE_LOCK;
				if (isScreenOn) {
					// 获取锁时同时点亮屏幕
					levelAndFlags = PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK;
				}
				fullWakeLock = powerMgr.newWakeLock(levelAndFlags, wakeLockTag + ".full");
				fullWakeLock.setReferenceCounted(false);
				fullWakeLock.acquire();
			}
		}

		public synchronized static void acquirePartialWakeLock(Context context) 
		{
			// The null check makes repeated calls reuse one lock. acquire() with no timeout holds
			// it until it is released.
			if (partialWakeLock == null) 
			{
				PowerManager powerMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				partialWakeLock = powerMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag + ".partial");
				partialWakeLock.setReferenceCounted(false);
				partialWakeLock.acquire();
			}
		}

		public synchronized static void releaseFullWakeLock() 
		{
			// Nulling the field after release lets the next acquire create a fresh lock.
			if (fullWakeLock != null) {
				fullWakeLock.release();
				fullWakeLock = null;
			}
		}

		public synchronized static void releasePartialWakeLock() 
		{
			if (partialWakeLock != null) {
				partialWakeLock.release();
				partialWakeLock = null;
			}
		}

		public synchronized static void releaseAllWakeLocks() 
		{
			releaseFullWakeLock();
			releasePartialWakeLock();
		}
    }

}
