/*
 * Only result is readable; its default 0 is not the ok code 1, so an unset object counts as
 * failed.
 */
package com.jalrario.bean;

/**
 * Reply of the potential-customer call: {result (1 ok), message}.
 */
public class CustomerPotentialBean {

	private int result;
	private String message;

	public int getResult() {
		return result;
	}
}
