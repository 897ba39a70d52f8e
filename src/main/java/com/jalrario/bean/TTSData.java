/*
 * Holds one voice list reply; value starts as an empty list, and result is the only getter.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice (TTS) list reply: {result, message, value[TTSDataInfo...]}.
 */
public class TTSData {

	public String result;
	public String message;
	public List<TTSDataInfo> value = new ArrayList<TTSDataInfo>();

	public String getResult() {
		return result;
	}
}
