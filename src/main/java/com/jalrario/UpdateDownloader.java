/*
 * Adds download() as another name for start(); everything else, including the one-run-at-a-time
 * rule, comes from SoftUpdater.
 */
package com.jalrario;

import android.content.Context;

/**
 * Downloads an installation package (a new version of this app, or a service app) and opens the
 * system installer for it: the same job as {@link SoftUpdater}, under the name the menu and
 * service-app screens use.
 */
public class UpdateDownloader extends SoftUpdater {

	public UpdateDownloader(Context context, String url, int titleResId) {
		super(context, url, titleResId);
	}

	public void download() {
		start();
	}
}
