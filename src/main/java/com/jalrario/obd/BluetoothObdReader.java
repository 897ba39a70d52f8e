/*
 * Runs as its own thread that finds an OBD Bluetooth adapter, connects to it over RFCOMM, picks a
 * working vehicle protocol with AT commands and then polls a list of commands in turn, keeping
 * each result in a string map and an object map beside the latest GPS fix. run() drives the steps
 * in a fixed order: enableBluetooth, discoverDevice, connectSocket, then readLoop, and reports
 * progress through the static StatusListener. With an empty address list it takes a one-shot test
 * path instead and only logs. The shared cancelled flag is cleared at the start of a run, is set
 * by cancel(), stopReading() or the end of the run, and is checked between blocking steps.
 * execute() runs each command as a separate thread on the shared socket streams and waits for it
 * with a join-based timeout.
 */
package com.jalrario.obd;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.jalrario.log.AppLog;
import com.jalrario.obd.pid.BluetoothCommand;
import com.jalrario.obd.pid.TroubleCodes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * Extends Thread so that start() runs the whole session off the caller's thread. As a
 * LocationListener it also keeps the latest GPS fix, which is merged into the value maps only when
 * values are read.
 */
public class BluetoothObdReader extends Thread implements LocationListener {

	/**
	 * Codes passed to StatusListener.onStatus. They are distinct but not in step order:
	 * STATUS_CHECKING_PROTOCOL is 21, yet it is reported between 11 and 12.
	 */
	public static final int STATUS_CANCELED = 1;
	public static final int STATUS_OPENING_BT = 3;
	public static final int STATUS_OPEN_BT_ERROR = 4;
	public static final int STATUS_SCANNING = 5;
	public static final int STATUS_NO_DEVICE = 6;
	public static final int STATUS_CONNECTING = 7;
	public static final int STATUS_CONNECT_ERROR = 8;
	public static final int STATUS_CONNECTED = 9;
	public static final int STATUS_COMPLETED = 10;
	public static final int STATUS_ODB_INITING = 11;
	public static final int STATUS_CHECKING_PROTOCOL = 21;
	public static final int STATUS_ODB_OK = 12;
	public static final int STATUS_READ_ODB_ERROR = 13;
	public static final int STATUS_READING = 14;
	public static final int STATUS_FINISH_READING = 15;

	public static final int STATUS_PROVIDER_DISABLED = 20;

	/**
	 * Result strings meaning the vehicle gave no usable answer. Protocol probing and the per-pass
	 * check in readLoop both treat them as failure.
	 */
	public static final String NO_MODEL = "NOMODEL";
	public static final String NO_DATA = "NODATA";

	protected static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * This field is static, so it is shared by every instance; the constructor and setListener
	 * both overwrite it, and the last listener set receives status from all readers.
	 */
	protected static StatusListener listener = null;
	protected BluetoothSocket socket = null;
	/**
	 * Starts true and is set false only when run or runSession begins. Every wait and poll loop in
	 * this class exits once it becomes true again.
	 */
	protected boolean cancelled = true;

	protected InputStream inputStream = null;
	protected OutputStream outputStream = null;
	protected ArrayList<BluetoothCommand> commands = null;

	/**
	 * Both maps are keyed by command name: valueMap holds the display string and objectMap the
	 * parsed value. The GPS keys "Latitude", "Longitude", "GPS Speed" and "GPS Time" are added to
	 * both when values are read.
	 */
	protected HashMap<String, String> valueMap = null;
	protected HashMap<String, Object> objectMap = null;
	/**
	 * Pause between full passes over the command list in readLoop.
	 */
	protected int loopDelayMs = 1000;
	protected String lastMessage = null;
	protected Location location = null;
	protected LocationManager locationManager = null;
	protected double timeoutFactor = 1.0;
	protected double delayFactor = 1.0;
	protected boolean keepAlive = false;
	protected boolean bluetoothEnabledByUs = false;
	/**
	 * Number of full passes readLoop makes before returning; 0 or less keeps reading until
	 * cancelled.
	 */
	protected int repeatCount = 1;
	/**
	 * Attempts made by run's scan/connect/read loop; retryDelayMs is slept after each failed
	 * attempt.
	 */
	protected int retryCount = 3;
	protected int retryDelayMs = 3000;
	/**
	 * Written by foundReceiver when a matching device is seen, and polled by discoverDevice.
	 */
	protected String deviceAddress = null;
	protected BluetoothDevice device = null;
	protected ArrayList<String> addresses = null;
	protected Context context = null;
	BluetoothAdapter adapter = null;

	public BluetoothObdReader(Context context, BluetoothAdapter adapter,
			ArrayList<String> addresses, StatusListener listener,
			int repeatCount, int delay, boolean keepAlive,
			boolean gpsEnabledByUser,ArrayList<BluetoothCommand> commands) {
		this.context = context;
		this.adapter = adapter;
		this.addresses = addresses;
		this.listener = listener;
		this.repeatCount = repeatCount;
		this.commands = commands;
		this.loopDelayMs = delay;
		this.locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// GPS updates are requested only when the user enabled GPS, with 0 ms and 0 m minimums so
		// every fix arrives; stopReading removes this registration.
		if (locationManager != null && gpsEnabledByUser) {
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 0, 0, this);
		}

		valueMap = new HashMap<String, String>();
		objectMap = new HashMap<String, Object>();
		this.keepAlive = keepAlive;
	}

	public static void setListener(StatusListener listener) {
		BluetoothObdReader.listener = listener;
	}

	/**
	 * Flushes pending output, then drops any reply bytes already buffered, so leftovers from
	 * resets are not read as the answer to the next command. Bytes that arrive after available()
	 * returns 0 are not discarded.
	 */
	private void flushInput() throws Exception {

		outputStream.flush();
		while (inputStream.available() > 0) {
			inputStream.read();
		}
	}

	/**
	 * Polls deviceAddress every 100 ms up to 200 times, about 20 s; a match seen at i = 7 logs
	 * "(700 ms)". If cancelled it returns without throwing, so callers re-check cancelled
	 * afterwards; if nothing was found it throws, which run turns into a retry.
	 */
	private void discoverDevice() throws Exception {

		this.deviceAddress = null;
		context.registerReceiver(foundReceiver, new IntentFilter(
				BluetoothDevice.ACTION_FOUND));
		adapter.startDiscovery();

		int i = 0;
		for (; i < 200; i++) {
			if (cancelled) {
				context.unregisterReceiver(foundReceiver);
				return;
			}
			sleepMs(100);
			if (this.deviceAddress != null) {
				AppLog.log("Init", this.deviceAddress + " Found. "
						+ "(" + (i * 100) + " ms)");
				break;
			}
		}

		context.unregisterReceiver(foundReceiver);
		adapter.cancelDiscovery();

		if (this.deviceAddress == null)
			throw new Exception("NO DEVICE FOUNDED.");
	}

	/**
	 * The pairing receiver is registered only while the socket connects, and the finally block
	 * removes it even when connect throws. It first tries the reflective createRfcommSocket on
	 * channel 1; if that fails for any reason, it falls back to a service-record socket on
	 * SPP_UUID. The streams are fetched only after a successful connect.
	 */
	private void connectSocket() throws Exception {
		// Adding a receiver to capture the pairing requests
		BroadcastReceiver bluetoothPairingRequest = new BroadcastReceiver() {
			// Acts only for the device whose address equals deviceAddress, ignoring case. Any
			// error is swallowed so that a failed PIN or bond call does not abort the connect.
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
					BluetoothDevice device = intent
							.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					try {
						String mac = device.getAddress();
						if ((deviceAddress != null) && (mac != null)
								&& mac.equalsIgnoreCase(deviceAddress)) {
							String PINCode = "1234";
							BluetoothPairing.setPin(device.getClass(), device,
									PINCode);
							BluetoothPairing.createBond(device.getClass(),
									device);
						}
					} catch (Exception e) {
					}

				}
			}
		};

		context.registerReceiver(bluetoothPairingRequest, new IntentFilter(
				BluetoothDevice.ACTION_PAIRING_REQUEST));

		// Requires deviceAddress to have been set by discoverDevice first.
		device = adapter.getRemoteDevice(deviceAddress);

		try {
			socket = null;
			BluetoothSocket s = null;
			try {
				s = (BluetoothSocket) device
						.getClass()
						.getMethod("createRfcommSocket", new Class[] { int.class })
						.invoke(device, 1);
			} catch (Exception e) {
			}

			if (s == null) {
				s = device.createRfcommSocketToServiceRecord(SPP_UUID);
			}

			// The socket is stored before connect() so that the finally blocks in run and
			// runSession can close it even when connect fails.
			socket = s;
			socket.connect();
		} finally {
			context.unregisterReceiver(bluetoothPairingRequest);
		}

		inputStream = socket.getInputStream();
		outputStream = socket.getOutputStream();
	}

	/**
	 * One-shot test path used when no addresses are given: it enables Bluetooth, scans for the
	 * default device name, connects and initialises protocols. Results go to AppLog only, not to
	 * the listener.
	 */
	private void runSession() {

		this.cancelled = false;

		try {
			// Open Bluetooth
			if (!enableBluetooth()) {

				AppLog.log( "Open Bluetooth ERROR.");
				return;
			} else if (cancelled)
				return;

			// Scanning
			AppLog.log("Start Scanning...");
			try {
				this.discoverDevice();
			} catch (Exception e) {
				AppLog.log("No Device Founded.");
				return;
			}

			if (cancelled)
				return;

			// Connect
			AppLog.log("Connecting...");

			try {
				this.connectSocket();
			} catch (Exception e) {
				AppLog.log("Connect Device ERROR.");
				return;
			}

			if (cancelled)
				return;

			// Read ODB
			AppLog.log("Initing...");
			try {
				this.initProtocols();
			} catch (Exception e) {
				AppLog.log("Read ODB ERROR.");
				return;
			}

			AppLog.log("Test OK.");

		} finally {
			try {
				// A null or already-closed socket throws here, and that exception is ignored.
				socket.close();
			} catch (Exception e) {
			}

			cancelled = true;
			// Bluetooth is switched off only when enableBluetooth had to switch it on, leaving the
			// user's own setting alone.
			if (bluetoothEnabledByUs)
				adapter.disable();
		}
	}

	/**
	 * Sends two resets with pauses, turns echo, linefeeds and headers off and selects automatic
	 * mode, then tries the fixed protocol list below.
	 */
	private void initProtocols() throws Exception {

		sleepMs(1000);

		// Reset ODB
		execute(new BluetoothCommand("atz", "reset", "", ""));

		sleepMs(500);

		if (cancelled)
			return;

		execute(new BluetoothCommand("atz", "reset", "", ""));

		sleepMs(500);
		if (cancelled)
			return;

		// Setup ODB
		sendCommand("ate0"); // Echo Off
		sendCommand("atl0"); // LineFeeds, Off
		sendCommand("ath0"); // Headers, Off
		sendCommand("atsp 0"); // Auto Mode

		sleepMs(500);

		if (cancelled)
			return;
		flushInput();

		String[] protocols = {
				"1", // SAE J1850 PWM (41.6 kBit/s)
				"2", // SAE J1850 VPW (10.4 kBit/s)
				"5", // ISO 14230-4 KWP (fast init)
				"6", // ISO 15765-4 CAN (11-bit ID, 500 kBit/s)
		};

		// Tries each listed protocol in turn and stops at the first that answers 0100 with data.
		// Init fails only when none of them does.
		String found = null;
		for (String protocol : protocols) {
			sendCommand("atsp " + protocol);
			sleepMs(500);
			String result = execute(new BluetoothCommand("0100", "Pids", "", ""));
            if (NO_DATA.equals(result) || NO_MODEL.equals(result)) {
                continue;
            }
			AppLog.log("Protocol " + protocol + " OK!");
			found = protocol;
			break;
		}
		if (found == null)
			throw new Exception("Unable to set any protocol");
	}

	/**
	 * Maps an atsp protocol number from 1 to 9 to a readable name; any other id, including 0,
	 * gives "N/A".
	 */
	private String getProtocolName(int id) {
		String result = "N/A";
		switch (id) {
		case 1:
			result = "SAE J1850 PWM (41.6 kBit/s)";
			break;
		case 2:
			result = "SAE J1850 VPW (10.4 kBit/s)";
			break;
		case 3:
			result = "ISO 9141-2";
			break;
		case 4:
			result = "ISO 14230-4 KWP2000 (5-baud init)";
			break;
		case 5:
			result = "ISO 14230-4 KWP2000 (fast init)";
			break;
		case 6:
			result = "ISO 15765-4 CAN (11-bit ID, 500 kBit/s)";
			break;
		case 7:
			result = "ISO 15765-4 CAN (29-bit ID, 500 kBit/s)";
			break;
		case 8:
			result = "ISO 15765-4 CAN (11-bit ID, 250 kBit/s)";
			break;
		case 9:
			result = "ISO 15765-4 CAN (29-bit ID, 250 kBit/s)";
			break;
		}

		return result;
	}

	/**
	 * Works like initProtocols but with shorter waits. It tries every protocol number from 0 to 9,
	 * starting with automatic mode 0, and stops at the first one whose 0100 reply is real data.
	 * After a success it also sends atdp, and that reply is not used. If no number answers it
	 * throws, which fails the current readLoop attempt.
	 */
	private void checkProtocol() throws Exception {

        sleepMs(300);

		// Reset ODB
		execute(new BluetoothCommand("atz", "reset", "", ""));

        sleepMs(100);

		if (cancelled)
			return;

		execute(new BluetoothCommand("atz", "reset", "", ""));

        sleepMs(100);

		if (cancelled)
			return;

		// Setup ODB
		sendCommand("ate0"); // Echo Off
		sendCommand("atl0"); // LineFeeds, Off
		sendCommand("ath0"); // Headers, Off

		if (cancelled)
			return;

		flushInput();

		if (listener != null)
			listener.onStatus(STATUS_CHECKING_PROTOCOL, "Checking protocol...");

		String[] numbers = { "0", "1","2","3", "4", "5", "6", "7", "8", "9"  };

		String lastSuccess = null;

		for (String number : numbers) {
			sendCommand("atsp " + number);
			String value = "";
			sleepMs(100);
			value = execute(new BluetoothCommand("0100", "Pids", "", ""));
			if (NO_DATA.equals(value) || NO_MODEL.equals(value)) {
				// Short pause before the next protocol number is tried.
				sleepMs(50);
			} else {
				lastSuccess = "" + number;
				AppLog.log("Init", "Protocol set to " + lastSuccess);

				value = execute(new BluetoothCommand("atdp", "Protocol", "", ""));
				break;
			}
		}

		if (lastSuccess == null)
			throw new Exception("Unable to set any timeout");
	}

	/**
	 * Resends the command until its reply, with spaces removed, contains "OK". The sixth failed
	 * reply (retries = 6 > 5) throws, so the command is sent at most six times. If cancelled, it
	 * returns without an error.
	 */
	private void sendCommand(String command) throws IOException,
			InterruptedException, TimeoutException {

		int retries = 0;
		while (!cancelled) {
			String result = execute(new BluetoothCommand(command, "", "", ""))
					.replace(" ", "");

			if (result != null && result.contains("OK")) {
				return;
			}

			retries++;

			if (retries > 5)
				throw new TimeoutException("Invalid result format.");
			sleepMs(100);
		}
	}

	/**
	 * Interruption is swallowed: an interrupt only cuts one sleep short, so stopping the session
	 * must go through cancelled.
	 */
	private void sleepMs(int ms) {
		try {
			Thread.sleep(ms);
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps the input addresses, in their order, that match a bonded device ignoring case;
	 * duplicates in the input are kept. The result is empty when the adapter reports no bonded
	 * devices.
	 */
	public ArrayList<String> filterBonded(ArrayList<String> addresses) {

		ArrayList<String> result = new ArrayList<String>();
		Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
		if ((bondedDevices != null) && (bondedDevices.size() > 0)) {
			for (String address : addresses) {
				for (BluetoothDevice dev : bondedDevices) {
					boolean match = (address.equalsIgnoreCase(dev.getAddress()));
					if (match) {
						result.add(address);
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * If Bluetooth is already on, it returns true and leaves bluetoothEnabledByUs false. Otherwise
	 * it enables the adapter and polls every 100 ms up to 100 times, about 10 s, returning false
	 * if the adapter never comes on.
	 */
	public boolean enableBluetooth() {

		bluetoothEnabledByUs = false;

		if (!adapter.isEnabled()) {
			if (listener != null) {
				listener.onStatus(STATUS_OPENING_BT, "Opening Bluetooth...");
			}

			adapter.enable();

			boolean enabled = false;
			for (int i = 0; i < 100; i++) {
				sleepMs(100);

				if (adapter.isEnabled()) {
					enabled = true;
					AppLog.log("Init", "BT Enabled." + i);
					bluetoothEnabledByUs = true;
					break;
				}
			}

			return enabled;
		}

		return true;
	}

	/**
	 * An empty address list switches to runSession. Otherwise up to retryCount attempts are made,
	 * and a failed scan, connect or read sleeps retryDelayMs before the next one. A finished
	 * readLoop returns at once, so STATUS_COMPLETED is sent only after every attempt has ended
	 * without success.
	 */
	public void run() {

		if (addresses.size() == 0) {
			runSession();
			return;
		}

		cancelled = false;

		try {

			// Open Bluetooth
			if (!enableBluetooth()) {
				if (listener != null) {
					listener.onStatus(STATUS_OPEN_BT_ERROR,
							"Open Bluetooth ERROR.");
				}
				return;
			} else if (cancelled)
				return;

			// BT Connect Loop.
			for (int i = 0; i < retryCount; i++) {
				try {
					// Scanning
					if (listener != null) {
						listener.onStatus(STATUS_SCANNING,
								"Scanning bluetooth...");
					}
					try {
						this.discoverDevice();
					} catch (Exception e) {
						if (listener != null) {
							listener.onStatus(STATUS_NO_DEVICE,
									"No Device Founded.");
						}
						sleepMs(retryDelayMs);
						continue;
					}

					if (cancelled)
						return;

					// Connect
					if (listener != null) {
						listener.onStatus(STATUS_CONNECTING,
								"Connecting Device...");
					}

					try {
						this.connectSocket();
					} catch (Exception e) {
						if (listener != null) {
							listener.onStatus(STATUS_CONNECT_ERROR,
									"Connect Device ERROR.");
						}
						sleepMs(retryDelayMs);
						continue;
					}

					if (cancelled)
						return;
					if (listener != null) {
						listener.onStatus(STATUS_CONNECTED, deviceAddress);
					}

					// Read ODB
					try {
						this.readLoop();
					} catch (Exception e) {
						if (listener != null) {
							listener.onStatus(STATUS_READ_ODB_ERROR,
									"Read ODB ERROR.");
						}
						sleepMs(retryDelayMs);
						continue;
					}
					return;

				} finally {
					// Runs after every attempt, including the successful one, so the socket is
					// always closed before the next scan or the exit.
					try {
						socket.close();
					} catch (Exception e) {
					}
				}
			}
			if (listener != null)
				listener.onStatus(STATUS_COMPLETED, "Completed.");

		} finally {

			// cancelled is still false here after a normal finish, so STATUS_CANCELED is sent only
			// when cancel() or stopReading() ended the run.
			if (cancelled) {
				Log.e("Init", "Cancled.");
				if (listener != null)
					listener.onStatus(STATUS_CANCELED, "Canceled.");
			}
			cancelled = true;
			if (bluetoothEnabledByUs)
				adapter.disable();
		}
	}

	/**
	 * Makes up to 3 attempts. Each attempt re-runs checkProtocol, resets every command to "--" and
	 * -9999, then runs the commands one at a time in a cycle. After 3 failed attempts it throws;
	 * if cancelled it returns quietly.
	 */
	public void readLoop() throws Exception {
		for (int t = 0; t < 3; t++) {
			try {

				if (listener != null) {
					listener.onStatus(STATUS_ODB_INITING, "ODB initializing...: ");
				}

				checkProtocol();
				if (listener != null) {
					listener.onStatus(STATUS_ODB_OK, "ODB is OK. ");
				}


				int cmdSize = commands.size();

				for (int i = 0; i < cmdSize; i++) {
					String id = commands.get(i).getName();
					valueMap.put(id, "--");
					objectMap.put(id, -9999);
				}

				long count = 0;
				boolean first = true;
				int index = 0;

				while (!cancelled) {
					if (index == 0) {
						count++;
						if (!first) {

							boolean gotIt = false;
							// At the start of every pass after the first, at least one command
							// that is not TroubleCodes must hold a real value; otherwise the
							// attempt fails and the next one begins.
							for (BluetoothCommand cmd : commands) {
								if (cmd instanceof TroubleCodes)
									continue;

								String val = getGpsValues().get(cmd.getName());
								if (!"--".equals(val)
										&& !NO_DATA.equals(val)
										&& !NO_MODEL.equals(val)) {
									gotIt = true;
									break;
								}
							}

							if (!gotIt) {
								throw new Exception();
							} else {
								if (listener != null) {
									listener.onStatus(STATUS_FINISH_READING,
											"Finish Reading of count: " + count);
								}
								// count is incremented each time index returns to 0. With
								// repeatCount = 2, the second return makes count 2, 2 < 2 is
								// false, and the method returns after two full passes.
								if (repeatCount <= 0 || count < repeatCount)
									sleepMs(loopDelayMs);
								else
									return;
							}
						} else
							first = false;

					}

					// Each command is a Thread started in execute, and a Thread can be started
					// only once, so a fresh copy is made for every run.
					BluetoothCommand cmd = cloneCommand(commands.get(index));
					String id = cmd.getName();
					String result = execute(cmd);
					valueMap.put(id, result);
					objectMap.put(id, cmd.getValue());

					// For single-pass reads, the trouble-code command is run twice more with 1 s
					// pauses, and each run overwrites the stored result.
					if (repeatCount == 1 && id == "Trouble Codes") {
						for (int n = 0; n < 2; n++) {
							sleepMs(1000);

							BluetoothCommand retryCmd = cloneCommand(cmd);

							result = execute(retryCmd);
							valueMap.put(id, result);
							objectMap.put(id, retryCmd.getValue());
						}
					}
					if (listener != null) {
						listener.onStatus(STATUS_READING, id);
					}
					// Wrapping back to 0 triggers the pass check and the delay at the top of the
					// loop.
					index = (index + 1) % cmdSize;
				}

			} catch (Exception e) {
				Log.e("ERROR in runTry " + t, e.toString());
			}
			if (cancelled)
				return;
		}
		throw new Exception("Retry 3 ERROR.");
	}

	// Creates a fresh command through the command class's copy constructor.
	public static BluetoothCommand cloneCommand(BluetoothCommand toClone)
			throws IllegalArgumentException, SecurityException,
			InstantiationException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {

		// The runtime class must declare a public constructor whose parameter is exactly its own
		// class; otherwise NoSuchMethodException is thrown.
		return toClone
				.getClass()
				.getConstructor(new Class[] { toClone.getClass() })
				.newInstance(toClone);
	}

	/**
	 * Gives the shared socket streams to the command thread and waits for it in 300 ms joins. If
	 * it is still alive after 31 joins, about 9.3 s, it throws TimeoutException. If cancelled, it
	 * stops waiting and returns whatever result the command holds at that moment.
	 */
	public String execute(BluetoothCommand cmd)
			throws InterruptedException, TimeoutException {

		cmd.setInputStream(inputStream);
		cmd.setOutputStream(outputStream);
		cmd.start();

		int count = 0;

		while (!cancelled) {
			cmd.join(300);

			if (cmd.isAlive() == false)
				break;

			if (++count > 30)
				throw new TimeoutException();
		}

		return cmd.getResult();
	}

	public ArrayList<BluetoothCommand> getCommands() {
		return commands;
	}

	/**
	 * Copies the latest fix into both maps: coordinates to five decimals, speed truncated to whole
	 * m/s (13.9 gives "13 m/s") and time converted from ms to seconds. It returns the live map
	 * itself; with no fix the map is returned unchanged.
	 */
	private synchronized Map<String, String> getGpsValues() {

		if (location != null) {
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			int gpsSpeed = (int) location.getSpeed();
			long gpsTime = location.getTime() / 1000;

			valueMap.put("Latitude", String.format("%.5f", lat));
			valueMap.put("Longitude", String.format("%.5f", lng));
			valueMap.put("GPS Speed", String.format("%d m/s", gpsSpeed));
			valueMap.put("GPS Time", Long.toString(gpsTime));

			objectMap.put("Latitude", lat);
			objectMap.put("Longitude", lng);
			objectMap.put("GPS Speed", gpsSpeed);
			objectMap.put("GPS Time", gpsTime);
		}

		return valueMap;
	}
	
	/**
	 * Performs the same GPS refresh but returns the object map.
	 */
	private synchronized Map<String, Object> getGpsObjects() {

		if (location != null) {
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			int gpsSpeed = (int) location.getSpeed();
			long gpsTime = location.getTime() / 1000;

			valueMap.put("Latitude", String.format("%.5f", lat));
			valueMap.put("Longitude", String.format("%.5f", lng));
			valueMap.put("GPS Speed", String.format("%d m/s", gpsSpeed));
			valueMap.put("GPS Time", Long.toString(gpsTime));

			objectMap.put("Latitude", lat);
			objectMap.put("Longitude", lng);
			objectMap.put("GPS Speed", gpsSpeed);
			objectMap.put("GPS Time", gpsTime);
		}

		return objectMap;
	}

	
	
	public String getValue(String id) {
		return getGpsValues().get(id);
	}
	
	/**
	 * A placeholder or "no answer" string is returned as is, so callers get "--", NO_DATA or
	 * NO_MODEL instead of values such as -9999; otherwise the parsed object is returned.
	 */
	public Object getObject(String id) {
		Object res = getValue(id);
		if (NO_DATA.equals(res)||NO_MODEL.equals(res)||"--".equals(res)) return res;
		return getGpsObjects().get(id);
	}	

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Only sets the flag; each loop stops at its next check, and run's finally blocks close the
	 * socket.
	 */
	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * Also removes the GPS registration and closes the socket. Failures of either step are
	 * ignored.
	 */
	public void stopReading() {
		try {
			locationManager.removeUpdates(this);
		} catch (Exception e) {
		}
		try {
			cancelled = true;
			socket.close();
		} catch (Exception e) {
		}
	}

	public String stackTraceToString(Exception e) {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * Only the newest fix is kept; it is read lazily by getGpsValues and getGpsObjects.
	 */
	public void onLocationChanged(Location location) {
		this.location = location;
	}

	public void onProviderDisabled(String provider) {
		if (listener != null) {
			listener.onStatus(STATUS_PROVIDER_DISABLED, null);
		}

	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Calls BluetoothDevice methods by name through reflection. setPin sends the PIN bytes in the
	 * platform default charset and reports failures only through printStackTrace.
	 */
	static class BluetoothPairing {
		public static boolean createBond(Class<?> btClass,
				BluetoothDevice btDevice) throws Exception {
			Method createBondMethod = btClass.getMethod("createBond");

			Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
			return returnValue.booleanValue();
		}

		public static boolean removeBond(Class<?> btClass,
				BluetoothDevice btDevice) throws Exception {
			Method removeBondMethod = btClass.getMethod("removeBond");

			Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
			return returnValue.booleanValue();
		}

		public static boolean setPin(Class<? extends BluetoothDevice> btClass,
				BluetoothDevice btDevice, String str) throws Exception {

			try {
				Method removeBondMethod = btClass.getDeclaredMethod("setPin",
						new Class[] { byte[].class });

				Boolean returnValue = (Boolean) removeBondMethod.invoke(
						btDevice, new Object[] { str.getBytes() });
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		public static void listMembers(Class clazz) {
			try {
				Method[] mthds = clazz.getMethods();
				for (int i = 0; i < mthds.length; i++) {
				}

				Field[] fields = clazz.getFields();
				for (int i = 0; i < fields.length; i++) {
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Called on the reader's own thread for the session codes, so implementations must move any UI
	 * work themselves.
	 */
	public interface StatusListener {

		public void onStatus(int state, String data);

	}

	public void setDelayFactor(double delayFactor) {
		this.delayFactor = delayFactor;
	}

	public void setTimeoutFactor(double timeOutFactor) {
		this.timeoutFactor = timeOutFactor;
	}

	public double getDelayFactor() {
		return delayFactor;
	}

	public double getTimeoutFactor() {
		return timeoutFactor;
	}

	public boolean isKeepAlive() {
		return keepAlive;
	}

	/**
	 * Read only by run(), so it must be set before start() to have an effect.
	 */
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setRetryDelay(int retryDelay) {
		this.retryDelayMs = retryDelay;
	}
	
	/**
	 * Read by readLoop at the start of each attempt; the list must not change during a pass,
	 * because index runs up to the size read at that point.
	 */
	public void setCommands(ArrayList<BluetoothCommand> commands){
		this.commands = commands;
	}
	
	public void setAddresses(ArrayList<String> addresses){
		this.addresses = addresses;
	}
	
	/**
	 * For each discovered device, sets deviceAddress when the address matches a configured one
	 * ignoring case. With an empty list it accepts a device named "OBDII". discoverDevice polls
	 * the field and unregisters this receiver.
	 */
	private BroadcastReceiver foundReceiver = new BroadcastReceiver() {

		private String defaultDeviceName = "OBDII";

		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice btClass = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (btClass != null) {

					for (String shortAddress : addresses) {
						if (shortAddress.equalsIgnoreCase(btClass.getAddress())) {
							deviceAddress = btClass.getAddress();
							break;
						}
					}
					if (addresses.size() == 0
							&& defaultDeviceName.equals(btClass.getName())) {
						deviceAddress = btClass.getAddress();
					}

				}
			}
		}
	};

}
