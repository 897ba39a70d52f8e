/*
 * Builds and drives one row of an offline-map list for an OfflineMapCity from the AMap SDK.
 * bindCity stores the city and passes its numeric state to updateState, which picks one show
 * method to set the size text, the status label and the row's icon. A click on the row reads the
 * city's state again and then pauses and restarts the manager, starts a city or province download,
 * or does nothing. The delete icon only broadcasts the city's name. Until bindCity has run, a
 * click does nothing beyond briefly disabling the row.
 */
package com.telsano.navipoi.gaode.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.OfflineMapActivity;
import com.jalrario.JalraRioApp;

@SuppressLint("HandlerLeak")
public class OfflineCityItem implements OnClickListener {

	private Context context;
	private OfflineMapManager mapManager;
	private TextView nameText, sizeText, statusText, cityTitleText;
	private View rootView;
	private OfflineMapCity city;
	/**
	 * Codes for handler: a message whose what equals errorMessage shows the error, and any other
	 * value shows progress or waiting.
	 */
	private int initialMessage = 0, errorMessage = 1;
	private boolean isProvince = false;// 用于判断是不是全省下载
	/**
	 * When true, an installed city's icon becomes a clickable delete icon; otherwise the icon only
	 * shows status and ignores clicks.
	 */
	private boolean canDelete = false;// 用于判断在下载界面是否需要出现删除的按钮
	private ImageView cityImage;// 这一个是删除被选城市的按钮
	private OnClickListener imageClickListener;

	public OfflineCityItem(Context context, OfflineMapManager offlineMapManager) {
		this.context = context;
		this.mapManager = offlineMapManager;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.offlinemap_child, null);
		nameText = (TextView) rootView.findViewById(R.id.name);
		sizeText = (TextView) rootView.findViewById(R.id.name_size);
		statusText = (TextView) rootView.findViewById(R.id.download_progress_status);
		cityTitleText = (TextView) rootView.findViewById(R.id.city_title);
		cityImage = (ImageView) rootView.findViewById(R.id.cityimage);
		rootView.setOnClickListener(this);
		imageClickListener = new CityImageClickListener();
		cityImage.setOnClickListener(imageClickListener);
	}

	/**
	 * 点击对应城市的删除按钮的内容
	 */
	class CityImageClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			deleteCity();
		}

	}

	/**
	 * 对哪个城市进行删除操作，如果在执行删除的时候，城市对应的状态不为已完成状态(4)，则不执行删除操作
	 */
	private void deleteCity() {
		// Nothing is removed here; the city name is broadcast under "DELETE_CITY_NAME", and
		// whatever receives "ACTION_DELETE_CITY_NAME" does the removal.
		if ((city != null) && (city.getState() == 4)) {
			context.sendBroadcast(
					new Intent("ACTION_DELETE_CITY_NAME").putExtra("DELETE_CITY_NAME", city.getCity()));
		}
	}

	public void bindCity(OfflineMapCity city) {
		// A null city is ignored, and the item keeps showing whatever it was bound to before.
		if (city != null) {
			this.city = city;
			nameText.setText(city.getCity());
			dispatchState(this.city.getState(), this.city.getcompleteCode());
		}

	}

	private void dispatchState(int state, int completeCode) {
		updateState(state, completeCode);
	}

	public String getCityName() {
		return this.city != null ? this.city.getCity() : null;
	}

	/**
	 * 子列表项的根视图
	 * 
	 * @return
	 */
	public View getRootView() {
		if (rootView != null)
			return rootView;
		return null;
	}

	/**
	 * 城市标题的TextView
	 * 
	 * @return
	 */
	public TextView getCityTitleView() {
		if (cityTitleText != null)
			return cityTitleText;
		return null;
	}

	private void showUpdate() {
		if (city != null) {
			rootView.setEnabled(true);
			updateTotalSize();
			setStatusText(View.VISIBLE, "(有更新)", context.getResources().getColor(R.color.faint_yellow));
			updateButton(R.drawable.offline_data_status_download, false);
		}
	}

	/**
	 * 默认的显示状态
	 */
	private void showDefault() {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.GONE, "", Color.GRAY);
			updateButton(R.drawable.offline_data_status_download, false);
		}
	}

	/**
	 * 等待的状态
	 */
	private void showWaiting(int completeCode) {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.VISIBLE, "(等待中)", context.getResources().getColor(R.color.sky_blue));
			updateButton(R.drawable.offline_data_status_suspend_download, false);
		}
	}

	/**
	 * 错误的结果
	 */
	private void showError() {
		setStatusText(View.VISIBLE, "(下载出现异常)", context.getResources().getColor(R.color.faint_yellow));
		updateButton(R.drawable.offline_data_status_download, false);
	}

	/**
	 * 停止的状态
	 */
	private void showPaused(int completeCode) {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.VISIBLE, "(暂停中)", context.getResources().getColor(R.color.faint_yellow));
			updateButton(R.drawable.offline_data_status_continue_download, false);
		}
	}

	/**
	 * 已下载完毕的状态
	 */
	private void showInstalled() {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.VISIBLE, "(安装完成)", Color.GRAY);
			rootView.setEnabled(false);
			updateButton(0, true);
			// A city still in the application's pending list is shown as having an update, which
			// also re-enables the row so that a click can download it.
			if (((JalraRioApp) context.getApplicationContext()).getPendingList().contains(city.getCity())) {
				showUpdate();
			}
		}
	}

	/**
	 * 正在解压的状态
	 */
	private void showUnzipping(int completeCode) {
		setStatusText(View.VISIBLE, "(解压中)", context.getResources().getColor(R.color.sky_blue));
		showUnzipProgress(completeCode);
		updateButton(0, false);
	}

	/**
	 * 正在下载的状态
	 */
	private void showDownloading(int completeCode) {
		if (city != null) {
			// The progress shown is read from the bound city, not from the parameter.
			showDownloadProgress(city.getcompleteCode());
			setStatusText(View.VISIBLE, "(下载中)", context.getResources().getColor(R.color.sky_blue));
			updateButton(R.drawable.offline_data_status_suspend_download, false);
		}
	}

	/**
	 * 更新按钮状态图标
	 * 
	 * @param res
	 */
	private void updateButton(int res, boolean enabled) {
		// Only an installed city on a screen that allows deleting gets a clickable delete icon;
		// every other case shows res and ignores clicks. A res of 0 clears the background, leaving
		// no icon.
		if (canDelete()) {
			if (enabled) {
				cityImage.setClickable(true);
				cityImage.setBackgroundResource(R.drawable.icon_delete);
			} else {
				cityImage.setClickable(false);
				cityImage.setBackgroundResource(res);
			}
		} else {
			cityImage.setClickable(false);
			cityImage.setBackgroundResource(res);
		}
	}

	/**
	 * Example: 1,500,000 bytes is 1.4305 MB, which times 100 gives 143.05; that is cut to 143 and
	 * shown as "总大小：1.43 M". The cast cuts toward zero, so sizes are never rounded up.
	 */
	private void updateTotalSize() {
		// 字节换算成M，保留两位小数（截断）
		double scaled = city.getSize() / 1024.0 / 1024.0 * 100.0;
		int truncated = (int) scaled;
		double sizeM = truncated / 100.0;
		sizeText.setText("总大小：" + String.valueOf(sizeM) + " M");
	}

	private void showDownloadProgress(int completeCode) {
		sizeText.setText("已下载：" + completeCode + "%");
	}

	private void showUnzipProgress(int completeCode) {
		sizeText.setText("已解压：" + completeCode + "%");
	}

	private void setStatusText(int visibility, String text, int color) {
		statusText.setVisibility(visibility);
		statusText.setText(text);
		statusText.setTextColor(color);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == errorMessage) {
				showError();
			} else {
				// The cast needs context to be an OfflineMapActivity; while its updateCityNames is
				// non-empty, the row shows waiting instead of progress.
				if (((OfflineMapActivity) context).updateCityNames.isEmpty()) {
					showDownloading(city.getcompleteCode());
				} else {
					showWaiting(city.getcompleteCode());
				}
			}
		}
	};

	private synchronized void restartDownload() {
		// Pauses the whole manager and then calls restart; the lock is held on this item only.
		mapManager.pause();
		mapManager.restart();
	}

	/**
	 * 如果isProvince为真，则下载城市等同于下载全省，否则只下载成市
	 * 
	 * @return
	 */
	private synchronized boolean startDownload() {
		boolean result = false;
		try {
			// isProvince makes the city's name go to downloadByProvinceName instead of
			// downloadByCityName.
			if (isProvince) {
				mapManager.downloadByProvinceName(city.getCity());
			} else {
				mapManager.downloadByCityName(city.getCity());
			}
			// Reached only if the call threw no AMapException, so the result is false exactly when
			// the SDK rejected the request.
			result = true;
		} catch (AMapException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		// disable the item for 100 ms to swallow repeated clicks
		rootView.setEnabled(false);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rootView.setEnabled(true);
			}
		}, 100);
		if (city != null) {
			int state = city.getState();
			int completeCode = city.getcompleteCode();
			switch (state) {
			case 0:// 下载中
				restartDownload();
				// The row is shown as paused right after the manager calls, without waiting for a
				// state update.
				showPaused(completeCode);
				break;
			case 1:// 解压中
				break;
			case 4:// 已下载完毕
				// An installed city is downloaded again only if it is in the pending list, and its
				// name is removed from that list before the download starts, even if the start
				// then fails.
				if (((JalraRioApp) context.getApplicationContext()).getPendingList().contains(city.getCity())) {
					((JalraRioApp) context.getApplicationContext()).getPendingList().remove(city.getCity());
					if (startDownload()) {
						showWaiting(city.getcompleteCode());
					} else {
						showError();
					}
				}
				break;
			// Every other state, including the error and paused codes, starts a new download.
			default:
				if (startDownload()) {
					showWaiting(city.getcompleteCode());
				} else {
					showError();
				}
			}

			Log.e("offline-child", city.getCity() + " " + city.getState());
		}
	}

	private void updateState(int state, int completeCode) {
		// The row is enabled first; showInstalled may disable it again.
		rootView.setEnabled(true);
		switch (state) {
		case -1:
			showError();
			break;
		case 0:
			showDownloading(completeCode);
			break;
		case 1:
			showUnzipping(completeCode);
			break;
		case 2:
			showWaiting(completeCode);
			break;
		case 3:
			showPaused(completeCode);
			break;
		case 4:
			showInstalled();
			break;
		case 6:
			showDefault();
			break;
		/** 如果出现下载失败的情况，则显示重新下载的图标 **/
		case 101:
		case 102:
		case 103:
			showError();
			break;
		default:
			break;
		}
	}

	public boolean isProvince() {
		return isProvince;
	}

	public void setProvince(boolean isProvince) {
		this.isProvince = isProvince;
	}

	public boolean canDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

}
