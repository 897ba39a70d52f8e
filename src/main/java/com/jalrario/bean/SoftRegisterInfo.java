/*
 * Serializable record of registration data: string constants naming request and response keys,
 * public mutable fields for account, contact, service, sharing and invite details, and two lists,
 * registerInfos of RegisterInfo and userInfos of UserInfo. getUserInfoByIDC and
 * getRegisterInfoByIDC scan those lists in order and return the first entry whose idc equals the
 * argument. Both lists are null until assigned, and nothing in this class fills them.
 */
package com.jalrario.bean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * @describe：软加注册返回设备信息
 */
public class SoftRegisterInfo implements Serializable {
	/**
	 * Fixed stream version id; changing it makes data serialized earlier fail to load.
	 */
	private static final long serialVersionUID = -7624928845543333320L;

	/**
	 * 产品 id 实际作为删除车辆时的传递参数
	 */
	public final static String USER_ID = "UserID";
	/**
	 * 推送设备id 实际作为绑定车辆时候的参数，取消绑定车辆带入
	 */
	public final static String IDS_ID = "IDSID";
	/**
	 * 绑定车辆
	 */
	public final static String USER_ACCOUNT = "UserAccount";
	/**
	 * 绑定车辆
	 */
	public final static String SERVICETEL4S = "4sServiceTel";
	/**
	 * 绑定车辆
	 */
	public final static String USER_NAME = "UserName";
	/**
	 * 绑定车辆
	 */
	public final static String SEVICE_TEL = "SeviceTel";

	/**
	 * 绑定车辆
	 */
	public final static String CTRL_PWD = "ctrlPwd";
	/**
	 * 绑定车辆
	 */
	public final static String SERVICE_TELEPHONE = "SERVICCE_TELEPHONE";

	/**
	 * 绑定车辆
	 */
	public final static String PROVINCE = "Province";
	/**
	 * 绑定车辆
	 */
	public final static String CITY = "City";

	/**
	 * 绑定车辆
	 */
	public final static String SERVICE_NAME = "SeviceName";

	/**
	 * 删除车辆时候的参数
	 */
	public final static String MOBILE_PHONE = "MobilePhone";

	/**
	 * 删除车辆时候的参数
	 */
	public final static String IDS_NAME = "IdsName";

	/**
	 * These two keys carry no note; their text matches the Sex and currentTime fields below.
	 */
	public final static String SEX = "Sex";

	public final static String CURRENT_TIME = "currentTime";

	/**
	 * 场景参数(最低必须的项)
	 */
	public String IDSID;
	public String Pwd;

	/**
	 * 必须
	 */
	public String IdsName; // 解绑时需要此参数

	public String idsTelName;

	/**
	 * 场景参数
	 */
	public String UserName;

	/**
	 * 场景参数
	 */
	public String Sex;

	/**
	 * 扫描身份证
	 */
	public String IDNumber;

	/**
	 * 场景参数
	 */
	public String MobilePhone;

	/**
	 * 场景参数
	 */
	public String UserAccount;

	/**
	 * 场景参数
	 */
	public String SeviceTel;

	/**
	 * 场景参数
	 */
	public String SeviceName;

	/**
	 * The key SERVICE_TELEPHONE is a separate string and does not equal this field's name, so
	 * matching keys to fields must go through the constant.
	 */
	public String ServiceTelephone;

	/**
	 * 场景参数
	 */
	public String Province;

	/**
	 * 场景参数
	 */
	public String City;

	/**
	 * 场景参数
	 */
	public String address;

	/**
	 * 场景参数
	 */
	public String companyName;


	/**
	 * 修改时间
	 **/
	public long modifiedTime;
	/**
	 * 时间格式:yyyy-MM-dd hh:mm:ss
	 **/
	public String currentTime;

	/**
	 * 车辆注册后台UserID值
	 */
	public String UserID;


	/**
	 * 活动邀请码
	 */
	public String invitedCode;

	/**
	 * 我的激活码
	 **/
	public String inviteCode;

	/**
	 * 客户属性
	 */
	public static final String CUSTOMER_FLAG = "customerFlag";
	/**
	 * 平台标识
	 */
	public static final String PLATFORM_FLAG = "platformFlag";
	/**
	 * 邀请激活码
	 */
	public static final String INVITED_CODE = "invitedCode";


	/**
	 * Their key constants CUSTOMER_FLAG and PLATFORM_FLAG hold text equal to these field names.
	 */
	public String customerFlag;

	public String platformFlag;

	public String mallUrl;


	/**
	 * 用户的积分
	 */
	public String userIntegral;


	/**
	 * 已绑定的车辆列表
	 */
	public List<RegisterInfo> registerInfos;

	/**
	 * 已注册放在缓存中的数据，注册时，赋值
	 */
	public List<UserInfo> userInfos;

	/**
	 * 传入的IDC,返回IDC对应的车辆注册信息
	 */
	public UserInfo getUserInfoByIDC(String idc) {
		// A null list returns null at once; an empty list skips the loop and also returns null.
		if (userInfos != null) {
			Iterator<UserInfo> iterator = userInfos.iterator();
			while (iterator.hasNext()) {
				UserInfo info = iterator.next();
				// The first match wins when several entries share an idc, so two entries with idc
				// "x" return the earlier one. A null argument never matches, and an entry whose
				// idc is null throws NullPointerException.
				if (info.idc.equals(idc)) {
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * 传入的IDC,返回IDC对应的车辆基本信息
	 */
	public RegisterInfo getRegisterInfoByIDC(String idc) {
		if (registerInfos != null) {
			Iterator<RegisterInfo> iterator = registerInfos.iterator();
			while (iterator.hasNext()) {
				RegisterInfo info = iterator.next();
				// Same scan as getUserInfoByIDC, but over registerInfos, with the same
				// first-match, null and empty-list rules.
				if (info.idc.equals(idc)) {
					return info;
				}
			}
		}
		return null;
	}



	/**
	 * 场景参数
	 */
	public String appMenuConfig;

	/**
	 * 呼叫中心名称
	 */
	public String callCenterName;

	public String quickTelePhone;

	/**
	 * 呼叫中心
	 */
	public String callcenterPhone;

	/**
	 * 转接服务站
	 */
	public String serviceTel4s;

	/**
	 * 救援电话
	 */
	public String rescuetele;

	/**
	 * rescuetele and rescueTele are two distinct fields that differ only in letter case; each is
	 * set and read by its exact name.
	 */
	public String rescueTele;

	public String serviceTele;
	/**
	 * 分享的URL地址
	 */
	public String shareUrl;

	/**
	 * 微信分享图标
	 */
	public String imgUrl;

	/**
	 * An int, so it starts at 0 until assigned.
	 */
	public int isBoundIDS;

	/**
	 * 微信分享图标
	 */
	public String imgUrl2;

	public String _3name;

	public String _3RescueTele;

}
