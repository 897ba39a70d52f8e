/*
 * Declares one method that reports a selected integer position to whatever implements it.
 */
package com.telsano.navipoi.gaode.callback;

public interface PositionCallback {
	public void onPositionSelected(int position);
}
