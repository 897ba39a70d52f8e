/*
 * Shows the most recent part of the app's log file in a scrolling text view and lets the user
 * delete it, reread it or upload it. onCreate calls loadLog, which reads through readLogFile; only
 * when a log exists are the three buttons wired, otherwise a toast is shown and the activity
 * finishes. An upload joins the displayed text with buildLogReport (stored users, device model,
 * SDK level, app version, phone time), writes the result to a private file with saveUploadLog,
 * then posts it with FileUploadTask behind a progress dialog. uploadLog depends on loadLog having
 * already assigned logText.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.bean.UserInfo;
import com.jalrario.log.AppLog;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.FileUploadTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogActivity extends BaseActivity {

    /**
     * Both views are assigned in loadLog, and only when the log file exists; uploadLog and
     * scrollToBottom rely on them being set.
     */
    ScrollView scrollView;
    TextView logText;

    /**
     * Created lazily when the first upload starts and reused by later uploads.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log);
        findViewById(R.id.titlebar).setVisibility(View.GONE);

        // When loadLog returns false it has already called finish(), so no buttons are wired.
        if (loadLog()) {
            findViewById(R.id.log_clear).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The screen closes only when the file was actually deleted; a failed
                            // delete leaves it open with no message.
                            if (deleteLog()) {
                                ToastUtils.showToast(LogActivity.this, R.string.log_clear);
                                finish();
                            }
                        }
                    });
            findViewById(R.id.log_refresh).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Rereads the file; if it has disappeared in the meantime, loadLog
                            // shows the not-found toast and finishes the activity.
                            loadLog();
                        }
                    });
            findViewById(R.id.log_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    uploadLog();
                }
            });
        }
    }

    @Override
    public void scrollToBottom(final View scroll, final View inner) {
        HandlerWrapper handler = new HandlerWrapper();
        // The 500 ms delay lets layout measure the new text before scrolling. For example, 3000 px
        // of text in an 800 px view scrolls to 2200; text shorter than the view gives a negative
        // offset, which is clamped to 0.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }

                int offset = inner.getMeasuredHeight() - scroll.getHeight();

                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        }, 500);
    }

    public void uploadLog() {
        // DONE:发送错误日志
        String fileName = saveUploadLog(LogActivity.this, logText.getText().toString() + buildLogReport(LogActivity.this));
        if (!JalraRioDataUtil.isEmptyString(fileName)) {
            File file = new File(getFilesDir(), fileName);
            // Fixed default sent when there is no current user; otherwise it is replaced by that
            // user's idc.
            String idc = "00000000000";
            try {
                UserInfo uInfo = JalraRioApp.getCurrentUser(LogActivity.this);
                if (uInfo != null) {
                    idc = uInfo.idc;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("idc", idc);
                params.put("Type", AppConfig.getCustomerFlag());
                new FileUploadTask(AppConfig.getErrorReportUrl(),
                        file.getAbsolutePath(),
                        params,
                        new FileUploadTask.FileUploadListener() {
                            @Override
                            public void onStart() {
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(LogActivity.this);
                                }
                                progressDialog.setMessage(getString(R.string.log_sending));
                                progressDialog.show();
                            }

                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onResult(String response) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // Only a response body of exactly "1" counts as success; any other
                                // body, including an empty one, shows the error toast.
                                if ("1".equals(response)) {
                                    ToastUtils.showToast(LogActivity.this, R.string.log_send_ok);
                                } else {
                                    ToastUtils.showToast(LogActivity.this, R.string.log_send_error);
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                ToastUtils.showToast(LogActivity.this, R.string.log_send_error);
                            }
                        }
                ).execute((Void) null);
            } catch (Exception e) {
                // Failures while building or starting the task are only logged; the user sees no
                // dialog or toast.
                AppLog.log(e);
            }
        }
    }

    public boolean deleteLog() {
        boolean ret = false;
        try {
            // This is the same file that readLogFile reads; any Throwable yields false.
            ret = new File(JalraRioApp.getInstance().getFilesDir(), "wsm.log").delete();
        }
        catch (Throwable ignore) {}
        return ret;
    }

    public boolean loadLog() {
        boolean ret = false;

        String text = readLogFile();

        if (text == null) {
            ToastUtils.showToast(LogActivity.this, R.string.log_notfound);
            finish();
        }
        else {
            scrollView = (ScrollView) findViewById(R.id.scrollView);
            logText = (TextView) findViewById(R.id.logtext);

            logText.setText(text);

            scrollToBottom(scrollView, logText);

            ret = true;
        }

        return ret;
    }

    /**
     *
     * @return null if no log found
     */
    public static String readLogFile() {
        String ret = null;
        try {
            File log = new File(JalraRioApp.getInstance().getFilesDir(), "wsm.log");
            if (log.exists()) {
                long fsize = log.length();
                // Keeps at most the last 100,000 characters. A 250,000-byte file skips 150,000 and
                // reads into a 100,000-char buffer; a 40,000-byte file skips 0 and uses a
                // 40,000-char buffer.
                long skip = Math.max(0, fsize - (100 * 1000));
                FileReader reader = new FileReader(log);
                reader.skip(skip); // skip the first part
                char[] temp = new char[(int) Math.min(fsize, 100 * 1000)]; // truncate
                reader.read(temp);
                reader.close();
                ret = new String(temp).trim();
            }
        }
        catch (Throwable ignore) {}
        return ret;
    }

    public static String saveUploadLog(Context context, String log) {
        String fileName = null;
        try {
            String uploadReport = log;
            // Fixed name in the app's private files directory, so each upload overwrites the
            // previous file; the content starts with a "{UploadLog}" marker line.
            fileName = "upload.log";
            FileOutputStream os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            OutputStreamWriter w = new OutputStreamWriter(os);
            w.write("{UploadLog}");
            w.write("\n");
            w.write(uploadReport.trim());
            w.flush();
            w.close();
            os.flush();
            os.close();
        }
        catch (Exception ignore) {
            // Null tells uploadLog that nothing was written.
            fileName = null;
        }
        return fileName;
    }

    public static String buildLogReport(Context context) {
        String detail = "";
        try {
            PackageManager pm = JalraRioApp.getInstance().getPackageManager();
            PackageInfo pm_p = pm.getPackageInfo(JalraRioApp.getInstance().getPackageName(), 0);
            StringBuilder sb = new StringBuilder();
            sb.append("\r\n");

            UserInfo.class.getFields();
            List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();

            // Writes each stored user's toString() on its own CRLF-terminated line, or a
            // placeholder when none are stored.
            if (users.isEmpty()) {
                sb.append("No UserInfos.");
            }
            else {
                for (UserInfo info : users) {
                    sb.append(info.toString()).append("\r\n");
                }
            }

            // Appends a line of the form "[model/sdk/Aversion]", for example "[X1/23/A2.0]".
            sb.append(String.format("\r\n[%s/%s/A%s]",
                    Build.MODEL,
                    Build.VERSION.SDK,
                    pm_p.versionName));

            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1; no field is zero-padded, so 09:07:05
            // prints as 9:7:5.
            int month = now.get(Calendar.MONTH) + 1;
            int day = now.get(Calendar.DAY_OF_MONTH);

            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            int second = now.get(Calendar.SECOND);
            sb.append("\r\nPhone Datetime:").append(
                    String.format("%d/%d/%d %d:%d:%d",
                            year, month, day, hour, minute, second));
            detail = sb.toString();
        }
        catch (PackageManager.NameNotFoundException ignore) {
        }
        // If the package lookup fails, an empty string is returned and the partly built text is
        // dropped; other exceptions propagate to the caller.
        return detail;
    }

    /**
     * This screen ignores SN changes.
     */
    @Override
    protected void onSNChanged(String newSN) {}

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the analytics session; paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
