/*
 * Runs the app's periodic background sync. Each cycle asks a server for per-device information,
 * trouble reports, alarms, client state, device warnings and message counts, saves the results
 * through the DAOs and LitePal tables, and posts notifications and broadcasts. runPeriodicSync
 * drives each cycle under a wake lock. It first re-arms the repeating alarm, then calls the fetch
 * steps in a fixed order and ends with runCycle. The steps share timestamps kept in the default
 * SharedPreferences, which limit work to once per day, hour or interval. They also share the
 * register info held by SessionManager and the app-wide busy flag. The helpers that go through
 * RequestManager handle their results in callbacks, which can run after the calling method has
 * returned.
 */
package com.jalrario.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.LogActivity;
import com.jalrario.LoginActivity;
import com.jalrario.SoftRegeistAllInfoActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.data2.AlarmDao;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.NewInfoPreferences;
import com.jalrario.data2.OilStationAddressDao;
import com.jalrario.data2.OilStationNameDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.bean.AdImageInfo;
import com.jalrario.bean.AlarmInfo;
import com.jalrario.bean.AlarmInfoList;
import com.jalrario.bean.Base;
import com.jalrario.bean.BaseAdImageUrlInfo;
import com.jalrario.bean.IDSTelData;
import com.jalrario.bean.IDSTelDataInfo;
import com.jalrario.bean.InsureMsg;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MaintainProDataInfo;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.ManagerMessage;
import com.jalrario.bean.MegTypeCountBean;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.SolutionDetailedData;
import com.jalrario.bean.TTSDataInfo;
import com.jalrario.bean.TodayNewsItem;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.bean.WarningInfo;
import com.jalrario.bean.WarningState;
import com.jalrario.log.AppLog;
import com.jalrario.data.ManagerMessageReturnData;
import com.jalrario.data.MsgTypeCountReturnData;
import com.jalrario.data.StateWarningReturnData;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.DataSyncManager;
import com.jalrario.util.PowerLock;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.AppUtils;
import com.jalrario.util.AppConfig;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.NotificationHelper;
import com.jalrario.widget.MainWeatherView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * As an IntentService it handles each intent in onHandleIntent on one worker thread, one intent at
 * a time. All the sync helpers are public or private static methods, so they can run with any
 * Context and need no service instance.
 */
public class WinfoService extends IntentService{
    /**
     * Intent action that onHandleIntent accepts. An intent with any other action is only logged
     * and does nothing.
     */
    public static final String ACTION_WINFO = "com.jalrario.receiver.winfo";
    /**
     * Preference key for pending link-record text. uploadLinkRecord posts it and empties it once
     * the upload succeeds.
     */
    public static final String KEY_LINK_RECORD = "key_link_record";

    /**
     * The system creates the service through this no-argument constructor. The name passed to
     * super names the worker thread.
     */
    public WinfoService(){
        super("WinfoService");
    }

    @Override protected void onHandleIntent(Intent intent){
        Log.e("WinfoService", intent.getAction());
        // When allMacsEmpty reports true, the repeating alarm is cancelled and no sync runs, so
        // polling stops until something calls schedule again.
        if (UserInfoDao.getInstance(this).allMacsEmpty()){
            cancelAlarm(this);
        } else if (WinfoService.ACTION_WINFO.equals(intent.getAction())){
            // Whatever the isRequire extra holds, the sync below still runs for this action.
            if (!intent.getBooleanExtra("isRequire", false)){
            }
            // The empty message means fetchWInfo and notifyAlarms save results only when a user
            // has a source id other than -1. The empty idc makes fetchDeviceWarnings fall back to
            // the stored "idc" preference.
            runPeriodicSync(this, "", "");
        }
    }

    /**
     * Returns the policy text after a leading "1" in the reply and stores it per device. For
     * example, reply "1abc" returns "abc" and stores it under "faultPolicy-<idc>". Reply "1" alone
     * returns "" and stores nothing. A failed request, an empty reply or any other first character
     * returns null.
     */
    public static String getFaultPolicy(Context context, String idc){
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("IDSID", idc);
        String url = AppConfig.getDisableFaultUrl();
        HttpResponse2 faultInfo = HttpHelper.get(context, url, params, 2);
        String returnValue = null;
        // The reply body is cast to String, so HttpHelper.get must deliver text in data.
        if (faultInfo.success && !JalraRioDataUtil.isEmpty((String)faultInfo.data) && ((String)faultInfo.data).startsWith("1")){
            returnValue = ((String)faultInfo.data).substring(1);
            if (!JalraRioDataUtil.isEmpty(returnValue)){
                // Only a non-empty policy is persisted. The key includes the idc, so each device
                // keeps its own value.
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
                prefs.putString("faultPolicy-" + idc, returnValue);
                prefs.commit();
            } else{
                returnValue = "";
            }
        }
        return returnValue;
    }

    /**
     * Runs the service-list fetch at most once per 8 hours unless isOnline forces it. On the first
     * run the stored time is 0, so the difference is huge and the fetch runs. Later, a check made
     * 2 hours ago with isOnline false is skipped, and one made 9 hours ago runs again.
     */
    public static void requireService(Context context, boolean isOnline){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long lastCheckTime = prefs.getLong("key_service_last_check", 0L);
        if (System.currentTimeMillis() - lastCheckTime > 28800000L || isOnline){ // 8 hours
            AppLog.debug("[requireService]-CHECK_API");
            new DataSyncManager(context).fetchServiceList(false);
            // The check time is written right after fetchServiceList returns, whatever that call
            // achieved, so the next automatic check waits another 8 hours.
            prefs.edit().putLong("key_service_last_check", System.currentTimeMillis()).commit();
        }
    }

    /**
     * Shows a notice for each registered car whose plate tail digit appears in the tail list
     * stored for its city. It runs only during the hour chosen by the frequency setting, and at
     * most once for that hour each day.
     */
    private static void notifyXhNotice(Context context){
        if (SessionManager.getInstance(context).getRegisterInfo() == null) return;
        List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
        if (users.isEmpty()) return;
        SharedPreferences xhPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Frequency 1 to 5 picks the hours 13, 15, 17, 19 and 21, and the default 3 picks 17. Any
        // other stored value leaves -1, which never equals an hour of day, so no notice is sent.
        int frequency = xhPrefs.getInt("key_xx_notice_frequency", 3);// default
                                                                     // value
        int timeHours = -1;
        switch (frequency)
        {
        case 1:
            timeHours = 13;
            break;
        case 2:
            timeHours = 15;
            break;
        case 3:
            timeHours = 17;
            break;
        case 4:
            timeHours = 19;
            break;
        case 5:
            timeHours = 21;
            break;
        default:
            break;
        }
        int currentHour = DateTimeUtils.getHourOfDay(System.currentTimeMillis());
        if (timeHours != currentHour){
            return;
        }
        long lastXhTime = xhPrefs.getLong("key_xh_noti_time", 0L);
        // Skips when a notice pass already ran today in this same hour. For example, a pass at
        // 17:05 blocks another sync at 17:40, and the next pass happens at 17:00 on the next day.
        if (DateTimeUtils.isToday(lastXhTime) && DateTimeUtils.getHourOfDay(lastXhTime) == currentHour){
            return;
        }
        AppLog.debug("[requireWInfo]-CHECK_XH_NOTI");
        for (UserInfo userInfo : users){
            // A car with no city or an empty plate is skipped.
            RegisterInfo registerInfo = RegisterInfoDao.getInstance(context).findByIdc(userInfo.idc);
            if (registerInfo.city == null || JalraRioDataUtil.isEmpty(registerInfo.carNum)){
                continue;
            }
            // Check the same city and the same tail number
            String cityName = registerInfo.city;
            // For a province that isMunicipality accepts, the province name stands in for the
            // city, both in the lookup key and in the city-list check.
            if (MainWeatherView.isMunicipality(registerInfo.province, context)){
                cityName = registerInfo.province;
            }
            // The tail starts as the plate's last character. In a city that containsCityName
            // accepts, it is replaced by the plate's last digit. Elsewhere a trailing letter,
            // upper or lower case, becomes '0'. For example, a plate ending "5" keeps '5', and one
            // ending "B" in an unlisted city becomes '0'.
            char tailChar = registerInfo.carNum.charAt(registerInfo.carNum.length() - 1);
            if (JalraRioDataUtil.containsCityName(cityName, context)){
                tailChar = JalraRioDataUtil.lastDigitChar(registerInfo.carNum); // take the last digit of the plate
            } else if (tailChar >= 'A' && tailChar <= 'Z'){
                tailChar = '0';
            } else if (tailChar >= 'a' && tailChar <= 'z'){
                tailChar = '0';
            }
            // Anything still not a digit after this mapping cannot match a tail entry, so that car
            // is skipped.
            if (!(tailChar >= '0' && tailChar <= '9')){
                continue;
            }
            // Reads the per-city string stored under "key_city_xianxing" plus the city name. An
            // empty value means no data for this city.
            String cityXianXing = PrefsHelper.getInstance(context).readString("key_city_xianxing" + cityName, cityName);
            if (JalraRioDataUtil.isEmpty(cityXianXing)){
                continue;
            }
            String[] cityXianXingArray = JalraRioDataUtil.buildDailyHistoryArray(cityXianXing);
            // The tail list sits at index 2 of the array, so arrays with three or fewer... fewer
            // than three entries are skipped.
            if (cityXianXingArray == null || cityXianXingArray.length <= 2){
                continue;
            }
            boolean showNoti = false;
            // Index 2 equal to "#" or empty means no tail list for this day.
            if (!JalraRioDataUtil.isEmpty(cityXianXingArray[2]) && !cityXianXingArray[2].equals("#")){
                // The "@" markers are stripped, the rest is split on commas, and only the first
                // character of each entry is compared. For example, "@1,6" gives "1" and "6", so
                // tail '6' matches.
                String s = cityXianXingArray[2].replace("@", "");
                String[] tailStr = s.split(",");
                if (tailStr != null){
                    for (String carNumTail : tailStr){
                        if (JalraRioDataUtil.isEmpty(carNumTail)){
                            continue;
                        }
                        if (carNumTail.charAt(0) == tailChar){
                            showNoti = true;
                        }
                    }
                }
            }
            if (showNoti){
                String title = context.getString(R.string.xh_contentTitle);
                String content = String.format(context.getString(R.string.xh_contentText), registerInfo.carNum,
                        DateTimeUtils.getTomorrowWeekDay(context));
                NotificationHelper.showXianXingNotification(context, title, content);

                // The notice is also stored as a WInfo with typeID -1 and flag 0 so it appears in
                // the saved info list. The broadcast tells listeners the database changed.
                WInfo infoXH = new WInfo();
                infoXH.timestamp = System.currentTimeMillis();
                infoXH.typeID = -1;
                infoXH.title = title;
                infoXH.detail = content;
                infoXH.date = JalraRioDataUtil.formatDate(System.currentTimeMillis());
                infoXH.flag = 0;

                InfoDao.getInstance(context).insert(infoXH);
                context.sendBroadcast(new Intent("com.jalrario.database.changed"));
                AppLog.debug("XHNoti", registerInfo.carNum);
            }
        }
        // The time is recorded after the loop even when no car matched, so the pass for this hour
        // counts as done.
        xhPrefs.edit().putLong("key_xh_noti_time", System.currentTimeMillis()).commit();
    }

    /**
     * Shows one news notification a day, only during the 8 o'clock hour, and only while the news
     * setting is on (it defaults to on).
     */
    public static void notifyNewsIfDue(Context context){
        SharedPreferences newsNotPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean notify = newsNotPrefs.getBoolean(context.getString(R.string.key_setting_news_notify), true);
        long lastNewsNotTime = newsNotPrefs.getLong("key_news_noti_time", 0L);
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (DateTimeUtils.isToday(lastNewsNotTime) || currentHour != 8 || !notify){
            return;
        }
        // The fetch is requested first, then the cached news string is read back from PrefsHelper
        // under "key_today_news_data".
        new DataSyncManager(context).fetchTodayNews(false);
        String result = PrefsHelper.getInstance(context).getString("key_today_news_data", "");
        AppLog.debug("newsNotify-Time", currentHour + " notify-is:" + String.valueOf(notify));
        if (!(JalraRioDataUtil.isEmpty(result))){
            ArrayList<TodayNewsItem> array = JalraRioDataUtil.parseTodayNewsList(result);
            // The introduction of the first item becomes the notification text.
            if (array.size() == 0) return;
            NotificationHelper.showNewsNotification(context, context.getString(R.string.news_notify_title),
                    array.get(0).NewsIntroduction);
            // The time is stored only after a notification is shown. When the cached news is
            // empty, later syncs in the same 8 o'clock hour try again.
            newsNotPrefs.edit().putLong("key_news_noti_time", System.currentTimeMillis()).commit();
        }
    }

    /**
     * Sends one alarm query for every user whose supportv is set and not "0", saves the returned
     * alarms and shows one alarm notification.
     */
    private static void notifyAlarms(Context context, String message){
        SharedPreferences alarmPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        alarmPrefs.getLong("key_alarm_noti_time", 0L);
        List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
        if (users == null || users.size() <= 0){
            return;
        }
        String idcs = "";
        String vsrcids = "";
        boolean hasHomeSource = false;
        for (UserInfo userInfo : users){
            // Users with an empty supportv or supportv "0" are left out of both lists.
            if (JalraRioDataUtil.isEmpty(userInfo.supportv) || userInfo.supportv.equals("0")){
                continue;
            }
            // idcs and vsrcids grow in step, so position n in one list belongs to position n in
            // the other. For example, users (11, vsrcid 3) and (12, vsrcid -1) give IDCS "11,12",
            // VSrcId "3,-1" and hasHomeSource true.
            if (JalraRioDataUtil.isEmpty(idcs)){
                idcs += userInfo.idc;
                vsrcids += userInfo.vsrcid;
            } else{
                idcs += ("," + userInfo.idc);
                vsrcids += ("," + userInfo.vsrcid);
            }
            // A vsrcid of -1 counts as having no home source. If every included user has -1,
            // results are kept only when a non-empty message is passed.
            if (userInfo.vsrcid != -1){
                hasHomeSource = true;
            }
        }
        if (!JalraRioDataUtil.isEmpty(idcs)){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("IDCS", idcs);
            params.put("VSrcId", vsrcids);
            String savedAlarms = new DataSyncManager(context).fetchAlarms(false, params);
            AlarmInfoList alarmInfoList = JalraRioDataUtil.parseAlarmInfoList(context, savedAlarms);
            // Only a parsed result of exactly "1" goes on to saving. A null result also stops
            // here.
            if (alarmInfoList.result == null || !alarmInfoList.result.equals("1")){
                return;
            }
            String notiTitle = context.getString(R.string.noti_alarm);
            if (!hasHomeSource){
                if (JalraRioDataUtil.isEmpty(message)){
                    return;
                }
            }

            // Each alarm is saved before the notification, so the stored data is in place when the
            // user opens it.
            for (AlarmInfo alarmInfo : alarmInfoList.alarm){
                AlarmDao.getInstance(context).saveAlarm(alarmInfo);
            }
            // A notification failure is caught here so it does not abort the remaining
            // runPeriodicSync steps.
            try{
                NotificationHelper.showAlarmNotification(JalraRioApp.getInstance(), notiTitle, notiTitle);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the pending link record as the "data" parameter. The stored record is emptied and the
     * upload time written only when the request succeeds with a non-empty reply. After a failure
     * the same record is sent again on the next cycle.
     */
    private static void uploadLinkRecord(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String linkRecord = prefs.getString(KEY_LINK_RECORD, "");
        if (JalraRioDataUtil.isEmpty(linkRecord)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("data", linkRecord);
        HttpResponse2 response = HttpHelper.post(context, AppConfig.getLinkRecordUrl(), params, 2);
        if (response.success && !JalraRioDataUtil.isEmpty((String) response.data)){
            if (((String) response.data).contains("1")){
            }
            prefs.edit().putString(KEY_LINK_RECORD, "").commit();
            prefs.edit().putLong("key_update_link_record_time", System.currentTimeMillis()).commit();
        }
    }

    /**
     * Refreshes service contact details once per day, or at once when force is true. The first
     * entry of the reply is copied onto the register info and onto every user in it, and each user
     * is saved before the register info.
     */
    public static void refreshServiceTelInfo(Context context, boolean force){
        SoftRegisterInfo registerInfo = SessionManager.getInstance(context).getRegisterInfo();
        if (registerInfo == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long lastRequestTime = prefs.getLong("key_request_idc_phone_time", 0L);
        // Without force, a request made earlier today stops the method here.
        if (!force && DateTimeUtils.isToday(lastRequestTime)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("customerid", registerInfo.UserID);
        HttpResponse2 response = HttpHelper.get(context, AppConfig.getIdcPhoneUrl(), params, 2);
        // A failed or empty reply returns before the timestamp is written, so the next cycle
        // retries.
        if (!response.success || JalraRioDataUtil.isEmpty((String) response.data)) return;
        IDSTelData telData = JalraRioDataUtil.parseIdsTelData((String) response.data);
        // Only the first IDS entry is used. An empty list still moves on to writing the request
        // time below, so it does not retry until tomorrow.
        if (telData.ids.size() > 0){
            IDSTelDataInfo telInfo = telData.ids.get(0);
            registerInfo.SeviceName = telInfo.serviceName;
            registerInfo.rescueTele = telInfo.rescueTele;
            registerInfo.idsTelName = telInfo.name;
            registerInfo.callCenterName = telInfo.callCenterName;
            registerInfo.serviceTele = telInfo.serviceTele;
            registerInfo._3RescueTele = telInfo._3RescueTele;
            registerInfo._3name = telInfo._3name;
            registerInfo.address = telInfo.address;
            if (registerInfo.userInfos != null){
                for (UserInfo userInfo : registerInfo.userInfos){
                    userInfo.wxzName = telInfo.name;
                    userInfo.mt_name = telInfo.serviceName;
                    userInfo.conPhone = telInfo.servicePersonTele;
                    userInfo.serviceTele = telInfo.serviceTele;
                    userInfo.wxzAddress = telInfo.address;
                    userInfo.zjName = telInfo.ZJName;
                    userInfo.zjTel = telInfo.ZJtel;
                    userInfo.callCenterName = telInfo.callCenterName;
                    userInfo.rescueTele = telInfo.rescueTele;
                    UserInfoDao.getInstance(context).saveUserInfo(userInfo);
                }
            }
            SessionManager.getInstance(context).saveRegisterInfo(registerInfo);
        }
        // The time is stored after a successful reply even when it held no entries.
        prefs.edit().putLong("key_request_idc_phone_time", System.currentTimeMillis()).commit();
    }

    /**
     * Fetches new information items for all users in one request and saves them. It then shows
     * notifications for the whole list, using the first item's idc.
     */
    public static void fetchWInfo(Context context, String message){
        if (SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo() == null) return;
        List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
        if (users == null || users.size() == 0) return;
        StringBuffer idcs = new StringBuffer();
        StringBuffer isrcids = new StringBuffer();
        boolean hasInfoSource = false;
        // Builds parallel comma lists with a trailing comma that the deletes below remove. For
        // example, users (11, isrcid 5) and (12, isrcid -1) give idcs "11,12" and ISrcId "5,-1".
        for (int i = 0; i < users.size(); i++){
            long isrcid = users.get(i).isrcid;
            idcs.append(users.get(i).idc).append(",");
            isrcids.append(isrcid).append(",");
            // An isrcid other than -1 marks a user with an info source. Without one, items are
            // stored only when a message is passed.
            if (isrcid != -1L){
                hasInfoSource = true;
            }
        }
        if (idcs.length() > 0){
            idcs.deleteCharAt(idcs.length() - 1);
        }
        if (isrcids.length() > 0){
            isrcids.deleteCharAt(isrcids.length() - 1);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("idcs", idcs.toString());
        params.put("ISrcId", isrcids.toString());
        params.put("wsmver", AppUtils.getVersionName(context));
        HttpResponse2 response = HttpHelper.get(context, AppConfig.getWInfoUrl(), params, 2);
        if (!response.success || JalraRioDataUtil.isEmpty((String) response.data)) return;
        // HTML line breaks are turned into CRLF before parsing, so details keep their line breaks.
        String content = ((String) response.data).replace("</br>", "\r\n");
        AppLog.debug("Wind");
        ArrayList infoList = JalraRioDataUtil.parseWInfoList(context, content);
        AppLog.debug("<Winfo>:" + infoList.size());
        boolean saved = false;
        for (int i = 0; i < infoList.size(); i++){
            WInfo info = (WInfo) infoList.get(i);
            UserInfo userInfo = UserInfoDao.getInstance(context).getUserByIdc(info.idc);
            // Items whose idc matches no local user get the account placeholder "000000".
            info.account = userInfo == null ? "000000" : userInfo.account;
            // Adding the index gives each item in the batch a distinct, increasing timestamp, even
            // when the clock does not tick between items.
            info.timestamp = System.currentTimeMillis() + i;
            if (hasInfoSource || !JalraRioDataUtil.isEmpty(message)){
                InfoDao.getInstance(context).insert(info);
                // A typeID 2 item for a known user also refreshes that user's stored state.
                if (userInfo != null && info.typeID == 2){
                    UserInfoDao.getInstance(context).refreshUserState(info.idc);
                }
                saved = true;
            }
        }
        // saved is true only after at least one item was inserted, so the list is not empty and
        // get(0) is valid.
        if (saved){
            AppLog.debug("<WinFoNotfication>\uff1a" + ((WInfo) infoList.get(0)).id + ","
                    + ((WInfo) infoList.get(0)).detail);
            NotificationHelper.showWInfoNotifications(context, infoList, ((WInfo) infoList.get(0)).idc);
        }
    }

    /**
     * Queries trouble reports for users without a MAC address and passes the raw reply to
     * TroubleService.handleTroubleData. hasTroubleSource is checked across all users, including
     * those with a MAC.
     */
    public static void reportTroubles(Context context, String message){
        if (SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo() == null) return;
        List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
        if (users == null || users.size() == 0) return;
        StringBuffer idcs = new StringBuffer();
        StringBuffer hsrcids = new StringBuffer();
        boolean hasTroubleSource = false;
        for (int i = 0; i < users.size(); i++){
            long hsrcid = users.get(i).hsrcid;
            AppLog.debug("<maxH>:" + hsrcid);
            String idc = users.get(i).idc;
            // only users without a MAC address are reported
            if (JalraRioDataUtil.isEmpty(users.get(i).mac)){
                idcs.append(idc).append(",");
                hsrcids.append(hsrcid).append(",");
            }
            if (hsrcid != -1L){
                hasTroubleSource = true;
            }
        }
        if (idcs.length() > 0){
            idcs.deleteCharAt(idcs.length() - 1);
        }
        if (hsrcids.length() > 0){
            hsrcids.deleteCharAt(hsrcids.length() - 1);
        }
        // When every user has a MAC, the list is empty and no request is made.
        if (idcs.length() > 0){
            HashMap<String, String> params = new HashMap<>();
            params.put("idcs", idcs.toString());
            params.put("Hsrcid", hsrcids.toString());
            HttpResponse2 response = HttpHelper.get(context, AppConfig.getTroubleUrl(), params, 2);
            if (response.success && !JalraRioDataUtil.isEmpty((String) response.data)){
                TroubleService.handleTroubleData(context, (String) response.data, hasTroubleSource, message);
            }
        }
    }

    /**
     * Reports each device's bin version and car type together with the app version, then acts on
     * the bracketed reply. The reply can show a server message or start a log upload, start a
     * binary download, or trigger a full re-login and sync when the account's modified time
     * differs.
     */
    public static void syncClientState(Context context){
        SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (registerInfo == null) return;
        HashMap<String, String> params = new HashMap<>();
        StringBuffer idcs = new StringBuffer();
        StringBuffer binVersions = new StringBuffer();
        StringBuffer carTypes = new StringBuffer();
        List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
        if (users != null){
            for (int i = 0; i < users.size(); i++){
                idcs.append(users.get(i).idc).append(",");
                String binVersion;
                try{
                    // If reading any device's bin version throws, the whole sync stops and sends
                    // nothing.
                    binVersion = AppUtils.getBinVersion(AppUtils.getBinFileName(context, users.get(i)));
                } catch (Exception e){
                    return;
                }
                // A device with no readable version is reported as "00.01".
                if (JalraRioDataUtil.isEmpty(binVersion)){
                    binVersion = "00.01";
                }
                binVersions.append(binVersion).append(",");
                carTypes.append(users.get(i).carType).append(",");
            }
            if (idcs.length() > 0){
                idcs.deleteCharAt(idcs.length() - 1);
            }
            if (binVersions.length() > 0){
                binVersions.deleteCharAt(binVersions.length() - 1);
            }
            if (carTypes.length() > 0){
                carTypes.deleteCharAt(carTypes.length() - 1);
            }
            // When the user list is null, only carType (empty) and customerid are sent.
            params.put("idcs", idcs.toString());
            params.put("AndVer", AppUtils.getVersionName(context));
            params.put("BinVer", binVersions.toString());
        }
        params.put("carType", carTypes.toString());
        params.put("customerid", registerInfo.UserID);
        HttpResponse2 response = HttpHelper.get(context, AppConfig.getClientStateUrl(), params, 2);
        if (!response.success || JalraRioDataUtil.isEmpty((String) response.data)
                || !((String) response.data).startsWith("1")){
            return;
        }
        // the reply reads "1[message][update][modified time,...]"
        String content = ((String) response.data).substring(1);
        // The leading "1" is dropped, then the outer brackets, and the text is split on "][". For
        // example, "1[hello][-][123,456]" gives "hello", "-" and "123,456", which cleanValue then
        // tidies into message, update info and modified info.
        String[] parts = content.substring(1, content.length() - 1).split("\\]\\[");
        String serverMessage = JalraRioDataUtil.cleanValue(parts.length > 0 ? parts[0] : null);
        String updateInfo = JalraRioDataUtil.cleanValue(parts.length > 1 ? parts[1] : null);
        String modifiedInfo = JalraRioDataUtil.cleanValue(parts.length > 2 ? parts[2] : null);
        // A section starting with "-" means there is nothing to act on. A message starting
        // "{UploadLog}-" asks for a log upload, and any other message is shown as a notification.
        if (!JalraRioDataUtil.isEmpty(serverMessage) && !serverMessage.startsWith("-")){
            if (serverMessage.startsWith("{UploadLog}-")){
                // The log is a built report followed by the log file contents. It is saved to the
                // app files directory and uploaded from there.
                String log = LogActivity.buildLogReport(context) + LogActivity.readLogFile();
                if (JalraRioDataUtil.isEmpty(log)){
                    AppLog.debug("NeedUploadLog", "Log is NULL.");
                } else{
                    String logFileName = LogActivity.saveUploadLog(context, log);
                    if (JalraRioDataUtil.isEmpty(logFileName)){
                        AppLog.debug("NeedUploadLog", "Fail to create log.");
                    }
                    // The text after the prefix is the idc, so "{UploadLog}-11" uploads for idc
                    // "11".
                    String logIdc = serverMessage.substring("{UploadLog}-".length());
                    File file = new File(context.getFilesDir(), logFileName);
                    HashMap<String, String> logParams = new HashMap<>();
                    logParams.put("idc", logIdc);
                    logParams.put("Type", AppConfig.getCustomerFlag());
                    AppLog.debug("NeedUploadLog",
                            "1".equals(HttpHelper.uploadFile(context, AppConfig.getUploadLogUrl(), logParams,
                                    file.getAbsolutePath())) ? "Success." : "Failure.");
                    // The log-uploaded call reuses the upload parameters, adds idcs and isLogOK
                    // "1", and is sent whatever the upload returned.
                    logParams.put("idcs", logIdc);
                    logParams.put("isLogOK", "1");
                    HttpHelper.get(context, AppConfig.getLogUploadedUrl(), logParams, 2);
                }
            } else{
                NotificationHelper.showServerMessage(context, serverMessage);
            }
        }
        // The update section goes to SoftUpdateService along with the comma list of idcs sent in
        // this request.
        if (!JalraRioDataUtil.isEmpty(updateInfo) && !updateInfo.startsWith("-")){
            SoftUpdateService.downloadBinaries(context, idcs.toString(), updateInfo);
        }
        if (!JalraRioDataUtil.isEmpty(modifiedInfo)){
            String[] modifiedParts = modifiedInfo.split("\\,");
            // Only the first comma field is compared with registerInfo.modifiedTime, as text. Any
            // difference triggers loginAndSync with the stored account and password.
            if (modifiedParts.length >= 1 && !String.valueOf(registerInfo.modifiedTime).equals(modifiedParts[0])){
                AppLog.debug("<TIME>:" + registerInfo.modifiedTime + "..." + modifiedParts[0]);
                try{
                    // The busy flag is set during the re-login and cleared in finally, even when
                    // loginAndSync throws.
                    JalraRioApp.getInstance().setBusy(true);
                    SoftRegeistAllInfoActivity.loginAndSync(context, null, registerInfo.UserAccount, registerInfo.Pwd,
                            true, false);
                } catch (Exception e){
                    return;
                } finally{
                    JalraRioApp.getInstance().setBusy(false);
                }
            }
        }
    }

    /**
     * For each user with any of hsrcid, isrcid or vsrcid still 0, posts the max-id request and
     * lets parseSourceIds fill in the ids. A user with all three ids non-zero is skipped.
     */
    public static void refreshLoginInfo(Context context){
        List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
        if (users == null || users.size() == 0) return;
        for (UserInfo userInfo : users){
            UserInfo user = userInfo;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("idc", user.idc);
            if (user.hsrcid != 0 && user.isrcid != 0 && user.vsrcid != 0) continue;
            HttpResponse2 maxId = HttpHelper.post(context, AppConfig.getMaxIdUrl(), params, 2);
            if (maxId.success && !JalraRioDataUtil.isEmpty((String)maxId.data)){
                // parseSourceIds returns the updated user. A null return skips any further request
                // for this user.
                user = LoginActivity.parseSourceIds(context, (String)maxId.data, user);
            }
            if (user == null) continue;
            HashMap<String, String> params2 = new HashMap<String, String>();
            params2.put("idc", user.idc);
            // If an id is still 0 after the first reply, a second request is made, so each user
            // gets at most two requests per cycle.
            if (user.hsrcid != 0 && user.isrcid != 0 && user.vsrcid != 0) continue;
            HttpResponse2 maxId2 = HttpHelper.post(context, AppConfig.getMaxIdUrl(), params2, 2);
            if (maxId2.success && !JalraRioDataUtil.isEmpty((String)maxId2.data)){
                LoginActivity.parseSourceIds(context, (String)maxId2.data, user);
            }
        }
    }

    /**
     * One full sync cycle. Being static synchronized, concurrent calls run one after another. The
     * wake lock is held for the whole run and released in finally.
     */
    public static synchronized void runPeriodicSync(Context context, String message, String idc){
        PowerLock lock = new PowerLock(context, true);
        try{
            AppLog.debug("[requireWInfo]");
            // When another operation has set the busy flag, the cycle returns without doing any
            // work.
            if (JalraRioApp.getInstance().isBusy()) return;
            // The alarm is re-armed before the network check, so polling keeps going while
            // offline.
            scheduleImmediate(context);
            if (!LocationHelper.isNetworkAvailable(context)){
                AppLog.debug("[requireWInfo]No Network.");
                return;
            }
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The version-check broadcast is sent only between 08:00 and 20:59.
            if (currentHour >= 8 && currentHour <= 20){
                context.sendBroadcast(new Intent("com.jalrario.check.version"));
            }
            WService.startWorkService(context, new Intent("com.jalrario.action.reupload.trouble"));
            // upload link records
            uploadLinkRecord(context);
            // Steps run in order: the service list, login ids and contact info first, then the
            // fetches that use them. An exception in any step is caught below and skips all the
            // steps after it.
            requireService(context, false);
            refreshLoginInfo(context);
            refreshServiceTelInfo(context, false);

            // The message argument decides whether results are kept for users with no source ids
            // (see fetchWInfo and notifyAlarms).
            fetchWInfo(context, message);
            reportTroubles(context, message);
            notifyAlarms(context, message);
            // sync client state
            syncClientState(context);
            // get the warning data from net.
            fetchDeviceWarnings(context, idc, "");
            uploadPropaganda(context);
            notifyNewsIfDue(context);
            notifyXhNotice(context);
            // Passing false means ad banners and re-login happen only when more than 24 hours have
            // passed since the last time.
            runCycle(false);
        } catch (Exception e){
            AppLog.error("requireWInfo", e);
        } finally{
            lock.releaseLock();
            // The busy flag is cleared on every exit from this method.
            JalraRioApp.getInstance().setBusy(false);
        }
    }

    /**
     * Sends each stored propaganda count as its own request, with Type "0", an empty UserID and
     * the count as key=value.
     */
    private static void uploadPropaganda(Context context){

        if (!LocationHelper.isNetworkAvailable(context)) return;
        HashMap<String,String> propagandas = AppPreferences.getInstance(context).getPropagandaNum();
        HashMap<String,String> params = new HashMap<>();
        params.put("Type", "0");
        params.put("UserID", "");
        // The stored counts are cleared before sending, so each count is sent once. A count the
        // server does not accept is written back in the callback below for a later cycle.
        AppPreferences.getInstance(context).clearPropagandaNum();
        if (propagandas == null) return;
        Set<String> keys = propagandas.keySet();
        for (String key : keys){
            HashMap<String,String> keyParams = new HashMap<>(params);
            keyParams.put(key, propagandas.get(key));
            String value = propagandas.get(key);
            RequestManager.getInstance(context).get(AppConfig.getPropagandaUrl(), Base.class, "upLoadPropaganda", keyParams, new RequestManager.ResultCallback() {
                @Override public <T> void onResult(boolean isSucess, T result, VolleyError error, String tag) {
                    if (isSucess && result instanceof Base){
                        Base data = (Base) result;
                        if (!"1".equals(data.getResult())){
                            // Only a successful reply whose result is not "1" restores the count.
                            // A failed request drops it.
                            AppPreferences.getInstance(context).putInt2(key, Integer.parseInt(value));
                        }
                    }
                }
            });
        }
    }

    /**
     * Logs in again with the stored account and password. It needs a network and both values
     * non-empty. The last-login time is updated only when loginAndSync reports success, and the
     * busy flag is cleared in finally.
     */
    private static void reLogin(Context context, SoftRegisterInfo registerInfo){
        if (!LocationHelper.isNetworkAvailable(context)) return;
        String name = registerInfo.UserAccount;
        String passwrod = registerInfo.Pwd;
        if (TextUtils.isEmpty(name)){
            return;
        }
        if (TextUtils.isEmpty(passwrod)){
            return;
        }
        try{
            JalraRioApp.getInstance().setBusy(true);
            boolean success = SoftRegeistAllInfoActivity.loginAndSync(context, null, name, passwrod, false, false);
            if (success){
                AppPreferences.getInstance(context).setLastLoginTime(System.currentTimeMillis());
            }
        } finally{
            JalraRioApp.getInstance().setBusy(false);
        }
    }

    /**
     * Requests the banner image list. On result "1" it stores the non-empty full names and the
     * download time, then broadcasts the list. On any failure the time is not updated, so runCycle
     * tries again on a later cycle.
     */
    private static void fetchAdBanners(final Context context){
        if (!LocationHelper.isNetworkAvailable(context)) return;
        SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (registerInfo == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("customerid", registerInfo.UserID);
        params.put("CustomerFlag", AppConfig.getCustomerFlag());
        RequestManager.getInstance(context).get(AppConfig.getImageUrl(), AdImageInfo.class, "getImageUrlFromServer", params, new RequestManager.ResultCallback() {
            @Override public <T> void onResult(boolean isSucess, T result, VolleyError error, String tag) {
                if (isSucess && result instanceof AdImageInfo){
                    AdImageInfo adImageInfo = (AdImageInfo) result;
                    ArrayList<String> imageNameList = new ArrayList<>();
                    if ("1".equals(adImageInfo.getResult())){
                        for (BaseAdImageUrlInfo urlInfo : adImageInfo.getValue()){
                            if (!JalraRioDataUtil.isEmpty(urlInfo.getFullName())){
                                imageNameList.add(urlInfo.getFullName());
                            }
                        }
                        AppPreferences.getInstance(JalraRioApp.getInstance()).saveAdImageUrls(imageNameList);
                        AppPreferences.getInstance(JalraRioApp.getInstance()).setImageDownloadTime(System.currentTimeMillis());
                        context.sendBroadcast(
                                new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_BANNER").putStringArrayListExtra("banner", imageNameList));
                    }
                }

            }
        });
    }

    /**
     * Schedules next update in two minutes.
     */
    public static void scheduleSoonRequest(Context context, boolean isUserRequest){
        // Two minutes is 120000 ms. It is passed as the custom interval and required, so the first
        // alarm fires in two minutes and later ones follow the normal interval.
        long intervalMinutes = 2; // minutes
        schedule(context, intervalMinutes * 60 * 1000, true);
    }

    /**
     * Schedules next update after the normal interval, ignoring a pending
     * request time.
     */
    public static void scheduleImmediate(Context context){
        // -1 selects the normal interval, and true skips reuse of a stored next-request time.
        schedule(context, -1, true);
    }

    /**
     * Schedules next update at normal cycle
     */
    public static void scheduleDefault(Context context){
        // false lets schedule keep a stored next-request time that is less than four hours away.
        schedule(context, -1, false);
    }

    /**
     * @param customInterval
     *            the interval if specified
     * @param customIntervalRequired
     *            false to keep a pending request time less than four hours away
     */
    public static void schedule(Context context, long customInterval, boolean customIntervalRequired){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String intervalListKey = context.getString(R.string.key_winfo_update_frequency);
        // The interval preference is a string of minutes, "60" by default, which becomes 3,600,000
        // ms. The repeat period always uses this value, and a custom interval only moves the first
        // trigger.
        int normalInterval = Integer.parseInt(sp.getString(intervalListKey, "60"));
        normalInterval *= 60 * 1000; // minutes to milliseconds
        long intervalToUse = customInterval <= 0 ? normalInterval : customInterval;
        // Cancelling first replaces any earlier alarm. PendingIntent matching ignores extras, so
        // this finds the alarm set below.
        cancelAlarm(context);
        Intent intent = new Intent("com.jalrario.winfo.request");
        intent.putExtra("isCustomInterval", customInterval > 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long curTime = System.currentTimeMillis();
        if (!customIntervalRequired){
            long lastFetchTime = sp.getLong("nextWInfoRequestTime", -1L);
            // A stored future time less than 4 hours away is kept. For example, a stored time 30
            // minutes ahead gives a first fire in 30 minutes, while 5 hours ahead is ignored and
            // the normal interval is used.
            if (lastFetchTime > curTime && lastFetchTime - curTime < AlarmManager.INTERVAL_HOUR * 4){
                intervalToUse = lastFetchTime - curTime;
            }
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The next time is stored in wall-clock milliseconds so later calls with
        // customIntervalRequired false can reuse it.
        editor.putLong("nextWInfoRequestTime", curTime + intervalToUse);
        editor.commit();
        AppLog.debug("SetNextWinfoTime", DateTimeUtils.formatTimeOfDay(curTime + intervalToUse));
        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device. The first trigger is
        // offset from elapsedRealtime and then repeats every normalInterval.
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, intervalToUse + SystemClock.elapsedRealtime(), normalInterval,
                pendingIntent);
    }

    /**
     * Builds a PendingIntent with the same action and request code 0 as schedule, so the system
     * matches and cancels the alarm it set.
     */
    public static void cancelAlarm(Context context){
        Intent intent = new Intent("com.jalrario.winfo.request");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pendingIntent);
    }

    /**
     * Broadcasts the user change with the idc only when a local user has that idc.
     */
    public static void sendUserChanged(Context context, String idc){
        if (UserInfoDao.getInstance(context).getUserByIdc(idc) != null){
            Intent intent = new Intent();
            intent.setAction("com.jalrario.changeUser.changed");
            intent.putExtra("idc", idc);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Asks the server whether new records exist for the fixed service types, sending the stored
     * per-type times as a comma list. getNewInfoTimes must return at least one time, because the
     * trailing comma is cut with substring(0, length - 1).
     */
    public static void fetchServiceRecords(Context context){
        final SoftRegisterInfo registerInfo = SessionManager.getInstance(context).getRegisterInfo();
        if (registerInfo == null) return;
        final HashMap<String, String> params = new HashMap<>();
        params.put("customerid", registerInfo.UserID);
        params.put("serviceTypeID", "5,8,3,7,6,0");
        long[] newInfos = NewInfoPreferences.getInstance(context).getNewInfoTimes();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < newInfos.length; i++) {
            sb.append("" + newInfos[i]).append(",");
        }
        params.put("maxTime", sb.substring(0, sb.length() - 1));
        // The post runs on a new thread so the caller is not blocked by the network call.
        new Thread(new Runnable() {
            @Override public void run() {
                HttpResponse2 responseData = HttpHelper.post(context, AppConfig.getIsNewInfoUrl(), params, 2);
                if (responseData.success && !TextUtils.isEmpty((String) responseData.data)){
                }
            }
        }).start();
    }

    /**
     * Handles the daily ad-banner and re-login checks. When a timestamp is still 0, it only
     * records the current time, so the first real fetch waits a full period.
     */
    public static void runCycle(boolean isUserAutoClicked){
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())){
            AppLog.debug("[cycleOperation]No NetWork");
            return;
        }
        SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (registerInfo == null) return;
        AppLog.debug("[cycleOperation]");
        long imageUpdateTime = AppPreferences.getInstance(JalraRioApp.getInstance()).getImageDownloadTime();
        if (imageUpdateTime == 0){
            AppLog.debug("[ImageTime_Save]");
            AppPreferences.getInstance(JalraRioApp.getInstance()).setImageDownloadTime(System.currentTimeMillis());
        }else {
            // A user-triggered call fetches once the last fetch was not today. Otherwise it waits
            // more than 24 hours. For example, after a fetch yesterday at 23:00, a user call at
            // 08:00 fetches, but a periodic call waits until after 23:00 today.
            if (isUserAutoClicked && !DateTimeUtils.isToday(imageUpdateTime)) {
                AppLog.debug("[ImageTime_Get]");
                fetchAdBanners(JalraRioApp.getInstance());
            } else if ((System.currentTimeMillis() - imageUpdateTime) > (24 * 60 * 60 * 1000)) {
                AppLog.debug("[ImageTime_Get]");
                fetchAdBanners(JalraRioApp.getInstance());
            } else {
                AppLog.debug("[ImageTime_Wait]");
            }
        }
        long lastLoginTime = AppPreferences.getInstance(JalraRioApp.getInstance()).getLastLoginTime();
        if (lastLoginTime == 0){
            AppLog.debug("[LoginTime_Save]");
            AppPreferences.getInstance(JalraRioApp.getInstance()).setLastLoginTime(System.currentTimeMillis());
        }else {
            // Re-login follows the same rule as the banners: not today for a user-triggered call,
            // otherwise more than 24 hours.
            if (isUserAutoClicked && !DateTimeUtils.isToday(lastLoginTime)) {
                AppLog.debug("[LoginTime_Get]");
                reLogin(JalraRioApp.getInstance(), registerInfo);
            } else if ((System.currentTimeMillis()  - lastLoginTime) > (24 * 60 * 60 * 1000)){
                AppLog.debug("[LoginTime_Get]");
                reLogin(JalraRioApp.getInstance(), registerInfo);
            }else {
                AppLog.debug("[LoginTime_Wait]");
            }
        }
    }

    /**
     * Fetches device warnings newer than the user's stored DeviceWarning id. Each one is saved as
     * an unread WarningState, the warning summary row is updated, and a notification is shown.
     */
    public static void fetchDeviceWarnings(Context context, final String idc, final String msgBody) {
        SoftRegisterInfo registerInfo = SessionManager.getInstance(context).getRegisterInfo();
        if (registerInfo == null) return;
        final String currentIdc;
        // With no idc given, the idc stored in preferences is used, defaulting to "0". When no
        // local user has that idc, nothing is fetched.
        if (TextUtils.isEmpty(idc)) {
            currentIdc = PreferenceManager.getDefaultSharedPreferences(context).getString("idc", "0");
        } else {
            currentIdc = idc;
        }
        final UserInfo userInfo = UserInfoDao.getInstance(context).getUserByIdc(currentIdc);
        if (userInfo == null) return;
        String maxId = "" + userInfo.DeviceWarning;
        if (TextUtils.isEmpty(maxId)){
            return;
        }
        AppLog.debug("[getWarningState]");
        String url = AppConfig.getDeviceWarningUrl();
        HashMap<String, String> params = new HashMap<>();
        params.put("IDC", currentIdc);
        params.put("maxID", maxId);
        RequestManager.getInstance(context).get(url, StateWarningReturnData.class, "GetDeviceWarning", params, new RequestManager.ResultCallback() {
            @Override public <T> void onResult(boolean isSucess, T result, VolleyError error, String tag) {
                if (!isSucess) return;
                if (!(result instanceof StateWarningReturnData)){
                    return;
                }
                StateWarningReturnData data = (StateWarningReturnData) result;
                // Only a result code of 1 with a non-empty list is processed.
                if (data.getResult() != 1) return;
                List<WarningInfo> list = data.getValue();
                if (list != null && list.size() > 0){
                    for (WarningInfo info : list){
                        WarningState warningState = new WarningState();
                        warningState.setIdc(currentIdc);
                        warningState.setIsRead(0);
                        warningState.setMaxID(info.getId());
                        warningState.setImageURL(info.getImageURL());
                        warningState.setText(info.getText());
                        warningState.setTime(info.getTime());
                        warningState.save();
                    }
                    // The id of the last warning in the list becomes the user's new DeviceWarning
                    // value, which the next request sends as maxID.
                    UserInfoDao.getInstance(context).updateDeviceWarning(currentIdc, list.get(list.size()-1).getId());
                    List<MainMsgData> mainMsgDataList = DataSupport.where("name = ? and idc = ?", context.getString(R.string.status_warming), currentIdc).find(MainMsgData.class);
                    // The summary row keyed by the warning name and idc gets its total set to the
                    // number of WarningState rows for the idc and its unread count set to 1. If no
                    // such row exists, one is created with type 4.
                    if (mainMsgDataList != null && mainMsgDataList.size() != 0){
                        MainMsgData msgData = mainMsgDataList.get(0);
                        List<WarningState> warningStateList = DataSupport.where("idc = ?", currentIdc).find(WarningState.class);
                        if (warningStateList == null) {
                            msgData.setAllCount(0);
                        } else {
                            msgData.setAllCount(warningStateList.size());
                        }
                        msgData.setNoReadCount(1);
                        msgData.updateAll("name = ? and idc = ?", context.getString(R.string.status_warming), currentIdc);
                    } else {
                        MainMsgData msgData = new MainMsgData();
                        msgData.setName(context.getString(R.string.status_warming));
                        msgData.setCarNum(userInfo.carNum);
                        msgData.setIdc(currentIdc);
                        List<WarningState> warningStateList = DataSupport.where("idc = ?", currentIdc).find(WarningState.class);
                        if (warningStateList == null) {
                            msgData.setAllCount(0);
                        } else {
                            msgData.setAllCount(warningStateList.size());
                        }
                        msgData.setNoReadCount(1);
                        msgData.setType(4);
                        msgData.save();
                    }
                    context.sendBroadcast(new Intent("com.jalrario.msg.changed"));
                    // Without a message body, the notification uses the last warning's text for
                    // currentIdc. With one, it uses the given idc and body.
                    if (JalraRioDataUtil.isEmpty(msgBody)){
                        NotificationHelper.showWarningNotification(context, currentIdc, list.get(list.size() - 1).getText());
                    } else {
                        NotificationHelper.showWarningNotification(context, idc, msgBody);
                    }
                    UserInfo currentUser = JalraRioApp.getCurrentUser(context);
                    if (null != currentUser && !JalraRioDataUtil.isEmpty(currentUser.idc)) {
                        // When the warnings belong to the current user, the MSG_HAVE_YU_JING flag
                        // is set and the change is broadcast again.
                        if (currentUser.idc.equals(currentIdc)) {
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
                            preferences.edit().putBoolean("MSG_HAVE_YU_JING", true).commit();
                            context.sendBroadcast(new Intent("com.jalrario.msg.changed"));
                        }
                    }
                }else {
                    return;
                }
            }
        });
    }

    /**
     * Clears every user-related DAO and LitePal table, resets the customer flag, cancels all
     * notifications and broadcasts that logout finished.
     */
    public static void clearDatabase(Context context){
        UserInfoDao.getInstance(JalraRioApp.getInstance()).deleteAllUsers();
        RegisterInfoDao.getInstance(JalraRioApp.getInstance()).deleteAll();
        CheckResultDao.getInstance(JalraRioApp.getInstance()).clearAll();
        FaultInfoDao.getInstance(JalraRioApp.getInstance()).deleteAll();
        InfoDao.getInstance(JalraRioApp.getInstance()).deleteAll();
        DataSupport.deleteAll(SolutionData.class);
        DataSupport.deleteAll(SolutionDetailedData.class);
        DataSupport.deleteAll(MaintainProDataList.class);
        DataSupport.deleteAll(MaintainProDataInfo.class);
        DataSupport.deleteAll(TTSDataInfo.class);
        DataSupport.deleteAll(MainMsgData.class);
        DataSupport.deleteAll(WarningState.class);
        new OilStationAddressDao().deleteAll();
        new OilStationNameDao().deleteAll();
        AppConfig.initCustomerFlag(JalraRioApp.getInstance());
        AppLog.debug("LoginOut", "SUCESS");
        NotificationHelper.cancelAllNotifications(context);
        context.sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_LOGOUT_SUCESS"));
    }

    /**
     * Fetches the newest insurance message for the idc's product. Only the first item is kept, and
     * it replaces any stored ManagerMessage rows for that idc.
     */
    public static void fetchManagerMessage(Context context, String idc) {
        SoftRegisterInfo registerInfo = SessionManager.getInstance(context).getRegisterInfo();
        if (registerInfo == null) return;
        final UserInfo userInfo = UserInfoDao.getInstance(context).getUserByIdc(idc);
        if (userInfo == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("ProductID", userInfo.ID);
        RequestManager.getInstance(context).get(AppConfig.getMessageUrl(), ManagerMessageReturnData.class, "GetMessage", params, false, new RequestManager.ResultCallback() {
            @Override public <T> void onResult(boolean isSucess, T result, VolleyError error, String tag) {
                if (!isSucess) return;
                if (!(result instanceof ManagerMessageReturnData)) return;
                ManagerMessageReturnData data = (ManagerMessageReturnData) result;
                if (data.getResult() != 1) return;
                List<InsureMsg> list = data.getValue();
                if (list != null && list.size() > 0){
                    InsureMsg insureMsg = list.get(0);
                    ManagerMessage managerMessage = new ManagerMessage();
                    managerMessage.setMsgID(insureMsg.getID());
                    managerMessage.setProductID(insureMsg.getProductID());
                    managerMessage.setInsureDate(insureMsg.getInsureDate());
                    managerMessage.setNextTime(insureMsg.getNextTime());
                    managerMessage.setMSG(insureMsg.getMSG());
                    managerMessage.setIdc(userInfo.idc);
                    // Old rows for this idc are deleted before saving, so after a successful save
                    // this idc holds only the new message.
                    DataSupport.deleteAll(ManagerMessage.class, "idc = ?", userInfo.idc);
                    // Unread counts, the notification and the main-page refresh follow only a
                    // successful save. A failed save is just logged.
                    if (managerMessage.save()) {
                        JalraRioDataUtil.updateUnreadCounts(managerMessage.getIdc());
                        NotificationHelper.showManagerMessageNotification(context, userInfo.idc);
                        //首页消息数量显示
                        context.sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
                    }else {
                        AppLog.debug("ManagerMessage_Save_Faild", managerMessage.toString());
                    }
                }
            }
        });
    }

    /**
     * Requests message counts using per-account max ids (default "0"). It updates or creates the
     * info-center summary row and notifies the given idc's user when unread items exist.
     */
    public static void fetchInfoCenterCount(final Context context, String idc) {
        SoftRegisterInfo registerInfo = SessionManager.getInstance(context).getRegisterInfo();
        if (registerInfo == null) return;
        final UserInfo userInfo = UserInfoDao.getInstance(context).getUserByIdc(idc);
        if (userInfo == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
        String currentMsgMaxId = preferences.getString(registerInfo.UserID + "_MSG_MAX_ID_KEY", "0");
        String currentRecallMaxId = preferences.getString(registerInfo.UserID + "_RECALL_MAX_ID_KEY", "0");
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customerid", registerInfo.UserID);
        mapParams.put("messageMaxID", currentMsgMaxId);
        mapParams.put("backMaxID", currentRecallMaxId);
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getTypeCountUrl(),
                MsgTypeCountReturnData.class,
                "GetCarMessage",
                mapParams, new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSucess, T result, VolleyError error, String tag) {
                        if (!isSucess) return;
                        if (!(result instanceof  MsgTypeCountReturnData)) return;
                        MsgTypeCountReturnData data = (MsgTypeCountReturnData) result;
                        if (data.getResult() != 1) return;
                        List<MegTypeCountBean> list = data.getValue();
                        if (list != null && list.size() > 0) {
                            for (MegTypeCountBean countBean : list) {
                                // The first bean whose name equals the info-center string is
                                // handled, and the loop stops there whether or not it had unread
                                // items.
                                if (context.getString(R.string.info_center).equals(countBean.getName())) {
                                    if (countBean.getNoReadCount() > 0) {
                                        List<MainMsgData> msgDataList = DataSupport.where("name = ?", context.getString(R.string.info_center)).find(MainMsgData.class);
                                        // The existing row's unread and total counts are
                                        // overwritten with the server values. A new row is created
                                        // with type 0.
                                        if (msgDataList != null && msgDataList.size() != 0) {
                                            MainMsgData msgData = msgDataList.get(0);
                                            msgData.setNoReadCount(countBean.getNoReadCount());
                                            msgData.setAllCount(countBean.getAllCount());
                                            msgData.updateAll("name = ?", msgData.getName());
                                        } else {
                                            MainMsgData msgData = new MainMsgData();
                                            msgData.setName(context.getString(R.string.info_center));
                                            msgData.setAllCount(countBean.getAllCount());
                                            msgData.setNoReadCount(countBean.getNoReadCount());
                                            msgData.setType(0);
                                            msgData.save();
                                        }
                                        context.sendBroadcast(new Intent("com.jalrario.msg.changed"));

                                        NotificationHelper.showInfoCenterNotification(context, userInfo.idc);
                                    }
                                    break;
                                }
                            }
                        }else {
                            return;
                        }
                    }
                });
    }

    /**
     * Same request as fetchInfoCenterCount, but tpye picks which count to act on, matched by bean
     * type instead of name. Any tpye other than 1 or 2 changes nothing.
     */
    public static void fetchMessageCounts(final Context context, final int tpye){
        SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (registerInfo == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
        String currentMsgMaxId = preferences.getString(registerInfo.UserID + "_MSG_MAX_ID_KEY", "0");
        String currentRecallMaxId = preferences.getString(registerInfo.UserID + "_RECALL_MAX_ID_KEY", "0");
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("customerid", registerInfo.UserID);
        mapParams.put("messageMaxID", currentMsgMaxId);
        mapParams.put("backMaxID", currentRecallMaxId);
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getTypeCountUrl(), MsgTypeCountReturnData.class, "GetCarMessage", mapParams, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean isSucess, T result, VolleyError error, String tag) {
                if (!isSucess) return;
                if (!(result instanceof MsgTypeCountReturnData)) return;
                MsgTypeCountReturnData data = (MsgTypeCountReturnData) result;
                if (data.getResult() != 1) return;
                List<MegTypeCountBean> list = data.getValue();
                if (list != null) {
                    for (MegTypeCountBean countBean : list) {
                        //1:信息中心 2:召回信息
                        if (tpye == 1 && "messageMaxID".equals(countBean.getType())) {
                            // Only a positive unread count updates the info-center row (type 0
                            // when created), broadcasts and notifies.
                            if (countBean.getNoReadCount() > 0) {
                                List<MainMsgData> msgDataList = DataSupport.where("name = ?", context.getString(R.string.info_center)).find(MainMsgData.class);
                                if (msgDataList != null && msgDataList.size() != 0) {
                                    MainMsgData msgData = msgDataList.get(0);
                                    msgData.setNoReadCount(countBean.getNoReadCount());
                                    msgData.setAllCount(countBean.getAllCount());
                                    msgData.updateAll("name = ?", context.getString(R.string.info_center));
                                } else {
                                    MainMsgData msgData = new MainMsgData();
                                    msgData.setName(context.getString(R.string.info_center));
                                    msgData.setAllCount(countBean.getAllCount());
                                    msgData.setNoReadCount(countBean.getNoReadCount());
                                    msgData.setType(0);
                                    msgData.save();
                                }
                                context.sendBroadcast(new Intent("com.jalrario.msg.changed"));

                                NotificationHelper.showMessageCenterNotification(context);
                            }
                            // After the first bean of the requested type, the loop stops even if
                            // its unread count was 0.
                            break;
                        } else if (tpye == 2 && "backMaxID".equals(countBean.getType())) {
                            // The recall branch mirrors the info-center one but uses the recall
                            // name and creates rows with type 1.
                            if (countBean.getNoReadCount() > 0) {
                                List<MainMsgData> msgDataList = DataSupport.where("name = ?", context.getString(R.string.recall_info)).find(MainMsgData.class);
                                if (msgDataList != null && msgDataList.size() != 0) {
                                    MainMsgData msgData = msgDataList.get(0);
                                    msgData.setNoReadCount(countBean.getNoReadCount());
                                    msgData.setAllCount(countBean.getAllCount());
                                    msgData.updateAll("name = ?", context.getString(R.string.recall_info));
                                } else {
                                    MainMsgData msgData = new MainMsgData();
                                    msgData.setName(context.getString(R.string.recall_info));
                                    msgData.setAllCount(countBean.getAllCount());
                                    msgData.setNoReadCount(countBean.getNoReadCount());
                                    msgData.setType(1);
                                    msgData.save();
                                }
                                context.sendBroadcast(new Intent("com.jalrario.msg.changed"));

                                NotificationHelper.showRecallNotification(context);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }


}
