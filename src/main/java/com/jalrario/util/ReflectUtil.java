/*
 * Calls pairing methods of BluetoothDevice by name, through reflection on a class the caller
 * passes in. Each method reports true only when the invoked method returned Boolean true. A
 * missing method, a failed invocation or an exception inside the invoked method reaches the caller
 * as an exception.
 */
package com.jalrario.util;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Bluetooth pairing calls made by reflection on the device's class.
 */
public final class ReflectUtil {

	private ReflectUtil() {
	}

	/** Sets the PIN used for the pairing in progress. */
	public static boolean setPin(Class<?> deviceClass, BluetoothDevice device, String pin) throws Exception {
		Method method = deviceClass.getMethod("setPin", byte[].class);
		// The PIN is passed as its UTF-8 bytes. A null pin throws a NullPointerException before
		// anything is invoked.
		Object result = method.invoke(device, new Object[] { pin.getBytes("UTF-8") });
		// A null or non-Boolean return value counts as false.
		return Boolean.TRUE.equals(result);
	}

	/** Starts pairing with the device. */
	public static boolean createBond(Class<?> deviceClass, BluetoothDevice device) throws Exception {
		Method method = deviceClass.getMethod("createBond");
		Object result = method.invoke(device);
		return Boolean.TRUE.equals(result);
	}

	/** Accepts the pairing request without asking the user. */
	public static boolean confirmPairing(Class<?> deviceClass, BluetoothDevice device) throws Exception {
		Method method = deviceClass.getMethod("setPairingConfirmation", boolean.class);
		Object result = method.invoke(device, true);
		return Boolean.TRUE.equals(result);
	}
}
