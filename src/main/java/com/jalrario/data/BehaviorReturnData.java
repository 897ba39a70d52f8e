/*
 * A reply with the inherited result and message, plus value as a list of strings.
 */
package com.jalrario.data;

import java.util.List;

/**
 * Driving behaviour reply: value is the list of image URLs.
 */
public class BehaviorReturnData extends BaseReturnData {

	private List<String> value;

	public List<String> getValue() {
		return value;
	}
}
