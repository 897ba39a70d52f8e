/*
 * Requests a scan with payload 0x03 0x03 and decodes the reply. A two-byte reply of 0x03 followed
 * by 0xE1 to 0xE4 maps to a ScanResult. Any other payload is read as a three-byte value, a group
 * count, groups of four-byte codes, and an optional trailing block of six-byte engineering
 * records. parseFaults turns this into de-duplicated FaultItem entries and filters them against a
 * JSON policy kept in default SharedPreferences under the active user's wxzID. It also writes the
 * three-byte value and the readings decoded from PIDs 1 to 3 to the active user through
 * UserInfoDao. response must be set, by run() or parseHex, before getScanResult, applyShield or
 * getFaults is used.
 */
package com.jalrario.obd.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.util.StringUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaultScanCommand extends ObdCommand {
    public static enum ScanResult {
        EcuFail, NoScan, OK, NoMatch, MatchButNoScan
    }

    /**
     * Constructor for new OBD command.
     *
     * @param input
     * @param output
     */
    public FaultScanCommand(InputStream input, OutputStream output) {
        super(input, output, new byte[]{0x03, 0x03});
    }

    /**
     * Compares the whole payload, so a status reply must be exactly two bytes; any other reply,
     * including a null response after a failed exchange or a full fault payload, yields OK.
     */
    public ScanResult getScanResult() {
        if (matches(response, new byte[]{0x03, (byte) 0xE1})) {
            return ScanResult.EcuFail;
        }
        if (matches(response, new byte[]{0x03, (byte) 0xE2})) {
            return ScanResult.NoScan;
        }
        if (matches(response, new byte[]{0x03, (byte) 0xE3})) {
            return ScanResult.NoMatch;
        }
        if (matches(response, new byte[]{0x03, (byte) 0xE4})) {
            return ScanResult.MatchButNoScan;
        }
        return ScanResult.OK;
    }

    public class FaultGroup2 {
        public String[] codes = null;
        public byte[] data = null;
        public ScanResult scanResult;
    }

    protected static final char[] hexChars = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    protected static final char[] dtcPrefixChars = new char[]{'P', 'C', 'B', 'U'};

    /**
     * Bits 15–14 pick the letter and the remaining bits become four hex digits, the first of which
     * can only be 0–3; for example 0x4123 gives 'C', 0, 1, 2, 3, i.e. "C0123". Only the low 16
     * bits of a are read.
     */
    public static String formatDtc(int a) {
        return "" + dtcPrefixChars[0x3 & a >> 14] + hexChars[(0x3 & a >> 12)] + hexChars[(0xF & a >> 8)]
                + hexChars[(0xF & a >> 4)] + hexChars[(a & 0xF)];
    }

    /**
     * Masks each byte to 0–255 so negative bytes still print as two digits, e.g. (byte)0x8A gives
     * "8A" and 0x05 gives "05"; output is uppercase with no separators.
     */
    public static String toHexString(byte[] buffer) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            int keyValue = buffer[i] & 0x0ff;
            String hexStr = Integer.toHexString(keyValue).toUpperCase();
            if (hexStr.length() == 1)
                stringBuilder.append('0');
            stringBuilder.append(hexStr);
        }
        return stringBuilder.toString();
    }

    /**
     * Prepends zeros until the string is n characters long; a string already that long or longer
     * is returned unchanged, e.g. padLeft("7", 3) gives "007".
     */
    public static String padLeft(String str, int n) {
        int len = n - str.length();
        if (len > 0) {
            int i;
            for (i = 0; i < len; i++) {
                str = "0" + str;
            }
        }
        return str;

    }

    /**
     * One decoded entry: code holds the eight uppercase hex digits of a four-byte entry, and group
     * and index copy the first two header bytes of the group it came from.
     */
    public static class FaultItem {
        public String code;
        public int group; //组别
        public int index; //位置
    }

    /**
     * Fills response from a textual hex dump: spaces are removed and each pair of digits becomes
     * one byte, e.g. "7E 0C" gives {0x7E, 0x0C}. With an odd digit count the last digit is
     * ignored; a non-hex pair throws NumberFormatException.
     */
    public byte[] parseHex(String outputString) {
        String tmpStr = outputString.replace(" ", "");
        response = new byte[tmpStr.length() / 2];
        for (int i = 0; i < tmpStr.length() / 2; i++) {
            response[i] = (byte) Integer.parseInt(tmpStr.substring(i * 2, i * 2 + 2), 16);
        }

        return response;
    }

    /**
     * Returns the stored response itself when it is null or shorter than four bytes, or when
     * isShielded is false for the active user and the leading value; in every case the stored
     * response is left unmodified.
     */
    public byte[] applyShield(Context ctx) {
        if (response == null || response.length < 4) {
            return response;
        }
        // The first three bytes are read as one big-endian number by way of their hex text, e.g.
        // 01 02 03 gives "010203", which is 66051.
        String usefulMil = toHexString(new byte[]{response[0], response[1], response[2]});
        int mil = Integer.parseInt(usefulMil, 16);

        UserInfo user = UserInfoDao.getInstance(ctx).getActiveUser();
        byte[] result;
        if (isShielded(user, mil)) {

            byte[] updateData = null;

            // 屏蔽指定的OBD故障
            int pos = 4;
            // Byte 3 counts the groups; each group is three header bytes, the third giving how
            // many four-byte codes follow. This loop only moves pos past them, so pos ends at the
            // first byte after the code data.
            int count1 = response[3];
            int group1, group2, code;
            for (int i = 0; i < count1 && pos + 3 <= response.length; i++) {
                group1 = response[pos++];
                group2 = response[pos++];
                code = response[pos++];
                for (int j = 0; j < code; j++) {
                    pos += 4;
                }
            }
            // A truncated last group can push pos past the end, so it is clamped before the copy
            // is sized.
            if (pos > response.length) {
                pos = response.length;
            }

            // The copy keeps the three leading bytes, sets the group count to zero and appends
            // everything after the code data, so parseFaults on it finds no codes but still
            // reaches the trailing engineering block.
            updateData = new byte[response.length - pos + 4];
            updateData[0] = response[0];
            updateData[1] = response[1];
            updateData[2] = response[2];
            updateData[3] = 0;

            for (int i = pos; i < response.length; i++) {
                updateData[i + 4 - pos] = response[i];
            }
            AppLog.log("ShieldTrouble", ObdCommand.toHex(response));
            result = updateData;
        } else {
            result = response;
        }

        return result;
    }

    public FaultItem[] getFaults(Context ctx) {
        return parseFaults(ctx, response);

    }

    /**
     * Returns null for input shorter than four bytes and also when no entries remain after
     * filtering.
     */
    public FaultItem[] parseFaults(Context ctx, byte[] input) {
        if (input == null || input.length < 4) {
            return null;
        }

        String usefulMil = toHexString(new byte[]{input[0], input[1], input[2]});
        int mil = Integer.parseInt(usefulMil, 16);

        UserInfo user = UserInfoDao.getInstance(ctx).getActiveUser();
        // Stores the new value and zeroes the other live readings first, so a reply without an
        // engineering block leaves them at zero rather than at older values.
        if (user != null) {
            user.realdataMil = mil;
            user.realdataVol = 0;
            user.realdataRpm = 0;
            user.realdataTemp = 0;
            user.isSupportNewMileage = 0;
            UserInfoDao.getInstance(ctx).updateUser(user);
        }

        ArrayList<FaultItem> faults = new ArrayList<FaultItem>();

        // Example: 00 00 64 | 01 | 02 05 01 | 00 00 01 33 gives value 100 and one entry with group
        // 2, index 5 and code "00000133", leaving pos at 11, the end of the input.
        int pos = 4;
        // The count and header bytes are signed, so a count byte of 0x80 or more is negative and
        // no group is read.
        int count1 = input[3];
        int group1, group2, code;
        for (int i = 0; i < count1 && pos + 3 <= input.length; i++) {
            group1 = input[pos++];
            group2 = input[pos++];
            code = input[pos++];

            // Each code needs four bytes; an incomplete code at the end is not read.
            for (int j = 0; j < code && pos + 4 <= input.length; j++) {
                FaultItem fi = new FaultItem();
                fi.group = group1;
                fi.index = group2;
                fi.code = toHexString(new byte[]{input[pos++], input[pos++], input[pos++], input[pos++]});


                // A code that was already collected is dropped, so only its first occurrence keeps
                // its group and index.
                boolean exist = false;
                for (FaultItem item : faults) {
                    if (item.code != null && item.code.equals(fi.code)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    faults.add(fi);
                }
            }
        }


        // 根据设置屏蔽特定故障码
        UserInfo userInfo = UserInfoDao.getInstance(ctx).getActiveUser();
        if (isShielded(userInfo, mil)) {
            faults.clear();
        }

        // Policy filtering runs only when entries remain, there is an active user with a non-empty
        // wxzID, and a non-empty policy string is stored for that ID.
        if (faults.size() > 0 && userInfo != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
            String wxzId = userInfo.wxzID;
            if (!StringUtil.isEmptyString(wxzId)) {
                String policy = sp.getString("faultPolicy-" + wxzId, null);

                if (!StringUtil.isEmptyString(policy)) {
                    long regTime = userInfo.regTime;
                    long now = System.currentTimeMillis();
                    // The first decoded entry is kept aside so the list can be refilled with it if
                    // the policies remove everything.
                    FaultItem tmp = faults.get(0);

                    try {
                        JSONArray arr = new JSONArray(policy);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jo = arr.getJSONObject(i);

                            // A missing key, a non-numeric value or malformed JSON throws and
                            // lands in the catch below.
                            long st = jo.getLong("startTime");
                            long et = jo.getLong("endTime");
                            // When both bounds are positive the policy applies only from startTime
                            // to endTime inclusive; a zero or negative bound on either side turns
                            // this window check off.
                            if (st > 0 && et > 0 && (now < st || now > et))
                                continue; // 对保存的策略，做一次时间过滤

                            String shieldDays = jo.getString("shieldTime");
                            int days = 0;
                            if (!StringUtil.isEmptyString(shieldDays)) {
                                days = Integer.parseInt(shieldDays);
                            }

                            // A positive day count limits the policy to that many days from the
                            // user's regTime, e.g. "7" allows now up to regTime + 604,800,000 ms;
                            // multiplying by 24L keeps the product in long.
                            if (days > 0 && (now < regTime || now > regTime + days * 24L * 3600 * 1000)) {
                                continue;
                            }

                            String types = jo.getString("carType");
                            String accounts = jo.getString("account");

                            // An empty account or carType in a policy matches every user;
                            // otherwise it must equal the user's value exactly.
                            if ((StringUtil.isEmptyString(accounts) || userInfo.account.equals(accounts))
                                    && (StringUtil.isEmptyString(types) || userInfo.carType.equals(types))) {
                                String faultCode = jo.getString("faultCode");
                                // A matching policy without a faultCode removes every entry and
                                // ends policy processing.
                                if (StringUtil.isEmptyString(faultCode)) {
                                    faults.clear();
                                    break;
                                }


                                // Codes are already unique, so at most one entry matches; breaking
                                // right after remove keeps the for-each loop from throwing
                                // ConcurrentModificationException.
                                for (FaultItem item : faults) {
                                    if (faultCode.equals(item.code))
                                    {
                                        faults.remove(item);
                                        break;
                                    }
                                }
                            }
                        }

                        // Whatever the policies removed, at least the saved first entry is
                        // returned.
                        if (faults.size() == 0)
                            faults.add(tmp); //保证至少要有一个故障码
                    } catch (Exception e) {
                        // An exception skips the re-add above, so the list stays as filtered up to
                        // the failing policy.
                        AppLog.log("[FaultFilter]", e.toString());
                    }
                }
            }
        }

        FaultItem[] itms = null;
        if (faults.size() == 0) itms = null;
        else itms = faults.toArray(new FaultItem[faults.size()]);

        //从故障码后面提取工程数据
        if (pos < input.length) {
            // The leading byte of the block is its length in bytes and each record is six bytes,
            // e.g. 12 means two records; a truncated record ends the loop.
            boolean enginLoadCode = false;
            boolean coolantTemperature = false;

            int rpm = 0;
            int temp = 0;
            float vol = 0;

            int pp = pos;
            int engineCount = input[pp++] / 6; //每个工程数据包占6个字节
            for (int i = 0; i < engineCount && pp + 6 <= input.length; i++) {
                pp++; //跳过包首字节
                byte pid = input[pp++];
                byte a = input[pp++]; //原值a
                byte b = input[pp++]; //原值b
                byte c = input[pp++]; //原值c
                byte d = input[pp++]; //原值d

                int k1 = c & 0xff; //c转成int值
                int k2 = d & 0xff; //d转化成int值

                // PIDs 4 and 5 only mark presence, whatever their values; both must appear for
                // isSupportNewMileage to be 1.
                switch (pid) {
                    case 0x04:
                        enginLoadCode = true;
                        break;
                    case 0x05:
                        coolantTemperature = true;
                        break;
                    default:
                        break;
                }

                //pid为0或数值全为0时工程数据无意义
                if (pid != 0x00 && (k1 != 0 || k2 != 0)) {
                    // Only c and d are used, as k1 (high) and k2 (low); a and b are read just to
                    // advance pp. A zero PID or k1 and k2 both zero leaves the reading at 0, and a
                    // later record for the same PID overwrites an earlier one.
                    switch (pid) {
                        // Example: k1 0x30 and k2 0x39 give 256*48+57 = 12345, stored as 12.345.
                        case 0x01:
                            //电池电压
                            vol = (float) (256 * (k1) + k2) / 1000;
                            break;
                        // Example: k2 of 130 gives 90; k1 is not used.
                        case 0x2:
                            //冷却液温度 摄氏度
                            temp = k2 - 40;
                            break;
                        // Example: k1 0x1A and k2 0xF8 give (6656+248)/4 = 1726, with integer
                        // division.
                        case 0x03:
                            //发动机转速 转/分
                            rpm = (256 * (k1) + k2) / 4;
                            break;
                        default:
                            break;
                    }
                }

            }

            // Saved only when an engineering block exists; the earlier update has already stored
            // the leading value.
            if (user != null) {
                user.realdataVol = vol;
                user.realdataRpm = rpm;
                user.realdataTemp = temp;
                user.isSupportNewMileage = enginLoadCode && coolantTemperature ? 1 : 0;
                UserInfoDao.getInstance(ctx).updateUser(user);
            }
        }

        return itms;
    }

    /**
     * Decides from the user and the leading three-byte value whether entries are hidden; both
     * applyShield and parseFaults consult it.
     */
    public static boolean isShielded(UserInfo userInfo, int mil) {
        return false;
    }

}
