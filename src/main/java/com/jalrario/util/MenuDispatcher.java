/*
 * Maps menu form numbers to screens through a static table built once in the class initializer,
 * and uses it in three ways. loadChildConfigs picks the rows stored for the current car or
 * account, or builds presets for a visitor, and sorts them into four page lists via pageOf.
 * dispatchMenuClick looks up a tapped item and applies its gate, using the session's login as a
 * fallback; it then picks the real or demo screen and lets putExtras add what that screen reads.
 * buildControlButtonsJson turns the fixed button table into server-format JSON, and catalogue
 * builds rows from the table when nothing is stored.
 */
package com.jalrario.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cnshipping.zhonghainew.R;
import com.jalrario.MainPageActivity;
import com.jalrario.bean.Envelope;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.bean.appconfig.AppShortCutConfig;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.ShortCutConfigDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main page menu. The server's app configuration (appMenuConfig of the login reply, stored as
 * AppChildConfig rows by JalraRioDataUtil.syncAppMenu) lists the menu items of a user by form
 * number (FormNumber → num) and form type (FormType → pId). This class holds the one table that
 * maps a form number to its screen, groups the stored items into the four main page pages, and
 * opens the screen of a tapped item.
 *
 * <p>Pages: FormType "1" = my car, "2" = car sharing, "3" = car life, "4" = VIP service (the
 * order of MainPageActivity's pages). An item whose FormType is none of these goes to the page the
 * table gives its number.
 *
 * <p>Gates: OPEN items work without an account (the numbers MainPageActivity lets through
 * without login: 10, 19, 20, 26, 27 and 999); LOGIN items need a logged-in account
 * (SessionManager.getRegisterInfo()) and otherwise open the login screen; DEVICE items need also
 * the current car (UserInfo) and otherwise open their demo screen, or say that no device is
 * bound.
 */
public class MenuDispatcher {

    /**
     * Image names of the three built-in ads (drawables big_default_ad01..03 of IntroduceAdActivity,
     * same order): the key for their like counts on the server and in the preferences.
     */
    public static final String[] BANNER_IMAGES = new String[]{"default_ad01_B.jpg",
            "default_ad02_B.jpg", "default_ad03_B.jpg"};

    /** User id of the menu and shortcut rows of a visitor without account (as MainPageActivity). */
    public static final String GUEST_USER_ID = "000";

    /**
     * Indexes of the lists returned by loadChildConfigs; a FormType string is the index plus one,
     * e.g. "3" is PAGE_CAR_LIFE (2).
     */
    public static final int PAGE_MY_CAR = 0;
    public static final int PAGE_SHARE = 1;
    public static final int PAGE_CAR_LIFE = 2;
    public static final int PAGE_VIP_SERVICE = 3;
    /**
     * Also the bound of pageOf's FormType check: valid types are 1..4.
     */
    private static final int PAGE_COUNT = 4;

    /**
     * Gates are only compared for equality, so the order of these values carries no meaning.
     */
    private static final int OPEN = 0;
    private static final int LOGIN = 1;
    private static final int DEVICE = 2;

    /** The form number of the "more" item, which lists all items of the user. */
    public static final String NUM_MORE = "999";
    /** The form number of the designated-driver service app. */
    public static final String NUM_SERVICE_APPS = "1000";

    /**
     * Prefix of this app's screens; entries outside it give full class names.
     */
    private static final String PKG = "com.jalrario.";
    /**
     * Extra key under which putExtras passes the whole UserInfo.
     */
    private static final String EXTRA_CURRENT_USER = "CURRENT_USER";
    /**
     * action_type for the login screen opened by a gated tap; 64 and 1002 send other values under
     * the same key.
     */
    private static final int LOGIN_ACTION_TYPE = 1;

    /** One row of the table. */
    private static final class MenuEntry {
        /**
         * The table key, the decimal form number as a string.
         */
        final String num;
        final String label;
        /**
         * 0..3 as the PAGE_ constants; catalogue writes it back as FormType page + 1.
         */
        final int page;
        final int gate;
        /** Class name of the screen; null when the item is handled in code (1000). */
        final String screen;
        /** Screen shown instead when the account has no car, or null. */
        final String demo;
        /** Part of the menu shown to a visitor when no configuration is stored. */
        final boolean preset;

        MenuEntry(String num, String label, int page, int gate, String screen, String demo, boolean preset) {
            this.num = num;
            this.label = label;
            this.page = page;
            this.gate = gate;
            this.screen = screen;
            this.demo = demo;
            this.preset = preset;
        }
    }

    /**
     * A LinkedHashMap keeps the order of the add calls, so catalogue rows (visitor presets and the
     * "more" fallback) follow that order, not numeric order. Adding a number twice would replace
     * its entry in its first place.
     */
    private static final Map<String, MenuEntry> MENU = new LinkedHashMap<String, MenuEntry>();

    /**
     * Keys are String.valueOf(num), so lookups must use the same plain form; " 4" or "04" misses,
     * which is why callers trim.
     */
    private static void add(int num, String label, int page, int gate, String screen, String demo, boolean preset) {
        String key = String.valueOf(num);
        MENU.put(key, new MenuEntry(key, label, page, gate, screen, demo, preset));
    }

    // FormNumber → screen. Fixed by the app's code: 10, 19, 20, 26, 27 open without login and 999 is
    // "more" (MainPageActivity); 11/12/13/30/31/33 are the modules of the message kinds (BaseActivity
    // hasModul, getMsgTypeCount: repair plan, maintenance plan, repair, recall, info centre, status
    // warning). Icons: icon_main_menu_<num> (pages) / icon_main_menu_y_<num> (shortcuts).
    static {
        // my car
        add(2, "寻车", PAGE_MY_CAR, DEVICE, PKG + "RemoteLookForCarActivity", PKG + "RemoteLookForCarDemoActivity", true);
        // 4 and 17 open the same screen but fall back to different demo screens without a car.
        add(4, "远程控制", PAGE_MY_CAR, DEVICE, PKG + "RemoteStartGridViewActivity", PKG + "RemoteControlDemoActivity", true);
        // LOGIN items such as 6 open their real screen even when the account has no car.
        add(6, "车况", PAGE_MY_CAR, LOGIN, PKG + "CarStateActivity", null, true);
        add(10, "一键体检", PAGE_MY_CAR, OPEN, PKG + "JalraRioCheckCarActivity", null, true);
        add(3, "故障记录", PAGE_MY_CAR, LOGIN, PKG + "TroubleInfoActivity", null, true);
        add(7, "仪表盘", PAGE_MY_CAR, LOGIN, PKG + "CarInfoActivity1", null, false);
        add(11, "维修方案", PAGE_MY_CAR, DEVICE, PKG + "RepairePlanListActivity", null, false);
        add(12, "保养方案", PAGE_MY_CAR, DEVICE, PKG + "MaintainProgramListActivity", null, false);
        add(14, "爱车位置", PAGE_MY_CAR, LOGIN, PKG + "LookForCarActivity", null, false);
        add(15, "行车轨迹", PAGE_MY_CAR, DEVICE, PKG + "ActionTrackActivity", null, false);
        add(16, "驾驶行为", PAGE_MY_CAR, DEVICE, PKG + "BehaviorActivity", null, false);
        add(17, "状态读取", PAGE_MY_CAR, DEVICE, PKG + "RemoteStartGridViewActivity", PKG + "StatusReadDemoActivity", true);
        add(18, "远控设置", PAGE_MY_CAR, DEVICE, PKG + "RemoteControlSetting", null, false);
        add(25, "电动车控制", PAGE_MY_CAR, DEVICE, PKG + "ElectrocarControlActivity", null, false);
        add(28, "电动车寻车", PAGE_MY_CAR, DEVICE, PKG + "EvRemoteLookForCarActivity", null, false);
        add(8, "电动车远控设置", PAGE_MY_CAR, DEVICE, PKG + "RemoteEvControlSetting", null, false);
        add(9, "一键启动", PAGE_MY_CAR, DEVICE, PKG + "RemoteStartActivity", null, false);
        add(32, "奥度远程启动", PAGE_MY_CAR, DEVICE, PKG + "AoDuoRemoteStartActivity", null, false);
        add(21, "故障检测周期", PAGE_MY_CAR, DEVICE, PKG + "TroubleCheckCycleSetActivity", null, false);
        add(33, "状态提醒", PAGE_MY_CAR, DEVICE, PKG + "StatusWarningActivity", null, false);
        add(34, "车辆查询", PAGE_MY_CAR, LOGIN, PKG + "CarLocationActivity", null, false);
        add(35, "驾驶报告", PAGE_MY_CAR, LOGIN, PKG + "html5.DrivingBehaviorActivity", null, false);
        add(38, "诊断日志", PAGE_MY_CAR, LOGIN, PKG + "ViewLogActivity", null, false);
        // car sharing
        add(36, "车辆共享", PAGE_SHARE, DEVICE, PKG + "RentalShareActivity", null, true);
        add(37, "共享须知", PAGE_SHARE, LOGIN, PKG + "ShareTipsActivity", null, true);
        add(39, "共享设置", PAGE_SHARE, LOGIN, PKG + "ShareCarSettingActivity", null, false);
        // car life
        add(19, "限行", PAGE_CAR_LIFE, OPEN, PKG + "XianxingActivity", null, true);
        add(20, "油价", PAGE_CAR_LIFE, OPEN, PKG + "OilQueryActivity", null, true);
        add(26, "违章查询", PAGE_CAR_LIFE, OPEN, PKG + "BreakRulesActivity", null, true);
        // 27 is the one OPEN item with a demo; dispatchMenuClick shows the demo to a visitor
        // without account.
        add(27, "活动", PAGE_CAR_LIFE, OPEN, PKG + "IntroduceAdActivity", PKG + "ActionNologinActivity", true);
        add(30, "召回信息", PAGE_CAR_LIFE, LOGIN, PKG + "RecallInfoActivity", null, false);
        add(31, "信息中心", PAGE_CAR_LIFE, LOGIN, PKG + "CarMessageActivity", null, false);
        add(41, "天气", PAGE_CAR_LIFE, LOGIN, PKG + "WeatherActivity", null, true);
        add(42, "今日头条", PAGE_CAR_LIFE, LOGIN, PKG + "TodayNewsActivity", null, false);
        add(43, "资讯", PAGE_CAR_LIFE, LOGIN, PKG + "NewsConsultActivity", null, false);
        add(44, "语音播报", PAGE_CAR_LIFE, DEVICE, PKG + "TTSListActivity", null, false);
        add(45, "加油记录", PAGE_CAR_LIFE, LOGIN, PKG + "RefuelHistoryActivity", null, false);
        add(46, "短信", PAGE_CAR_LIFE, LOGIN, PKG + "TransferActivity", null, false);
        add(47, "业务", PAGE_CAR_LIFE, LOGIN, PKG + "JalrarioWebActivity", null, false);
        // setClassName with the activity as context takes the activity's package, so these full
        // names are also looked up inside this app.
        add(48, "导航", PAGE_CAR_LIFE, LOGIN, "com.telsano.navipoi.gaode.BasicAmapActivity", null, false);
        add(49, "离线地图", PAGE_CAR_LIFE, LOGIN, "com.telsano.navipoi.gaode.OfflineMapActivity", null, false);
        // 1000 has no screen; dispatchMenuClick hands it to MainPageActivity.launchServiceApps
        // after the gates.
        add(1000, "代驾", PAGE_CAR_LIFE, LOGIN, null, null, false);
        add(1001, "周边", PAGE_CAR_LIFE, LOGIN, "com.telsano.navipoi.LocationSourceActivity", null, false);
        add(1002, "违章车辆", PAGE_CAR_LIFE, LOGIN, "com.velnevio.query.ViolationEditActivity", null, false);
        add(1003, "城市地图下载", PAGE_CAR_LIFE, LOGIN, "com.telsano.navipoi.gaode.OffineMapCityListActivity", null, false);
        add(1006, "地图选点", PAGE_CAR_LIFE, LOGIN, "com.telsano.navipoi.gaode.ChoiseOnMapActivity", null, false);
        // VIP service
        add(13, "在线预约", PAGE_VIP_SERVICE, LOGIN, PKG + "InstantlyOrderActivity", null, true);
        add(22, "保险管家", PAGE_VIP_SERVICE, DEVICE, PKG + "InsureManagerActivity", null, false);
        add(23, "完款通知", PAGE_VIP_SERVICE, DEVICE, PKG + "RefundManagerActivity", null, false);
        add(29, "用车日历", PAGE_VIP_SERVICE, LOGIN, PKG + "CarCalendar", null, true);
        add(50, "我要服务", PAGE_VIP_SERVICE, DEVICE, PKG + "IWantServiceActivity", null, false);
        add(51, "预约", PAGE_VIP_SERVICE, DEVICE, PKG + "OrderActivity", null, false);
        add(52, "订单管理", PAGE_VIP_SERVICE, DEVICE, PKG + "OrderHistoryActivity", null, false);
        add(53, "保养", PAGE_VIP_SERVICE, DEVICE, PKG + "MaintenanceActivity", null, false);
        // 54 opens the same list as 12, and putExtras gives both the same envelope check.
        add(54, "我的方案", PAGE_VIP_SERVICE, LOGIN, PKG + "MaintainProgramListActivity", null, false);
        add(55, "温馨提示", PAGE_VIP_SERVICE, DEVICE, PKG + "WarmPromptActivity", null, false);
        add(56, "服务站", PAGE_VIP_SERVICE, LOGIN, PKG + "ServiceIDSActivity", null, false);
        add(57, "服务电话", PAGE_VIP_SERVICE, LOGIN, PKG + "PhonesActivity", null, false);
        add(58, "顾问电话", PAGE_VIP_SERVICE, LOGIN, PKG + "ConsultantPhoneActivity", null, false);
        add(59, "维修指南", PAGE_VIP_SERVICE, LOGIN, PKG + "RepairGuideActivity", null, false);
        add(60, "修改密码", PAGE_VIP_SERVICE, LOGIN, PKG + "ModfiyPwd", null, false);
        add(64, "账户资料", PAGE_VIP_SERVICE, LOGIN, PKG + "SoftRegeistAllInfoActivity", null, false);
        add(1004, "经典首页", PAGE_VIP_SERVICE, LOGIN, PKG + "MainPagerActivity", null, false);
        add(1005, "旧版菜单", PAGE_VIP_SERVICE, LOGIN, PKG + "MenuActivity", null, false);
        // Added last, so among the presets "more" ends a visitor's VIP page; moreConfigs filters
        // it out of the full list.
        add(999, "更多", PAGE_VIP_SERVICE, OPEN, PKG + "ServiceMenuActivity", null, true);
    }

    /** Default remote-control buttons: FormNumber, ButtonName, ButtonValue (type = first char). */
    private static final String[][] DEFAULT_BUTTONS = new String[][]{
            {"4", "开门", "500"}, {"4", "关门", "501"},
            {"4", "启动", "700"}, {"4", "熄火", "701"},
            {"4", "后备箱", "600"},
            {"4", "升窗", "900"}, {"4", "降窗", "901"},
            {"4", "读取车况", "300"}, {"4", "读取位置", "301"},
            {"2", "寻车", "200"}};

    private final Context context;

    public MenuDispatcher(Context context) {
        this.context = context;
    }

    /**
     * The remote-control buttons used while the current car has no remoteButtonControlConfig of
     * its own (MainPageActivity keeps them under the preference "RemoteButton"): a JSON array in
     * the server's form, [{"FormNumber","ButtonName","ButtonType","ButtonValue","smsValue"}, ...],
     * read by JalraRioDataUtil.parseRemoteButtons. ButtonType is the command group (first character
     * of the value) and smsValue the text command sent by SMS when the car is offline.
     */
    public String buildControlButtonsJson() {
        JSONArray buttons = new JSONArray();
        try {
            for (String[] button : DEFAULT_BUTTONS) {
                String value = button[2];
                // The type is the value's first digit: "500" gives type "5" and smsValue
                // "CMD,5,500".
                String type = value.substring(0, 1);
                JSONObject json = new JSONObject();
                json.put("FormNumber", button[0]);
                json.put("ButtonName", button[1]);
                json.put("ButtonType", type);
                json.put("ButtonValue", value);
                json.put("smsValue", "CMD," + type + "," + value);
                buttons.put(json);
            }
        } catch (JSONException e) {
            // Only strings are put; this does not happen.
            e.printStackTrace();
        }
        // Ten buttons in table order; only forms 4 and 2 get buttons.
        return buttons.toString();
    }

    /**
     * The menu items of the current car (rows stored under its idc), else of the logged-in account
     * without car (rows under its UserID), split into the four main page pages in stored order.
     * A visitor without account, who has no stored rows, gets the preset items of the table.
     * An item's show flag is 1 when it is one of the shortcuts of that user.
     */
    public static List<List<AppChildConfig>> loadChildConfigs(Context context, UserInfo userInfo) {
        // All four lists exist up front, so every page index is valid even when no item falls on
        // it.
        List<List<AppChildConfig>> pages = new ArrayList<List<AppChildConfig>>(PAGE_COUNT);
        for (int i = 0; i < PAGE_COUNT; i++) {
            pages.add(new ArrayList<AppChildConfig>());
        }
        // The car's idc wins over the account's UserID; with neither, userId stays null and the
        // visitor path runs.
        String userId = null;
        if (userInfo != null) {
            userId = userInfo.idc;
        } else {
            SoftRegisterInfo registerInfo = SessionManager.getInstance(context).getRegisterInfo();
            if (registerInfo != null) {
                userId = registerInfo.UserID;
            }
        }
        List<AppChildConfig> configs;
        if (userId != null) {
            // An account with no stored rows gets four empty pages here; presets are used only
            // when userId is null.
            configs = new ChildConfigDao().queryByUserId(userId);
        } else {
            // presetConfigs also marks shortcuts stored under "000" as shown.
            configs = presetConfigs(GUEST_USER_ID);
        }
        for (AppChildConfig config : configs) {
            // Rows without a number are skipped, since pageOf needs one for its table lookup.
            if (config != null && !TextUtils.isEmpty(config.getNum())) {
                pages.get(pageOf(config)).add(config);
            }
        }
        return pages;
    }

    /**
     * Opens the screen of a menu item. registerInfo and userInfo are the logged-in account and its
     * current car (either may be null).
     */
    public static void dispatchMenuClick(Activity activity, SoftRegisterInfo registerInfo, UserInfo userInfo,
                                         AppChildConfig config) {
        if (activity == null || config == null || TextUtils.isEmpty(config.getNum())) {
            return;
        }
        // Trimmed to match the table keys; an unknown number ends in the not_support toast.
        MenuEntry entry = MENU.get(config.getNum().trim());
        if (entry == null) {
            ToastUtils.show(activity, R.string.not_support);
            return;
        }
        // A null argument falls back to the session, so the gate below still sees a login that the
        // caller did not pass.
        if (registerInfo == null) {
            registerInfo = SessionManager.getInstance(activity).getRegisterInfo();
        }
        // LOGIN and DEVICE both need an account first, so a DEVICE item tapped without account
        // goes to login, not to its demo.
        if (entry.gate != OPEN && registerInfo == null) {
            Intent login = new Intent();
            login.setClassName(activity, PKG + "SoftLoginActivity");
            login.putExtra("action_type", LOGIN_ACTION_TYPE);
            start(activity, login);
            return;
        }
        String screen = entry.screen;
        // A missing car matters only for DEVICE items; with no demo screen the tap ends in the
        // unbind_device toast.
        if (entry.gate == DEVICE && userInfo == null) {
            if (entry.demo == null) {
                ToastUtils.show(activity, R.string.unbind_device);
                return;
            }
            // The demo replaces the real screen, but the extras are still chosen by the item's
            // number.
            screen = entry.demo;
        } else if (entry.gate == OPEN && registerInfo == null && entry.demo != null) {
            // The visitor's version of an open item (27: the events page asking to log in).
            screen = entry.demo;
        }
        // Checked after the gates, so 1000 still needs an account, and its null screen never
        // reaches setClassName.
        if (NUM_SERVICE_APPS.equals(entry.num)) {
            MainPageActivity.launchServiceApps(activity);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, screen);
        // putExtras may replace the class name for 12, 54 and 55, overriding the screen picked
        // above.
        putExtras(activity, intent, entry, registerInfo, userInfo, config);
        start(activity, intent);
    }

    /** Adds what the screen of the item reads from its intent. */
    private static void putExtras(Activity activity, Intent intent, MenuEntry entry, SoftRegisterInfo registerInfo,
                                  UserInfo userInfo, AppChildConfig config) {
        // idc is "" without a car. DEVICE items without a demo stop earlier in that case, so only
        // 13 and 54 can send an empty idc.
        String idc = userInfo == null ? "" : userInfo.idc;
        // entry.num was made by String.valueOf of an int in add, so parseInt cannot fail.
        int num = Integer.parseInt(entry.num);
        switch (num) {
            // These screens read the whole UserInfo; the demo screens of 2, 4 and 17, opened
            // without a car, get no CURRENT_USER.
            case 2: case 4: case 17: case 25: case 28: case 9: case 32: case 36:
                if (userInfo != null) {
                    intent.putExtra(EXTRA_CURRENT_USER, userInfo);
                }
                break;
            case 10:
                // 10 is OPEN, so a visitor or an account without car opens the check without idc.
                if (userInfo != null) {
                    intent.putExtra("idc", idc);
                }
                break;
            case 13:
                intent.putExtra("service_type", "1");
                intent.putExtra("msg_idc", idc);
                break;
            case 22: case 23:
                intent.putExtra("idc", idc);
                break;
            case 27:
                // FLAG_POSITION is 0 for both the events screen and its visitor demo.
                intent.putExtra("FLAG_POSITION", 0);
                break;
            case 21:
                intent.putExtra("action_idc", idc);
                break;
            case 11: case 33:
                intent.putExtra("msg_idc", idc);
                break;
            case 30: case 31:
                intent.putExtra("title", config.getName());
                break;
            case 41:
                // Without a stored City the weather screen gets no city extra.
                if (registerInfo != null && !TextUtils.isEmpty(registerInfo.City)) {
                    intent.putExtra("city", registerInfo.City);
                }
                break;
            case 46:
                intent.putExtra("type", "ConversationList");
                break;
            case 47:
                // The business URL is read from AppConfig at tap time.
                intent.putExtra("url", AppConfig.getBusinessUrl());
                intent.putExtra("title", config.getName());
                break;
            case 53:
                intent.putExtra("action_idc", idc);
                break;
            case 55: {
                // The warm prompt shows the car's newest maintenance plan, by its time; without
                // one, the (empty) list of plans opens instead.
                List<SolutionData> plans = DataSupport.where("idc = ?", idc).order("currTime desc").limit(1)
                        .find(SolutionData.class);
                // 55 is DEVICE without a demo, so a car is always present here; an empty result
                // means that car has no plan stored.
                if (plans.isEmpty()) {
                    // Setting the class here replaces the warm-prompt screen picked by
                    // dispatchMenuClick.
                    intent.setClassName(activity, PKG + "MaintainProgramListActivity");
                    intent.putExtra("msg_idc", idc);
                } else {
                    // The extra named id holds the plan's create time, while the plan is picked by
                    // currTime.
                    intent.putExtra("id", plans.get(0).getCreateTime());
                }
                break;
            }
            case 12: case 54: {
                // A plan announced by the trouble service (1 = maintenance, 2 = repair) is opened
                // with the envelope animation; otherwise the list of plans.
                Envelope envelope = AppPreferences.getInstance(activity).getEnvelope();
                // Any other envelope id falls back to the plan list for the car's idc.
                if (envelope.getEnvelopeId() == 1 || envelope.getEnvelopeId() == 2) {
                    // This overrides the screen of 12 and 54 with the envelope animation, which
                    // gets the whole Envelope.
                    intent.setClassName(activity, PKG + "EnvelopeAnimationActivity");
                    intent.putExtra("ENVELOPE_VALUE", envelope);
                } else {
                    intent.putExtra("msg_idc", idc);
                }
                break;
            }
            case 59: {
                // Only the first group of the query is passed; with none, the guide opens without
                // a group.
                List<FaultGroup> groups = FaultInfoDao.getInstance(activity).queryGroupsByTimestamp();
                if (groups != null && !groups.isEmpty()) {
                    intent.putExtra("group", groups.get(0));
                }
                break;
            }
            case 64:
                intent.putExtra("action_type", 2);
                break;
            case 999:
                // Built on each tap from the rows stored now; the cast relies on moreConfigs
                // returning an ArrayList.
                intent.putExtra("MenuService", (Serializable) moreConfigs(activity, userInfo, registerInfo));
                intent.putExtra("titleName", config.getName());
                break;
            case 1002:
                intent.putExtra("action_type", 1);
                break;
            case 1006:
                intent.putExtra("comeFrom", 1);
                intent.putExtra("POSITION", -1);
                break;
            default:
                break;
        }
    }

    /** Every item of the user except "more" itself, for the full menu screen. */
    private static ArrayList<AppChildConfig> moreConfigs(Context context, UserInfo userInfo,
                                                         SoftRegisterInfo registerInfo) {
        List<AppChildConfig> all;
        // Same precedence as loadChildConfigs: the car's idc, then the account's UserID.
        if (userInfo != null) {
            all = new ChildConfigDao().queryByUserId(userInfo.idc);
        } else if (registerInfo != null) {
            all = new ChildConfigDao().queryByUserId(registerInfo.UserID);
        } else {
            all = new ArrayList<AppChildConfig>();
        }
        // Unlike loadChildConfigs, a user with no stored rows gets the whole table, preset or not,
        // under its UserID or "000".
        if (all.isEmpty()) {
            all = catalogue(registerInfo == null ? GUEST_USER_ID : registerInfo.UserID,
                    MENU.values(), false);
        }
        ArrayList<AppChildConfig> result = new ArrayList<AppChildConfig>();
        for (AppChildConfig config : all) {
            // Removes every 999 row so the full menu does not list itself.
            if (!NUM_MORE.equals(config.getNum())) {
                result.add(config);
            }
        }
        return result;
    }

    /** The preset items of the table for a user without stored configuration. */
    private static List<AppChildConfig> presetConfigs(String userId) {
        // Only table entries flagged preset are turned into rows.
        List<AppChildConfig> configs = catalogue(userId, MENU.values(), true);
        // Shortcut rows of the same user id set the show flag; a visitor's are those under "000".
        List<AppShortCutConfig> shortCuts = new ShortCutConfigDao().queryByUserId(userId);
        for (AppChildConfig config : configs) {
            for (AppShortCutConfig shortCut : shortCuts) {
                // getNum is never null here because catalogue sets it from the table; the break
                // stops at the first matching shortcut, so duplicates change nothing.
                if (config.getNum().equals(shortCut.getNum())) {
                    config.setShow(1);
                    break;
                }
            }
        }
        return configs;
    }

    /**
     * Builds new rows from the table in its order, with pId the page index plus one so that pageOf
     * maps it back: PAGE_SHARE (1) becomes "2", which is read back as 1. This method does not save
     * the rows.
     */
    private static List<AppChildConfig> catalogue(String userId, Collection<MenuEntry> entries, boolean presetOnly) {
        List<AppChildConfig> configs = new ArrayList<AppChildConfig>();
        for (MenuEntry entry : entries) {
            if (presetOnly && !entry.preset) {
                continue;
            }
            AppChildConfig config = new AppChildConfig();
            config.setName(entry.label);
            config.setNum(entry.num);
            config.setpId(String.valueOf(entry.page + 1));
            config.setUserId(userId);
            configs.add(config);
        }
        return configs;
    }

    /** The page of an item: its FormType 1..4, else the page of its number in the table. */
    private static int pageOf(AppChildConfig config) {
        String pId = config.getpId();
        if (pId != null) {
            try {
                // FormType "4" gives page 3; "0", "5" or text fall through to the table.
                int type = Integer.parseInt(pId.trim());
                if (type >= 1 && type <= PAGE_COUNT) {
                    return type - 1;
                }
            } catch (NumberFormatException e) {
                // not a page number
            }
        }
        MenuEntry entry = MENU.get(config.getNum().trim());
        // Numbers missing from the table go to the VIP service page. getNum must not be null here,
        // which loadChildConfigs ensures by skipping rows without a number.
        return entry == null ? PAGE_VIP_SERVICE : entry.page;
    }

    private static void start(Activity activity, Intent intent) {
        // An unresolvable class ends in the not_support toast instead of an exception; other
        // exceptions of startActivity are not caught.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, R.string.not_support);
        }
    }
}
