/*
 * Keeps the logged-in user's profile in a private "soft_user" preferences file and keeps a
 * login-history string in the default preferences, all through one process-wide instance.
 * saveRegisterInfo writes every profile field and saves users and register records through
 * UserInfoDao and RegisterInfoDao. Before that, it snapshots per-account real-time values so they
 * carry over onto the incoming users, and afterwards it refreshes the cached SoftRegisterInfo from
 * what was written. getRegisterInfo lazily builds that cache by reading the same keys back, and
 * logout blanks UserID so later loads fail and the cache stays null. Login history is a single
 * string of "account,password" entries joined by ";", rewritten whole on every change.
 */
package com.jalrario.data2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrario.DeviceActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.service.WService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Database access for Session
 *
 * 在本地保存一些重要的非结构化数据
 *
 */
public class SessionManager {

    private static SessionManager instance;
    /**
     * Static and replaced on every getInstance call with the application object, so all preference
     * and DAO access uses the application context, never an activity.
     */
    private static Context context;

    /**
     * Cached profile; null means nobody is logged in or nothing has been loaded yet.
     * saveRegisterInfo, reloadRegisterInfo and removeUser refill this same object in place, so
     * callers holding it see the updates.
     */
    private SoftRegisterInfo registerInfo;

    /**
     * Per-account snapshot keyed by account, filled by cacheUserRealdata at the start of
     * saveRegisterInfo and set back to null at its end, so it holds values only during that call.
     */
    private static HashMap<String, HashMap<String, String>> realdataCache;

    private SessionManager(Context ctx) {
        context = ctx;
    }

    /**
     * The ctx argument is always overwritten with the application instance, so the caller's
     * context is never kept; synchronized so only one instance is ever created.
     */
    public static synchronized SessionManager getInstance(Context ctx) {
        ctx = JalraRioApp.getInstance();
        if (instance == null)
            instance = new SessionManager(ctx);
        context = ctx;
        return instance;
    }

    /**
     * 获取用户注册信息
     */
    public synchronized SoftRegisterInfo getRegisterInfo() {
        // Loads into a fresh object and discards it when no UserID is stored, so while logged out
        // this keeps returning null and reads storage again on each call.
        if (registerInfo == null) {
            this.registerInfo = new SoftRegisterInfo();
            if (!loadRegisterInfo(registerInfo)) {
                this.registerInfo = null;
            }
        }
        return registerInfo;
    }

    /**
     * 重新加载SoftRegisterInfo对象
     */
    public SoftRegisterInfo reloadRegisterInfo() {
        // Refills the existing object rather than replacing it and ignores the load result; when
        // nothing is cached it returns null without touching storage.
        if (registerInfo != null) {
            loadRegisterInfo(registerInfo);
        }
        return registerInfo;
    }

    /**
     * Returns true only when a non-empty UserID is stored. UserID is always overwritten first,
     * while the other fields are read only on success. Keys must match those written by
     * saveRegisterInfo exactly; near-duplicates such as rescueTele/rescuetele and
     * invitedCode/inviteCode are separate entries.
     */
    private synchronized boolean loadRegisterInfo(SoftRegisterInfo rinfo) {
        boolean result = false;
        SharedPreferences pref = context.getSharedPreferences("soft_user", Context.MODE_PRIVATE);
        rinfo.UserID = pref.getString("UserID", null);
        if (!JalraRioDataUtil.isEmptyString(rinfo.UserID)) {
            rinfo.Pwd = pref.getString("pwd", null);
            rinfo.UserName = pref.getString("UserName", null);
            rinfo.MobilePhone = pref.getString("MobilePhone", null);
            rinfo.UserAccount = pref.getString("UserAccount", null);
            rinfo.Province = pref.getString("Province", null);
            rinfo.City = pref.getString("City", null);
            rinfo.Sex = pref.getString("Sex", null);
            rinfo.IDSID = pref.getString("IDSID", null);
            rinfo.IdsName = pref.getString("IdsName", null);
            // Missing numeric keys fall back to 0, here and for modifiedTime below.
            rinfo.isBoundIDS = pref.getInt("isBoundIDS", 0);
            rinfo.SeviceName = pref.getString("SeviceName", null);
            rinfo.SeviceTel = pref.getString("SeviceTel", null);
            rinfo.customerFlag = pref.getString("customerFlag", null);
            rinfo.platformFlag = pref.getString("platformFlag", null);
            rinfo.invitedCode = pref.getString("invitedCode", null);
            rinfo.modifiedTime = pref.getLong("modifiedTime", 0L);

            rinfo.rescueTele = pref.getString("rescueTele", null);
            rinfo.callCenterName = pref.getString("callCenterName", null);
            rinfo.serviceTele = pref.getString("serviceTele", null);
            rinfo.rescuetele = pref.getString("rescuetele", null);
            rinfo.companyName = pref.getString("companyName", null);
            rinfo.callcenterPhone = pref.getString("callcenterPhone", null);
            rinfo.ServiceTelephone = pref.getString("ServiceTelephone", null);
            rinfo._3name = pref.getString("_3name", null);
            rinfo._3RescueTele = pref.getString("_3RescueTele", null);

            rinfo.serviceTel4s = pref.getString("serviceTel4s", null);
            rinfo.idsTelName = pref.getString("idsTelName", null);
            rinfo.address = pref.getString("address", null);
            rinfo.imgUrl = pref.getString("imgUrl", null);
            rinfo.imgUrl2 = pref.getString("imgUrl2", null);
            rinfo.appMenuConfig = pref.getString("appMenuConfig", null);
            rinfo.quickTelePhone = pref.getString("quickTelePhone", null);

            rinfo.mallUrl = pref.getString("mallUrl", null);
            rinfo.inviteCode = pref.getString("inviteCode", null);
            rinfo.userIntegral = pref.getString("userIntegral", null);
            rinfo.shareUrl = pref.getString("shareUrl", null);
            rinfo.IDNumber = pref.getString("IDNumber", null);

            // registerInfos is built in the same order as userInfos, with one findByIdc lookup per
            // user's idc, so index i of both lists refers to the same user. When getAllUsers
            // returns null, registerInfos is left as it was.
            rinfo.userInfos = UserInfoDao.getInstance(context).getAllUsers();
            if (rinfo.userInfos != null) {
                rinfo.registerInfos = new ArrayList<>();
                for (UserInfo info : rinfo.userInfos) {
                    rinfo.registerInfos.add(RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByIdc(info.idc));
                }
            }

            result = true;
        }
        return result;
    }

    /**
     * 注销
     */
    public void logout() {
        // Only UserID is blanked; the other profile fields stay in the file but are never read,
        // because loadRegisterInfo stops at an empty UserID.
        SharedPreferences pref = context.getSharedPreferences("soft_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("UserID", "");
        editor.commit();
        // Dropping the cache makes the next getRegisterInfo return null.
        registerInfo = null;
        context.sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
        context.sendBroadcast(new Intent(DeviceActivity.refreshAction));
        //本地广告不显示
        context.sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_BANNER").putStringArrayListExtra("banner", new ArrayList<String>()));

        // The local-data deletion itself is done by WService when it handles type "deleteDB", not
        // here.
        Intent intent = new Intent("com.jalrario.action.request.winfo");
        WService.startWorkService(context, intent.putExtra("type", "deleteDB"));
    }

    /**
     * save RegisterInfo Object to local DB
     */
    public synchronized void saveRegisterInfo(SoftRegisterInfo rinfo) {
        // Must run before users are rewritten: it snapshots the real-time values currently held by
        // UserInfoDao so they survive replacement by the incoming rinfo.userInfos.
        cacheUserRealdata();

        SharedPreferences pref = context.getSharedPreferences("soft_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("pwd", rinfo.Pwd);
        editor.putString("UserID", rinfo.UserID);
        editor.putInt("isBoundIDS", rinfo.isBoundIDS);
        editor.putString("UserName", rinfo.UserName);
        editor.putString("MobilePhone", rinfo.MobilePhone);
        editor.putString("UserAccount", rinfo.UserAccount);
        editor.putString("Province", rinfo.Province);
        editor.putString("City", rinfo.City);
        editor.putString("Sex", rinfo.Sex);
        editor.putString("IDSID", rinfo.IDSID);
        editor.putString("IdsName", rinfo.IdsName);
        editor.putString("SeviceName", rinfo.SeviceName);
        editor.putString("SeviceTel", rinfo.SeviceTel);

        editor.putString("customerFlag", rinfo.customerFlag);
        editor.putString("platformFlag", rinfo.platformFlag);
        editor.putString("invitedCode", rinfo.invitedCode);
        editor.putLong("modifiedTime", rinfo.modifiedTime);

        editor.putString("rescueTele", rinfo.rescueTele);
        editor.putString("callCenterName", rinfo.callCenterName);
        editor.putString("serviceTele", rinfo.serviceTele);
        editor.putString("rescuetele", rinfo.rescuetele);
        editor.putString("companyName", rinfo.companyName);
        editor.putString("callcenterPhone", rinfo.callcenterPhone);
        editor.putString("ServiceTelephone", rinfo.ServiceTelephone);
        editor.putString("_3name", rinfo._3name);
        editor.putString("_3RescueTele", rinfo._3RescueTele);

        editor.putString("serviceTel4s", rinfo.serviceTel4s);
        editor.putString("idsTelName", rinfo.idsTelName);
        editor.putString("address", rinfo.address);
        editor.putString("imgUrl", rinfo.imgUrl);
        editor.putString("imgUrl2", rinfo.imgUrl2);
        editor.putString("appMenuConfig", rinfo.appMenuConfig);
        editor.putString("quickTelePhone", rinfo.quickTelePhone);

        editor.putString("mallUrl", rinfo.mallUrl);
        editor.putString("inviteCode", rinfo.inviteCode);
        editor.putString("userIntegral", rinfo.userIntegral);
        editor.putString("shareUrl", rinfo.shareUrl);
        editor.putString("IDNumber", rinfo.IDNumber);

        // For each incoming user whose account matches a cached key, the cached strings are parsed
        // back into numbers and copied on; for example, a cached "realdata_vol" of "12.5" becomes
        // 12.5f. Matching users are saved here and again in the next loop. "date" is null when it
        // was not cached.
        if (rinfo.userInfos != null) {
            for (UserInfo info : rinfo.userInfos) {
                for (String k : realdataCache.keySet()) {
                    if (k.equals(info.account)) {
                        info.realdataMil = Integer.parseInt(realdataCache.get(k).get("realdata_mil"));
                        info.realdataVol = Float.valueOf(realdataCache.get(k).get("realdata_vol"));
                        info.realdataTemp = Integer.valueOf(realdataCache.get(k).get("realdata_temp"));
                        info.realdataRpm = Integer.valueOf(realdataCache.get(k).get("realdata_rpm"));
                        info.date = realdataCache.get(k).get("date");
                        info.audio_open = Integer.valueOf(realdataCache.get(k).get("audio_open"));
                        UserInfoDao.getInstance(context).saveUserInfo(info);
                    }
                }

            }
            for (UserInfo info : rinfo.userInfos) {
                UserInfoDao.getInstance(context).saveUserInfo(info);
            }
        }
        // Cleared here so the snapshot never outlives this call.
        if (realdataCache != null) {
            realdataCache.clear();
            realdataCache = null;
        }

        if (rinfo.registerInfos != null) {
            for (RegisterInfo info : rinfo.registerInfos) {
                RegisterInfoDao.getInstance(JalraRioApp.getInstance()).save(info);
            }
        }

        // Preferences are committed only after the DAO writes, so the reload below sees the new
        // UserID together with the new users and register records.
        editor.commit();

        // An existing cached object is refreshed in place; if none was cached, it stays null until
        // getRegisterInfo next loads it.
        if (registerInfo != null) {
            if (!loadRegisterInfo(registerInfo)) {
                registerInfo = null;
            }
        }

        AppConfig.setCustomerFlag(rinfo.customerFlag);
        saveLoginHistory(rinfo.UserAccount, rinfo.Pwd);
    }

    /**
     * Values are stored as strings through String.valueOf and parsed back in saveRegisterInfo, and
     * date is included only when non-empty. When getAllUsers returns null, realdataCache is not
     * assigned.
     */
    private void cacheUserRealdata() {
        List<UserInfo> list = UserInfoDao.getInstance(context).getAllUsers();
        if (list != null) {
            realdataCache = new HashMap<>();
            for (UserInfo info : list) {
                HashMap<String, String> map = new HashMap<>();
                map.put("realdata_mil", String.valueOf(info.realdataMil));
                map.put("realdata_vol", String.valueOf(info.realdataVol));
                map.put("realdata_rpm", String.valueOf(info.realdataRpm));
                map.put("realdata_temp", String.valueOf(info.realdataTemp));
                map.put("audio_open", String.valueOf(info.audio_open));
                if (!JalraRioDataUtil.isEmptyString(info.date)) {
                    map.put("date", String.valueOf(info.date));
                }
                realdataCache.put(info.account, map);
            }
        }
    }

    /**
     * Does nothing for an empty account or password. matchLoginHistory removes any same-account
     * entry that has a different password, so the string is read again before appending. For
     * example, with "a,1;b,2", saving a/3 first stores "b,2" and then "b,2;a,3".
     */
    public void saveLoginHistory(String account, String pwd) {
        if (JalraRioDataUtil.isEmptyString(account) || JalraRioDataUtil.isEmptyString(pwd))
            return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String sv = sp.getString("login_history_soft", null);

        if (!JalraRioDataUtil.isEmptyString(sv)) { //如果原来的数据不包含这个用户，就添加，否则什么都不做
            if (matchLoginHistory(sv, account, pwd))
                return;
        }

        sv = sp.getString("login_history_soft", null);
        if (JalraRioDataUtil.isEmptyString(sv) || !matchLoginHistory(sv, account, pwd)) {
            String acc = String.format("%s,%s", account, pwd);
            SharedPreferences.Editor editor = sp.edit();
            if (JalraRioDataUtil.isEmptyString(sv)) {
                sv = acc;
            } else {
                sv += ";" + acc;
            }
            editor.putString("login_history_soft", sv);
            editor.commit();
        }
    }

    /**
     * Returns true when an entry has the same account and password. As a side effect, it deletes
     * same-account entries with a different password from storage, while still looping over the
     * split array taken before the deletion.
     */
    private boolean matchLoginHistory(String sv, String account, String pwd) {
        for (String str : sv.split("\\;")) {
            if (str.split("\\,")[0].equals(account)) {
                if (!str.split("\\,")[1].equals(pwd)) {  //账号相同而密码不同，删除原来的值，添加新的
                    removeLoginHistory(str.split("\\,")[0]);
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each account is the text before the first comma of its entry; returns null when the history
     * is empty.
     */
    public List<String> getLoginHistoryAccounts() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String vs = sp.getString("login_history_soft", null);
        if (JalraRioDataUtil.isEmptyString(vs))
            return null;
        List<String> list = new ArrayList<>();
        for (String str : vs.split("\\;")) {
            list.add(str.substring(0, str.indexOf(",")));
        }
        return list.size() == 0 ? null : list;
    }

    /**
     * The password is everything after the first comma, so a password containing commas comes back
     * whole; returns null when no entry has this account.
     */
    public String getLoginHistoryPassword(String account) {
        String pwd = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String vs = sp.getString("login_history_soft", null);
        if (!JalraRioDataUtil.isEmptyString(vs)) {
            for (String str : vs.split("\\;")) {
                if (str.split("\\,")[0].equals(account)) {
                    pwd = str.substring(str.indexOf(",") + 1);
                    return pwd;
                }
            }
        }
        return pwd;
    }

    /**
     * Rebuilds the string without entries whose account equals arg and drops the trailing ";". For
     * example, "a,1;b,2" with arg "b" becomes "a,1", and when nothing remains, "" is stored.
     */
    public void removeLoginHistory(String arg) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String sv = sp.getString("login_history_soft", null);

        if (!JalraRioDataUtil.isEmptyString(sv)) {
            String[] vs = sv.split("\\;");

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < vs.length; i++) {
                if (vs[i].split("\\,")[0].equals(arg))
                    continue;
                sb.append(vs[i]).append(";");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("login_history_soft", sb.toString());
            editor.commit();
        }
    }

    /**
     * Stores an empty string rather than removing the key; every reader here treats an empty value
     * as no history.
     */
    public void clearLoginHistory() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_history_soft", "");
        editor.commit();
    }

    /**
     * Deletes the account from both DAOs, then refreshes the cached profile in place so its
     * userInfos and registerInfos no longer contain that user.
     */
    public void removeUser(String account) {
        UserInfoDao.getInstance(JalraRioApp.getInstance()).deleteUser(account);
        RegisterInfoDao.getInstance(JalraRioApp.getInstance()).deleteByAccount(account);
        if (registerInfo != null) {
            loadRegisterInfo(registerInfo);
        }
    }
}
