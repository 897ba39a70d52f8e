/*
 * Holds one service type reply; history starts empty, is never null unless replaced, and result is
 * a String.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service type list reply: {result ("1"/"2" ok), message, currTime, value[WantServiceInfo...]}.
 */
public class WantService {

	public long currTime;
	public String result;
	public String message;
	public List<WantServiceInfo> history = new ArrayList<WantServiceInfo>();
}
