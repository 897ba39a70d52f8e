/*
 * Reading for "010E" whose formatted text, unless NODATA or NOMODEL, is rebuilt from one raw byte
 * into degrees between -64 and 63.5.
 */
package com.jalrario.obd.pid;

/**
 * 时间提前
 * 
 */
public class TimingAdvance extends BluetoothCommand {
	public TimingAdvance() {
		super("010E", "Timing Advance", "", "");
		this.dataType = DataType.FLOAT;
		this.minValue = -64f;
		this.maxValue = 63.5f;
	}

	public TimingAdvance(TimingAdvance other) {
		super(other);
	}

	@Override
	public String formatValue() {
		String result = super.formatValue();
		if (!result.equals("NODATA") && !"NOMODEL".equals(result)) {
			// Hex characters 4–5 form one byte, e.g. "90" is 144, and 144/2 - 64 gives 8.0, stored
			// in parsedValue.
			int Timing1 = Integer.parseInt(result.substring(4, 6), 16);
			double advance = Timing1 / 2.0 - 64;
			parsedValue = advance;
			result = String.format("%.1f%s", advance, unit);
		}
		return result;
	}
}
