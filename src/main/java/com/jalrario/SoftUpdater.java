/*
 * Runs one package download on a worker thread and then opens the system installer on the main
 * thread. start checks the URL, claims the static running flag and shows the dialog. download
 * streams the file through HttpHelper and posts each new percentage to the main-thread handler.
 * The result is posted back too, where the dialog is dismissed and the code either installs,
 * reports an error or, after a cancel, does nothing. The cancelled flag is the only link from the
 * dialog to the worker, and HttpHelper reads it through isCancelled.
 */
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
import com.jalrario.network.HttpHelper;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.ToastUtils;

import java.io.File;

/**
 * Updates this app: downloads the new installation package from the address the version check
 * gave (getUpdateUrl → VersionData / SoftUpdateService.queryLatestVersion) and hands it to the
 * system installer. A progress dialog titled with the given text shows while it runs when the
 * context is an Activity; cancelling it stops the download. Only one update runs at a time.
 */
public class SoftUpdater {

    /**
     * The same name every run, so each download targets the same file.
     */
    private static final String APK_NAME = "soft_update.apk";

    /** True while an update download is running; a second start() is then ignored. */
    private static volatile boolean running;

    private final Context context;
    private final String url;
    private final int titleResId;
    /**
     * Carries progress and the final result to the main thread, where the dialog and toasts are
     * handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null when the context is not a live Activity, and after dismissal; every use checks for
     * null.
     */
    private ProgressDialog progressDialog;
    /**
     * Written by the dialog's cancel listener on the main thread and read by the worker, hence
     * volatile.
     */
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
        // The check and the set happen under one lock, so two calls cannot both start; a refused
        // call only shows the title text as a toast.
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
                // Cleared before the result is posted, so a new start may begin while this run's
                // installer is still about to open.
                running = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // A cancelled run ends silently, with no error toast and no installer.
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
        boolean complete = HttpHelper.download(url, null, target.getAbsolutePath(), new HttpHelper.ProgressListener() {
            private int shown = -1;

            @Override
            public void onProgress(long done, long total) {
                // An unknown total gives -1. Posting only on change limits updates to about one
                // per percent; for example, 512 of 2048 bytes gives 25.
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (percent != shown) {
                    shown = percent;
                    postProgress(percent);
                }
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        });
        return complete ? target : null;
    }

    private void install(File apk) {
        try {
            // Any failure to launch the installer ends in the same network-error toast.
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
                    // The dialog may already be gone, or may never have been shown, when this
                    // runs.
                    progressDialog.setProgress(percent);
                }
            }
        });
    }

    private void showProgress() {
        // Without a live Activity, only a toast with the title shows and the download runs with no
        // dialog, so it cannot be cancelled.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            ToastUtils.show(context, titleResId);
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(titleResId);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Touching outside is ignored, but back still cancels the dialog and sets cancelled.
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
        // Cleared so that later progress posts find no dialog.
        progressDialog = null;
    }
}
