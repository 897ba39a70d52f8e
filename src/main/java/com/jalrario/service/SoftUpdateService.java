/*
 * Checks the server for a newer app release and for device firmware, and downloads and verifies
 * firmware files in the app's files directory. checkAndUpdate drives the flow: it queries the app
 * version, shows a notification when an update URL comes back, tries the all-devices firmware
 * query up to twice, and stores the check time that TroubleReceiver's interval gate reads. The
 * per-product, per-idc and all-device queries build their request from local file versions and
 * pass the server reply to downloadBinaries. A static volatile flag keeps downloadBinaries to one
 * batch at a time. Every request in these methods blocks the calling thread.
 */
package com.jalrario.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.NotificationHelper;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ZipUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SoftUpdateService extends IntentService {

    public static final String softUpdateAction = "com.jalrario.soft.update";
    /**
     * Set while downloadBinaries works through a batch and cleared in its finally block. A second
     * call arriving meanwhile returns "" at once, and isIdle reports the inverse of this flag.
     */
    public static volatile boolean updating = false;

    public SoftUpdateService() {
        super("SoftUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (softUpdateAction.equalsIgnoreCase(intent.getAction())) {
            // Runs on the IntentService worker thread, which meets checkAndUpdate's threading
            // rule.
            checkAndUpdate(this);
        }
    }


    /**
     * Never run on UI thread.
     */
    public static void checkAndUpdate(Context context) {
        if (!LocationHelper.isNetworkAvailable(context)) {
            AppLog.debug("[SOFT_UPDATE]No Network.");
            return;
        }

        // There are three outcomes: null on a failed request or an error reply, "" when there is
        // no update, or a URL. Only a URL shows the notification.
        String url = queryLatestVersion(context);

        if (!JalraRioDataUtil.isEmptyString(url))
            NotificationHelper.showSoftUpdateNotification(context, url);

        //check bins
        if (!UserInfoDao.getInstance(context).getAllUsers().isEmpty()) {
            // Makes up to two attempts. A null result (failed request, empty body, an error code
            // other than "-4", or a failed download) waits 3 s and tries once more. A result of
            // "", "NONE" or file names stops the loop.
            for (int i = 0; i < 2; i++) {
                String result = queryBinForAllDevices(context);
                if (null == result) {
                    DateTimeUtils.sleepQuietly(3000);
                } else {
                    //complete.
                    break;
                }
            }
        }

        // The check time is stored whenever the app query got a usable reply, including "" for no
        // update. A failed query leaves the old time, so TroubleReceiver lets a check through
        // again before the interval passes.
        if (url != null) {
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = p.edit();
            editor.putLong(context.getString(R.string.key_soft_last_check), System.currentTimeMillis());
            editor.commit();
            AppLog.debug("checkAllVersion", DateTimeUtils.formatTimeOfDay(System.currentTimeMillis()));
        }

    }

    /**
     * @return the update URL, empty if there is none, or null if an error occurs.
     */
    public static String queryLatestVersion(Context context) {
        // Stays null when the request fails or the body is empty.
        String updateUrl = null;

        HashMap<String, String> params = new HashMap<>();
        params.put("Ver", AppUtils.getAppVersionName(context));
        params.put("Type", "android");
        params.put("CustomerFlag", AppConfig.getCustomerFlag());
        params.put("appType", "102");


        HttpResponse2 result = HttpHelper.getRequest(context, AppConfig.getUpdateUrl(), params, 2);
        if (result.success) {
            if (!JalraRioDataUtil.isEmptyString((String) result.body)) {
                updateUrl = JalraRioDataUtil.parseUpdateUrl((String) result.body);
                
                // An empty parse maps to "" so that callers can tell "no update" apart from
                // failure. Reply codes starting with "-" map to null.
                if (JalraRioDataUtil.isEmptyString(updateUrl)) {
                    updateUrl = "";
                } else if (updateUrl.startsWith("-")) {
                    // error.
                    updateUrl = null;
                }  
            }
        }
        
        return updateUrl;
    }

    /**
     * The version is the suffix of the newest matching local file, or "00.01" when there is none.
     * carType is sent as one character, so byte 65 becomes "A", and gprsModule only narrows the
     * local file lookup. Null idcs are passed on, so downloadBinaries sends no confirmation, and
     * exceptions are logged and give null.
     */
    public static String checkBinByProduct(Context context, String productModel, byte carType, byte gprsModule) {
        String result = null;
        try {
            String currentRomName = AppUtils.findLatestFileName(context, carType, gprsModule);
            String version = AppUtils.getFileSuffix(currentRomName);
            if (JalraRioDataUtil.isEmptyString(version)) {
                version = "00.01"; // request next one.
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("Ver", version);
            params.put("Type", "BIN");
            params.put("productM", productModel);
            params.put("carType", new String(new char[]{(char) carType}));

            HttpResponse2 resp = HttpHelper.getRequest(context, AppConfig.getUpdateUrlAlt(), params,
                    2);
            if (resp.success) {
                if (!JalraRioDataUtil.isEmptyString((String) resp.body)) {
                    result = downloadBinaries(context, null, (String) resp.body);
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        }

        return result;
    }

    /**
     * @return error code or filename
     */
    public static String queryBinByIdcs(Context context, String idcs, byte carType, byte gprsModule) {
        String result = null;
        try {
            String currentRomName = AppUtils.findLatestFileName(context, carType, gprsModule);
            String version = AppUtils.getFileSuffix(currentRomName);
            if (JalraRioDataUtil.isEmptyString(version)) {
                version = "00.01"; // request next one.
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("Ver", version);
            params.put("Type", "BIN");
            params.put("idcs", idcs);
            params.put("carType", new String(new char[]{(char) carType}));

            HttpResponse2 resp = HttpHelper.getRequest(context, AppConfig.getUpdateUrlAlt(), params,
                    2);
            if (resp.success) {
                if (!JalraRioDataUtil.isEmptyString((String) resp.body)) {
                    result = downloadBinaries(context, idcs, (String) resp.body);
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        }

        return result;
    }

    /**
     * Sends one request covering every stored user with a non-empty mac, as parallel
     * comma-separated lists. For example, users with idc 11 and 12, where only the first has a
     * file with suffix 01.02, send idcs "11,12" and Ver "01.02,00.01". Returns null when there are
     * no users.
     */
    public static String queryBinForAllDevices(Context context) {
        String result = null;
        try {
            List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
            if (users.isEmpty()) {
                return result; // no users.
            }

            StringBuffer idcs = new StringBuffer();
            StringBuffer versions = new StringBuffer();
            StringBuffer carTypes = new StringBuffer();

            for (int i = 0; i < users.size(); i++) {
                if (JalraRioDataUtil.isEmptyString(users.get(i).mac)) {
                    continue;
                }

                idcs.append(users.get(i).idc);
                // Each user's version comes from that user's own file through getUserFileName, not
                // from the newest file.
                String currentRomName = AppUtils.getUserFileName(context, users.get(i));
                String version = AppUtils.getFileSuffix(currentRomName);
                if (JalraRioDataUtil.isEmptyString(version)) {
                    version = "00.01"; // request next one.
                }
                versions.append(version);
                carTypes.append(users.get(i).carType);

                if (i < users.size() - 1) {
                    idcs.append(",");
                    versions.append(",");
                    carTypes.append(",");
                }
            }

            String idcsStr = idcs.toString();
            String versionStr = versions.toString();
            String carTypeStr = carTypes.toString();
            HashMap<String, String> params = new HashMap<>();
            params.put("Ver", versionStr);
            params.put("Type", "BIN");
            params.put("idcs", idcsStr);
            params.put("carType", carTypeStr);

            HttpResponse2 resp = HttpHelper.getRequest(context, AppConfig.getUpdateUrlAlt(), params,
                    2);
            if (resp.success) {
                if (!JalraRioDataUtil.isEmptyString((String) resp.body)) {
                    result = downloadBinaries(context, idcsStr, (String) resp.body);
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        }

        return result;
    }


    /**
     * Returns "" for an empty reply or while another batch is running, and "NONE" for "-4".
     * Returns null for any other "-" code, for a failed step, or when nothing was saved. Otherwise
     * it returns the saved paths, each followed by "|", as in ".../a.bin|.../b.bin|".
     */
    public static String downloadBinaries(Context context, String request_idcs, String body) {
        String result = null;
        final String ERROR = "";
        String urls = JalraRioDataUtil.stripJsonArrayQuotes(body);
        if (JalraRioDataUtil.isEmptyString(urls)) {
            result = ERROR;
        } else if (urls.startsWith("-")) {
            if (urls.equals("-4"))
                result = "NONE";
        } else {
            if (updating) {
                return ERROR;
            }

            updating = true;
            StringBuffer name_a = new StringBuffer();

            try {
                // Entries are separated by "|". Blank entries and entries not starting with "http"
                // are skipped, and an optional ";digest" tail is split off as the expected MD5.
                String[] urlArr = urls.split("\\|");
                for (String url: urlArr) {
                    if (JalraRioDataUtil.isEmptyString(url))
                        continue;
                    if (!url.toLowerCase().startsWith("http"))
                        continue;
                    String urlMd5 = null;
                    int pdPos = url.lastIndexOf(";");
                    if (pdPos > 0) {
                        urlMd5 = url.substring(pdPos + 1);
                        url = url.substring(0, pdPos);
                    }
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    File saveTo = new File(context.getFilesDir(), name);
                    // Every download lands in the same bin.tmp file, so entries must be handled
                    // strictly one after another.
                    File tmpFile = new File(context.getFilesDir(), "bin.tmp");

                    boolean ok = HttpHelper.downloadFile(context, url, null, tmpFile.getAbsolutePath());

                    if (ok) {
                        String absFilename = saveTo.getAbsolutePath();
                        // A zip is unpacked into the files directory and must yield a file named
                        // like the archive with "zip" replaced by "bin", so fw.zip must produce
                        // fw.bin. If it does not, the whole batch returns null, even when earlier
                        // files were saved.
                        if (absFilename.toLowerCase().endsWith("zip")) {
                            ZipUtil.unzip(tmpFile, context.getFilesDir().getAbsolutePath());
                            absFilename = absFilename.substring(0, absFilename.length() - 3) + "bin";
                            File checkFile = new File(absFilename);
                            if (!checkFile.exists()) {
                                AppLog.debug("no found when zip to bin.");
                                return null;
                            }
                        } else {
                            // A failed rename ends the whole batch with null and discards the
                            // names already collected.
                            boolean ok2 = tmpFile.renameTo(saveTo);
                            if (!ok2) {
                                return null;
                            }
                        }

                        // A file with no digest is kept unchecked. A mismatch deletes the file and
                        // returns null for the batch, and the finally block still clears updating
                        // on this early return.
                        if (!JalraRioDataUtil.isEmptyString(urlMd5)) {
                            boolean passed = urlMd5.equalsIgnoreCase(DigestUtils.computeFileDigest(absFilename));

                            AppLog.debug("checkFileMD5", String.valueOf(passed));

                            if (!passed) {
                                try {
                                    File file = new File(absFilename);
                                    file.delete();
                                } catch (Exception e) {
                                    AppLog.debug("HttpDownload", "MD5 verified failure. Buf failed to delete it.");
                                }
                                return null;
                            }
                        }
                        // older versions of this file are matched here but kept
                        String prefix = AppUtils.getFilePrefix(absFilename).toLowerCase();
                        String _new = AppUtils.getFileNameFromPath(absFilename).toLowerCase();

                        File[] files = context.getFilesDir().listFiles();
                        for (int i = 0; i < files.length; i++) {
                            String ori1 = files[i].getAbsolutePath().toLowerCase();
                            String fn1 = AppUtils.getFileNameFromPath(ori1);
                            if (fn1.equals(_new))
                                continue;
                            if (fn1.startsWith(prefix) && fn1.endsWith(".bin")) {
                            }
                        }

                        // remember the file's MD5
                        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = p.edit();
                        // The digest is stored under the file's base name, so a later file with
                        // the same base name overwrites it.
                        editor.putString(AppUtils.getFileBaseName(absFilename), urlMd5);
                        editor.commit();
                        // record files
                        name_a.append(absFilename).append("|");

                        // A confirmation is sent for each saved file rather than once per batch,
                        // and its reply is ignored.
                        if (null != request_idcs) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("idcs", request_idcs);
                            params.put("isBINOK", "1");

                            HttpHelper.getRequest(context, AppConfig.getConfirmStatusUrl(), params,
                                    2);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends the loop but keeps the names collected so far, and those are
                // still returned.
                e.printStackTrace();
            } finally {
                updating = false;
            }

            if (name_a.length() == 0) {
                result = null;
            } else {
                result = name_a.toString();
            }
        }

        return result;
    }

    /**
     * Firmware named by the server reply: a file of that name already downloaded is used as it is,
     * otherwise the name is queried like a product model. Same results as checkBinByProduct.
     */
    public static String checkBinByName(Context context, String binName, byte carType, byte gprsModule) {
        // For example, "fw1" looks for fw1.bin locally. The fallback query uses the name as given,
        // without the suffix.
        if (!JalraRioDataUtil.isEmptyString(binName)) {
            String fileName = binName.toLowerCase().endsWith(".bin") ? binName : binName + ".bin";
            File local = new File(context.getFilesDir(), fileName);
            if (local.exists()) {
                return local.getAbsolutePath();
            }
        }
        return checkBinByProduct(context, binName, carType, gprsModule);
    }

    /**
     * True while no firmware download is running.
     */
    public static boolean isIdle(Context context) {
        return !updating;
    }

    /**
     * @return false if an error occur.
     */
    public static boolean clearOldBins(Context context) {
        // Deletes every .bin file in the files directory, whatever its version; the name is
        // lowercased first, so ".BIN" matches too. The first failed delete returns false and
        // leaves the remaining files in place. An empty directory returns true.
        boolean ok = false;
        File[] files = context.getFilesDir().listFiles();
        for (int i = 0; i < files.length; i++) {
            String ori1 = files[i].getAbsolutePath().toLowerCase();
            String fn1 = AppUtils.getFileNameFromPath(ori1);
            if (!fn1.endsWith(".bin"))
                continue;
            if (!files[i].delete()) {
                return ok;
            }
        }
        ok = true;
        return ok;
    }

}
