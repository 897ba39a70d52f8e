/*
 * A reply whose value is a list of InsureMsg, next to the inherited result and message.
 */
package com.jalrario.data;

import com.jalrario.bean.InsureMsg;
import java.util.List;

/**
 * Insurance manager messages: value is the list of messages.
 */
public class ManagerMessageReturnData extends BaseReturnData {

	private List<InsureMsg> value;

	public List<InsureMsg> getValue() {
		return value;
	}
}
