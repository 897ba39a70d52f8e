/*
 * Decodes the raw reply to "03" into trouble codes. Lines are split on carriage returns;
 * single-frame lines beginning "43" contribute their hex directly, and multi-frame replies are
 * rebuilt from a byte-count line plus frames numbered 0:, 1: and so on. The collected hex is then
 * read four digits at a time, and each non-zero 16-bit value becomes a code such as P0133.
 */
package com.jalrario.obd.pid;

public class TroubleCodes extends BluetoothCommand {
    protected static final char[] hexChars = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    protected static final char[] dtcPrefixChars = {'P', 'C', 'B', 'U'};

    public TroubleCodes() {
        super("03", "Trouble Codes", "", "");
    }

    public TroubleCodes(String command, String description,
                        String unit, String displayUnit) {
        super(command, description, unit, displayUnit);
    }

    public TroubleCodes(TroubleCodes other) {
        super(other);
    }

    /**
     * Same layout as FaultScanCommand.formatDtc: the top two bits pick the letter and the rest
     * give four hex digits.
     */
    private String formatDtc(int code) {
        return ""
                + dtcPrefixChars[(0x3 & code >> 14)]
                + this.hexChars[(0x3 & code >> 12)]
                + this.hexChars[(0xF & code >> 8)]
                + this.hexChars[(0xF & code >> 4)]
                + this.hexChars[(code & 0xF)];
    }

    @Override
    public String formatValue() {
        String result;
        String[] lines = getRawResponse().split("\r");
        StringBuilder codeData;
        int i;
        StringBuilder frameBuilder;
        if ((lines == null) || (lines.length == 0)
                || lines[0].equals("NODATA"))
            result = "NODATA";
        else {
            codeData = new StringBuilder();
            i = 0;
            // A valid three-character line is a multi-frame byte count and is only counted here; a
            // "43" line of length 4 adds nothing, and other "43" lines drop 4 characters when
            // their length is a multiple of 4, else 2.
            for (String str : lines)
                if (super.isValidResponse(str))
                    if (str.length() == 3)
                        i++;
                    else if (str.startsWith("43")
                            && str.length() != 4)
                        codeData.append(str
                                .substring(str.length() % 4 == 0 ? 4
                                        : 2));
            if (i > 0) {
                int[] tmp = new int[i];
                StringBuilder[] stringBuilders = new StringBuilder[i];
                int layer = 0;
                for (String str : lines) {
                    if (super.isValidResponse(str))
                        if (str.length() == 3) {
                            // The count is hex and two of its bytes are not code data, so (n - 2)
                            // * 2 hex digits are kept, e.g. "00A" is 10 and keeps 16 digits.
                            tmp[layer] = ((Integer.parseInt(str,
                                    16) - 2) * 2);
                            stringBuilders[layer] = new StringBuilder();
                            layer++;
                        }
                }

                // multi-frame responses are numbered "0:", "1:", ...
                int embed = 0;
                // Each pass gathers frame number embed from every message in line order, so the
                // k-th line with that prefix goes to the k-th message; frame 0 also drops four
                // characters after its prefix. Prefixes come from toHexString, so frame ten is
                // "a:".
                for (; ; ) {
                    String prefix = Integer.toHexString(embed) + ":";
                    boolean bool = false;
                    layer = 0;
                    for (String str : lines) {
                        if (str.startsWith(prefix)) {
                            bool = true;
                            int tmp2 = layer + 1;
                            frameBuilder = stringBuilders[layer];
                            if (embed == 0) {
                                frameBuilder.append(str.substring(6));
                            } else {
                                frameBuilder.append(str.substring(2));
                            }
                            layer = tmp2;
                        }
                    }
                    // The first frame number with no matching line ends the loop, and each message
                    // is cut to its kept length before being appended after the single-frame data.
                    if (!bool) {
                        for (layer = 0; layer < i; layer++) {
                            codeData.append(stringBuilders[layer].substring(0, tmp[layer]));
                        }
                        break;
                    }
                    embed++;
                }
            }
            // No code data at all, such as a reply holding only a length-4 "43" line, gives
            // NOMODEL.
            if (codeData.length() == 0)
                result = "NOMODEL";
            else {
                frameBuilder = new StringBuilder();
                StringBuilder decimalBuilder = new StringBuilder();
                String data = codeData.toString();
                int length = data.length();
                // Each four hex digits form one value, high byte first, e.g. "0133" is 307, giving
                // "P0133;" in the result and "307;" in parsedValue; zero values are left out of
                // both.
                for (int pos = 0; pos < length; pos += 4) {
                    String highByte = data.substring(pos, pos + 2);
                    String lowByte = data.substring(pos + 2, pos + 4);
                    int val = Integer.parseInt(lowByte, 16)
                            + (Integer.parseInt(highByte, 16) << 8);
                    if (val != 0) {
                        frameBuilder.append(formatDtc(val)).append(";");
                        decimalBuilder.append(Integer.toString(val)).append(";");
                    }
                }
                parsedValue = decimalBuilder.toString();
                return frameBuilder.toString();
            }
        }
        return result;
    }
}
