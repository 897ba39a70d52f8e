/*
 * Plain holder of station contacts in which every number stays a String, keeping leading zeros.
 * Two fields start with an underscore because a Java identifier cannot begin with a digit.
 */
package com.jalrario.bean;

/**
 * Phone numbers and names of the service station bound to a device.
 */
public class IDSTelDataInfo {

	public String id;
	public String sn;
	public String name;
	public String address;
	public String callCenterName;
	public String rescueTele;
	public String serviceTele;
	public String servicePersonTele;
	public String admin;
	public String servicePersonID;
	public String serviceName;
	public String ZJName;
	public String ZJtel;
	public String _3RescueTele;
	public String _3name;
}
