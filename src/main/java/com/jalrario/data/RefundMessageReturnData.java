/*
 * A reply that carries a single RefundMessage in value rather than a list.
 */
package com.jalrario.data;

import com.jalrario.bean.RefundMessage;

/**
 * Refund message reply.
 */
public class RefundMessageReturnData extends BaseReturnData {

	private RefundMessage value;

	public RefundMessage getValue() {
		return value;
	}
}
