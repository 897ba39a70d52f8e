/*
 * A reply whose value is a list of Youhui time slots.
 */
package com.jalrario.data;

import com.jalrario.bean.Youhui;
import java.util.List;

/**
 * Discount time slots of a day.
 */
public class YouhuiReturnData extends BaseReturnData {

	private List<Youhui> value;

	public List<Youhui> getValue() {
		return value;
	}
}
