/*
 * A reply whose value is a list of MegTypeCountBean, next to result and message.
 */
package com.jalrario.data;

import com.jalrario.bean.MegTypeCountBean;
import java.util.List;

/**
 * Message counts by type.
 */
public class MsgTypeCountReturnData extends BaseReturnData {

	private List<MegTypeCountBean> value;

	public List<MegTypeCountBean> getValue() {
		return value;
	}
}
