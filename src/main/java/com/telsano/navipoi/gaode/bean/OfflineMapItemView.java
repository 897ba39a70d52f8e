/*
 * Drives one offline-map list row for a city. setCity reads the city's state and completion code,
 * and dispatchState picks a show* method that rewrites the size, status and action texts through
 * the shared update and setStatusText helpers. Clicking the row reads the state again and,
 * depending on it, pauses and restarts the manager, starts a city or province download, or does
 * nothing, then redraws the row as waiting, paused or failed. The status field has its own
 * listener that only broadcasts a delete request. The provinceMode and downloaded flags are set
 * from outside and decide which download call is made and how the action field is drawn.
 */
package com.telsano.navipoi.gaode.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.OfflineMapActivity;
import com.jalrario.JalraRioApp;

public class OfflineMapItemView implements OnClickListener {
	private OfflineMapManager offlineMapManager;
	private Context context;
	private OfflineMapCity city;
	private View itemView;
	private TextView nameView, sizeView, stateView, progressView,
			cityTitleView;
	private OnClickListener stateClickListener;
	private int initialState = 0;
	private int refreshMessage = 1;
	private boolean provinceMode = false;
	private boolean downloaded = false;

	/**
	 * Bound to the thread that creates this view. A message with what 1 is ignored, and any other
	 * value redraws from the city's current completion code: as downloading when the activity's
	 * updateCityNames list is empty, otherwise as waiting. The cast requires the context to be an
	 * OfflineMapActivity. onClick also posts its re-enable runnable here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int state = msg.what;
			switch (state) {
			case 1:

				break;
			default:
				if (((OfflineMapActivity) context).updateCityNames.isEmpty()) {
					showDownloadingState(city.getcompleteCode());
				} else {
					showWaitingState(city.getcompleteCode());
				}

				break;
			}
		}
	};

	/**
	 * Inflates the row at once, so getItemView returns a usable view straight after construction,
	 * before any city is set.
	 */
	public OfflineMapItemView(Context context, OfflineMapManager mapManager) {
		this.context = context;
		this.offlineMapManager = mapManager;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemView = inflater.inflate(R.layout.offlinemap_child, null);
		nameView = (TextView) (itemView.findViewById(R.id.name));
		sizeView = (TextView) itemView.findViewById(R.id.name_size);
		progressView = (TextView) itemView
				.findViewById(R.id.download_progress_status);
		cityTitleView = (TextView) itemView.findViewById(R.id.city_title);
		stateView = (TextView) itemView.findViewById(R.id.tv_state);
		// The row and the status field get separate listeners: the row starts or pauses downloads,
		// while the status field only asks for deletion.
		itemView.setOnClickListener(this);
		stateClickListener = new DeleteClickListener();
		stateView.setOnClickListener(stateClickListener);
	}

	class DeleteClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			sendDeleteCityBroadcast();
		}

	}

	private void sendDeleteCityBroadcast() {
		if (city != null) {
			if (city.getState() == 4)// 下载成功状态
			{
				// Deletion happens wherever ACTION_DELETE_CITY_NAME is received; this class only
				// sends the city name under the DELETE_CITY_NAME extra.
				Intent intent = new Intent("ACTION_DELETE_CITY_NAME");
				intent.putExtra("DELETE_CITY_NAME", city.getCity());
				context.sendBroadcast(intent);
			}

		}
	}

	/**
	 * A null city is ignored, which leaves the previous city and its display in place.
	 */
	public void setCity(OfflineMapCity city) {
		if (city != null) {
			this.city = city;
			nameView.setText(city.getCity());
			int state = this.city.getState();
			int comleteCode = this.city.getcompleteCode();
			applyState(state, comleteCode);
		}

	}

	private void applyState(final int state,
			final int comleteCode) {
		dispatchState(state, comleteCode);
	}

	public String getCityName() {
		return city != null ? city.getCity() : null;
	}

	public View getItemView() {
		return itemView;
	}

	public TextView getCityTitleView() {
		return cityTitleView;
	}

	/**
	 * Re-enables the row and shows the "new" status with a download label; showCompletedState uses
	 * it for cities in the app's pending list.
	 */
	private void showNewState() {
		if (city != null) {
			itemView.setEnabled(true);
			updateTotalSize();
			setStatusText(View.VISIBLE, R.string.offlin_map_new, context
					.getResources().getColor(R.color.faint_yellow));
			updateActionButton(R.string.offline_map_download, false);

		}

	}

	private void showDisabledState() {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.GONE, 0, Color.GRAY);
			updateActionButton(R.string.offline_map_download, false);
		}
	}

	private void showWaitingState(final int comleteCode) {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.VISIBLE, R.string.offlin_map_dengdai, context
					.getResources().getColor(R.color.sky_blue));
			updateActionButton(R.string.offline_map_download, false);
		}
	}

	/**
	 * Only 101 and 103 get specific messages. -1, 102, the 4 that onClick passes, and any other
	 * value all show the generic exception text. Unlike the other show methods, this one neither
	 * checks city nor updates the size text.
	 */
	private void showErrorState(int state) {
		switch (state) {
		case -1:
			setStatusText(View.VISIBLE, R.string.offline_map_exception, context
					.getResources().getColor(R.color.faint_yellow));
			break;

		case 101:
			setStatusText(View.VISIBLE, R.string.offline_map_network_exception,
					context.getResources().getColor(R.color.faint_yellow));
			break;
		case 103:
			setStatusText(View.VISIBLE,
					R.string.offline_map_sdcard_exception, context
							.getResources().getColor(R.color.faint_yellow));
			break;

		default:
			setStatusText(View.VISIBLE, R.string.offline_map_exception, context
					.getResources().getColor(R.color.faint_yellow));
			break;
		}
		updateActionButton(R.string.offline_map_download, false);
	}

	private void showPausedState(final int comleteCode) {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.VISIBLE, R.string.offlin_map_zanting, context
					.getResources().getColor(R.color.faint_yellow));
			updateActionButton(R.string.offline_map_download, false);
		}
	}

	/**
	 * The row is disabled, and true is passed so a downloaded row gets a clickable delete icon.
	 * showNewState runs afterwards for pending cities, re-enabling the row and overwriting the
	 * status and action texts.
	 */
	private void showCompletedState() {
		if (city != null) {
			updateTotalSize();
			setStatusText(View.VISIBLE, R.string.offlin_map_wancheng,
					Color.GRAY);
			itemView.setEnabled(false);
			updateActionButton(0, true);
			if (JalraRioApp.getInstance().getPendingList()
					.contains(city.getCity())) {
				showNewState();
			}
		}
	}

	/**
	 * completeCode is shown here as an unzip percentage, and the action text is cleared.
	 */
	private void showUnzippingState(final int comleteCode) {
		setStatusText(View.VISIBLE, R.string.offlin_map_unzip, context
				.getResources().getColor(R.color.sky_blue));
		updateUnzipPercent(comleteCode);
		updateActionButton(0, false);
	}

	private void showDownloadingState(final int comleteCode) {

		if (city != null) {
			updateDownloadedPercent(city.getcompleteCode());
			setStatusText(View.VISIBLE, R.string.offlin_map_Downloading,
					context.getResources().getColor(R.color.sky_blue));
			updateActionButton(R.string.pause, false);
		}
	}

	/**
	 * A province row always shows blank text and keeps its clickability. A downloaded row shows
	 * blank text and is clickable with the delete icon only when isdownloaded is true. Any other
	 * row is not clickable and shows the given string, or nothing for 0.
	 */
	private void updateActionButton(int redStringId, boolean isdownloaded) {
		if (provinceMode) {
			stateView.setText("");
		} else if (isDownloaded()) {
			stateView.setText("");
			if (isdownloaded) {
				stateView.setClickable(true);
				stateView.setBackgroundResource(R.drawable.icon_delete);
			} else {
				stateView.setClickable(false);
			}

		} else {
			stateView.setClickable(false);
			String pauseTxt = redStringId == 0 ? "" : context
					.getString(redStringId);
			stateView.setText(pauseTxt);

		}

	}

	private void updateTotalSize() {
		double totalSize = city.getSize();

		// size in MB, truncated to two decimals
		double size = ((int) (totalSize / 1024 / 1024 * 100)) / ((double) 100);

		String sizeText = String.format(
				context.getString(R.string.offline_map_total_size),
				String.valueOf(size));
		sizeView.setText(sizeText);
	}

	private void updateDownloadedPercent(int comleteCode) {
		// The percent sign is passed as its own argument, which avoids writing it as %% in the
		// resource.
		String percentText = String.format(
				context.getString(R.string.offlin_map_yixiazai), comleteCode,
				"%");
		sizeView.setText(percentText);
	}

	private void updateUnzipPercent(int comleteCode) {
		String percentText = String.format(
				context.getString(R.string.offlin_map_jieya1), comleteCode,
				"%");
		sizeView.setText(percentText);
	}

	/**
	 * state is a View visibility constant, and resId 0 clears the text.
	 */
	private void setStatusText(int state, int resId, int colorId) {
		progressView.setVisibility(state);
		String text = resId == 0 ? "" : context.getResources().getString(resId);
		progressView.setText(text);
	}

	/**
	 * Pauses and then restarts the whole manager, not just this city; synchronized on this item.
	 */
	private synchronized void pauseAndRestart() {
		if (offlineMapManager != null) {
			offlineMapManager.pause();
			offlineMapManager.restart();
		}
	}

	/**
	 * Returns false when there is no manager or an AMapException is thrown. true only means the
	 * request was accepted. Both branches pass the row's name.
	 */
	private synchronized boolean startDownload() {
		if (offlineMapManager != null) {
			try {
				if (provinceMode) {
					offlineMapManager.downloadByProvinceName(city.getCity());
				} else {
					offlineMapManager.downloadByCityName(city.getCity());
				}
			} catch (AMapException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		// Disabling the row for 100 ms swallows repeated taps before the state can change.
		itemView.setEnabled(false);
		handler.postDelayed(new Runnable() {
			public void run() {
				itemView.setEnabled(true);
			}
		}, 100);
		if (city != null) {
			int state = city.getState();
			int comleteCode = city.getcompleteCode();
			switch (state) {
			// A downloading city is paused and restarted, and shown as paused.
			case 0:
				pauseAndRestart();
				showPausedState(comleteCode);
				break;
			case 1:
				break;
			case 4:
				// A completed city is downloaded again only when it is pending. It is removed from
				// the pending list first, so a second tap does not retry it.
				if (JalraRioApp.getInstance().getPendingList()
						.contains(city.getCity())) {
					JalraRioApp.getInstance().getPendingList()
							.remove(city.getCity());
					boolean isStart = startDownload();
					if (!isStart) {
						showErrorState(4);
					} else {
						showWaitingState(city.getcompleteCode());
					}
				}
				break;
			default:
				// For example, a paused city (state 3) starts downloading and shows as waiting, or
				// shows the generic error if startDownload returns false.
				boolean isStart = startDownload();
				if (!isStart) {
					showErrorState(state);
				} else {
					showWaitingState(city.getcompleteCode());
				}
				break;
			}
		}
	}

	public boolean isProvinceMode() {
		return provinceMode;
	}

	/**
	 * Neither setter redraws the row; a new value shows at the next setCity or state update.
	 */
	public void setProvinceMode(boolean provinceMode) {
		this.provinceMode = provinceMode;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	private void dispatchState(final int state, final int comleteCode) {
		// Enabling first lets showCompletedState disable the row afterwards. Unlisted states such
		// as 5 fall to default and leave the previous texts in place.
		itemView.setEnabled(true);
		switch (state) {
		case 0:
			showDownloadingState(comleteCode);
			break;
		case 2:
			showWaitingState(comleteCode);
			break;
		case 3:
			showPausedState(comleteCode);
			break;
		case 4:
			showCompletedState();
			break;
		case 1:
			showUnzippingState(comleteCode);
			break;
		case -1:
			showErrorState(state);
			break;
		case 6:
			showDisabledState();
			break;
		case 103:
			showErrorState(state);
			break;
		case 101:
			showErrorState(state);
			break;
		case 102:
			showErrorState(state);
			break;

		default:
			break;

		}
	}

}
