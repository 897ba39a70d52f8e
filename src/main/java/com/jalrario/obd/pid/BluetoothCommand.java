/*
 * Sends one command over the adapter's streams and keeps its reply. The streams are set before
 * start(). run() writes the command, reads up to the prompt and stores formatValue() in result,
 * which getResult() and getValue() read afterwards. Subclasses decode data by overriding
 * formatValue and setting parsedValue there.
 */
package com.jalrario.obd.pid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One AT-style request to an ELM327-type adapter (BluetoothObdReader), run as its own thread:
 * the command text is sent with a CR and the reply is read up to the '&gt;' prompt.
 * <p>
 * getResult() gives the reply as text (formatValue, which subclasses override to decode a PID),
 * getValue() the decoded value (parsedValue) or the text when nothing was decoded. Replies without
 * data give "NODATA" ("NO DATA") or "NOMODEL" (not supported / unable to connect).
 * getName() (the thread name) is the description. Subclasses need a public copy constructor taking their own class (see
 * BluetoothObdReader.cloneCommand).
 */
public class BluetoothCommand extends Thread {

	public static enum DataType {
		INT, FLOAT, STRING
	}

	public static final String NO_DATA = "NODATA";
	public static final String NO_MODEL = "NOMODEL";

	protected InputStream input = null;
	protected OutputStream output = null;
	protected String cmd = null;
	protected String desc = null;
	protected String unit = null;
	protected String displayUnit = null;
	protected String rawResponse = null;
	protected String result = null;

	public DataType dataType = DataType.STRING;
	public float minValue = 0f;
	public float maxValue = 0f;
	public Object parsedValue = null;

	public BluetoothCommand(String cmd, String desc, String unit, String displayUnit) {
		// the thread name is the description: getName() is the key of the value
		super(desc);
		this.cmd = cmd;
		this.desc = desc;
		this.unit = unit;
		this.displayUnit = displayUnit;
	}

	/**
	 * Copies the settings but not the streams, the reply or parsedValue; a Thread can be started
	 * only once, so each new read needs a fresh copy.
	 */
	public BluetoothCommand(BluetoothCommand other) {
		this(other.cmd, other.desc, other.unit, other.displayUnit);
		this.dataType = other.dataType;
		this.minValue = other.minValue;
		this.maxValue = other.maxValue;
	}

	public void setInputStream(InputStream input) {
		this.input = input;
	}

	public void setOutputStream(OutputStream output) {
		this.output = output;
	}

	@Override
	public void run() {
		try {
			// getBytes() uses the platform charset, and the carriage return ends the command line.
			output.write((cmd + "\r").getBytes());
			output.flush();
			StringBuilder builder = new StringBuilder();
			int c;
			// Reads one byte at a time and stops at '>' or at the end of the stream; the '>'
			// itself is not kept.
			while ((c = input.read()) != -1) {
				if ((char) c == '>') {
					break;
				}
				builder.append((char) c);
			}
			rawResponse = builder.toString().trim();
		} catch (IOException e) {
			// A stream failure is stored as "NODATA", which formatValue then reports as NO_DATA.
			rawResponse = NO_DATA;
		}
		// Formatting runs here on the reading thread, so a subclass decodes once per read.
		result = formatValue();
	}

	public String getRawResponse() {
		// This is empty until run() has finished reading, and formatValue reports an empty reply
		// as NO_DATA.
		return rawResponse != null ? rawResponse : "";
	}

	/** The reply without spaces and line breaks, or NODATA / NOMODEL. */
	public String formatValue() {
		String res = getRawResponse().replace(" ", "").replace("\r", "").replace("\n", "");
		String upper = res.toUpperCase();
		// Spaces and line breaks go first, so "41 11 80\r" becomes "411180". NODATA is checked
		// before the error texts, so it wins even when another message is present.
		if (res.length() == 0 || upper.contains("NODATA")) {
			return NO_DATA;
		}
		// "7F 01 12" becomes "7F0112" and gives NOMODEL because it starts with 7F; a lone "?" or
		// any reply containing ERROR or UNABLETOCONNECT does too.
		if (upper.contains("UNABLETOCONNECT") || upper.contains("ERROR") || upper.startsWith("7F")
				|| upper.equals("?")) {
			return NO_MODEL;
		}
		return res;
	}

	/** True for a reply line that holds only hex digits, ':' frame numbers and spaces. */
	public boolean isValidResponse(String line) {
		// "41 0C 1A F8" and "0: 49 02" pass, while "SEARCHING..." fails at the 'S'.
		if (line == null || line.length() == 0) {
			return false;
		}
		for (int i = 0; i < line.length(); i++) {
			char c = Character.toUpperCase(line.charAt(i));
			if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || c == ':' || c == ' ')) {
				return false;
			}
		}
		return true;
	}

	public String getResult() {
		// Formats on demand when run() has not set result; once set, it is never recomputed.
		if (result == null) {
			result = formatValue();
		}
		return result;
	}

	public Object getValue() {
		// parsedValue is set only by subclasses that decode the reply.
		return parsedValue != null ? parsedValue : getResult();
	}
}
