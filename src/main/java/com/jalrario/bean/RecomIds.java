/*
 * Station list that can travel in an Intent. Being Serializable requires every RecomIdsInfo
 * element to be Serializable too, which it is. ids starts as an empty list.
 */
package com.jalrario.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Recommended service stations reply: {result, message, currTime, value[RecomIdsInfo...]}.
 * Also passed between screens as an Intent extra.
 */
public class RecomIds implements Serializable {

	private static final long serialVersionUID = 1L;

	public long currTime;
	public String result;
	public String message;
	public List<RecomIdsInfo> ids = new ArrayList<RecomIdsInfo>();
}
