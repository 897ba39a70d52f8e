/*
 * Read-only holder of the remote parameter reply; result is a String here, and value stays null
 * until filled.
 */
package com.jalrario.bean;

/**
 * Remote parameter reply: {result, message, value{jingYin, A501AA01}}.
 */
public class GetRemoteParaInfoData {

	private String result;
	private String message;
	private JingYinSInfoData value;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public JingYinSInfoData getValue() {
		return value;
	}
}
