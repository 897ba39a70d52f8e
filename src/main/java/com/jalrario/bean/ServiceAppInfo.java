/*
 * Takes a listed service app from tap to launch: it checks whether the package is installed and
 * current, then launches it or asks the user and downloads it. The five-argument runAppProgress
 * stores the row view, context and title; its downloads run through AppDownloadTask, whose
 * listener callbacks post messages to progressHandler to drive the row's progress bar and start
 * installation. The one-argument form re-reads the installed version and hands downloads to
 * UpdateDownloader, which leaves curDownState and the bar alone.
 */
package com.jalrario.bean;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cnshipping.zhonghainew.R;
import com.jalrario.UpdateDownloader;
import com.jalrario.JalraRioApp;
import com.jalrario.adapter.ServiceAppAdapter;
import com.jalrario.network.AppDownloadTask;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

/**
 * Package, launch class, version, install state, download URL and description come from the
 * inherited fields PackageName, Main, VersionCode, install, needUpdate, AppUrl and Describe.
 */
public class ServiceAppInfo extends BaseAppInfo implements AppDownloadTask.DownloadListener {

	/**
	 * Set only by the five-argument runAppProgress; the handler and stopDownloadApp look up
	 * download_progressbar in it, so that call must come first.
	 */
	public View mAppView;

	public int downloadPercent;

	/**
	 * Starts at 0, which is neither state constant; onStart sets DOWNLOADING, and success, error
	 * or stopDownloadApp set DOWNLOAD_COMPLETE.
	 */
	public int curDownState;

	private String title;

	public static final int ITEM_STATE_DOWNLOADING = 1;

	public static final int ITEM_STATE_DOWNLOAD_COMPLETE = 2;

	private AppDownloadTask softUpdate;
	private Context mContext;
	private WDialog downLoadingDialog;

	public static final int ITEM_AUTH_OPEN = 0;

	public static final int ITEM_AUTH_PRIVATE = 1;

	public static final int ITEM_AUTH_LIMIT = 2;

	/**
	 * Built without a Looper argument, so it runs on the looper of the thread that constructed
	 * this object; the listener methods post here instead of touching views directly.
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ProgressBar mProgressBar = (ProgressBar) mAppView.findViewById(R.id.download_progressbar);
			switch (msg.what) {
			case 1:
				downloadPercent = msg.arg1;
				// A progress message arriving after a stop or failure hides the bar instead of
				// showing it again.
				if (curDownState == ITEM_STATE_DOWNLOAD_COMPLETE) {
					mProgressBar.setVisibility(View.INVISIBLE);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(downloadPercent);
				}
				break;
			case 2:
				curDownState = ITEM_STATE_DOWNLOAD_COMPLETE;
				// The task id from onDownSuccess is used as the saved file path; the check ignores
				// case, so a name ending in .APK also installs, while any other ending leaves the
				// bar visible.
				String savePath = (String) msg.obj;
				if (savePath.toLowerCase().endsWith(".apk")) {
					Intent installIntent = PhoneUtils.getInstallIntent(savePath);
					mContext.startActivity(installIntent);
					mProgressBar.setVisibility(View.INVISIBLE);
				}
				break;
			case 3:
				curDownState = ITEM_STATE_DOWNLOAD_COMPLETE;
				mProgressBar.setVisibility(View.INVISIBLE);
				Toast.makeText(mContext, R.string.http_network_error, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/**
	 * 下载进度回调（目前未使用）
	 */
	public interface OnDownloadProgress {

		/**
		 * 
		 * @param all
		 *            App总大小
		 * @param completed
		 *            App下载完成大小
		 */
		void onPercent(final int all, final int completed);
	}

	public void setDownloadProgressListener(OnDownloadProgress listener) {

	}

	/**
	 * Launches Main in PackageName with ACTION_MAIN; for the first special-cased package the class
	 * is resolved in this app's own package, and the second gets the new-task and single-top
	 * flags. Every launch carries this app's package name under the extra key package.
	 */
	private void startActivity(Context context) throws ActivityNotFoundException {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (PackageName.equals("com.ellaza.android.mapnavi.invoke")) {
			intent.setComponent(new ComponentName(JalraRioApp.getInstance().getPackageName(), Main));
		} else {
			intent.setComponent(new ComponentName(PackageName, Main));
		}
		if (PackageName.equals("fm.qingting.zxt")) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		intent.putExtra("package", JalraRioApp.getInstance().getPackageName());
		context.startActivity(intent);
	}

	/**
	 * Recomputes install and needUpdate first; an installed but older app takes the update branch,
	 * and an uninstalled one gets the download offer.
	 */
	public void runAppProgress(Context mContext) {
		checkServiceApp(mContext, ServiceAppInfo.this);
		if (install && !needUpdate) {
			startAppActivity1(mContext);
		} else if (needUpdate) {
			showUpdataLoadingDialog(mContext);
		} else {
			showDownLoadingDialog(mContext);
		}
	}

	/**
	 * APP下载的数据入口
	 * 
	 * @param context
	 *            Context
	 * @param adapter
	 *            ServiceAppAdapter
	 * @param tapPosition
	 *            int
	 * @param v
	 *            显示下载进度的View
	 * @param title
	 *            对话框标题
	 */
	public void runAppProgress(Context context, ServiceAppAdapter adapter, int tapPosition, View v, String title) {
		// This form does not call checkServiceApp, so install and needUpdate must already be
		// current; the view, context and title are stored first because the dialogs, the handler
		// and stopDownloadApp read them later.
		this.mAppView = v;
		this.mContext = context;
		this.title = title;
		if (install && !needUpdate) {
			startAppActivity(context);
		} else if (needUpdate) {
			// A tap during a running download cancels it instead of asking again.
			if (curDownState != ITEM_STATE_DOWNLOADING) {
				AppUtils.showConfirmDialog(mContext, mContext.getString(R.string.title_tips), mContext.getString(R.string.new_version_tips), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startDownloadApp(mContext);
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startAppActivity(mContext);
					}
				});
			} else {
				stopDownloadApp();
			}
		} else {
			if (curDownState != ITEM_STATE_DOWNLOADING) {
				// An empty or null title falls back to the generic tips title, and that fallback
				// is stored in the field.
				if (TextUtils.isEmpty(title)) {
					this.title = mContext.getResources().getString(R.string.title_tips);
				}
				AppUtils.showConfirmDialog(mContext, this.title, mContext.getString(R.string.un_download_tips) + "\r\n\r\n软件介绍：" + Describe, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startDownloadApp(mContext);
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			} else {
				stopDownloadApp();
			}
		}
	}

	private void startAppActivity1(final Context context) {
		try {
			startActivity(context);
		} catch (ActivityNotFoundException e) {
			AppUtils.showConfirmDialog(context, context.getString(R.string.title_tips), context.getString(R.string.un_download_tips) + context.getString(R.string.soft_introduce) + Describe, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (!JalraRioDataUtil.isEmptyString(AppUrl)) {
						UpdateDownloader down = new UpdateDownloader(context, AppUrl, R.string.soft_downloading);
						down.start();
					}
				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
		}
	}

	/**
	 * The catch branch uses the stored mContext rather than the parameter, so mContext must
	 * already be set; a SecurityException is only printed.
	 */
	private void startAppActivity(Context context) {
		try {
			startActivity(context);
		} catch (ActivityNotFoundException e) {
			if (curDownState != ITEM_STATE_DOWNLOADING) {
				AppUtils.showConfirmDialog(mContext, mContext.getString(R.string.title_tips), mContext.getString(R.string.un_download_tips) + "\r\n\r\n软件介绍：" + Describe, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startDownloadApp(mContext);
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

			} else {
				stopDownloadApp();
			}

		} catch (SecurityException e1) {
			e1.printStackTrace();
		}
	}

	private void stopDownloadApp() {
		// Only a task that has not finished is cancelled; the state and bar are reset even when
		// nothing was running.
		if (softUpdate != null && softUpdate.getStatus() != AsyncTask.Status.FINISHED) {
			softUpdate.cancel(true);
		}

		curDownState = ITEM_STATE_DOWNLOAD_COMPLETE;
		ProgressBar mProgressBar = (ProgressBar) mAppView.findViewById(R.id.download_progressbar);
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	private void startDownloadApp(Context context) {
		if (!JalraRioDataUtil.isEmptyString(AppUrl)) {

			// The file name is the text after the last slash of AppUrl, so a/b/app.apk gives
			// app.apk; with no slash, lastIndexOf gives -1 and the whole URL is used. curDownState
			// changes only when the task calls onStart.
			String appFileName = JalraRioApp.getAppFilePath(context, AppUrl.substring(AppUrl.lastIndexOf("/") + 1));
			softUpdate = new AppDownloadTask(AppUrl, null, appFileName, ServiceAppInfo.this);
			softUpdate.execute((Void) null);
		}
	}

	@Override
	public void onStart(String taskId) {
		curDownState = ITEM_STATE_DOWNLOADING;
	}

	@Override
	public void onProgress(String taskId, int percent) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = taskId;
		msg.arg1 = percent;
		progressHandler.sendMessage(msg);
	}

	@Override
	public void onDownSuccess(String taskId) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = taskId;
		progressHandler.sendMessage(msg);
	}

	@Override
	public void onDownError(String taskId) {
		Message msg = new Message();
		msg.what = 3;
		msg.obj = taskId;
		progressHandler.sendMessage(msg);
	}

	/**
	 * A version code of -1 means not installed; otherwise needUpdate is true only when the
	 * installed code is lower, so installed 5 against VersionCode 7 gives true and 7 against 7
	 * gives false. The passed object is changed in place and returned.
	 */
	public ServiceAppInfo checkServiceApp(Context context, ServiceAppInfo app) {
		int curVersonCode = AppUtils.getPackageVersionCode(context, app.PackageName);
		if (curVersonCode != -1) {
			app.install = true;
			if (curVersonCode < app.VersionCode) {
				app.needUpdate = true;
			} else {
				app.needUpdate = false;
			}
		} else {
			app.install = false;
			app.needUpdate = false;
		}

		return app;
	}

	private void showUpdataLoadingDialog(final Context context) {
		if (downLoadingDialog == null) {
			downLoadingDialog = new WDialog(context);
		}
		// Title, message and buttons are set again on every call, so the reused dialog always
		// carries the current listener.
		downLoadingDialog.setTitle(R.string.delete_title);
		downLoadingDialog.setMessage(R.string.soft_update);
		downLoadingDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!JalraRioDataUtil.isEmptyString(AppUrl)) {
					UpdateDownloader down = new UpdateDownloader(context, AppUrl, R.string.soft_updating);
					down.start();
				}
			}
		});
		downLoadingDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		downLoadingDialog.show();
	}

	private void showDownLoadingDialog(final Context context) {
		AppUtils.showConfirmDialog(context, context.getString(R.string.title_tips), context.getString(R.string.un_download_tips) + context.getString(R.string.soft_introduce) + Describe, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!JalraRioDataUtil.isEmptyString(AppUrl)) {
					UpdateDownloader down = new UpdateDownloader(context, AppUrl, R.string.soft_downloading);
					down.start();
				}
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
	}
}
