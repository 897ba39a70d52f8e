/*
 * Deprecated holder of a user's registration data: account, password, IDC, phone, province and
 * city, car plate, car type and class with their IDs, and last login time.
 */
package com.jalrario.bean;

/**
 * Each string constant is a key name paired with an instance field, for example CARNUM with carNum
 * and LATEST_MT with LatestMT; nothing in this class reads or writes by those keys.
 */
@Deprecated
public class RegisterInfo {

	/** 用户账号 */
	public static final String SN = "account";

	/** 密码 */
	public static final String PWD = "pwd";

	/** IDC编号 */
	public static final String IDC = "idc";

	/** 省 */
	public static final String PROVINCE = "province";

	/** 市 */
	public static final String CITY = "city";

	/** 车牌 */
	public static final String CARNUM = "car_num";

	/** 车型ID */
	public static final String CARTYPEID = "car_typeid";

	/** 车型 */
	public static final String CARTYPE = "car_type";

	/** 车类ID */
	public static final String CARMODELID = "car_modelid";

	/**
	 * 车类
	 */
	public static final String CARMODEL = "car_model";

	/** 手机号码 */
	public static final String PHONE = "phone";

	/** 用户上次登入的时间 */
	public static final String LATEST_MT = "latest_mt";

	/** 用户账号 */
	public String sn;
	/** 密码 */
	public String pwd;
	/** IDC编号 */
	public String idc;
	/** 手机号码 */
	public String phone;
	/** 省 */
	public String province;
	/** 市 */
	public String city;
	/** 车牌号 */
	public String carNum;
	/** 车型ID */
	public String carTypeID;
	/** 车型 */
	public String carType;
	/** 车类ID */
	public String carModelID;
	/** 车类 */
	public String carModel;

	/** 用户上次登录时间 */
	public String LatestMT;

}
