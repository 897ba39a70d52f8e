/*
 * Flattens the reply: the two value entries sit beside the envelope fields instead of in a nested
 * object.
 */
package com.jalrario.bean;

/**
 * Maintenance knowledge of a car model: {result, message, currTime, value{CarModelName, Maintainance}}.
 */
public class MaintanceKnowledgeInfo {

	public long currTime;
	public String result;
	public String message;
	public String CarModelName;
	public String Maintainance;
}
