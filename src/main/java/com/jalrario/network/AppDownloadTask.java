/*
 * Runs HttpHelper.download on AsyncTask's background thread and reports to the listener on the
 * main thread. The order is onStart, then progress only when the whole percent changes, then
 * success or error. Every callback is keyed by savePath.
 */
package com.jalrario.network;

import android.os.AsyncTask;

import java.util.Map;

/**
 * Downloads an app package in the background. The task id given to the listener is the save
 * path, so onDownSuccess tells where the file is.
 */
public class AppDownloadTask extends AsyncTask<Void, Integer, Boolean> {

	public interface DownloadListener {
		void onStart(String taskId);

		void onProgress(String taskId, int percent);

		void onDownSuccess(String taskId);

		void onDownError(String taskId);
	}

	private final String url;

	private final Map<String, String> params;

	private final String savePath;

	private final DownloadListener listener;

	/**
	 * Starts at -1 so that the first report, even 0%, differs and is published.
	 */
	private int lastPercent = -1;

	public AppDownloadTask(String url, Map<String, String> params, String savePath, DownloadListener listener) {
		this.url = url;
		this.params = params;
		this.savePath = savePath;
		this.listener = listener;
	}

	public String getTaskId() {
		return savePath;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart(savePath);
		}
	}

	@Override
	protected Boolean doInBackground(Void... args) {
		return HttpHelper.download(url, params, savePath, new HttpHelper.ProgressListener() {
			@Override
			public void onProgress(long done, long total) {
				// With a total of 0 or less no percent is computed, which avoids a division by
				// zero.
				if (total > 0) {
					// Computed in long before the cast, so large files do not overflow; for
					// example 512 of 2048 bytes gives 25.
					int percent = (int) (done * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						publishProgress(percent);
					}
				}
			}

			@Override
			public boolean isCancelled() {
				return AppDownloadTask.this.isCancelled();
			}
		});
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (listener != null && values.length > 0) {
			listener.onProgress(savePath, values[0]);
		}
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (listener == null) {
			return;
		}
		// A null result counts as failure. After cancel, AsyncTask skips this method, so the
		// listener hears neither outcome.
		if (Boolean.TRUE.equals(ok)) {
			listener.onProgress(savePath, 100);
			listener.onDownSuccess(savePath);
		} else {
			listener.onDownError(savePath);
		}
	}
}
