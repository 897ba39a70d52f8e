/*
 * Stores user and device records in the SQLite "user" table through DatabaseAccess, and mirrors a
 * subset of their fields into per-account keys in the default SharedPreferences. It also keeps
 * violation, parameter and violation-result data in their own tables. Whole-record writes go
 * through insertUser or updateUser, which write the preferences first and then the row. Every read
 * that builds a UserInfo maps the row with cursorToUserInfo and then overlays the preference
 * values with loadUserPrefs, so for those mirrored fields the preferences win. One shared instance
 * from getInstance holds the helper and context, and a separate "login_history1" preference string
 * keeps semicolon-joined account,password pairs.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.velnevio.query.ViolationItem;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.UserInfo;
import com.jalrario.exception.DatabaseException;
import com.jalrario.util.AppConfig;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Every DatabaseException raised by the helper is rethrown wrapped in a RuntimeException, so
 * callers only see unchecked failures and no method here signals an error through its return
 * value.
 */
public class UserInfoDao {

    /**
     * Created lazily under the class lock in getInstance and then kept for the life of the
     * process.
     */
    private static UserInfoDao instance = null;
    /**
     * Runs every SQL statement of this class; built once in the constructor.
     */
    private DatabaseAccess dbHelper;
    /**
     * The object handed over by getInstance, which is whatever JalraRioApp.getInstance() returns;
     * it is used to read the default SharedPreferences and to send broadcasts.
     */
    private Context context;

    /**
     * Sent after insertUser, updateUser, deleteUser and deleteAllUsers so listeners can reload
     * user data; the single-column update methods further down never send it.
     */
    public static final String USERINFO_CHANGED_ACTION = "com.jalrario.database.userinfo.changed";

    private UserInfoDao(Context context) {
        dbHelper = new DatabaseAccess(context);
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot both see instance as null and build two helpers. The
     * DAO is always built from JalraRioApp.getInstance(), so every caller shares one object bound
     * to that application object.
     */
    public static synchronized UserInfoDao getInstance(Context context) {

        JalraRioApp app = JalraRioApp.getInstance();
        // The constructor is private, so this check is the only place an instance is ever made.
        if (instance == null) {
            instance = new UserInfoDao(app);
        }
        return instance;
    }

    /**
     * Inserts or updates by account, with hasAccount choosing the path. Synchronized so the
     * existence check and the write cannot interleave with another saveUserInfo or deleteUser on
     * this instance.
     */
    public synchronized void saveUserInfo(UserInfo userInfo) {

        if (hasAccount(userInfo.account)) {

            // For an existing account, the caller's isSupportNewMileage is replaced by the value
            // already stored under "isSupportNewMileage-<account>" (0 if that key is absent). This
            // path therefore keeps the stored flag, and only a first insert takes the caller's
            // value.
            userInfo.isSupportNewMileage = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("isSupportNewMileage-" + userInfo.account, 0);
            // updateUser mirrors the restored flag through saveUserPrefs and rewrites the row; the
            // flag is then written to preferences once more below.
            updateUser(userInfo);

            //这个字段保存到shared_prefs

            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("isSupportNewMileage-" + userInfo.account, userInfo.isSupportNewMileage)
                    .commit();

        } else {
            // New accounts also get their account and password appended to the login history
            // inside insertUser.
            insertUser(userInfo);
        }

    }

    /**
     * Mirrors twelve fields under keys of the form "<field>-<account>", so each account has its
     * own set; for account "u1" the name is stored under "name-u1". commit() writes synchronously,
     * so the values are persisted before insertUser or updateUser touch the database.
     */
    private void saveUserPrefs(UserInfo ui) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("name-" + ui.account, ui.name);
        editor.putString("wxzID-" + ui.account, ui.wxzID);
        editor.putString("wxzName-" + ui.account, ui.wxzName);
        editor.putString("conPhone-" + ui.account, ui.conPhone);
        editor.putLong("regTime-" + ui.account, ui.regTime);
        editor.putInt("isAudio-" + ui.account, ui.isAudio);
        editor.putString("devModeName-" + ui.account, ui.devModeName);
        editor.putString("devModeFlag-" + ui.account, ui.devModeFlag);
        editor.putString("devModeCode-" + ui.account, ui.devModeCode);
        editor.putLong("modifiedTime-" + ui.account, ui.modifiedTime);
        editor.putInt("isNewCar-" + ui.account, ui.isNewCar);
        editor.putInt("isSupportNewMileage-" + ui.account, ui.isSupportNewMileage);
        editor.commit();

    }

    /**
     * Overlays the preference copies onto the given object and returns that same object, so
     * callers may ignore the return value, as getAllUsers does. Missing keys give "" for strings
     * and 0 for numbers, and those defaults replace whatever the database row held for these
     * fields.
     */
    private UserInfo loadUserPrefs(UserInfo userInfo) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        UserInfo ui = userInfo;

        // Each read here replaces the value that cursorToUserInfo took from the database column of
        // the same name.
        ui.wxzID = pref.getString("wxzID-" + ui.account, "");
        ui.name = pref.getString("name-" + ui.account, "");
        ui.wxzName = pref.getString("wxzName-" + ui.account, "");
        ui.conPhone = pref.getString("conPhone-" + ui.account, "");
        ui.regTime = pref.getLong("regTime-" + ui.account, 0);
        ui.isAudio = pref.getInt("isAudio-" + ui.account, 0);
        ui.devModeName = pref.getString("devModeName-" + ui.account, "");
        // devModeFlag is the only field here whose default is "?" rather than an empty string.
        ui.devModeFlag = pref.getString("devModeFlag-" + ui.account, "?");
        ui.devModeCode = pref.getString("devModeCode-" + ui.account, "");
        ui.modifiedTime = pref.getLong("modifiedTime-" + ui.account, 0);
        ui.isNewCar = pref.getInt("isNewCar-" + ui.account, 0);
        ui.isSupportNewMileage = pref.getInt("isSupportNewMileage-" + ui.account, 0);
        return ui;
    }

    /**
     * Writes the preferences and then inserts a row holding every mapped column except active.
     * Because active is not put, a new row takes that column's default value.
     */
    private void insertUser(UserInfo userInfo) {

        // This runs before the insert, so if the insert throws, the preference copies for this
        // account already exist.
        saveUserPrefs(userInfo);

        ContentValues v = new ContentValues();
        v.put("account", userInfo.account);
        v.put("password", userInfo.password);
        v.put("mac", userInfo.mac);
        v.put("idc", userInfo.idc);
        v.put("serialnum", userInfo.serialNum);
        // date is the sort key that makes getAllUsers and getLatestUser return the newest user
        // first.
        v.put("date", userInfo.date);
        v.put("car_type", userInfo.carType);
        v.put("car_model", userInfo.carModel);
        v.put("latest_mt", userInfo.latest_mt);
        v.put("mileage", userInfo.mileage);
        v.put("car_num", userInfo.carNum);
        v.put("wxzID", userInfo.wxzID);
        v.put("wxzName", userInfo.wxzName);
        v.put("conPhone", userInfo.conPhone);
        v.put("wxzAddress", userInfo.wxzAddress);
        v.put("ZJName", userInfo.zjName);
        v.put("ZJtel", userInfo.zjTel);
        v.put("callCenterName", userInfo.callCenterName);
        v.put("rescueTele", userInfo.rescueTele);
        v.put("serviceTele", userInfo.serviceTele);
        v.put("regTime", userInfo.regTime);
        v.put("isAudio", userInfo.isAudio);
        v.put("devModeName", userInfo.devModeName);
        v.put("devModeFlag", userInfo.devModeFlag);
        v.put("devModeCode", userInfo.devModeCode);
        v.put("modifiedTime", userInfo.modifiedTime);
        v.put("isNewCar", userInfo.isNewCar);
        v.put("name", userInfo.name);
        v.put("lastMaintainTime", userInfo.lastMaintainTime);
        v.put("lastMaintainMileage", userInfo.lastMaintainMileage);
        v.put("lastInsureTime", userInfo.lastInsureTime);
        v.put("gender", userInfo.gender);
        // The UserInfo field ID is stored in the dev_id column, and cursorToUserInfo maps it back
        // the same way.
        v.put("dev_id", userInfo.ID);
        v.put("realdata_mil", userInfo.realdataMil);
        v.put("realdata_vol", userInfo.realdataVol);
        v.put("realdata_rpm", userInfo.realdataRpm);
        v.put("realdata_temp", userInfo.realdataTemp);
        v.put("audio_open", userInfo.audio_open);
        v.put("next_mt_time", userInfo.nextMtime);
        v.put("hsrcid", userInfo.hsrcid);
        v.put("isrcid", userInfo.isrcid);
        v.put("vsrcid", userInfo.vsrcid);
        v.put("mt_status", userInfo.mtStatus);
        v.put("mt_type", userInfo.mtType);
        v.put("next_mt_mile", userInfo.nextMtMile);
        v.put("mt_time", userInfo.mt_time);
        v.put("mt_mile", userInfo.mt_mile);
        v.put("has_maitain", userInfo.has_mt);
        v.put("login_time", userInfo.login_time);
        v.put("ordertime", userInfo.orderTime);
        v.put("supportcc", userInfo.supportcc);
        v.put("mt_name", userInfo.mt_name);
        v.put("supportv", userInfo.supportv);
        // large_customers is stored in customer_flag. On read, a missing or NULL customer_flag
        // becomes "1700".
        v.put("customer_flag", userInfo.large_customers);
        v.put("fSolution", userInfo.fSolution);
        v.put("mSolution", userInfo.mSolution);
        v.put("DeviceWarning", userInfo.DeviceWarning);
        v.put("isTTS", userInfo.isTTS);
        v.put("isGps", userInfo.isGps);
        v.put("CarSerialUrl", userInfo.CarSerialUrl);
        v.put("isStateWarning", userInfo.isStateWarning);
        v.put("isRemoteFindCar", userInfo.isRemoteFindCar);
        v.put("isRomoteStartCar", userInfo.isRomoteStartCar);
        v.put("isCarStateRead", userInfo.isCarStateRead);
        v.put("SIM_NUM", userInfo.SimNum);
        v.put("CTRL_PWD", userInfo.ctrlPwd);
        v.put("ctrlKeyPwd", userInfo.ctrlKeyPwd);
        v.put("remote_control_config", userInfo.remoteControlConfig);
        v.put("remote_button_control_config", userInfo.remoteButtonControlConfig);
        v.put("FORM_ORDER", userInfo.FormOrder);
        v.put("carEngineCode", userInfo.carEngineCode);
        v.put("carEngineID", userInfo.carEngineID);
        v.put("carEngineName", userInfo.carEngineName);
        v.put("carClass", userInfo.carClass);
        v.put("APPMENUCONFIG", userInfo.appMenuConfig);
        v.put("form", userInfo.form);
        v.put("Next_Effect_Insurance_Days", userInfo.NextEffectInsuranceDays);
        v.put("Next_Effect_Annual_SurveyDays", userInfo.NextEffectAnnualSurveyDays);
        v.put("Annual_Survey", userInfo.AnnualSurvey);
        v.put("CarSerial_Name", userInfo.CarSerialName);
        v.put("CarModel_Name", userInfo.CarModelName);
        v.put("CarSerialID", userInfo.CarSerialID);
        v.put("CarsModelID", userInfo.CarsModelID);
        v.put("totalMileage", userInfo.totalMileage);
        v.put("enduranceMileage", userInfo.enduranceMileage);
        v.put("electricity", userInfo.electricity);
        v.put("VIN", userInfo.VIN);
        v.put("engineNo",userInfo.engineNo);

        try {
            // The broadcast is sent only after the insert returns. A DatabaseException skips both
            // the broadcast and the login-history update below.
            dbHelper.insert("user", "_id", v);
            Intent i = new Intent();
            i.setAction(USERINFO_CHANGED_ACTION);
            context.sendBroadcast(i);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }

        // Login history is written only for newly inserted accounts; updateUser never touches it.
        saveLoginHistory(userInfo.account, userInfo.password);

    }

    /**
     * Appends "account,password" to the semicolon-joined history; for example, "a,1" plus account
     * b with password 2 gives "a,1;b,2". It returns early when the stored text already contains
     * the account string anywhere, so a repeated insert adds nothing and does not replace an
     * existing password.
     */
    private void saveLoginHistory(String account, String password) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String userString = pref.getString("login_history1", null);

        if (!JalraRioDataUtil.isEmptyString(userString) && userString.contains(account)) {
            return;
        }
        String str = String.format("%s,%s", account, password);
        SharedPreferences.Editor e = pref.edit();
        // With no earlier history, the entry starts the string without a leading semicolon, which
        // keeps split in the readers from producing an empty first element.
        if (!JalraRioDataUtil.isEmptyString(userString)) {
            userString += ";" + str;
        } else {
            userString = str;
        }
        e.putString("login_history1", userString);
        e.commit();
    }

    /**
     * Returns the text before the first comma of each semicolon-separated entry, in stored order,
     * so "a,1;b,2" gives [a, b]. It returns null rather than an empty list when there is no
     * history, including after clearLoginHistory.
     */
    public List<String> getLoginHistoryAccounts() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String str = pref.getString("login_history1", null);
        if (JalraRioDataUtil.isEmptyString(str)) {
            return null;
        } else {
            List<String> accounts = new ArrayList<String>();
            String[] users = str.split("\\;");
            for (String user : users) {
                // Every entry written by saveLoginHistory contains a comma. An entry without one
                // would make indexOf return -1 and substring throw.
                accounts.add(user.substring(0, user.indexOf(",")));
            }
            return accounts.size() == 0 ? null : accounts;
        }
    }

    /**
     * Returns everything after the first comma of the first entry that begins with the account
     * text, so a password containing commas comes back whole: entry "a,x,y" for account a yields
     * "x,y". It returns null when there is no history or no entry matches.
     */
    public String getLoginHistoryPassword(String account) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String str = pref.getString("login_history1", null);
        if (JalraRioDataUtil.isEmptyString(str)) {
            return null;
        }
        String[] users = str.split("\\;");
        for (String user : users) {
            // The match is a prefix test on the whole entry, not an exact comparison of the
            // account part alone.
            if (user.startsWith(account)) {
                return user.substring(user.indexOf(",") + 1);
            }
        }
        return null;
    }

    /**
     * Rebuilds the history without the entries that begin with the account, rejoined with
     * semicolons. Removing a from "a,1;b,2" stores "b,2". Removing the only entry stores an empty
     * string, which the readers treat as no history.
     */
    public void removeLoginHistory(String account) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String userString = pref.getString("login_history1", null);
        if (JalraRioDataUtil.isEmptyString(userString)) {
            return;
        }
        String[] users = userString.split("\\;");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < users.length; i++) {
            if (!users[i].startsWith(account)) {
                sb.append(users[i]).append(";");
            }
        }
        // Drops the separator added after the last kept entry; the length check covers the case
        // where no entry was kept.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        SharedPreferences.Editor e = pref.edit();
        e.putString("login_history1", sb.toString());
        e.commit();
    }

    /**
     * Stores an empty string rather than removing the key; getLoginHistoryAccounts and
     * getLoginHistoryPassword then both return null.
     */
    public void clearLoginHistory() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = pref.edit();
        e.putString("login_history1", "");
        e.commit();
    }

    /**
     * Makes the rows with this device address the active ones. Afterwards only rows whose mac
     * matches, ignoring letter case, hold '1'. If no row matches, no user is active at all.
     */
    public void activateUserByMac(String mac) {

        // COLLATE NOCASE makes an argument "AA:BB" match a stored "aa:bb".
        String sql = "update user set active ='1' where mac =?  COLLATE NOCASE";

        // The reset must run before the targeted update; running it afterwards would wipe the flag
        // that was just set.
        String clear = "update user set active ='0'";

        try {
            dbHelper.execSQL(clear);
            dbHelper.execSQLWithArgs(sql, (Object[]) new String[]{mac});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets or clears the flag only for rows with this mac (compared case-insensitively) and leaves
     * other rows unchanged. Unlike activateUserByMac, this can leave several users active at once.
     */
    public void setUserActive(String mac, boolean active) {

        int activeValue = active ? 1 : 0;
        // The flag comes from a boolean, so only '1' or '0' ever enters the SQL text; the mac is
        // bound as a parameter.
        String sql = "update user set active ='" + activeValue
                + "' where mac =?  COLLATE NOCASE";

        try {
            dbHelper.execSQLWithArgs(sql, (Object[]) new String[]{mac});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Overwrites the row matched by account with every mapped field of the object, after mirroring
     * the preference fields. No row is created when the account is missing, which is why
     * saveUserInfo checks hasAccount first.
     */
    public void updateUser(UserInfo userInfo) {
        saveUserPrefs(userInfo);

        ContentValues v = new ContentValues();
        v.put("account", userInfo.account);
        v.put("password", userInfo.password);
        v.put("mac", userInfo.mac);
        v.put("idc", userInfo.idc);
        v.put("serialnum", userInfo.serialNum);
        v.put("date", userInfo.date);
        v.put("car_type", userInfo.carType);
        v.put("car_model", userInfo.carModel);
        v.put("car_num", userInfo.carNum);
        v.put("latest_mt", userInfo.latest_mt);
        v.put("mileage", userInfo.mileage);
        // Unlike insertUser, this writes active, so saving a UserInfo that was loaded earlier also
        // restores the active flag it carried at load time.
        v.put("active", userInfo.active);
        v.put("wxzID", userInfo.wxzID);
        v.put("wxzName", userInfo.wxzName);
        v.put("conPhone", userInfo.conPhone);
        v.put("wxzAddress", userInfo.wxzAddress);
        v.put("ZJName", userInfo.zjName);
        v.put("ZJtel", userInfo.zjTel);
        v.put("callCenterName", userInfo.callCenterName);
        v.put("rescueTele", userInfo.rescueTele);
        v.put("serviceTele", userInfo.serviceTele);
        v.put("regTime", userInfo.regTime);
        v.put("isAudio", userInfo.isAudio);
        v.put("devModeName", userInfo.devModeName);
        v.put("devModeFlag", userInfo.devModeFlag);
        v.put("devModeCode", userInfo.devModeCode);
        v.put("modifiedTime", userInfo.modifiedTime);
        v.put("isNewCar", userInfo.isNewCar);
        v.put("name", userInfo.name);
        v.put("lastMaintainTime", userInfo.lastMaintainTime);
        v.put("lastMaintainMileage", userInfo.lastMaintainMileage);
        v.put("lastInsureTime", userInfo.lastInsureTime);
        v.put("gender", userInfo.gender);
        v.put("dev_id", userInfo.ID);
        v.put("realdata_mil", userInfo.realdataMil);
        v.put("realdata_vol", userInfo.realdataVol);
        v.put("realdata_rpm", userInfo.realdataRpm);
        v.put("realdata_temp", userInfo.realdataTemp);
        v.put("audio_open", userInfo.audio_open);
        v.put("next_mt_time", userInfo.nextMtime);
        v.put("hsrcid", userInfo.hsrcid);
        v.put("isrcid", userInfo.isrcid);
        v.put("vsrcid", userInfo.vsrcid);
        v.put("mt_status", userInfo.mtStatus);
        v.put("mt_type", userInfo.mtType);
        v.put("next_mt_mile", userInfo.nextMtMile);
        v.put("mt_time", userInfo.mt_time);
        v.put("mt_mile", userInfo.mt_mile);
        v.put("has_maitain", userInfo.has_mt);
        v.put("login_time", userInfo.login_time);
        v.put("ordertime", userInfo.orderTime);
        v.put("supportcc", userInfo.supportcc);
        v.put("mt_name", userInfo.mt_name);
        v.put("supportv", userInfo.supportv);
        v.put("customer_flag", userInfo.large_customers);
        v.put("fSolution", userInfo.fSolution);
        v.put("mSolution", userInfo.mSolution);
        v.put("DeviceWarning", userInfo.DeviceWarning);
        v.put("isTTS", userInfo.isTTS);
        v.put("isGps", userInfo.isGps);
        v.put("CarSerialUrl", userInfo.CarSerialUrl);
        v.put("isStateWarning", userInfo.isStateWarning);
        v.put("isRemoteFindCar", userInfo.isRemoteFindCar);
        v.put("isRomoteStartCar", userInfo.isRomoteStartCar);
        v.put("isCarStateRead", userInfo.isCarStateRead);
        v.put("SIM_NUM", userInfo.SimNum);
        v.put("CTRL_PWD", userInfo.ctrlPwd);
        v.put("ctrlKeyPwd", userInfo.ctrlKeyPwd);
        v.put("remote_control_config", userInfo.remoteControlConfig);
        v.put("remote_button_control_config", userInfo.remoteButtonControlConfig);
        v.put("FORM_ORDER", userInfo.FormOrder);
        v.put("carEngineCode", userInfo.carEngineCode);
        v.put("carEngineID", userInfo.carEngineID);
        v.put("carEngineName", userInfo.carEngineName);
        v.put("carClass", userInfo.carClass);
        v.put("APPMENUCONFIG", userInfo.appMenuConfig);
        v.put("form", userInfo.form);
        v.put("Next_Effect_Insurance_Days", userInfo.NextEffectInsuranceDays);
        v.put("Next_Effect_Annual_SurveyDays", userInfo.NextEffectAnnualSurveyDays);
        v.put("Annual_Survey", userInfo.AnnualSurvey);
        v.put("CarSerial_Name", userInfo.CarSerialName);
        v.put("CarModel_Name", userInfo.CarModelName);
        v.put("CarSerialID", userInfo.CarSerialID);
        v.put("CarsModelID", userInfo.CarsModelID);
        v.put("electricity", userInfo.electricity);
        v.put("enduranceMileage", userInfo.enduranceMileage);
        v.put("totalMileage", userInfo.totalMileage);
        v.put("VIN", userInfo.VIN);
        v.put("engineNo",userInfo.engineNo);

        try {
            // The account in the where clause is the same value written to the account column
            // above, so this call never changes a row's key.
            dbHelper.update("user", v, "account = ?", new String[]{userInfo.account});
            Intent i = new Intent();
            i.setAction(USERINFO_CHANGED_ACTION);

            context.sendBroadcast(i);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Sets date for the rows with this idc. Because date orders getAllUsers and getLatestUser,
     * this changes which user counts as the latest.
     */
    public void updateDateByIdc(String idc, String date) {

        String sql = "update user set date = ? where idc = ?";
        try {
            dbHelper.execSQLWithArgs(sql, (Object[]) new String[]{date, idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The idc argument is matched against the carno column of violation.
     */
    public void deleteViolation(String idc) {
        try {
            dbHelper.delete("violation",
                    "carno = ?", new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes all parameter rows that saveParams stored for this car number.
     */
    public void deleteParam(String code) {
        try {
            dbHelper.delete("param", "carnum = ?", new String[]{code});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Removes every stored result row for the car number, just as saveViolationResults does before
     * re-inserting.
     */
    public void deleteViolationResult(String code) {
        try {
            dbHelper.delete("violation_result",
                    "carNum = ?", new String[]{code});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * param_count rows are matched on carNum here and on carnum in saveParamCounts. SQLite column
     * names ignore case, so both refer to the same column.
     */
    public void deleteParamCount(String idc) {

        try {
            dbHelper.delete("param_count",
                    "carNum = ?", new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Same as updateDateByIdc, but selects rows by device address while ignoring letter case.
     */
    public void updateDateByMac(String mac, String date) {

        String sql = "update user set date = ? where mac = ?  COLLATE NOCASE";

        try {
            dbHelper.execSQLWithArgs(sql, (Object[]) new String[]{date, mac});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True when at least one user row has exactly this account. The cursor is only counted, never
     * read, and is always closed in finally.
     */
    public boolean hasAccount(String account) {
        String sql = "select * from user where account = ?";
        boolean haveUser = true;
        Cursor cursor = null;

        try {
            cursor = dbHelper.query(sql, new String[]{account});
            int len = cursor.getCount();
            if (len == 0) {
                haveUser = false;
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return haveUser;
    }

    /**
     * True when any row's mac matches ignoring case, using the same comparison as getUserByMac.
     */
    public boolean hasMac(String mac) {

        String sql = "select * from user where mac = ?  COLLATE NOCASE";
        boolean haveMac = true;
        Cursor cursor = null;

        try {
            cursor = dbHelper.query(sql, new String[]{mac});
            int len = cursor.getCount();
            if (len == 0) {
                haveMac = false;
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return haveMac;
    }

    /**
     * Maps the cursor's current row into a new UserInfo; the caller must already have moved the
     * cursor onto a row. Columns are looked up by name, so every column read here must exist in
     * the user table. For integer getters, an SQLite cursor reads NULL as 0.
     */
    private UserInfo cursorToUserInfo(Cursor cursor) {
        UserInfo userInfo = new UserInfo();
        userInfo.account = cursor.getString(cursor
                .getColumnIndex("account"));
        userInfo.password = cursor.getString(cursor
                .getColumnIndex("password"));
        userInfo.mac = cursor.getString(cursor
                .getColumnIndex("mac"));
        userInfo.idc = cursor.getString(cursor
                .getColumnIndex("idc"));
        userInfo.serialNum = cursor.getString(cursor
                .getColumnIndex("serialnum"));
        userInfo.date = cursor.getString(cursor
                .getColumnIndex("date"));
        userInfo.carType = cursor.getString(cursor
                .getColumnIndex("car_type"));
        userInfo.carModel = cursor.getString(cursor
                .getColumnIndex("car_model"));
        userInfo.carNum = cursor.getString(cursor
                .getColumnIndex("car_num"));
        userInfo.latest_mt = cursor.getString(cursor
                .getColumnIndex("latest_mt"));
        userInfo.mileage = cursor.getString(cursor
                .getColumnIndex("mileage"));
        // active is read as an int, although the update statements above write it as the text '1'
        // or '0'; SQLite converts the numeric text on read.
        userInfo.active = cursor.getInt(cursor
                .getColumnIndex("active"));
        userInfo.wxzID = cursor.getString(cursor
                .getColumnIndex("wxzID"));
        userInfo.wxzName = cursor.getString(cursor
                .getColumnIndex("wxzName"));
        userInfo.conPhone = cursor.getString(cursor
                .getColumnIndex("conPhone"));
        userInfo.wxzAddress = cursor.getString(cursor
                .getColumnIndex("wxzAddress"));
        userInfo.zjName = cursor.getString(cursor
                .getColumnIndex("ZJName"));
        userInfo.zjTel = cursor.getString(cursor
                .getColumnIndex("ZJtel"));
        userInfo.callCenterName = cursor.getString(cursor
                .getColumnIndex("callCenterName"));
        userInfo.rescueTele = cursor.getString(cursor
                .getColumnIndex("rescueTele"));
        userInfo.serviceTele = cursor.getString(cursor
                .getColumnIndex("serviceTele"));
        userInfo.regTime = cursor.getLong(cursor
                .getColumnIndex("regTime"));
        userInfo.isAudio = cursor.getInt(cursor
                .getColumnIndex("isAudio"));
        userInfo.devModeName = cursor.getString(cursor
                .getColumnIndex("devModeName"));
        userInfo.devModeFlag = cursor.getString(cursor
                .getColumnIndex("devModeFlag"));
        userInfo.devModeCode = cursor.getString(cursor
                .getColumnIndex("devModeCode"));
        userInfo.modifiedTime = cursor.getLong(cursor
                .getColumnIndex("modifiedTime"));
        userInfo.isNewCar = cursor.getInt(cursor
                .getColumnIndex("isNewCar"));
        userInfo.name = cursor.getString(cursor
                .getColumnIndex("name"));
        userInfo.lastMaintainTime = cursor.getString(cursor
                .getColumnIndex("lastMaintainTime"));
        userInfo.lastMaintainMileage = cursor.getString(cursor
                .getColumnIndex("lastMaintainMileage"));
        userInfo.lastInsureTime = cursor.getString(cursor
                .getColumnIndex("lastInsureTime"));
        userInfo.gender = cursor.getString(cursor
                .getColumnIndex("gender"));
        userInfo.ID = cursor.getString(cursor
                .getColumnIndex("dev_id"));
        userInfo.realdataMil = cursor.getInt(cursor
                .getColumnIndex("realdata_mil"));
        userInfo.realdataVol = cursor.getFloat(cursor
                .getColumnIndex("realdata_vol"));
        userInfo.realdataRpm = cursor.getInt(cursor
                .getColumnIndex("realdata_rpm"));
        userInfo.realdataTemp = cursor.getInt(cursor
                .getColumnIndex("realdata_temp"));
        userInfo.audio_open = cursor.getInt(cursor
                .getColumnIndex("audio_open"));
        userInfo.nextMtime = cursor.getString(cursor
                .getColumnIndex("next_mt_time"));
        userInfo.hsrcid = cursor.getLong(cursor
                .getColumnIndex("hsrcid"));
        userInfo.isrcid = cursor.getLong(cursor
                .getColumnIndex("isrcid"));
        userInfo.vsrcid = cursor.getLong(cursor
                .getColumnIndex("vsrcid"));
        userInfo.mtStatus = cursor.getString(cursor
                .getColumnIndex("mt_status"));
        userInfo.mtType = cursor.getString(cursor
                .getColumnIndex("mt_type"));
        userInfo.nextMtMile = cursor.getString(cursor
                .getColumnIndex("next_mt_mile"));
        userInfo.mt_time = cursor.getString(cursor
                .getColumnIndex("mt_time"));
        userInfo.mt_mile = cursor.getString(cursor
                .getColumnIndex("mt_mile"));
        userInfo.has_mt = cursor.getInt(cursor
                .getColumnIndex("has_maitain"));
        userInfo.login_time = cursor.getString(cursor
                .getColumnIndex("login_time"));
        userInfo.orderTime = cursor.getString(cursor
                .getColumnIndex("ordertime"));
        userInfo.supportcc = cursor.getString(cursor
                .getColumnIndex("supportcc"));
        userInfo.mt_name = cursor.getString(cursor
                .getColumnIndex("mt_name"));
        userInfo.supportv = cursor.getString(cursor
                .getColumnIndex("supportv"));
        userInfo.mSolution = cursor.getLong(cursor
                .getColumnIndex("mSolution"));
        userInfo.fSolution = cursor.getLong(cursor
                .getColumnIndex("fSolution"));
        userInfo.DeviceWarning = cursor.getLong(cursor
                .getColumnIndex("DeviceWarning"));

        userInfo.isStateWarning = cursor.getInt(cursor.getColumnIndex("isStateWarning"));
        userInfo.isRemoteFindCar = cursor.getInt(cursor.getColumnIndex("isRemoteFindCar"));
        userInfo.isRomoteStartCar = cursor.getInt(cursor.getColumnIndex("isRomoteStartCar"));
        userInfo.isCarStateRead = cursor.getInt(cursor.getColumnIndex("isCarStateRead"));
        userInfo.SimNum = cursor.getString(cursor.getColumnIndex("SIM_NUM"));
        userInfo.ctrlPwd = cursor.getString(cursor.getColumnIndex("CTRL_PWD"));
        userInfo.ctrlKeyPwd = cursor.getString(cursor.getColumnIndex("ctrlKeyPwd"));
        userInfo.remoteControlConfig = cursor.getString(cursor.getColumnIndex("remote_control_config"));
        userInfo.remoteButtonControlConfig = cursor.getString(cursor.getColumnIndex("remote_button_control_config"));
        userInfo.FormOrder = cursor.getString(cursor.getColumnIndex("FORM_ORDER"));
        userInfo.carEngineCode = cursor.getString(cursor.getColumnIndex("carEngineCode"));
        userInfo.carEngineID = cursor.getString(cursor.getColumnIndex("carEngineID"));
        userInfo.carEngineName = cursor.getString(cursor.getColumnIndex("carEngineName"));
        userInfo.carClass = cursor.getInt(cursor.getColumnIndex("carClass"));
        userInfo.appMenuConfig = cursor.getString(cursor.getColumnIndex("APPMENUCONFIG"));
        userInfo.form = cursor.getString(cursor.getColumnIndex("form"));

        userInfo.CarSerialUrl = cursor.getString(cursor.getColumnIndex("CarSerialUrl"));

        userInfo.isTTS = cursor.getInt(cursor.getColumnIndex("isTTS"));
        userInfo.isGps = cursor.getInt(cursor.getColumnIndex("isGps"));
        userInfo.NextEffectInsuranceDays = cursor.getString(cursor.getColumnIndex("Next_Effect_Insurance_Days"));//保险
        userInfo.NextEffectAnnualSurveyDays = cursor.getString(cursor.getColumnIndex("Next_Effect_Annual_SurveyDays"));//年检
        userInfo.AnnualSurvey = cursor.getString(cursor.getColumnIndex("Annual_Survey"));//年检
        userInfo.CarSerialName = cursor.getString(cursor.getColumnIndex("CarSerial_Name"));//车系名字
        userInfo.CarModelName = cursor.getString(cursor.getColumnIndex("CarModel_Name"));//车款名字
        userInfo.CarsModelID = cursor.getString(cursor.getColumnIndex("CarsModelID"));//车款ID
        userInfo.CarSerialID = cursor.getString(cursor.getColumnIndex("CarSerialID"));//车系ID
        userInfo.electricity = cursor.getString(cursor.getColumnIndex("electricity"));//电量
        userInfo.enduranceMileage = cursor.getString(cursor.getColumnIndex("enduranceMileage"));//续航里程
        userInfo.totalMileage = cursor.getString(cursor.getColumnIndex("totalMileage"));//总里程
        userInfo.VIN = cursor.getString(cursor.getColumnIndex("VIN"));
        userInfo.engineNo = cursor.getString(cursor.getColumnIndex("engineNo"));

        // customer_flag is the only column checked for existence. When it is absent or NULL,
        // large_customers is set to "1700", so callers never get null for that field.
        int count = cursor.getColumnIndex("customer_flag");

        if (count != -1) {
            if (cursor.getString(cursor
                    .getColumnIndex("customer_flag")) != null) {
                userInfo.large_customers = cursor.getString(cursor
                        .getColumnIndex("customer_flag"));

            } else {
                userInfo.large_customers = "1700";
            }
        } else {
            userInfo.large_customers = "1700";
        }


        return userInfo;
    }

    /**
     * True when there are no users, or when every user's mac is empty according to isEmptyString.
     * It returns false as soon as one user has an address.
     */
    public boolean allMacsEmpty() {
        List<UserInfo> users = getAllUsers();
        if (users == null || users.size() == 0) {
            return true;
        }
        for (UserInfo u : users) {
            if (!JalraRioDataUtil.isEmptyString(u.mac)) {
                return false;
            }
        }
        return true;
    }

    /**
     * getAllUsers returns an empty list rather than null for an empty table, so the size test is
     * what decides the result.
     */
    public boolean hasNoUsers() {
        List<UserInfo> users = getAllUsers();
        return users == null || users.size() == 0;
    }

    /**
     * Returns every user with the newest date first and the preference fields overlaid. An empty
     * table yields an empty list, never null.
     */
    public List<UserInfo> getAllUsers() {

        List<UserInfo> userList = new ArrayList<UserInfo>();
        Cursor cursor = null;
        String sql = "select * from user order by date desc";

        try {
            // A null argument array is passed because the statement has no placeholders.
            cursor = dbHelper.query(sql, null);

            while (cursor.moveToNext()) {

                UserInfo u = new UserInfo();
                u = cursorToUserInfo(cursor);
                // The return value is ignored because loadUserPrefs fills the same object in
                // place.
                loadUserPrefs(u);
                userList.add(u);

            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return userList;
    }

    /**
     * Returns each violation row as a map holding only carno, currentCityName, needCap, timeStamp
     * and apikey, ordered by timeStamp descending. Other columns, including those added by
     * saveViolation, are left out.
     */
    public ArrayList<HashMap<String, String>> getViolations() {

        Cursor cursor = null;
        ArrayList<HashMap<String, String>> list;
        try {
            cursor = dbHelper.query("select * from violation order by timeStamp desc", null);

            list = new ArrayList<HashMap<String, String>>();
            while (cursor.moveToNext()) {
                HashMap<String, String> violationMap = new HashMap<String, String>();
                violationMap
                        .put("carno",
                                cursor.getString(cursor
                                        .getColumnIndex("carno")));
                violationMap
                        .put("currentCityName",
                                cursor.getString(cursor
                                        .getColumnIndex("currentCityName")));
                violationMap
                        .put("needCap",
                                cursor.getString(cursor
                                        .getColumnIndex("needCap")));
                violationMap
                        .put("timeStamp",
                                cursor.getString(cursor
                                        .getColumnIndex("timeStamp")));
                violationMap
                        .put("apikey",
                                cursor.getString(cursor
                                        .getColumnIndex("apikey")));
                list.add(violationMap);

            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns all columns of the car number's row as strings, or null when there is none.
     * getViolationMap differs by returning an empty map in that case.
     */
    public HashMap<String, String> getViolationByCarno(String carno) {

        HashMap<String, String> violationMap = null;

        Cursor cursor = null;
        try {
            cursor = dbHelper.query("select * from violation where carno = ?", new String[]{carno});

            // Only the first matching row is read, even if several rows share the car number.
            if (cursor.moveToNext()) {
                String[] columnNames = cursor.getColumnNames();
                violationMap = new HashMap<String, String>();
                for (int i = 0; i < columnNames.length; i++) {
                    violationMap.put(columnNames[i],
                            cursor.getString(cursor
                                    .getColumnIndex(columnNames[i])));
                }
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return violationMap;
    }

    /**
     * Returns the param_count row that saveParamCounts stored for the car number, with every
     * column as a string, or null when none exists. Columns added later by ALTER TABLE read as
     * null for rows saved before those columns existed.
     */
    public HashMap<String, String> getParamCountByCarnum(String carnum) {

        Cursor cursor = null;
        HashMap<String, String> map = null;
        try {
            cursor = dbHelper.query("select * from param_count where carnum = ?",
                    new String[]{carnum});
            if (cursor.moveToNext()) {
                String[] columnNames = cursor.getColumnNames();
                map = new HashMap<String, String>();
                for (int i = 0; i < columnNames.length; i++) {
                    map.put(columnNames[i],
                            cursor.getString(cursor
                                    .getColumnIndex(columnNames[i])));
                }
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Groups violation_result rows by car number. A first pass collects the distinct carNum values
     * as HashMap keys; each one is then queried again, and every row becomes a map of all its
     * columns. Rows (A,x), (A,y), (B,z) give [{A:[x,y]}, {B:[z]}], with car numbers in HashMap
     * order rather than table order.
     */
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getViolationResults() {

        Cursor cursor = null;
        HashMap<String, String> carNumMap = new HashMap<String, String>();
        ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> list;
        try {
            cursor = dbHelper.query(
                    "select * from violation_result",
                    null);
            // The column names come from the first cursor and are reused for the per-car queries,
            // which select from the same table.
            String[] namesArray = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                carNumMap
                        .put(cursor
                                        .getString(cursor
                                                .getColumnIndex("carNum")),
                                "");
            }
            list = new ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>();
            Set<String> keySet = carNumMap.keySet();
            for (String carNum : keySet) {
                // Closes the previous cursor before replacing it; the finally block only closes
                // the last one.
                cursor.close();
                cursor = dbHelper.query("select * from violation_result where carNum = ?",
                        new String[]{carNum});
                HashMap<String, ArrayList<HashMap<String, String>>> map = new HashMap<String, ArrayList<HashMap<String, String>>>();
                ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
                while (cursor.moveToNext()) {
                    HashMap<String, String> violationResultMap = new HashMap<String, String>();
                    for (int i = 0; i < namesArray.length; i++) {
                        violationResultMap
                                .put(namesArray[i],
                                        cursor.getString(cursor
                                                .getColumnIndex(namesArray[i])));

                    }
                    arrayList.add(violationResultMap);
                }
                map.put(carNum, arrayList);
                list.add(map);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 返回所有用户的idc，以逗号隔开
     */
    public String getIdcList(Context context) {
        // Users are joined in getAllUsers order, newest date first, for example "111,222". With no
        // users it returns the constant 9600000000000 instead of an empty string. getInstance
        // hands back this same instance, since it is the only one ever built.
        UserInfoDao db = UserInfoDao.getInstance(context);
        List<UserInfo> userInfos = db.getAllUsers();
        StringBuffer sb = new StringBuffer();
        if (userInfos.isEmpty()) {
            sb.append("9600000000000");
        } else {
            for (int i = 0; i < userInfos.size(); i++) {
                UserInfo user = userInfos.get(i);
                sb.append(user.idc);
                if (i < userInfos.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the code, name and value items that saveParams stored for the car number, in query
     * order. It returns null only for a null carnum; otherwise the result is an empty list when
     * nothing is stored.
     */
    public ArrayList<ViolationItem> getParams(String carnum) {
        if (carnum == null) {
            return null;
        }
        Cursor cursor = null;
        ArrayList<ViolationItem> list = new ArrayList<ViolationItem>();
        try {
            cursor = dbHelper.query("select * from param where carnum = ?", new String[]{carnum});
            while (cursor.moveToNext()) {
                ViolationItem violationItem = new ViolationItem();
                violationItem.code = cursor.getString(cursor
                        .getColumnIndex("code"));
                violationItem.name = cursor.getString(cursor
                        .getColumnIndex("name"));
                violationItem.value = cursor.getString(cursor
                        .getColumnIndex("value"));
                list.add(violationItem);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Comma-joins the accounts of all users, newest date first. Unlike getIdcList, it returns an
     * empty string when there are no users.
     */
    public String getAccountList(Context context) {
        UserInfoDao db = UserInfoDao.getInstance(context);
        List<UserInfo> userInfos = db.getAllUsers();
        StringBuffer sb = new StringBuffer();
        if (userInfos.isEmpty()) {
            sb.append("");
        } else {
            for (int i = 0; i < userInfos.size(); i++) {
                UserInfo user = userInfos.get(i);
                sb.append(user.account);
                if (i < userInfos.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }


    /**
     * Returns the user with the greatest date value, with preferences overlaid, or null for an
     * empty table. This is the same user getAllUsers would put first.
     */
    public UserInfo getLatestUser() {
        Cursor cursor = null;
        UserInfo u = null;
        String sql = "select * from user order by date desc";
        try {
            cursor = dbHelper.query(sql, null);

            if (cursor.moveToNext()) {
                u = new UserInfo();
                u = cursorToUserInfo(cursor);
                loadUserPrefs(u);
            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return u;
    }

    /**
     * Accounts of all users in getAllUsers order, newest date first; the full records, preferences
     * included, are loaded to obtain them.
     */
    public List<String> getAccounts() {

        List<String> results = new ArrayList<String>();

        List<UserInfo> users = getAllUsers();
        for (UserInfo u : users) {
            results.add(u.account);
        }
        return results;
    }

    /**
     * Returns the first user whose mac matches ignoring case, with preferences overlaid, or null.
     * The query has no ordering, so when several rows share an address, SQLite's row order decides
     * which one is returned.
     */
    public UserInfo getUserByMac(String mac) {
        Cursor cursor = null;
        UserInfo u = null;
        String sql = "select * from user where mac = ?  COLLATE NOCASE ";
        String[] args = new String[]{mac};

        try {
            cursor = dbHelper.query(sql, args);

            if (cursor.moveToNext()) {
                u = cursorToUserInfo(cursor);
                loadUserPrefs(u);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return u;
    }

    /**
     * Exact idc match; only the first row is used, or null when none matches.
     */
    public UserInfo getUserByIdc(String idc) {
        Cursor cursor = null;
        UserInfo u = null;
        String sql = "select * from user where idc = ? ";
        String[] args = new String[]{idc};

        try {
            cursor = dbHelper.query(sql, args);

            if (cursor.moveToNext()) {
                u = cursorToUserInfo(cursor);
                loadUserPrefs(u);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return u;
    }

    /**
     * Exact account match. deleteUser calls this to learn the idc before the row is removed.
     */
    public UserInfo getUserByAccount(String account) {
        Cursor cursor = null;
        UserInfo u = null;
        String sql = "select * from user where account = ? ";
        String[] args = new String[]{account};

        try {
            cursor = dbHelper.query(sql, args);

            if (cursor.moveToNext()) {
                u = cursorToUserInfo(cursor);
                loadUserPrefs(u);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return u;
    }

    /**
     * Device addresses of all users that have one, newest date first; duplicate addresses are
     * kept.
     */
    public ArrayList<String> getMacs() {
        ArrayList<String> macs = new ArrayList<String>();

        List<UserInfo> users = getAllUsers();
        for (UserInfo u : users) {
            String mac = u.mac;
            if (!JalraRioDataUtil.isEmptyString(mac)) {
                macs.add(mac);
            }
        }
        return macs;
    }

    /**
     * Users whose mac is not empty, in the same order as getAllUsers.
     */
    public ArrayList<UserInfo> getUsersWithMac() {
        List<UserInfo> users = getAllUsers();
        ArrayList<UserInfo> results = new ArrayList<UserInfo>();
        for (UserInfo u : users) {
            String mac = u.mac;
            if (!JalraRioDataUtil.isEmptyString(mac)) {
                results.add(u);
            }
        }
        return results;
    }

    /**
     * The complement of getUsersWithMac: users whose mac isEmptyString reports as empty.
     */
    public List<UserInfo> getUsersWithoutMac() {

        List<UserInfo> users = getAllUsers();
        ArrayList<UserInfo> results = new ArrayList<UserInfo>();

        for (UserInfo u : users) {
            String mac = u.mac;
            if (JalraRioDataUtil.isEmptyString(mac)) {
                results.add(u);
            }
        }
        return results;
    }

    /**
     * Selects rows whose isAudio column is 1, newest date first. The filter uses the database
     * column, but loadUserPrefs then replaces each result's isAudio with the "isAudio-<account>"
     * preference, which defaults to 0.
     */
    public List<UserInfo> getAudioUsers() {

        List<UserInfo> userList = new ArrayList<UserInfo>();
        Cursor cursor = null;
        String sql = "select * from user where isAudio = 1 order by date desc";

        try {
            cursor = dbHelper.query(sql, null);

            while (cursor.moveToNext()) {

                UserInfo u = new UserInfo();
                u = cursorToUserInfo(cursor);
                loadUserPrefs(u);
                userList.add(u);

            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return userList;
    }

    /**
     * Returns the first row whose active is '1', or null. activateUserByMac limits active rows to
     * one address, while setUserActive can leave more, in which case SQLite's row order decides.
     */
    public UserInfo getActiveUser() {

        UserInfo u = null;
        Cursor cursor = null;
        String sql = "select * from user where active = '1'";

        try {
            cursor = dbHelper.query(sql, null);

            if (cursor.moveToNext()) {
                u = cursorToUserInfo(cursor);
                loadUserPrefs(u);
            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return u;
    }

    /**
     * Removes a user together with its related data. Synchronized with saveUserInfo, so a save and
     * a delete on this instance cannot interleave.
     */
    public synchronized void deleteUser(String account) {

        // The row is read before anything is deleted, because its idc keys both the firmware
        // preference and the winfo_alarm rows. After the user delete, that idc could no longer be
        // found.
        UserInfo user = getUserByAccount(account);

        //清除user绑定的固件还存在的版本号
        if (user != null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = pref.edit();
            // The key is set to an empty string rather than removed.
            e.putString("key_firmware_version_" + user.idc, "");
            e.commit();
        }


        String deleUserSql = "delete from user where account =?";
        String deleRegisterSql = "delete from register where account =?";
        String deleFaultSql = "delete from fault_info where account =?";
        String deleWInfoSql = "delete from w_info where account =?";

        //删除报警数据
        if (user != null) {
            // Alarm rows are keyed by idc, so they are removed only when the user row existed.
            String[] alarmArgs = {user.idc};
            try {
                String deleAlarmSql = "delete from winfo_alarm where idc =?";
                dbHelper.execSQLWithArgs(deleAlarmSql, (Object[]) alarmArgs);
            } catch (DatabaseException e) {
                throw new RuntimeException(e);
            }
        }
        // The user, register, fault_info and w_info rows are keyed by account and are deleted even
        // when getUserByAccount found no user. The per-account keys written by saveUserPrefs and
        // the login-history entry stay in place.
        String[] args = {account};
        try {
            // The user row goes first, and the three related tables follow with the same account
            // argument; a failure partway leaves the earlier deletes done and sends no broadcast.
            dbHelper.execSQLWithArgs(deleUserSql, (Object[]) args);
            dbHelper.execSQLWithArgs(deleRegisterSql, (Object[]) args);
            dbHelper.execSQLWithArgs(deleFaultSql, (Object[]) args);
            dbHelper.execSQLWithArgs(deleWInfoSql, (Object[]) args);

            Intent i = new Intent();
            i.setAction(USERINFO_CHANGED_ACTION);
            context.sendBroadcast(i);

            // A second broadcast, with action "com.jalrario.database.changed", follows the
            // user-change broadcast.
            Intent deleW = new Intent();
            deleW.setAction("com.jalrario.database.changed");
            context.sendBroadcast(deleW);

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }

        //重置customerFlag值
        AppConfig.initCustomerFlag(context);
    }

    /**
     * Empties only the user table and sends both broadcasts. The register, fault_info, w_info and
     * winfo_alarm rows and all preference keys are left as they are.
     */
    public void deleteAllUsers() {
        String sql = "delete from user";
        try {
            dbHelper.execSQL(sql);
            Intent i = new Intent();
            i.setAction(USERINFO_CHANGED_ACTION);
            context.sendBroadcast(i);

            Intent deleW = new Intent();
            deleW.setAction("com.jalrario.database.changed");
            context.sendBroadcast(deleW);

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * field, value and idc are placed into the SQL text unchanged, so each must already be in SQL
     * form: field mileage, value '12000' and idc 42 produce update user set mileage = '12000'
     * where idc = 42. No broadcast is sent.
     */
    public void updateUserField(String field, String value, String idc) {
        String sql = "update user set "
                + field + " = " + value + " where idc = " + idc;
        try {
            dbHelper.execSQL(sql);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the account is bound as a parameter; field and value are spliced into the text as in
     * updateUserField.
     */
    public void updateUserFieldByAccount(String field, String value,
                                         String account) {
        String sql = "update user set "
                + field + " = " + value + " where account = ?";
        try {
            dbHelper.execSQLWithArgs(sql, (Object[]) new String[]{account});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets has_maitain to 1 for the device; cursorToUserInfo reads this column into has_mt.
     */
    public void refreshUserState(String idc) {
        String sql = "update user set has_maitain = 1 where idc = ?";
        try {
            dbHelper.execSQLWithArgs(sql, (Object[]) new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counterpart of refreshUserState: sets has_maitain back to 0.
     */
    public void markNotMaintained(String idc) {
        String sql = "update user set has_maitain = 0 where idc = ?";
        try {
            dbHelper.execSQLWithArgs(sql, (Object[]) new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one map from every row for the car number, so with several rows the last row's values
     * overwrite the earlier ones. It returns an empty map, never null, when nothing matches.
     */
    public HashMap<String, String> getViolationMap(String carno) {
        HashMap<String, String> violationMap;
        Cursor cursor = null;
        try {
            cursor = dbHelper.query(
                    "select * from violation where carno =?",
                    new String[]{carno});
            String[] columnNames = cursor.getColumnNames();
            violationMap = new HashMap<String, String>();
            while (cursor.moveToNext()) {
                for (int i = 0; i < columnNames.length; i++) {
                    violationMap.put(columnNames[i],
                            cursor.getString(cursor
                                    .getColumnIndex(columnNames[i])));
                }
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return violationMap;
    }

    /**
     * Replaces the single param_count row of each car number with the given column-to-value map,
     * widening the table first. For {"A": {"x":"1","y":"2"}} with no y column, it runs ALTER TABLE
     * param_count ADD y varchar and then inserts carnum=A, x=1, y=2. A null or empty outer map
     * does nothing.
     */
    public void saveParamCounts(HashMap<String, HashMap<String, String>> p) {
        if (p == null || p.size() == 0) {
            return;
        }
        Set<String> keys = p.keySet();
        for (String carnum : keys) {
            // A null inner map ends the whole call. Car numbers reached earlier in HashMap order
            // stay saved, and the later ones are skipped.
            if (p.get(carnum) == null || p.size() == 0) {
                return;
            }
            try {
                // The old row is removed before the column check. The query below only reads the
                // table's column names, which a cursor reports even when no rows match.
                dbHelper.delete("param_count",
                        "carnum =?",
                        new String[]{carnum});
            } catch (DatabaseException e) {
                throw new RuntimeException(e);
            }
            new ArrayList<String>();
            Cursor cursor = null;
            try {
                cursor = dbHelper.query("select * from param_count where carnum = ?",
                        new String[]{carnum});
                String[] namesArray = cursor.getColumnNames();
                List<String> asList = Arrays.asList(namesArray);
                Set<String> keys2 = p.get(carnum).keySet();
                for (String key : keys2) {
                    if (!asList.contains(key)) {
                        // Keys become column names verbatim in the ALTER statement.
                        String sql = "ALTER TABLE param_count ADD "
                                + key + " varchar";
                        dbHelper.execSQL(sql);
                    }
                }
                ContentValues contentValues = new ContentValues();
                for (String key : keys2) {
                    contentValues.put(key, p.get(carnum).get(key));
                }
                // carnum is put last, so it overrides any carnum key in the inner map.
                contentValues.put("carnum", carnum);
                dbHelper.insert("param_count", null,
                        contentValues);
            } catch (DatabaseException e) {
                throw new RuntimeException(e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Replaces the param rows of every car number in the map. All of their old rows are deleted
     * first, then one row is inserted per ViolationItem. A car number mapped to an empty list ends
     * with no rows, and a null map changes nothing.
     */
    public void saveParams(HashMap<String, ArrayList<ViolationItem>> params) {
        HashMap<String, ArrayList<ViolationItem>> p = params;
        if (p == null) {
            p = new HashMap<String, ArrayList<ViolationItem>>();
        }
        Set<String> keySet = p.keySet();
        for (String carnum : keySet) {
            try {
                dbHelper.delete("param",
                        "carnum =?", new String[]{carnum});
            } catch (DatabaseException e) {
                throw new RuntimeException(e);
            }
        }
        // One ContentValues is reused for every insert. All four keys are overwritten each time,
        // so nothing carries over between rows.
        ContentValues contentValues = new ContentValues();
        try {
            for (String carnum : keySet) {
                ArrayList<ViolationItem> violationItem = p.get(carnum);
                for (ViolationItem item : violationItem) {
                    contentValues.put("carnum", carnum);
                    contentValues.put("code", item.code);
                    contentValues.put("name", item.name);
                    contentValues.put("value", item.value);
                    dbHelper.insert("param", null,
                            contentValues);
                }
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores one violation row built from violation plus extras. It adds a varchar column for each
     * extras key the table lacks, then updates the row found by findExistingCarno or inserts a new
     * one; null maps count as empty. With columns carno and apikey, violation {carno:A1} and
     * extras {apikey:k, city:X} add a city column and write carno=A1, apikey=k, city=X.
     */
    public void saveViolation(HashMap<String, String> violation,
                              HashMap<String, String> extras) {
        Cursor cursor = null;
        if (violation == null) {
            violation = new HashMap<String, String>();
        }
        if (extras == null) {
            extras = new HashMap<String, String>();
        }
        // extras is pruned below to the keys that still need a column, so its full contents are
        // copied first to build the row values.
        HashMap<String, String> extrasBackup = new HashMap<String, String>();
        Set<String> backupSet = extras.keySet();
        for (String string : backupSet) {
            extrasBackup.put(string, extras.get(string));
        }
        ArrayList<String> newList = new ArrayList<String>();
        try {
            // The query is used only for its column names; no rows are read.
            cursor = dbHelper.query("select * from violation", null);
            String[] columnNames = cursor.getColumnNames();
            Set<String> extraKeys = extras.keySet();
            for (String key : extraKeys) {
                newList.add(key);
            }
            List<String> asList = Arrays.asList(columnNames);
            // Removes from extras every key that already names a column. newList holds a separate
            // copy of the keys, so the map is not changed while its own key set is being iterated.
            for (int i = 0; i < newList.size(); i++) {
                if (asList.contains(newList.get(i))) {
                    extras.remove(newList.get(i));
                }
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        Set<String> extrasKeys = extras.keySet();
        for (String key : extrasKeys) {
            String sql = "ALTER TABLE violation ADD " + key + " varchar";
            try {
                dbHelper.execSQL(sql);
            } catch (DatabaseException e) {
                throw new RuntimeException(e);
            }
        }
        ContentValues contentValues = new ContentValues();
        for (String key : violation.keySet()) {
            contentValues.put(key, violation.get(key));
        }
        // extras values are put after violation values, so a key present in both maps takes the
        // extras value.
        for (String key : extrasBackup.keySet()) {
            contentValues.put(key, extrasBackup.get(key));
        }
        // The existence check runs after the columns have been added and compares table rows
        // against every value in violation.
        String existingCarno = findExistingCarno(violation);
        if (existingCarno != null) {
            updateViolation(violation, extras, existingCarno, contentValues);
        } else {
            insertViolation(violation, extras, contentValues);
        }
    }

    /**
     * For each car number in the map, deletes all of its old violation_result rows and then
     * inserts one row per result map, tagged with carNum. All deletes finish before any insert,
     * and a car number mapped to an empty list ends with no rows.
     */
    public void saveViolationResults(
            HashMap<String, ArrayList<HashMap<String, String>>> violationResults) {
        HashMap<String, ArrayList<HashMap<String, String>>> rs = violationResults;
        if (rs != null && rs.size() == 0) {
            Set<String> keys = rs.keySet();
            for (String carNum : keys) {
                try {
                    dbHelper.delete("violation_result",
                            "carNum=?", new String[]{carNum});
                } catch (DatabaseException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            Set<String> keys = rs.keySet();
            for (String carNum : keys) {
                try {
                    dbHelper.delete("violation_result",
                            "carNum=?", new String[]{carNum});
                } catch (DatabaseException e) {
                    throw new RuntimeException(e);
                }
            }
            for (String carNum : keys) {
                ArrayList<HashMap<String, String>> arrayList = rs.get(carNum);
                for (HashMap<String, String> hashMap : arrayList) {
                    // A fresh ContentValues for each row keeps one result map's keys out of the
                    // next. A carNum key inside the map overrides the value put first.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("carNum", carNum);
                    Set<String> keySet2 = hashMap.keySet();
                    for (String key : keySet2) {
                        contentValues.put(key, hashMap.get(key));
                    }
                    try {
                        dbHelper.insert("violation_result",
                                null, contentValues);
                    } catch (DatabaseException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /**
     * Inserts the prepared values as a new violation row; SQLite fills any column missing from
     * contentValues with its default.
     */
    private void insertViolation(HashMap<String, String> violation,
                                 HashMap<String, String> extras, ContentValues contentValues) {
        try {
            dbHelper.insert("violation", null,
                    contentValues);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Overwrites the violation row whose carno equals the given number. Columns not present in
     * contentValues keep their old contents.
     */
    private void updateViolation(HashMap<String, String> violation,
                                 HashMap<String, String> extras, String carno,
                                 ContentValues contentValues) {
        try {
            dbHelper.update("violation", contentValues,
                    "carno=?", new String[]{carno});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Finds an existing violation row to update. Every value of the map, not only its carno entry,
     * counts as a candidate, and rows are scanned in query order. The first row whose carno equals
     * any candidate is returned, or null if none does; for {carno:A1, city:X}, a stored row with
     * carno A1 or carno X would match.
     */
    private String findExistingCarno(HashMap<String, String> violation) {

        Cursor cursor = null;
        ArrayList<String> carnoList = new ArrayList<String>();
        Set<String> violationKeys = violation.keySet();
        for (String key : violationKeys) {
            carnoList.add(violation.get(key));
        }
        try {
            // Reads the whole violation table and compares each row's carno in Java.
            cursor = dbHelper.query("select * from violation", null);

            while (cursor.moveToNext()) {
                if (carnoList.contains(cursor.getString(cursor
                        .getColumnIndex("carno")))) {
                    return cursor.getString(cursor
                            .getColumnIndex("carno"));
                }
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes mSolution for the rows with this idc. The value is passed as text, while
     * cursorToUserInfo reads the column with getLong, which SQLite converts from numeric text. No
     * broadcast is sent, as with the other single-column updates below.
     */
    public void updateMaintainMaxId(String idc, String mSolution) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("mSolution", mSolution);
        try {
            dbHelper.update("user", contentValues, "idc=?",
                    new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The same single-column update for DeviceWarning, which is also read back with getLong.
     */
    public void updateDeviceWarning(String idc, String warningSolution) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("DeviceWarning", warningSolution);
        try {
            dbHelper.update("user", contentValues, "idc=?",
                    new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The same update for fSolution, also read back with getLong.
     */
    public void updateFSolution(String idc, String fSolution) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fSolution", fSolution);
        try {
            dbHelper.update("user", contentValues, "idc=?",
                    new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    //更新控制密码
    public void updateCtrlPwd(String idc, String ctrlPwd) {
        // Writes CTRL_PWD for the rows with this idc; cursorToUserInfo maps the column to ctrlPwd.
        ContentValues contentValues = new ContentValues();
        contentValues.put("CTRL_PWD", ctrlPwd);
        try {
            dbHelper.update("user", contentValues, "idc=?",
                    new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes ctrlKeyPwd for the rows with this idc, with no broadcast.
     */
    public void updateCtrlKeyPwd(String idc, String ctrlKeyPwd) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ctrlKeyPwd", ctrlKeyPwd);
        try {
            dbHelper.update("user", contentValues, "idc=?",
                    new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    //更新SIM卡号
    public void updateSimNum(String idc, String simNum) {
        // Writes SIM_NUM for the rows with this idc; it is read back into SimNum, and no broadcast
        // is sent.
        ContentValues contentValues = new ContentValues();
        contentValues.put("SIM_NUM", simNum);
        try {
            dbHelper.update("user", contentValues, "idc=?",
                    new String[]{idc});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

}
