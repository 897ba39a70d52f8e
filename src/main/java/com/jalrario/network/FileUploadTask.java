/*
 * Wraps one HttpHelper.uploadFile call in an AsyncTask and turns its reply into listener calls on
 * the main thread. Progress jumps from 0 to 100 around the blocking call, since that call gives no
 * intermediate progress here. A null reply means failure; any other text is passed on and counts
 * as success only when it trims to "1".
 */
package com.jalrario.network;

import android.os.AsyncTask;

import com.jalrario.JalraRioApp;

import java.util.Map;

/**
 * Uploads one file (multipart, with text parameters) in the background through
 * {@link HttpHelper#uploadFile}. The listener hears onStart before, then either onFailure (no reply)
 * or onResult and onResponse with the reply text, plus onSuccess when the reply is "1"; onFinish
 * always comes last.
 */
public class FileUploadTask extends AsyncTask<Void, Integer, String> {

	/** Every method has an empty default, so callers override only what they need. */
	public static abstract class FileUploadListener {
		public void onStart() {
		}

		public void onProgress(int progress) {
		}

		/** The server's reply text. */
		public void onResult(String response) {
		}

		/** The server's reply text (same as onResult). */
		public void onResponse(String response) {
		}

		/** The server accepted the file (reply "1"). */
		public void onSuccess(String response) {
		}

		/** The upload did not get a reply. */
		public void onFailure() {
		}

		/** Same moment as onFailure. */
		public void onError() {
		}

		public void onFinish() {
		}
	}

	private final String url;

	private final String filePath;

	private final Map<String, String> params;

	private final FileUploadListener listener;

	public FileUploadTask(String url, String filePath, Map<String, String> params, FileUploadListener listener) {
		this.url = url;
		this.filePath = filePath;
		this.params = params;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected String doInBackground(Void... args) {
		publishProgress(0);
		// Uses the application object rather than a caller's context.
		String reply = HttpHelper.uploadFile(JalraRioApp.getInstance(), url, params, filePath);
		publishProgress(100);
		return reply;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (listener != null && values.length > 0) {
			listener.onProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		if (listener == null) {
			return;
		}
		try {
			if (reply == null) {
				listener.onFailure();
				listener.onError();
			} else {
				listener.onResult(reply);
				listener.onResponse(reply);
				// Surrounding whitespace is ignored, so "1\n" counts as success while "1.0" does
				// not.
				if ("1".equals(reply.trim())) {
					listener.onSuccess(reply);
				}
			}
		} finally {
			// Runs in finally, so onFinish comes even if an earlier listener method throws.
			listener.onFinish();
		}
	}

	@Override
	protected void onCancelled() {
		// A cancelled task skips onPostExecute, so the listener hears only onFinish, with no
		// result or failure.
		if (listener != null) {
			listener.onFinish();
		}
	}
}
