/*
 * A reply whose value is a list of SwitchState entries for one device.
 */
package com.jalrario.data;

import com.jalrario.bean.SwitchState;
import java.util.List;

/**
 * Switch settings of a device.
 */
public class SwitchStateReturnData extends BaseReturnData {

	private List<SwitchState> value;

	public List<SwitchState> getValue() {
		return value;
	}
}
