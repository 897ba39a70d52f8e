/*
 * Holds addresses and settings as public fields, among them ip, tcpIp, fileName, hotLine and
 * remoteCtrl, next to public static string constants with related names. Nothing in this class
 * links a constant to a field, so callers decide how the two correspond.
 */
package com.jalrario.bean;

import java.io.Serializable;

public class AddressInfo extends BaseInfo implements Serializable
{
	/**
	 * A fixed serialization id keeps serialized copies readable while the fields stay compatible.
	 * Because the superclass BaseInfo is not shown as Serializable, its state follows Java's usual
	 * rules for non-serializable superclasses.
	 */
	private static final long serialVersionUID = -7624928845543428320L;

	public final static String IPTEST = "ip_test";

	public final static String IP = "ip";

	/**
	 * 图片地址1
	 */
	@Deprecated
	public String imgUrl;

	/**
	 * 图片地址2
	 */
	@Deprecated
	public String imgUrl2;
	public final static String IMGURL = "img_url";

	public final static String IMGURL2 = "img_url2";

	public final static String BUSINESS = "BUSINESS";

	public final static String MESSAGES = "MESSAGES";

	public final static String NOTICE = "NOTICE";

	public final static String TCPIPTEST = "tcp_ip_test";

	public final static String TCPIP = "tcp_ip";

	public final static String CUSTOMERFLAG = "customer_flag";

	public final static String REMOTE_CTRL = "remoteCtrl";

	/**
	 * 文件地址
	 */
	public String fileName;

	public final static String FILENAME = "file_name";

	/**
	 * 服务热线
	 */
	public String hotLine;

	public final static String HOTLINE = "Hot_line";

	public String ip;

	public String tcpIp;

	public String largeCustomer;

	public String business;

	public String messages;

	public String notice;
	public String remoteCtrl;

	@Override
	public String toString()
	{
		// Only seven fields are printed. business, messages, notice and remoteCtrl are left out of
		// this text.
		return "AddressInfo [largeCustomer=" + largeCustomer + ", ip=" + ip + ", tcpIp=" + tcpIp + ", fileName=" + fileName + ", imgUrl=" + imgUrl + ", imgUrl2=" + imgUrl2 + ", hotLine="
				+ hotLine + "]";
	}

}
