/*
 * Turns byte A of the reply into a whole percentage, keeps it as parsedValue and sets the display
 * range to 0..100.
 */
package com.jalrario.obd.pid;

/**
 * A PID whose first data byte A is a percentage of 255 (reply "41 pp AA").
 */
public class PercentCommand extends BluetoothCommand {

	public PercentCommand(String command, String description, String unit, String displayUnit) {
		super(command, description, unit, displayUnit);
		dataType = DataType.INT;
		minValue = 0f;
		maxValue = 100f;
	}

	public PercentCommand(PercentCommand other) {
		super(other);
	}

	protected int toPercent(int base) {
		// Integer division truncates: 128 gives 12800 / 255 = 50, and 255 gives 100.
		return base * 100 / 255;
	}

	@Override
	public String formatValue() {
		String result = super.formatValue();
		if (!NO_DATA.equals(result) && !NO_MODEL.equals(result)) {
			if (result.length() < 6) {
				return NO_DATA;
			}
			try {
				// Characters 4 and 5 of the stripped reply are byte A: "411180" gives 0x80 = 128,
				// which becomes 50 and the text "50" followed by displayUnit.
				int percent = toPercent(Integer.parseInt(result.substring(4, 6), 16));
				parsedValue = percent;
				result = String.format("%d%s", percent, displayUnit);
			} catch (NumberFormatException e) {
				result = NO_DATA;
			}
		}
		return result;
	}
}
