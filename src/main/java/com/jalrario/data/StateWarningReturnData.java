/*
 * A reply whose value is a list of WarningInfo, next to the inherited result and message.
 */
package com.jalrario.data;

import com.jalrario.bean.WarningInfo;
import java.util.List;

/**
 * Device warnings newer than the maxID sent.
 */
public class StateWarningReturnData extends BaseReturnData {

	private List<WarningInfo> value;

	public List<WarningInfo> getValue() {
		return value;
	}
}
