/*
 * Plain pair of a service type id and its display name.
 */
package com.jalrario.bean;

/**
 * A service type: ID (the server "value") and name.
 */
public class WantServiceInfo {

	public String ID;
	public String name;
}
