/*
 * Stand-in for the car's Bluetooth OBD box (named "jalrario", PIN 1234, serial port profile): a
 * device, which the host cannot have. Runs and tests put a box "in range" at a Bluetooth address;
 * the host's Bluetooth (Robolectric's shadows, see the tests' BoxRadio) finds it there, pairs it
 * with its PIN and hands it the two streams of a socket that the app connects to that address.
 * The box then answers what obd.ConnectThread sends, in the box's frames
 * 7E 0C LEN_hi LEN_lo payload XOR(0C..payload) 7E:
 * <pre>
 * request payload            answer payload
 * 01 01 t     read info      6 ASCII chars (car-type letter + firmware version, "E01.07") and the
 *                            clear-code mark BB 55 (old) or CC 55 (new); a box in error answers
 *                            the two bare bytes "EE" instead of a frame
 * b p o 00 55 AA  init       the same 6 ASCII chars
 * 10 10 10    ready state    10 00 busy, 10 01 ready, 10 02 the last clear failed
 * 20 20       stop           20 01
 * 30 30 m m m probe          30 01; m m m is the mileage in km the box counts on from
 * 03 03       fault scan     mileage (3 bytes), group count, per group: group, index, code count,
 *                            4 bytes a code (SAE DTC, 2 status bytes); then the length of the
 *                            engine data and its 6-byte packets (00 pid a b c d): pid 1 battery mV,
 *                            2 coolant (d - 40 C), 3 rpm x 4, 4 and 5 the readings the newer
 *                            mileage count needs. A box that cannot scan answers 03 E1..E4 (ECU
 *                            fails, no scan, no match, match but no scan)
 * 67 67       reset (clear)  67 01; the ECU is then busy for a few ready-state polls
 * 60 60, 61 61 close, connect 60 01, 61 01
 * 'U' h s pages(2) size(4)   'U' 1 accepts a firmware image ('U' 0 refuses); then per page
 * 'P' i(2) data              'P' i(2); and at the end
 * 'E' xor                    'E' 1 when the image is whole; its first six bytes are then the info
 * </pre>
 * Its state (faults, readings, version) is plain fields that a run or test sets.
 */
package box;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObdBox {

	public static final String NAME = "jalrario";
	public static final String PIN = "1234";
	public static final byte[] CC_OLD = { (byte) 0xBB, 0x55 };
	public static final byte[] CC_NEW = { (byte) 0xCC, 0x55 };

	private static final Map<String, ObdBox> IN_RANGE = new ConcurrentHashMap<String, ObdBox>();

	public final String address;
	public volatile String name = NAME;
	/** Car-type letter and firmware version, six characters. */
	public volatile String info = "E01.07";
	/** Clear-code support sent after the info; null for none. */
	public volatile byte[] ccMark = CC_NEW;
	/** Answers "EE" to the info request. */
	public volatile boolean infoError;
	/** 0, or 1..4: the scan error answered (E1 ECU fails, E2 no scan, E3 no match, E4 match but no scan). */
	public volatile int scanError;
	public volatile int mileage;
	public volatile int batteryMv = 12600;
	public volatile int coolantC = 90;
	public volatile int rpm = 800;
	/** Sends the two readings (pids 4, 5) the newer mileage count needs. */
	public volatile boolean newMileageData;
	/** Ready-state polls answered busy before the ECU is ready. */
	public volatile int busyPolls;
	/** Ready-state polls a clear keeps the ECU busy. */
	public volatile int clearPolls = 2;
	/** The ECU refuses to clear: after a reset the ready state says the clear failed. */
	public volatile boolean clearRefused;
	public volatile boolean acceptFirmware = true;
	/** Held faults: {group, index, SAE code}. */
	public final List<int[]> faults = Collections.synchronizedList(new ArrayList<int[]>());
	/** Every request payload received, oldest first. */
	public final List<byte[]> received = Collections.synchronizedList(new ArrayList<byte[]>());
	/** While an app's socket is connected to the box. */
	public volatile boolean connected;
	/** Firmware images taken, whole. */
	public final List<byte[]> firmware = Collections.synchronizedList(new ArrayList<byte[]>());

	private int clearing;
	private int clearErrorPolls;
	private byte[] image;
	private int imageLength;

	public ObdBox(String address) {
		this.address = address;
	}

	/** Holds a fault of an ECU group. */
	public ObdBox hold(int group, int index, int code) {
		faults.add(new int[] { group, index, code });
		return this;
	}

	public ObdBox inRange() {
		IN_RANGE.put(address.toUpperCase(), this);
		return this;
	}

	public static ObdBox at(String address) {
		return address == null ? null : IN_RANGE.get(address.toUpperCase());
	}

	public static Collection<ObdBox> allInRange() {
		return IN_RANGE.values();
	}

	public static void allOutOfRange() {
		IN_RANGE.clear();
	}

	/** Answers on a connected socket's streams until the app closes them. */
	public void serve(final InputStream fromApp, final OutputStream toApp) {
		Thread thread = new Thread("obd box " + address) {
			@Override
			public void run() {
				connected = true;
				try {
					for (byte[] request; (request = readFrame(fromApp)) != null; ) {
						received.add(request);
						byte[] reply = answer(request);
						if (reply.length == 2 && reply[0] == 'E' && reply[1] == 'E') {
							write(toApp, reply);
						} else {
							write(toApp, frame(reply));
						}
					}
				} catch (IOException e) {
					// the app closed the socket
				}
				connected = false;
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	synchronized byte[] answer(byte[] p) {
		int cmd = p.length > 0 ? p[0] & 0xFF : -1;
		if (p.length == 6 && p[4] == 0x55 && p[5] == (byte) 0xAA) {
			return info.getBytes();
		}
		switch (cmd) {
		case 0x01:
			if (infoError) {
				return new byte[] { 'E', 'E' };
			}
			byte[] mark = ccMark == null ? new byte[0] : ccMark;
			byte[] reply = new byte[6 + mark.length];
			System.arraycopy(info.getBytes(), 0, reply, 0, 6);
			System.arraycopy(mark, 0, reply, 6, mark.length);
			return reply;
		case 0x10:
			return new byte[] { 0x10, readyState() };
		case 0x20:
		case 0x60:
		case 0x61:
			return new byte[] { (byte) cmd, 1 };
		case 0x30:
			mileage = (p[2] & 0xFF) << 16 | (p[3] & 0xFF) << 8 | (p[4] & 0xFF);
			return new byte[] { 0x30, 1 };
		case 0x03:
			return scanError != 0 ? new byte[] { 0x03, (byte) (0xE0 + scanError) } : report();
		case 0x67:
			clearing = clearPolls;
			return new byte[] { 0x67, 1 };
		case 'U':
			if (!acceptFirmware) {
				return new byte[] { 'U', 0 };
			}
			imageLength = (p[5] & 0xFF) << 24 | (p[6] & 0xFF) << 16 | (p[7] & 0xFF) << 8 | (p[8] & 0xFF);
			image = new byte[imageLength];
			return new byte[] { 'U', 1 };
		case 'P':
			int offset = ((p[1] & 0xFF) << 8 | (p[2] & 0xFF)) * 128;
			System.arraycopy(p, 3, image, offset, Math.min(p.length - 3, imageLength - offset));
			return new byte[] { 'P', p[1], p[2] };
		case 'E':
			byte xor = 0;
			for (byte b : image) {
				xor ^= b;
			}
			if (xor != p[1]) {
				return new byte[] { 'E', 0 };
			}
			firmware.add(image);
			info = new String(image, 0, 6);
			return new byte[] { 'E', 1 };
		default:
			return new byte[] { (byte) cmd, (byte) 0xFF };
		}
	}

	private byte readyState() {
		if (clearing > 0 && --clearing == 0) {
			if (clearRefused) {
				clearErrorPolls = 2;
			} else {
				faults.clear();
			}
		}
		if (clearing > 0 || busyPolls > 0 && busyPolls-- > 0) {
			return 0;
		}
		if (clearErrorPolls > 0) {
			clearErrorPolls--;
			return 2;
		}
		return 1;
	}

	private byte[] report() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(mileage >> 16);
		out.write(mileage >> 8);
		out.write(mileage);
		synchronized (faults) {
			out.write(faults.size());
			for (int[] f : faults) {
				out.write(f[0]);
				out.write(f[1]);
				out.write(1);
				out.write(f[2] >> 8);
				out.write(f[2]);
				out.write(0);
				out.write(0);
			}
		}
		int[][] engine = { { 1, batteryMv }, { 2, coolantC + 40 }, { 3, rpm * 4 }, { 4, 0x40 }, { 5, 0x40 } };
		int packets = newMileageData ? 5 : 3;
		out.write(packets * 6);
		for (int i = 0; i < packets; i++) {
			out.write(0);
			out.write(engine[i][0]);
			out.write(0);
			out.write(0);
			out.write(engine[i][1] >> 8);
			out.write(engine[i][1]);
		}
		return out.toByteArray();
	}

	static byte[] frame(byte[] payload) {
		byte[] f = new byte[payload.length + 6];
		f[0] = 0x7E;
		f[1] = 0x0C;
		f[2] = (byte) (payload.length >> 8);
		f[3] = (byte) payload.length;
		System.arraycopy(payload, 0, f, 4, payload.length);
		for (int i = 1; i < payload.length + 4; i++) {
			f[payload.length + 4] ^= f[i];
		}
		f[payload.length + 5] = 0x7E;
		return f;
	}

	/** The payload of the next well-formed frame, or null at the end of the stream. */
	static byte[] readFrame(InputStream in) throws IOException {
		while (true) {
			int b = next(in);
			if (b < 0) {
				return null;
			}
			if (b != 0x7E || next(in) != 0x0C) {
				continue;
			}
			int high = next(in);
			int low = next(in);
			if (low < 0) {
				return null;
			}
			int length = high << 8 | low;
			byte[] payload = new byte[length];
			byte xor = (byte) (0x0C ^ (length >> 8) ^ length);
			for (int i = 0; i < length; i++) {
				payload[i] = (byte) next(in);
				xor ^= payload[i];
			}
			if (next(in) == (xor & 0xFF) && next(in) == 0x7E) {
				return payload;
			}
		}
	}

	/**
	 * One byte. The app writes each command from a thread of its own that then ends, and a pipe
	 * whose writing thread has ended reports it while it waits; the next command comes from a new
	 * thread, so that is waited out. The end of the stream is -1.
	 */
	private static int next(InputStream in) throws IOException {
		while (true) {
			try {
				return in.read();
			} catch (IOException e) {
				if (!String.valueOf(e.getMessage()).matches("Pipe broken|Write end dead")) {
					throw e;
				}
				pause();
			}
		}
	}

	/** Writes once the app reads: the app reads each answer from the thread that sent the command. */
	private static void write(OutputStream out, byte[] bytes) throws IOException {
		for (int tries = 0; ; tries++) {
			try {
				out.write(bytes);
				out.flush();
				return;
			} catch (IOException e) {
				if (tries > 100 || !"Read end dead".equals(e.getMessage())) {
					throw e;
				}
				pause();
			}
		}
	}

	private static void pause() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
