/*
 * Holds the service menu, with getters and setters for both fields, so it can be built in code as
 * well as read back from stored JSON. No default list is created, so serviceType stays null until
 * it is set.
 */
package com.jalrario.bean;

import java.util.List;

/**
 * The service menu reply (stored as JSON): {result, serviceType[ServiceType...]}.
 */
public class AppMenuConfig {

	private String result;
	private List<ServiceType> serviceType;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public List<ServiceType> getServiceType() {
		return serviceType;
	}

	public void setServiceType(List<ServiceType> serviceType) {
		this.serviceType = serviceType;
	}
}
