/*
 * Holds the menu entries of one device row as a list of string resource ids.
 */
package com.jalrario;

import java.util.ArrayList;
import java.util.List;

/**
 * The child row of one device in the device list (DeviceActivity): the string ids of the menu
 * entries offered for that device, in display order.
 */
public class DeviceGroup {

	private List<Integer> menuItems = new ArrayList<Integer>();

	public List<Integer> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(List<Integer> menuItems) {
		// Replaces the list itself; the getter returns that same list, so callers edit it in
		// place.
		this.menuItems = menuItems;
	}
}
