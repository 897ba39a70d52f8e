/*
 * Holds one vehicle account record: string key constants paired with public fields for vehicle
 * model, device, maintenance, insurance, service station, remote-control support and real-time
 * readings. toString writes a fixed subset of fields as name=value text. equals and hashCode treat
 * two records as the same when their account strings match. SoftRegisterInfo finds records in its
 * userInfos list by the idc field. Fields are public and unchecked; audio_open starts at 1,
 * isSupportNewMileage at 0, and every other field starts null, 0 or 0.0.
 */
package com.jalrario.bean;

import com.jalrario.util.DateTimeUtils;

import java.util.List;

/**
 * @describe 用户信息
 */
public class UserInfo extends Base {
    /**
     * Takes effect only if Base makes the class Serializable; in that case it must stay unchanged
     * for records serialized earlier to load.
     */
    private static final long serialVersionUID = -426406809243214069L;

    /**
     * 字段名称
     */
    public final static String NAME = "name";
    /**
     * 字段名称
     */
    public final static String GENDER = "gender";
    /**
     * 车辆是否已经启用判断
     */
    public final static String ACTIVE = "active";

    /**
     * 字段名称
     */
    public final static String DATE = "date";

    /**
     * 字段名称
     */
    public final static String AUDIO_OPEN = "audio_open";
    /**
     * 字段名称
     */
    public final static String CAR_TYPE = "car_type";
    /**
     * 字段名称
     */
    public final static String CAR_NUM = "car_num";
    /**
     * 字段名称
     */
    public final static String CAR_MODEL = "car_model";
    /**
     * 字段名称
     */
    public final static String MILEAGE = "mileage";

    /**
     * 字段名称
     */
    public final static String CONPHONE = "conPhone";
    /**
     * 字段名称
     */
    public final static String ACCOUNT = "account";
    /**
     * 字段名称
     */
    public final static String MAC = "mac";
    /**
     * 字段名称
     */
    public final static String IDC = "idc";

    /**
     * 字段名称
     */
    public final static String SERIALNUM = "serialnum";

    /**
     * 字段名称
     */
    public final static String PASSWORD = "password";

    /**
     * 字段名称
     */
    public final static String DEV_ID = "dev_id";

    /**
     * 字段名称
     */
    public final static String LATEST_MT = "latest_mt";

    /**
     * 字段名称
     */
    public final static String REGTIME = "regTime";

    /**
     * 字段名称
     */
    public final static String HSRCID = "hsrcid";

    /**
     * 字段名称
     */
    public final static String ISRCID = "isrcid";

    /**
     * 字段名称
     */
    public final static String VSRCID = "vsrcid";

    /**
     * 业务推荐--此次保养信息的商家id
     */
    public final static String WXZ_ID = "wxzID";
    /**
     * 业务推荐--此次保养信息的商家地址
     */
    public final static String WXZ_ADDRESS = "wxzAddress";
    /**
     * 业务推荐--此次保养信息的商家名称
     */
    public final static String WXZ_NAME = "wxzName";

    /**
     * 修改字段
     */
    public final static String MODIFIEDTIME = "modifiedTime";
    /**
     * 字段名称
     */
    public final static String ISNEWCAR = "isNewCar";

    /**
     * 字段名称
     */
    public final static String ISAUDIO = "isAudio";

    /**
     * 字段名称
     */
    public final static String DEVMODENAME = "devModeName";
    /**
     * 字段名称
     */
    public final static String DEVMODECODE = "devModeCode";
    /**
     * 字段名称
     */
    public final static String DEVMODEFLAG = "devModeFlag";

    /**
     * 字段名称
     */
    public final static String CALL_CENTER_NAME = "callCenterName";

    /**
     * 字段名称
     */
    public final static String APPMENUCONFIG = "APPMENUCONFIG";

    /**
     * 字段名称
     */
    public final static String RESCUE_TELE = "rescueTele";

    /**
     * 字段名称
     */
    public final static String SERVICE_TELE = "serviceTele";

    /**
     * 客服名称
     */
    public final static String ZJ_NAME = "ZJName";

    /**
     * 客服电话号码
    */
    public final static String ZJ_TEL = "ZJtel";


    /**
     * 上次保养时间
     */
    public final static String LASTMAINTAINTIME = "lastMaintainTime";
    /**
     * 上次保养里程
     */
    public final static String LASTMAINTAINMILEAGE = "lastMaintainMileage";

    /**
     * 上次投保时间
     */
    public final static String LASTINSURETIME = "lastInsureTime";
    /**
     * 字段名称
     */
    public final static String LOGIN_TIME = "login_time";
    /**
     * 字段名称 车辆品牌
     */
    public final static String CAR_MODEL_ID = "CarsModelID";
    /**
     * 字段名称 车辆系列id
     */
    public final static String CAR_SERIAL_ID = "CarSerialID";
    /**
     * 字段名称 车辆系列urlkey
     */
    public final static String CAR_SERIAL_URL = "CarSerialUrl";
    /**
     * 字段名称 车辆车型名称
     */
    public final static String CarModel_Name = "CarModel_Name";
    /**
     * 字段名称
     */
    public final static String IS_GPS = "isGps";

    /**
     * 字段名称
     */
    public final static String IS_TTS = "isTTS";

    /**
     * 字段名称
     */
    public final static String FSOLUTION = "fSolution";

    /**
     * 字段名称
     */
    public final static String MSOLUTION = "mSolution";

    /**
     * 汽车引擎id
     */
    public final static String CAR_ENGINE_ID = "carEngineID";

    /**
     * 车辆发动机编码
     */
    public final static String CAR_ENGINE_CODE = "carEngineCode";

    /**
     * 车辆发动机名称
     */
    public final static String CAR_ENGINE_NAME = "carEngineName";
    /**
     * 车辆系列name
     */
    public final static String CarSerial_Name = "CarSerial_Name";
    /**
     * 单号
     */
    public final static String FORM_ORDER = "FORM_ORDER";
    /**
     * 单号
     */
    public final static String FORM= "form";

    /**
     * 字段名称
     */
    public final static String ORDERTIME = "ordertime";

    /**
     * VIN 号
     */
    public static final String DIV_VIN = "VIN";

    /**
     * 发动机号
     */
    public static final String DIV_ENGINE = "engineNo";

    /**
     * 字段名称
     */
    public final static String CTRL_PWD = "CTRL_PWD";
    /**
     * 车机密码
     */
    public final static String KEY_PWD = "ctrlKeyPwd";

    /**
     * 远控配置
     */
    public final static String REMOTE_CONTROL_CONFIG = "remote_control_config";

    /**
     * 保存远控开关控制状态
     */
    public final static String REMOTE_BUTTON_CONTROL_CONFIG = "remote_button_control_config";
    /**
     * 本地的设备车机厂家警告状态
     */
    public final static String DEVICE_WARNING = "DeviceWarning";
    /**
     * 车辆年检日期
     */
    public final static String Annual_Survey = "Annual_Survey";
    /**
     * 车辆年检提前时间
     */
    public final static String Next_Effect_Annual_SurveyDays = "Next_Effect_Annual_SurveyDays";
    /**
     * 保险到期时间
     */
    public final static String Next_Effect_Insurance_Days = "Next_Effect_Insurance_Days";

    /**
     * 等于0显示没有订单，不等于零显示客户有的订单个数
     */
    public static final String HAS_MAITAIN = "has_maitain";

    /**
     * 是否支持新能源，0 不支持 1支持
     */
    public static final String SUPPORTV = "supportv";
    /**
     * 是否支持语音交互 0 不支持 1 支持
     */
    public static final String SUPPORTCC ="supportcc";
    /**
     * 电量
     */
    public static final String EV_ELECTRICITY ="electricity";

    /**
     * 续航里程
     */
    public static final String EV_ENDURANCEMILEAGE ="enduranceMileage";

    /**
     * 总里程
     */
    public static final String EV_TOTALMILEAGE = "totalMileage";

    /**
     *实时电压
     */
    public static final String REALDATAVOL = "realdata_vol";
    /**
     *实时转速
     */
    public static final String REALDATARPM = "realdata_rpm";
    /**
     *实时车速
     */
    public static final String REALDATAMIL = "realdata_mil";
    /**
     *实时温度
     */
    public static final String REALDATATEMP = "realdata_temp";

    /**
     *远控是否支持GetLocation功能  0 不支持 1 支持
     */
    public static final String IS_REMOTE_FIND_CAR = "isRemoteFindCar";
    /**
     *远控是否远控启动功能  0 不支持 1 支持
     */
    public static final String IS_ROMOTE_START_CAR = "isRomoteStartCar";
    /**
     *要判断是否支持错误报警页面显示
     */
    public static final String IS_STATE_WARNING = "isStateWarning";
    /**
     *要判断API是否返回信息
     */
    public static final String IS_CAR_STATE_READ = "isCarStateRead";

    /**
     * 车辆的年款
     */
    public static final String CAR_CLASS = "carClass";

    /**
     * 保养类型
     */
    public static final String MT_TYPE = "mt_type";

    /**
    * 保养名称
    */
    public static final String MT_NAME = "mt_name";

    /**
     * 保养时间
     */
    public static final String MT_TIME = "mt_time";

    /**
     * 保养里程
     */
    public static final String MT_MILE = "mt_mile";

    /**
    * 保养状态
    */
    public static final String MT_STATUS = "mt_status";

    /**
     * 下次保养的时间
     */
    public static final String NEXT_MT_TIME = "next_mt_time";

    /**
     * 下次保养的里程
     */
    public static final String NEXT_MT_MILE = "next_mt_mile";

    /**
     * 用户客户属性（标准 ，大客户等等）
     */
    public static final String CUSTOMERFLAG = "customer_flag";

    /**
     *客户外显ID
     */
    public String ID;

    /**
     * 发送一键呼叫的信息到开关类
     **/
    public String callbackData;
    /**
     * 车辆的年款
     */
    public int carClass;
    /**
     * 发动机号
     */
    public String engineNo;

    /**
     * Starts at 0, so a new instance reads as not enabled until the field is set.
     */
    public int active;// 0 代表车辆未启用，1代表车辆启用

    /**
     * Both flags are text, so callers compare with "0" and "1", unlike int flags such as isGps;
     * null means never set.
     */
    public String supportv;// '0'不支持'1'支持 /*新能源*/
    public String supportcc;// '0'不支持'1'支持 /*语音交互*/
    /**
     * Battery level and both mileages are raw strings, so any arithmetic must parse them first and
     * handle null.
     */
    public String electricity; //电量
    public String enduranceMileage; //续航里程
    public String totalMileage;//车辆总里程


    /**
     * toString prints both. Their keys ZJ_NAME and ZJ_TEL hold "ZJName" and "ZJtel", spelled
     * differently from these field names.
     */
    public String zjName;//客服名称
    public String zjTel;//客服电话

    /**
     * Its key DIV_VIN holds "VIN", matching this field; engineNo pairs with DIV_ENGINE, which
     * holds "engineNo".
     */
    public String VIN; // VIN 号
    public String callCenterName;// 客服名称
    /**
     * Keys CAR_MODEL_ID, CAR_SERIAL_ID and CAR_SERIAL_URL hold exactly these field names.
     * CarModelName and CarSerialName pair with keys spelled "CarModel_Name" and "CarSerial_Name".
     */
    public String CarModelName;// 车型名称
    public String CarsModelID; /* 车型ID */
    public String CarSerialName;// 车系名称
    public String CarSerialID;//车系ID
    public String CarSerialUrl;// 车系的URL key

    /**
     * Keys CAR_ENGINE_ID, CAR_ENGINE_CODE and CAR_ENGINE_NAME hold text equal to these three field
     * names.
     */
    public String carEngineID;
    public String carEngineCode;
    public String carEngineName;

    /**
     * 车型name
     */
    public String carModel;

    /**
     * carType, carNum and carModel are printed by toString; keys CAR_TYPE, CAR_NUM and CAR_MODEL
     * hold snake-case text.
     */
    public String carType;

    public String devModeName;// 设备名称

    public String devModeCode;// 设备来源编码

    public String devModeFlag;// 设备来源标识

    /**
     * modifiedTime and regTime are plain long numbers; toString passes both through
     * DateTimeUtils.formatDateTime instead of printing the raw value.
     */
    public long modifiedTime;// 修改时间

    public long regTime;

    public String mtStatus; // 保养状态

    public String mtType; // 保养类型

    /**
     * A long, so it starts at 0; its key DEVICE_WARNING holds "DeviceWarning", the same as this
     * field name.
     */
    public long DeviceWarning; // 本地的设备警告状态

    /**
     * 上次保养时间
     */
    public String lastMaintainTime;

    /**
     * These dates and day counts are strings in no enforced format. The keys for the last three,
     * such as Annual_Survey, keep underscores that the field names drop.
     */
    public String lastMaintainMileage; //上次保养里程

    public String lastInsureTime; //上次保险时间

    public String AnnualSurvey; //车辆年检日期

    public String NextEffectAnnualSurveyDays; //保险年检下次时间

    public String NextEffectInsuranceDays; //保险到期时间

    /**
     * 车辆总行驶公里
     */
    public String mileage;

    /**
     * Like vsrcid, these longs start at 0; keys HSRCID and ISRCID hold the lower-case field names.
     */
    public long isrcid;
    public long hsrcid;

    public String login_time;

    /**
     * Keys MT_NAME, MT_MILE and MT_TIME hold these field names. nextMtime and nextMtMile pair with
     * keys "next_mt_time" and "next_mt_mile".
     */
    public String mt_name; // 保养名称

    public String mt_mile; // 最近保养里程

    public String mt_time; // 最近保养时间

    public String nextMtime; // 下次保养时间

    public String nextMtMile; // 下次保养里程

    /**
     * Starts at 0, which by the HAS_MAITAIN note means no orders; a nonzero value is the order
     * count. Its key holds "has_maitain", not the field name.
     */
    public int has_mt;

    /**
     * 车辆帐号
     */
    public String account;

    /**
     * 其它帐号信息
     */
    public String date;

    public long vsrcid;

    /**
     * 服务站:SN码
     */
    public String wxzID;

    /**
     * 服务站:地址
     */
    public String wxzAddress;

    /**
     * 服务站:名称
     */
    public String wxzName;

    public String conPhone;

    public String mac;

    /**
     * SoftRegisterInfo.getUserInfoByIDC calls idc.equals on each record in its list, so a record
     * stored there needs a non-null idc.
     */
    public String idc;

    /**
     * 设备SN码
     */
    public String serialNum;

    public String password;

    /**
     * 车牌号
     */
    public String carNum;

    public String rescueTele;

    public String serviceTele;

    /**
     * Key CTRL_PWD holds "CTRL_PWD" in upper case, while KEY_PWD holds "ctrlKeyPwd", equal to the
     * next field's name.
     */
    public String ctrlPwd;

    public String ctrlKeyPwd;

    /**
     * Keys REMOTE_CONTROL_CONFIG and REMOTE_BUTTON_CONTROL_CONFIG hold snake-case text, not these
     * camel-case field names.
     */
    public String remoteControlConfig;

    public String remoteButtonControlConfig;

    public String appMenuConfig;

    /**
     * Starts at 0 and is printed by toString; ISNEWCAR holds "isNewCar", matching this field.
     */
    public int isNewCar;// 客户状态

    public int isAudio;

    /**
     * form pairs with key FORM ("form"), and FormOrder with key FORM_ORDER ("FORM_ORDER").
     */
    public String form;

    public String FormOrder;

    /**
     * 司机姓名
     **/
    public String name;
    /**
     * 司机性别
     **/
    public String gender;

    /**
     * 默认为1
     */
    public int audio_open = 1;

    /**
     * Key IS_TTS holds "isTTS"; like the other int flags, it starts at 0.
     */
    public int isTTS;

    /**
     * 服务最新更新时间
     */
    public long fSolution;
    /**
     * 当前方案最大ID
     */
    public long mSolution;

    public int isGps;

    /**
     * By their key notes, isRemoteFindCar and isRomoteStartCar use 0 for unsupported and 1 for
     * supported; these four flags all start at 0.
     */
    public int isRemoteFindCar;

    public int isRomoteStartCar;

    public int isStateWarning;

    public int isCarStateRead;

    /**
     * 实时电压
     */
    public float realdataVol;
    /**
     * 实时转速
     */
    public int realdataRpm;
    /**
     * 实时车速
     */
    public int realdataMil;
    /**
     * 实时温度
     */
    public int realdataTemp;

    /**
     * No key constant here holds this field's name; CUSTOMERFLAG holds "customer_flag", a separate
     * string.
     */
    public String large_customers;

    /**
     * Its key ORDERTIME holds "ordertime", with a lower-case t.
     */
    public String orderTime;


    /**
     * 工单列表数据
     */
    public List<MainFormOrder> mainFormOrderList;


    /**
     * Printed by toString; key LATEST_MT holds "latest_mt", the same as this field.
     */
    public String latest_mt;
    /**
     * Key for SimNum below; its text "SIM_NUM" differs from the field name.
     */
    public static final String SIM_NUM = "SIM_NUM";
    /**
     * 车辆SIM卡号
     */
    public String SimNum;


    /**
     * Builds the text with String.format, where the 28 placeholders take the 28 arguments in
     * order. A new field needs a placeholder and an argument at the same position, or the labels
     * shift; a missing argument throws MissingFormatArgumentException. Null fields print as null,
     * and ints as digits.
     */
    @Override
    public String toString() {
        return String.format("account=%s, mac=%s, idc=%s, lastUse=%s, carType=%s, carNum=%s, carModel=%s, active=%s, latest_mt=%s," +
                        " mileage=%s, wxzID=%s, wxzName=%s, conPhone=%s, wxzAddress=%s,zjName=%s,zjTel=%s,regTime=%s, isAudio=%s, devModeName=%s, devModeFlag=%s," +
                        " modifiedTime=%s, isNewCar=%s, name=%s, lastMaintainTime=%s, lastMaintainMileage=%s, lastInsureTime=%S, gender=%s, ID=%s",
                account, mac, idc, date, carType, carNum, carModel, active, latest_mt, mileage, wxzID, wxzName, conPhone,
                wxzAddress, zjName,zjTel, DateTimeUtils.formatDateTime(regTime),
                isAudio, devModeName, devModeFlag, DateTimeUtils.formatDateTime(modifiedTime), isNewCar, name, lastMaintainTime,
                lastMaintainMileage, lastInsureTime, gender, ID);
    }

    /**
     * 1为支持车辆新的里程获取接口，0为不支持
     */
    public int isSupportNewMileage = 0;


    /**
     * Two UserInfo objects are equal when their account strings are equal, and all other fields
     * are ignored. A null account throws NullPointerException, and a null o or any other type
     * returns false. List.contains, indexOf and remove call this method, so they match
     * entries by account.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof com.jalrario.bean.UserInfo)) {
            return false;
        }
        return this.account.equals(((com.jalrario.bean.UserInfo)o).account);
    }

    /**
     * Agrees with equals by hashing only account, so HashMap and HashSet group records by account;
     * a null account hashes to 0 instead of throwing.
     */
    @Override
    public int hashCode() {
        return account == null ? 0 : account.hashCode();
    }
}
