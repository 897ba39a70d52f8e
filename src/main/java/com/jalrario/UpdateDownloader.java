package com.jalrario;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an installation package (a new version of this app, or a service app) from the given
 * address into the app file folder and then opens the system installer for it. While it runs, a
 * progress dialog titled with the given text is shown when the context is an Activity; cancelling
 * the dialog stops the download and removes the partial file.
 */
public class UpdateDownloader {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final Context context;
	private final String url;
	private final int titleResId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ProgressDialog progressDialog;
	private volatile boolean cancelled;

	public UpdateDownloader(Context context, String url, int titleResId) {
		this.context = context;
		this.url = url;
		this.titleResId = titleResId;
	}

	/**
	 * Same as {@link #download()}.
	 */
	public void start() {
		download();
	}

	/**
	 * Starts the download on a worker thread; returns at once.
	 */
	public void download() {
		if (url == null || url.trim().length() == 0) {
			ToastUtils.showToast(context, R.string.update_failed_tips);
			return;
		}
		cancelled = false;
		showProgress();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = fetch();
				handler.post(new Runnable() {
					@Override
					public void run() {
						dismissProgress();
						if (cancelled) {
							return;
						}
						if (file == null) {
							ToastUtils.showToast(context, R.string.update_failed_tips);
						} else {
							install(file);
						}
					}
				});
			}
		}, "UpdateDownloader").start();
	}

	/**
	 * Writes the package under its own file name (the part of the address after the last '/', query
	 * removed). Returns null when the download failed or was cancelled.
	 */
	private File fetch() {
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		if (name.length() == 0) {
			name = "update.apk";
		}
		File target = new File(JalraRioApp.getAppFilePath(context, name));
		File parent = target.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}

		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		boolean ok = false;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setInstanceFollowRedirects(true);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			final long total = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastPercent = -1;
			int read;
			while ((read = in.read(buffer)) != -1) {
				if (cancelled) {
					break;
				}
				out.write(buffer, 0, read);
				done += read;
				if (total > 0) {
					final int percent = (int) (done * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (progressDialog != null) {
									progressDialog.setProgress(percent);
								}
							}
						});
					}
				}
			}
			ok = !cancelled && (total <= 0 || done == total);
		} catch (IOException e) {
			e.printStackTrace();
			ok = false;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
			if (connection != null) {
				connection.disconnect();
			}
		}
		if (!ok) {
			target.delete();
			return null;
		}
		return target;
	}

	/**
	 * Hands the package to the system installer. Where the installer cannot take the file, the
	 * address is opened instead so that the user can still get the package.
	 */
	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			openInBrowser();
		} catch (RuntimeException e) {
			// File URIs are refused on newer systems.
			openInBrowser();
		}
	}

	private void openInBrowser() {
		try {
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(view);
		} catch (ActivityNotFoundException e) {
			ToastUtils.showToast(context, R.string.update_failed_tips);
		}
	}

	private void showProgress() {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			ToastUtils.showToast(context, titleResId);
			return;
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(titleResId);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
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
				// The activity window is already gone.
			}
		}
		progressDialog = null;
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
