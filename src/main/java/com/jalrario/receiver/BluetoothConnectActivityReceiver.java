/*
 * Answers a Bluetooth pairing request only from a device whose trimmed name matches a fixed name,
 * ignoring case. It completes that pairing itself by setting a fixed PIN and confirming through
 * ReflectUtil. Devices with no name or any other name are left to the system's normal pairing
 * flow.
 */
package com.jalrario.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrario.log.AppLog;
import com.jalrario.util.ReflectUtil;

public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {

			BluetoothDevice device = (BluetoothDevice) intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			String name = device.getName();
			if (name == null)
				return;
			name = name.trim();
			if (!"jalrario".equalsIgnoreCase(name))
				return;
			AppLog.debug("PairRequset", "SetPin");
			String pinStrs = "1234";

			// The PIN is set before confirming. A failure in either call is only logged, and the
			// pairing request is left as it stands.
			try {
				ReflectUtil.setPin(device.getClass(), device, pinStrs);
				ReflectUtil.confirmPairing(device.getClass(), device);
			} catch (Exception e) {
				AppLog.debug("PairRequset", "ERROR");
				e.printStackTrace();
			}

		}

	}

}
