package com.jalrario;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.ToastUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Updates this app: downloads the new installation package from the address the version check
 * gave (getUpdateUrl → VersionData / SoftUpdateService.queryLatestVersion) and hands it to the
 * system installer. A progress dialog titled with the given text shows while it runs when the
 * context is an Activity; cancelling it stops the download. Only one update runs at a time.
 */
public class SoftUpdater {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    private static final String APK_NAME = "soft_update.apk";

    /** True while an update download is running; a second start() is then ignored. */
    private static volatile boolean running;

    private final Context context;
    private final String url;
    private final int titleResId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    private volatile boolean cancelled;

    public SoftUpdater(Context context, String url, int titleResId) {
        this.context = context;
        this.url = url;
        this.titleResId = titleResId;
    }

    /**
     * Starts the download on a worker thread and returns at once.
     */
    public void start() {
        // "-" (and empty) is what the server sends when there is no package to fetch.
        if (JalraRioDataUtil.isEmptyString(url) || url.startsWith("-")) {
            ToastUtils.show(context, R.string.http_network_error);
            return;
        }
        synchronized (SoftUpdater.class) {
            if (running) {
                ToastUtils.show(context, titleResId);
                return;
            }
            running = true;
        }
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download();
                running = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        if (cancelled) {
                            return;
                        }
                        if (apk == null) {
                            ToastUtils.show(context, R.string.http_network_error);
                        } else {
                            install(apk);
                        }
                    }
                });
            }
        }, "SoftUpdater").start();
    }

    /**
     * Writes the package to the app file folder. Returns null when the download failed or was
     * cancelled; the partial file is removed then.
     */
    private File download() {
        File target = new File(JalraRioApp.getAppFilePath(context, APK_NAME));
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        boolean complete = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                long total = connection.getContentLength();
                in = connection.getInputStream();
                out = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = -1;
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != shown) {
                            shown = percent;
                            postProgress(percent);
                        }
                    }
                }
                complete = !cancelled && done > 0 && (total <= 0 || done == total);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!complete) {
            target.delete();
            return null;
        }
        return target;
    }

    private void install(File apk) {
        try {
            context.startActivity(PhoneUtils.getInstallIntent(apk.getAbsolutePath()));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, R.string.http_network_error);
        } catch (RuntimeException e) {
            // A file address refused by the system (no file provider declared).
            ToastUtils.show(context, R.string.http_network_error);
        }
    }

    private void postProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setProgress(percent);
                }
            }
        });
    }

    private void showProgress() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            ToastUtils.show(context, titleResId);
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(titleResId);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window of the activity is already gone.
            }
        }
        progressDialog = null;
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}
