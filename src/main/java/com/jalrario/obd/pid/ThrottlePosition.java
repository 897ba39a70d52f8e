/*
 * Percentage reading for command "0111", limited to 0–100, that scales a raw byte through the
 * toPercent override.
 */
package com.jalrario.obd.pid;

public class ThrottlePosition extends PercentCommand {
    public ThrottlePosition(String command, String description, String unit) {
        super(command, description, unit, unit);
    }

    public ThrottlePosition() {
        super("0111", "Throttle Position", "%", "%");
        dataType = DataType.INT;
        minValue = 0f;
        maxValue = 100f;
    }

    public ThrottlePosition(ThrottlePosition other) {
        super(other);
    }

    /**
     * Truncates, e.g. 128 gives 100*128/255.0 = 50.19, returned as 50; 255 gives 100.
     */
    @Override
    protected int toPercent(int base) {
        return (int) (100 * base / 255.0);
    }
}
