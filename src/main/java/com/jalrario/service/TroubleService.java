/*
 * Runs fault scanning and fault-report handling for stored vehicle devices in a background intent
 * service. An intent either uploads raw fault bytes or starts a Bluetooth scan over every user
 * that has a MAC address. Scan events arrive on a worker thread and pass through a Handler to
 * handleObdEvent, which sets protocol bytes after connecting, stores firmware versions and passes
 * finished fault data to another service for upload. Uploads post hex fault data, then poll a
 * history endpoint, and parseFaultReport turns the server JSON into saved faults, real-time
 * vehicle data, check results and maintenance-plan requests, with obdThread tying scan, cancel and
 * event relay together.
 */
package com.jalrario.service;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cnshipping.zhonghainew.R;
import com.jalrario.GlobleDialogActivity;
import com.jalrario.LoginActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.CheckResult;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MaintainProDataInfo;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.obd.ConnectEvent;
import com.jalrario.obd.ConnectThread;
import com.jalrario.obd.check.FaultScanCommand;
import com.jalrario.obd.check.ObdCommand;
import com.jalrario.obd.check.ReadInfoCommand;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ByteUtils;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.NotificationHelper;
import com.jalrario.util.PowerLock;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Intents are handled one at a time on the IntentService worker thread; obdThread and
 * messageHandler are the only instance state, and the rest of the logic is static so other
 * components can call it with any Context.
 */
public class TroubleService extends IntentService implements ConnectThread.ConnectListener
{
    /**
     * Broadcast only for a failed upload that was not a re-upload, carrying the status code in the
     * "uploadstatus" extra.
     */
    public static final String ACTION_STATE_CHANGED = "com.jalrario.trouble.statechanged";
    /**
     * Broadcast after fault-history polling gets a "1" result and the report has been parsed.
     */
    public static final String ACTION_UPDATE_SUCCESS = "com.jalrario.trouble.update_success";
    /**
     * The upload, scan and cancel actions choose the branch taken in onHandleIntent; any other
     * action is ignored.
     */
    public static final String ACTION_UPLOAD_TROUBLE = "com.jalrario.trouble.upload";
    public static final String ACTION_SCAN_TROUBLE = "com.jalrario.trouble.scan";
    public static final String ACTION_SCAN_CANCEL = "com.jalrario.trouble.scan.cancel";
    /**
     * Type tag handed to RequestManager with each maintenance-plan request.
     */
    public static final String MAINTENANCE_PLAN_TYPE = "maintenance_plan";

    public TroubleService()
    {
    	// Names the single worker thread that runs onHandleIntent.
    	super("TroubleScanService");
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
	}

    /**
     * 当故障上传成功后，调用此方法
     */
    public static void onUploadSuccess(Context context, String idc)
    {
        // The idc must match a stored user, because its mac is read without a null check.
        Log.e("TroubleService", "onUploadTroubleSuccess");

        UserInfo userInfo = UserInfoDao.getInstance(context).getUserByIdc(idc);
        // Marks every stored fault for this user's MAC as flagged; parseFaultReport saves new
        // faults with flag 0.
        FaultInfoDao.getInstance(context).markFlaggedByMac(userInfo.mac);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Blanks the per-idc hex that uploadTroubleData stores before sending, so a successful
        // upload leaves no pending data under that key.
        editor.putString(context.getString(R.string.key_last_failtoload_) + idc, "");
        // The commit writes synchronously, so the cleared key and the upload time are on disk
        // before this method returns.
        editor.putString(context.getString(R.string.key_last_upload_time), DateTimeUtils.formatDateTime(System.currentTimeMillis()));
        editor.commit();

        AppLog.debug("uploadTrouble", "SUCCESS!");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // When the DAO reports every MAC empty, only resetScanState runs, so upload, scan and
        // cancel intents are all dropped.
        if (UserInfoDao.getInstance(this).allMacsEmpty())
        {
        	resetScanState(this);
        }
        else
        {
        	if (ACTION_UPLOAD_TROUBLE.equals(intent.getAction()))
        	{
        		// The raw fault bytes travel in the "trouble" extra; an absent or empty "idc"
        		// makes uploadTroubleData use the active user.
        		byte[] troubleData = intent.getByteArrayExtra("trouble");
        		String idc = intent.getStringExtra("idc");
                uploadTroubleData(this, idc, troubleData);
        	}
        	else if (ACTION_SCAN_TROUBLE.equals(intent.getAction()))
        	{
        	    // The auto-scan preference defaults to true, so a scan runs unless that setting
        	    // has been turned off.
        	    boolean isInterceptScan = PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean(getString(R.string.key_fault_auto_scan), true);
        	    if (isInterceptScan)
        	    {
        	        scanFaults();
        	    }
        	}
        	else if (ACTION_SCAN_CANCEL.equals(intent.getAction()))
        	{
        		// Because intents are handled in order, this runs only after any scanFaults call
        		// already in progress has returned.
        		cancelScan();
        	}
        }
    }

    private static String getFaultDescription(Context context, int hexcode)
    {
    	// Each fault_types entry is matched on its first two characters, which must be the code in
    	// the lowercase hex form built below.
    	String[] faultTypes = context.getResources().getStringArray(R.array.fault_types);

    	String sHex = Integer.toHexString(hexcode);
    	// Keeps the last two hex digits, padding one digit with a zero: 5 gives "5" then "05", and
    	// 0x1A3 gives "1a3" then "a3".
    	String code = sHex.length() < 2 ? "0" + sHex : sHex.substring(sHex.length() - 2);
    	for (String type : faultTypes)
    	{
    		if (type.startsWith(code))
    		{
    			// Drops the two-character code prefix and returns the rest of the entry.
    			return type.substring(2);
    		}
    	}

    	// No entry starts with the code, so the description is empty.
    	return "";
    }

    /**
     * The scan thread currently running; set by scanFaults, cleared by cancelScan and read by
     * messageHandler to drop events that arrive after a cancel.
     */
    ConnectThread obdThread;

	public void cancelScan()
	{
		if (obdThread != null)
		{
			// Nulling the field after cancel lets the next scan build a fresh thread and makes the
			// handler ignore later events.
			obdThread.cancel();
			obdThread = null;
		}
	}
	
	/**
	 * Created with no Looper argument during service construction, so it binds to the thread that
	 * constructed the service and runs event handling there instead of on the ConnectThread.
	 */
	Handler messageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			ConnectEvent event = (ConnectEvent) msg.obj;
			
			// Reads the field once so a cancelScan in between cannot null it mid-call; events with
			// no live scan are discarded.
			ConnectThread thread = obdThread;
			if (thread == null)
			{
				return;
			}
			handleObdEvent(TroubleService.this, thread.getDeviceAddress(), thread, event, true);
		}
	};
	
	/**
	 * Acts on two event kinds only, connect end and command read end; anything else is ignored,
	 * and any exception is logged instead of reaching the caller.
	 */
	public static void handleObdEvent(Context context, String deviceAddress, ConnectThread thread, ConnectEvent event, boolean useHandler)
	{
		try
		{
			if (event.type == ConnectThread.EventType.THREAD_CONNECT_END)
			{
				String mac = event.address;
				// The connected MAC becomes the active user and gets the current time as its date,
				// in slash format.
				UserInfoDao.getInstance(context).activateUserByMac(mac);
				UserInfoDao.getInstance(context).updateDateByMac(mac, JalraRioDataUtil.formatDateTimeSlash(System.currentTimeMillis()));
				
				UserInfo user = UserInfoDao.getInstance(context).getUserByMac(mac);
				String carType = user.carType;
				String carModel = user.carModel;
				String devModeFlag = user.devModeFlag;
				// An empty car model falls back to "0" so charAt(0) has a character; carType and
				// devModeFlag get no such default.
				if (JalraRioDataUtil.isEmptyString(carModel))
				{
					carModel = "0";
				}
				// Sends the first character of each string as its char code, so a carType of "3"
				// becomes the byte 0x33.
				thread.setProtocolBytes((byte) carType.charAt(0), (byte) carModel.charAt(0), (byte) devModeFlag.charAt(0));
			}
			else if (event.type == ConnectThread.EventType.COMMAND_READ_END)
			{
				if (event.payload instanceof ReadInfoCommand)
				{
					UserInfo userInfo = UserInfoDao.getInstance(context).getActiveUser();
					if (userInfo != null)
					{
						ReadInfoCommand cmd = (ReadInfoCommand) event.payload;
						String version = cmd.getInfoString();

						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
						SharedPreferences.Editor editor = sp.edit();
						// The firmware string is stored per idc under "key_firmware_version_" plus
						// the active user's idc; nothing is saved when there is no active user.
						editor.putString("key_firmware_version_" + userInfo.idc, version);
						editor.commit();
					}
				}
				else
				if (event.payload instanceof FaultScanCommand)
                {
                    FaultScanCommand fs = (FaultScanCommand) event.payload;
                    // Scans with any result other than OK produce no upload.
                    if (fs.getScanResult() == FaultScanCommand.ScanResult.OK)
                    {
                        // getFaults is called before applyShield, and its return value is not
                        // used; applyShield's bytes are what get uploaded.
                        fs.getFaults(context);
                        
                        UserInfo activeUser = UserInfoDao.getInstance(context).getActiveUser();
                        byte[] troubleData = fs.applyShield(context);

                        Intent intent = new Intent("com.jalrario.action.upload.trouble");
                        intent.putExtra("trouble", troubleData);

                        // The upload itself is handed off to WService, with the fault bytes in the
                        // "trouble" extra and no idc.
                        WService.startWorkService(context, intent);
                        
                        WinfoService.scheduleSoonRequest(context, true);
                        
                        Log.d("", "扫描完成后");
                    }
                }
			}
		}
		catch (Exception e)
		{
			AppLog.error("applyTroubleDeviceInfos", e);
		}
	}

	public static int processDeviceFaultReport(Context context, String trim)
	{
		// Returns 0 with no stored users; otherwise returns the fault count from parseFaultReport.
		List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
		if (users == null || users.size() == 0)
		{
			return 0;
		}
		else
		{
			// Only users with no MAC are passed on, and with an empty checkScore no fault
			// notifications are shown for them.
			ArrayList<String> idcs = new ArrayList<String>();
			for (UserInfo user : users)
			{
				if (JalraRioDataUtil.isEmptyString(user.mac))
				{
					idcs.add(user.idc);
				}
			}
			return processFaultReportForDevices(context, idcs, trim, true, "");
		}
	}

    public static int handleTroubleData(Context context, String r, boolean realDataUpdate, String checkScore)
    {
        // Same selection as processDeviceFaultReport, but the caller picks realDataUpdate and
        // checkScore; false with an empty score makes parseFaultReport return 0 before saving any
        // faults.
        List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
        if (users == null || users.size() == 0)
        {
            return 0;
        }
        else
        {
        	ArrayList<String> idcs = new ArrayList<String>();
        	for (UserInfo user : users)
        	{
        		if (JalraRioDataUtil.isEmptyString(user.mac))
        		{
        			idcs.add(user.idc);
        		}
        	}
        	return processFaultReportForDevices(context, idcs, r, realDataUpdate, checkScore);
        }
    }
    
    public static int processFaultReportForDevices(Context context, ArrayList<String> idcs, String r, boolean realDataUpdate, String checkScore)
    {
    	// isLogined is false here, so any maintenance-plan request sends the user's stored
    	// fSolution.
    	return parseFaultReport(context, idcs, r, realDataUpdate, checkScore, true, false);
    }

    /**
     * Synchronized on the class, so concurrent reports from the upload, polling and sync paths are
     * parsed one at a time.
     */
    public static synchronized int parseFaultReport(Context context, ArrayList<String> idcs, String r, boolean realDataUpdate, String checkScore, boolean firstdownload, boolean isLogined)
    {
        // Starts empty so a response that cannot be parsed yields a count of 0.
        ArrayList<FaultInfo> faults = new ArrayList<FaultInfo>();
        String maxHId = "";
        boolean bChanged = false;
        String errMsg = "";
        long currTime = System.currentTimeMillis();
        JSONArray jarray = null;
        JSONObject parent = null;
        try
        {
            // If the body is not JSON, parent stays null and every later section that reads parent
            // is skipped.
            parent = new JSONObject(r);
            errMsg = parent.getString("result");
            // Result "1" carries data; "-1" may carry a message to show in a dialog; any other
            // result changes nothing in this first phase.
            if (errMsg != null & errMsg.equals("1"))
            {
                // Each array has its own try, so a missing "value", "value1" or "value3" does not
                // stop the others; a missing currTime also leaves faults empty, since both share
                // this try.
                try
                {
                    currTime = Long.parseLong(parent.getString("currTime"));
                    faults = JalraRioDataUtil.parseFaultInfoList(parent.getJSONArray("value").toString());
                }
                catch (JSONException e)
                {
                    e.toString();
                }

                try
                {
                    jarray = parent.getJSONArray("value1");
                    for (int i = 0; i < jarray.length(); i++)
                    {
                        try
                        {
                            JSONObject jObject = jarray.getJSONObject(i);
                            String idc = jObject.getString("IDC");
                            // Each value1 entry stores its MaxID as that idc's hsrcid; an empty
                            // MaxID leaves hsrcid unchanged.
                            maxHId = jObject.getString("MaxID");
                            if (!JalraRioDataUtil.isEmptyString(maxHId))
                            {
                                UserInfoDao.getInstance(context).updateUserField("hsrcid", maxHId, idc);
                                bChanged = true;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.toString();
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.toString();
                }

                try
                {
                    jarray = parent.getJSONArray("value3");
                    for (int i = 0; i < jarray.length(); i++)
                    {
                        try
                        {
                            JSONObject jObject = jarray.getJSONObject(i);
                            String idc = jObject.getString("IDC");
                            // car0 to car3 feed mileage, voltage, temperature and rpm; car4 is
                            // optional and defaults to "0".
                            String mil = jObject.getString("car0");
                            String vol = jObject.getString("car1");
                            String temp = jObject.getString("car2");
                            String rpm = jObject.getString("car3");
                            String nMilFlag = "0";
                            if (jObject.has("car4"))
                            {
                            	nMilFlag = jObject.getString("car4");
                            }

                            UserInfo info = UserInfoDao.getInstance(context).getUserByIdc(idc);
                            if (info != null)
                            {
                                // Empty strings keep the stored value, and a number that fails to
                                // parse is caught below, which drops that entry's whole update
                                // because updateUser comes last.
                                if (!JalraRioDataUtil.isEmptyString(mil))
                                {
                                    info.realdataMil = Integer.valueOf(mil);
                                }
                                if (!JalraRioDataUtil.isEmptyString(vol))
                                {
                                    info.realdataVol = Float.valueOf(vol);
                                }
                                if (!JalraRioDataUtil.isEmptyString(temp))
                                {
                                    info.realdataTemp = Integer.valueOf(temp);
                                }
                                if (!JalraRioDataUtil.isEmptyString(rpm))
                                {
                                    info.realdataRpm = Integer.valueOf(rpm);
                                }
                                if (!JalraRioDataUtil.isEmptyString(nMilFlag))
                                {
                                	info.isSupportNewMileage = Integer.valueOf(nMilFlag);
                                }
                                UserInfoDao.getInstance(context).updateUser(info);
                                bChanged = true;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.toString();
                        }
                        catch (Exception e)
                        {
                            e.toString();
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.toString();
                }
            }
            else if (errMsg.equals("-1"))
            {
                String msg = parent.getString("message");
                // The dialog needs a non-empty message and isTopActivityOtherApp returning false;
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity
                // Context.
                if (!JalraRioDataUtil.isEmptyString(msg) && !AppUtils.isTopActivityOtherApp(context))
                {
                    Intent ret = new Intent(context, GlobleDialogActivity.class);
                    ret.putExtra(GlobleDialogActivity.EXTRA_MSG_TYPE, msg);
                    ret.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(ret);
                }
            }
        }
        catch (JSONException e)
        {
            e.toString();
        }

        // With no real-data update and no score, value1 and value3 changes stay, but faults are
        // not saved, register info is not reloaded and no refresh broadcast is sent.
        if (!realDataUpdate && JalraRioDataUtil.isEmptyString(checkScore))
        {
        	return 0;
        }
        
        parseCheckResults(parent, faults, context, errMsg);

        // Faults are saved only for the idcs passed in; faults for other devices still count in
        // the return value and in the value4 step.
        for (String idc : idcs)
        {
        	UserInfo user = UserInfoDao.getInstance(context).getUserByIdc(idc);
        	ArrayList<FaultInfo> subFaults = new ArrayList<FaultInfo>();
        	for (FaultInfo fault : faults)
        	{
        		if (idc.equals(fault.idc))
        		{
        			subFaults.add(fault);
        		}
        	}
        	
            // A user with a MAC skips the check-date update and notifications;
            // processDeviceFaultReport passes only MAC-less idcs, so for those users this is
            // false.
            boolean notUpload = !JalraRioDataUtil.isEmptyString(user.mac);
            if (subFaults.size() != 0)
            {
            	// A lone fault with code "EXCEPTION" is treated as a failed check: a failure
            	// notification is shown and nothing is saved for that idc.
            	if (subFaults.size() == 1 && "EXCEPTION".equals(subFaults.get(0).code))
            	{
                    NotificationHelper.showFaultFailedNotification(context, idc);
            		continue;
            	}
                for (FaultInfo fault : subFaults)
                {
                	// Each fault takes the user's MAC and account and flag 0 before it is saved.
                	fault.mac = user.mac;
                	fault.flag = 0;
                	fault.account = user.account;
                	
            		FaultInfoDao.getInstance(context).save(fault, false);
                }
                
                if (!notUpload)
                {
                	// The first fault's timestamp becomes the device's check date.
                	String check_date = JalraRioDataUtil.formatDateTimeSlash(subFaults.get(0).timestamp);
                	UserInfoDao.getInstance(context).updateDateByIdc(idc, check_date);
                	bChanged = true;
                	
                	if (!JalraRioDataUtil.isEmptyString(checkScore))
                	{
        				// A lone fault with an empty code means no faults were found, so the
        				// no-fault notification is shown instead.
        				if (subFaults.size() == 1 && JalraRioDataUtil.isEmptyString(subFaults.get(0).code))
        				{
        				    NotificationHelper.showNoFaultNotification(context, idc);
        				}
        				else
    	                {
    	                    NotificationHelper.showFaultNotification(context, idc);
    	                }
                	}
                }
                
                if (subFaults.size() == 1 && JalraRioDataUtil.isEmptyString(subFaults.get(0).code))
                {
                	// 无故障
                }
                else
                {
                    // Real faults request a maintenance plan whether or not the user has a MAC.
                    requestMaintenancePlan(idc, context, user, isLogined);
                }
            }
        }

        if (parent != null)
        {
            try
            {
                // value4 messages are applied after saving, so updateLevelDetail can find the
                // fault stored under the account and timestamp.
                jarray = parent.getJSONArray("value4");
                for (int i = 0; i < jarray.length(); i++)
                {
                    try
                    {
                        JSONObject jObject = jarray.getJSONObject(i);
                        String idc = jObject.getString("IDC");
                        String msg = jObject.getString("MSG");
                        UserInfo info = UserInfoDao.getInstance(context).getUserByIdc(idc);
                        if (info != null)
                        {
                            // 只更新该设备的第一条故障
                            Iterator<FaultInfo> iterFault = faults.iterator();
                            loop:
                            	while (iterFault.hasNext())
                            	{
                            		FaultInfo item = iterFault.next();
    	                            // Searches the full parsed list, not the per-device subset, so
    	                            // devices outside idcs are updated too.
    	                            if (!JalraRioDataUtil.isEmptyString(idc) && idc.equals(item.idc))
    	                            {
    	                                FaultInfoDao.getInstance(context).updateLevelDetail(info.account, msg,
    	                                        String.valueOf(item.timestamp));
    	                                break loop;
    	                            }
                            	}
                        }
                    }
                    catch (JSONException e)
                    {
                        e.toString();
                    }
                    catch (Exception e)
                    {
                        e.toString();
                    }
                }
            }
            catch (JSONException e)
            {
                e.toString();
            }
        }

        if (bChanged)
        {
            // Any change to hsrcid, real-time data or a check date reloads the register info.
            SessionManager.getInstance(JalraRioApp.getInstance()).reloadRegisterInfo();
        }
        
        // Sent on every path that gets past the early return, even when the response could not be
        // parsed.
        context.sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_FAULT_MAINTAIN"));
        
        // Counts every parsed fault across devices: two faults for one idc plus an empty-code
        // entry for another gives 3.
        return faults == null ? 0 : faults.size();
    }

	private static void requestMaintenancePlan(String idc, Context context, UserInfo user, boolean isLogined)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("IDC", idc);
		params.put("Type", "1");
		// A logged-in sync sends FSolution "0"; other callers send the user's stored fSolution.
		if (isLogined)
		{
			params.put("FSolution", "0");
		} 
		else
		{
			params.put("FSolution", String.valueOf(user.fSolution));
		}
		// The request is asynchronous, so this method returns before any plan is stored.
		RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getSolutionDetailedUrl(),
				MaintainProDataList.class, MAINTENANCE_PLAN_TYPE, params,
                new RequestManager.ResultCallback()
                {
                    @Override
                    public <T> void onResult(boolean success, T result, com.android.volley.VolleyError error, String type)
                    {
                        if (success && result instanceof MaintainProDataList)
                        {
                        	MaintainProDataList maintainProDataList = (MaintainProDataList) result;
                            // Only result "1" with an empty message is stored.
                            if (maintainProDataList.getResult().equals("1") && JalraRioDataUtil.isEmptyString(maintainProDataList.message))
                            {
                            	List<MaintainProDataInfo> maintainProDataInfos = new ArrayList<MaintainProDataInfo>();
                            	// Copies each entry and stamps it with the list's MaxID, the
                            	// CreateTime as InID, and the idc.
                            	for (int i = 0; i < maintainProDataList.value.size(); ++i) {
									MaintainProDataInfo maintainProDataInfo = new MaintainProDataInfo();
									maintainProDataInfo.setCode(maintainProDataList.value.get(i).getCode());
									maintainProDataInfo.setCodeDescription(maintainProDataList.value.get(i).getCodeDescription());
									maintainProDataInfo.setFaultPhenomenon(maintainProDataList.value.get(i).getFaultPhenomenon());
									maintainProDataInfo.setRepairSolution(maintainProDataList.value.get(i).getRepairSolution());
									maintainProDataInfo.setMaxID(maintainProDataList.getMaxID());
									maintainProDataInfo.setInID(maintainProDataList.getCreateTime());
									maintainProDataInfo.setIdc(idc);
									maintainProDataInfos.add(maintainProDataInfo);
								}

								// Looks up the newest stored list for this idc; entries are saved
								// only when none exists or its MaxID differs, so repeating the
								// same MaxID adds no duplicates.
								List<MaintainProDataList> preMaintainProDataLists = DataSupport
										.where("idc = ?", idc).order("currTime desc").limit(1)
										.find(MaintainProDataList.class);
								if (preMaintainProDataLists.isEmpty()) {
									DataSupport.saveAll(maintainProDataInfos);
								} else if (!preMaintainProDataLists.get(0).getMaxID().equals(maintainProDataList.getMaxID())) {
									DataSupport.saveAll(maintainProDataInfos);
								}


								// The summary list row is saved under the same MaxID check as its
								// entries.
								MaintainProDataList maintainProDataList2 = new MaintainProDataList();
								maintainProDataList2.setCreateTime(maintainProDataList.getCreateTime());
								maintainProDataList2.setResult(maintainProDataList.getResult());
								maintainProDataList2.setMaxID(maintainProDataList.getMaxID());
								maintainProDataList2.getValue().addAll(maintainProDataInfos);
								maintainProDataList2.setIdc(idc);
								maintainProDataList2.setReadOrUnread("0");
								maintainProDataList2.setCurrTime(maintainProDataList.getCurrTime());
                            	if (preMaintainProDataLists.isEmpty()) {
									maintainProDataList2.save();
								} else if (!preMaintainProDataLists.get(0).getMaxID().equals(maintainProDataList.getMaxID())) {
									maintainProDataList2.save();
								}

								// fSolution becomes the new MaxID even when nothing was saved, so
								// the next non-login request sends it.
								UserInfoDao.getInstance(context).updateFSolution(idc, maintainProDataList.getMaxID());

								// One summary row per plan name and idc: created with type 3 when
								// absent, otherwise updated; either way allCount is the stored
								// list count and noReadCount is set to 1.
								List<MainMsgData> mainMsgDatas = DataSupport.where("name = ? and idc = ?",
										context.getString(R.string.maintenance_plan1), idc).find(MainMsgData.class);
								if (mainMsgDatas == null || mainMsgDatas.size() == 0) {
									MainMsgData newMainMsgData = new MainMsgData();
									newMainMsgData.setName(context.getString(R.string.maintenance_plan1));
									newMainMsgData.setCarNum(user.carNum);
									newMainMsgData.setIdc(idc);
									List<MaintainProDataList> maintainProDataLists = DataSupport.where("idc = ?", idc)
											.find(MaintainProDataList.class);
									newMainMsgData.setAllCount(maintainProDataLists == null ? 0 : maintainProDataLists.size());
									newMainMsgData.setNoReadCount(1);
									newMainMsgData.setType(3);
									newMainMsgData.save();
								} else {
									MainMsgData mainMsgData = mainMsgDatas.get(0);
									List<MaintainProDataList> maintainProDataLists = DataSupport.where("idc = ?", idc)
											.find(MaintainProDataList.class);
									mainMsgData.setAllCount(maintainProDataLists == null ? 0 : maintainProDataLists.size());
									mainMsgData.setNoReadCount(1);
									mainMsgData.updateAll("name = ? and idc = ?",
											context.getString(R.string.maintenance_plan1), idc);
								}
                            	context.sendBroadcast(new Intent("com.jalrario.msg.changed"));

								// The envelope is saved only for non-login requests that returned
								// at least one entry.
								if (!isLogined && !maintainProDataInfos
										.isEmpty()) {
									AppPreferences.getInstance(context).saveEnvelope(2, maintainProDataList2.getCurrTime(), idc);
								}
                            }
                        }
                    }
                });
	}

	private static void parseCheckResults(JSONObject parent, ArrayList<FaultInfo> faults, Context context, String result)
	{
		List<CheckResult> checkResults = new ArrayList<CheckResult>();
		JSONArray jarray;
		if (parent != null)
        {
            try
            {
                // value5 supplies scores; an entry whose IDC has no parsed fault gets no timestamp
                // and is dropped.
                jarray = parent.getJSONArray("value5");
                for (int i = 0; i < jarray.length(); i++)
                {
                	CheckResult checkResult = new CheckResult();
                	JSONObject jObject = jarray.getJSONObject(i);
                    checkResult.idc = jObject.getString("IDC");
                    for (FaultInfo faultInfo : faults) {
                        if (checkResult.idc.equals(faultInfo.idc))
						{
                            checkResult.timestamp = String.valueOf(faultInfo.timestamp);
                            checkResult.examinationScore = jObject.getString("examinationScore");
							checkResult.examinationCount = jObject.getString("examinationCount");
							checkResult.leadPercent = jObject.getString("leadPercent");
							// optString returns "" for a missing key, while each getString throws
							// and ends the value5 loop, losing the entries after it.
							checkResult.nextMaintenanceMileage = jObject.optString("showinfoNew");
                            break ;
                        }
                    }

					// 只保留有对应故障记录的结果
					if (!JalraRioDataUtil.isEmptyString(checkResult.timestamp))
					{
						checkResults.add(checkResult);
					}
                }
            }
            catch (JSONException e)
            {
                e.toString();
            }

            try
            {
                // value6 entries are merged into matching results by IDC; saving sits inside this
                // try, so a missing value6 array or key saves none of the results.
                jarray = parent.getJSONArray("value6");
                for (int j = 0; j < jarray.length(); j++)
                {
					JSONObject jObject = jarray.getJSONObject(j);
					for (CheckResult checkResult : checkResults) {
						if (checkResult.idc.equals(jObject.getString("IDC"))){
							checkResult.boolMileage = jObject.getString("boolMileage");
							checkResult.lastMaintenanceTime = jObject.getString("lastMaintenanceTime");
							checkResult.currentMileage = jObject.getString("currentMileage");
							checkResult.lastMaintenanceMileage = jObject.getString("lastMaintenanceMileage");
							checkResult.MaintainStatus = jObject.getString("MaintainStatus");
							checkResult.ShowInfo = jObject.getString("ShowInfo");
							break ;
						}
					}
                }
                for (CheckResult checkResult : checkResults) {
                    CheckResultDao.getInstance(context).save(checkResult);
                }
            }
            catch (JSONException e)
            {
                e.toString();
            }
        }
	}

    public void scanFaults()
    {
    	// The power lock is released in finally on every path, including the early returns.
    	PowerLock powerLock = new PowerLock(this, true);
        try 
        {
            List<UserInfo> userInfos = UserInfoDao.getInstance(getApplicationContext()).getAllUsers();
            if (userInfos != null && userInfos.size() != 0)
            {
            	ArrayList<String> macAddresses = new ArrayList<String>();
            	ArrayList<String> offIdcs = new ArrayList<String>();
            	
            	for (UserInfo user : userInfos)
            	{
            		if (JalraRioDataUtil.isEmptyString(user.mac))
                    {
                        offIdcs.add(user.idc);
                    }
                    else
                    {
                        macAddresses.add(user.mac);
                    }
            	}
            	
            	// With no MAC addresses there is nothing to connect to, so no thread is started.
            	if (macAddresses.size() > 0)
            	{
            		// A scan still running from an earlier call, including one that outlived the
            		// wait below, makes this call return without scanning.
            		if (obdThread != null && obdThread.isAlive())
            		{
            			// 正在扫描中
            			return;
            		}

            		// No scan starts when isAppOnTop returns true.
            		if (AppUtils.isAppOnTop(this)) {
            			return;
					}
            		
            		else
            		{
            			// One thread receives every MAC and reports its events back through
            			// OnOBDConnectEvent.
            			obdThread = new ConnectThread(getApplicationContext(), BluetoothAdapter.getDefaultAdapter(), macAddresses, TroubleService.this);
            			obdThread.start();
            			
            			// 最多等待约60秒
            			int maxwait = 60;
            			while (obdThread.isAlive() && maxwait > 0)
            			{
            				try
							{
								// Waits in one-second joins up to 60 times, holding the power
								// lock; interruptions are ignored and still count, and after the
								// limit the thread keeps running while this returns.
								obdThread.join(1000);
							}
							catch (InterruptedException e)
							{
							}
            				maxwait--;
                    	}
                    	return;
            		}
            	}
            }
        }
        finally
        {
        	powerLock.releaseLock();
        }
    }

	@Override
	public void OnOBDConnectEvent(ConnectEvent event)
	{
		// Called on the ConnectThread; posting to messageHandler moves handleObdEvent onto the
		// handler's thread.
		Message msg = new Message();
		msg.obj = event;
		messageHandler.sendMessage(msg);
	}

    /**
     * @param context
     * @param idc 重传时指定的idc, 为空时使用当前用户
     * @param toload
     */
    public static void uploadTroubleData(Context context, String idc, byte[] toload)
    {
    	// -888 is the status for every failure: no user record, no network, an unparsable body or
    	// a result other than "1".
    	int uploadstatus = -888;
    	
    	PowerLock powerLock = new PowerLock(context, true);
    	try
        {
            final UserInfo activeUser;
            if (JalraRioDataUtil.isEmptyString(idc))
            {
                activeUser = UserInfoDao.getInstance(context).getActiveUser();
            }
            else
            {
                activeUser = UserInfoDao.getInstance(context).getUserByIdc(idc);
            }

            if (activeUser == null)
            {
                // Returning here skips the status broadcast at the end, because the return happens
                // inside the try.
                return;
            }

            RegisterInfo loginedUser = RegisterInfoDao.getInstance(JalraRioApp.getInstance())
                    .findByIdc(activeUser.idc);

            // The data is stored per idc before any network call, so it remains saved if the
            // upload fails; onUploadSuccess clears it.
            String toloadHex = new String(ByteUtils.encode(toload));
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(context.getString(R.string.key_last_failtoload_) + activeUser.idc, toloadHex);
            editor.commit();
            
    		if (!LocationHelper.isNetworkAvailable(context))
    		{
    			uploadstatus = -888;//无网络
                AppLog.debug("[uploadTrouble]No Network.");
    		}
    		else
    		{

                // Fetches the max-id data for this idc first; this call blocks until it finishes.
                requestLoginSession(context, activeUser);

                String trouble = ObdCommand.toHex(toload, false);
                HashMap<String, String> parms = new HashMap<String, String>();
                parms.put("idcs", activeUser.idc);
                // Without register info for this idc, sn and pwd are sent as empty strings.
                parms.put("sn", loginedUser == null ? "" : loginedUser.sn);
                parms.put("pwd", loginedUser == null ? "" : loginedUser.pwd);
				if (JalraRioDataUtil.isEmptyString(trouble))
				{
					// An empty hex string is sent as twelve '0' characters; otherwise the hex is
					// upper-cased.
					trouble = "000000000000";
                }
                else
                {
                	trouble = trouble.toUpperCase();
                }
                parms.put("FaultData", trouble);
                String serviceUrl = AppConfig.getHitchUrl();
                HttpResponse2 hResponse = HttpHelper.getRequest(context, serviceUrl, parms, 2);
                if (hResponse.success && !JalraRioDataUtil.isEmptyString((String)hResponse.body))
                {
                    // Pauses one second before handling a non-empty successful response.
                    DateTimeUtils.sleepQuietly(1000);
                    ArrayList<String> idcs = new ArrayList<String>();
                    idcs.add(activeUser.idc);

                    try
                    {
                        JSONObject jObject = new JSONObject((String)hResponse.body);
                        if ("1".equals(jObject.getString("result")))
                        {
                            onUploadSuccess(context, activeUser.idc);
                            // Polling may block this thread for up to 15 attempts of about four
                            // seconds each before the toast or log below.
                            retryUploadFaults(context, activeUser, idcs, idc);
                            if (!JalraRioDataUtil.isEmptyString(idc))
                            {
                            	AppLog.debug("uploadTrouble", "reUpload Completely.");
                            	ToastUtils.show(context, context.getString(R.string.fault_reupload));
                            }
                            else
                            {
                            	AppLog.debug("uploadTrouble", "Upload Completely.");
                            }
    						uploadstatus = 1;
                        }
                        else
                        {
                            uploadstatus = -888;
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        uploadstatus = -888;
                    }
                }
                else if (hResponse.success)
                {
                	try
                    {
						// This branch is reached only with an empty body, so parsing it fails and
						// the status stays -888.
						uploadstatus = Integer.parseInt((String)hResponse.body);
					}
                    catch (Exception e)
                    {
                    	uploadstatus = -888;//失败
    				}
                }
                else
                {
                	uploadstatus = -888;
                }
    		}
        }
        catch (Exception e)
        {
        }
        finally
        {
            powerLock.releaseLock();
		}
    	
    	// Re-uploads with a given idc never broadcast; a normal upload broadcasts only when it did
    	// not end with status 1.
    	if (uploadstatus != 1 && JalraRioDataUtil.isEmptyString(idc))
        {
	        Intent intent = new Intent();
	        intent.setAction(ACTION_STATE_CHANGED);
	        intent.putExtra("uploadstatus", uploadstatus);
	        context.sendBroadcast(intent);
        }
    }

	public static void requestLoginSession(Context context, UserInfo activeUser)
    {
		HttpResponse2 hResponse3 = null;
        HashMap<String, String> parms3 = new HashMap<String, String>();
        parms3.put("idc", activeUser.idc);
        String serviceUrl3 = AppConfig.getMaxIdUrl();
        // Posts the idc with retries and passes only a non-empty body to
        // LoginActivity.parseSourceIds.
        hResponse3 = HttpHelper.postFormRetry(context, serviceUrl3, parms3, 2);
        if (hResponse3.success && !JalraRioDataUtil.isEmptyString((String)hResponse3.body))
        {
            LoginActivity.parseSourceIds(context, (String) hResponse3.body, activeUser);
        }
    }

	private static void retryUploadFaults(final Context context, UserInfo activeUserInfo, final ArrayList<String> idcs, String idc)
	{
		SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		// Without register info there is no polling after a successful upload.
		if (registerInfo == null)
		{
			return;
		}
		retryFaultUpload(context, activeUserInfo, idcs, 0, idc);
	}

	public static void syncFaultHistory(Context context)
	{
		SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		if (registerInfo == null)
		{
			return;
		}

		List<UserInfo> alluser = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
		if (alluser == null || alluser.size() == 0)
		{
			return;
		}
		// Builds matching comma lists, one "0" flag per idc: idcs A and B give "A,B" and "0,0".
		StringBuffer idcs = new StringBuffer();
		StringBuffer flags = new StringBuffer();
		long tmp = 0L;
		boolean hasHistory = false;
		for(int i=0;i<alluser.size();i++)
		{
			tmp = alluser.get(i).hsrcid;
			AppLog.debug("<maxH>:" + tmp);
			idcs.append(alluser.get(i).idc).append(",");
			flags.append("0").append(",");
			// hasHistory becomes the realDataUpdate flag, so when every hsrcid is -1 and the score
			// is empty, parseFaultReport stops before saving faults.
			if (tmp != -1L)
			{
				hasHistory = true;
			}
		}
		if (idcs.length() > 0)
		{
			// Removes the trailing comma left by the loop.
			idcs.deleteCharAt(idcs.length() - 1);
		}
		if (flags.length() > 0)
		{
			flags.deleteCharAt(flags.length() - 1);
		}
		if (idcs.length() > 0)
		{
			HashMap<String, String> parmswshoop = new HashMap<String, String>();
			parmswshoop.put("idcs", idcs.toString());
			parmswshoop.put("Hsrcid", flags.toString());
			String serviceUrlwshoop = AppConfig.getHitch5Url();
			HttpResponse2 hResponsewshoop = HttpHelper.getRequest(context, serviceUrlwshoop, parmswshoop, 2);
			if (hResponsewshoop.success && !JalraRioDataUtil.isEmptyString((String)hResponsewshoop.body))
			{
				// Users are read again after the request, and every idc is passed, including users
				// with a MAC, with isLogined true.
				List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
				if (users == null || users.size() == 0)
				{
					return;
				}
				else
				{
					ArrayList<String> idcwshop = new ArrayList<String>();
					for (UserInfo user : users)
					{
						idcwshop.add(user.idc);
					}
					parseFaultReport(context, idcwshop, (String)hResponsewshoop.body, hasHistory, "", true, true);
				}
			}
		}
	}

	private static void retryFaultUpload(final Context context, final UserInfo activeUserInfo, final ArrayList<String> idcs, int reConnect,
			String idc)
	{
		// The counter rises by one on each failed attempt and recursion stops at 15, so the call
		// depth stays at most 15.
		if (reConnect < 15)
		{
			DateTimeUtils.sleepQuietly(4000); // 最多等1分钟

			// For a normal upload (empty idc), polling stops at once whenever
			// JalraRioApp.isStopped() is false. Only re-uploads, or a stopped app, keep polling.
			if (JalraRioDataUtil.isEmptyString(idc) && !JalraRioApp.getInstance().isStopped())
			{
				return;
			}

			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("idcs", activeUserInfo.idc);
			// Sends the hsrcid held by the UserInfo object passed in, not a freshly read value.
			parms.put("Hsrcid", String.valueOf(activeUserInfo.hsrcid));
			String serviceUrl = AppConfig.getHitch5Url();
			HttpResponse2 hResponse = HttpHelper.getRequest(context, serviceUrl, parms, 2);
			if (hResponse.success && !JalraRioDataUtil.isEmptyString((String)hResponse.body))
			{
				try
				{
					JSONObject jObject = new JSONObject((String)hResponse.body);
					// A "1" result is parsed with realDataUpdate true and ends polling with the
					// database-changed and update-success broadcasts.
					if ("1".equals(jObject.getString("result")))
					{
						parseFaultReport(context, idcs, (String)hResponse.body, true, "", false, false);
						Intent intent = new Intent();
		                intent.setAction("com.jalrario.database.changed");
		                context.sendBroadcast(intent);
		                Intent intent1 = new Intent();
		                intent1.setAction(ACTION_UPDATE_SUCCESS);
		                context.sendBroadcast(intent1);
					}
					else
					{
						// Any other result, an unusable body or a JSON error retries with the
						// counter raised.
						reConnect++;
						retryFaultUpload(context, activeUserInfo, idcs, reConnect, idc);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
		            reConnect++;
					retryFaultUpload(context, activeUserInfo, idcs, reConnect, idc);
				}
			}
			else
			{
				reConnect++;
				retryFaultUpload(context, activeUserInfo, idcs, reConnect, idc);
			}
		}
	}

	public static void clearPendingFaults(Context context)
	{
	}

	public static void resetScanState(Context context)
	{
	}
}
