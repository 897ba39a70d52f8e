/*
 * Wraps one ElectrombileStatusData as value, beside the response fields inherited from Base.
 */
package com.jalrario.bean;

/**电摩总状态
 */
public class ElectrombileStatus extends Base {

	private ElectrombileStatusData value;

	public ElectrombileStatusData getValue() {
		return value;
	}

	public void setValue(ElectrombileStatusData value) {
		this.value = value;
	}
}
