/*
 * Lists the built-in menu entries, then the apps described in stored service data that are
 * installed on the device. Built-in rows come from MainPagerActivity.tabIcons with names from the
 * menu_names_right array. Service apps are parsed from the "key_service_data" preference and
 * filtered. A receiver for package add, replace and remove rebuilds the whole list, and each
 * non-built-in row gets a button that launches its package.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.BaseAppInfo;
import com.jalrario.bean.ServiceAppInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServicePackageManageActivity extends BaseActivity {

	/**
	 * The same list object is handed to the adapter in initViews and rebuilt in place by
	 * loadAppList.
	 */
	private ArrayList<BaseAppInfo> appList;

	private AppListAdapter adapter;
	private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REPLACED) || action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
				String packageName = intent.getDataString().substring(8);
				// Any install, update or removal triggers a full rebuild rather than a change to
				// one row.
				loadAppList();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.package_manage_list_layout);

		appList = new ArrayList<BaseAppInfo>();

		initViews();
		// 注册packagereceiver
		registerPackageReceiver();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy; onCreate always registers, so the receiver is
		// registered by now.
		unregisterPackageReceiver();
		super.onDestroy();
	}

	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: data URI, so the filter needs this scheme to match
		// them.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	private void unregisterPackageReceiver() {
		unregisterReceiver(packageReceiver);
	}

	private void initViews() {

		mSnTv.setVisibility(View.GONE);
		ListView listView = (ListView) findViewById(android.R.id.list);

		adapter = new AppListAdapter(this, R.layout.simple_list_item, appList);

		listView.setAdapter(adapter);

		// The first load runs after the adapter is attached, so the notify inside loadAppList
		// reaches it.
		loadAppList();
	}

	private void loadAppList() {
		String[] menuItemNames = getResources().getStringArray(R.array.menu_names_right);
		appList.clear();
		// The loop is bounded by tabIcons, so menu_names_right needs at least that many entries.
		for (int i = 0; i < MainPagerActivity.tabIcons.length; i++) {
			ServiceAppInfo info = new ServiceAppInfo();
			info.nativeApp = true;
			info.AppName = menuItemNames[i];
			info.Developer = getString(R.string.title_name1);
			info.IconResource = MainPagerActivity.tabIcons[i];
			appList.add(info);
		}

		// 读取并解析app应用
		PrefsHelper prefs = PrefsHelper.getInstance(this);
		String data = prefs.getString("key_service_data", AppUtils.getAppVersionName(mContext));

		if (!JalraRioDataUtil.isEmptyString(data)) {
			// Only the part after the first "s@s@s" is parsed: "a s@s@s b" gives index 1 = " b";
			// with no separator the service apps are skipped.
			String[] dataArray = data.split("s@s@s");
			if (null != dataArray && dataArray.length > 1) {
				ArrayList<ServiceAppInfo> tmpList = JalraRioDataUtil.parseServiceAppList(dataArray[1]);

				// 读取用户列表
				List<UserInfo> userList = UserInfoDao.getInstance(mContext).getAllUsers();

				for (ServiceAppInfo tmpApp : tmpList) {

					// 跳过本应用
					if (tmpApp.PackageName.equals(mContext.getPackageName())) {
						continue;
					}

					// 需要权限的应用在没有用户时跳过
					if (tmpApp.auth == 1 && userList.size() == 0) {
						continue;
					}

					// Only installed apps are added, showing the installed version name;
					// needUpdate is true when the installed code is lower, e.g. 3 installed
					// against 5 listed.
					if (AppUtils.isPackageInstalled((Context) this, tmpApp.PackageName)) {
						tmpApp.VersionName = AppUtils.getPackageVersionName(this, tmpApp.PackageName);
						appList.add(tmpApp);
						if (AppUtils.getPackageVersionCode(this, tmpApp.PackageName) < tmpApp.VersionCode) {
							tmpApp.needUpdate = true;
						} else {
							tmpApp.needUpdate = false;
						}

					} else {
						// Apps that are not installed are marked but never added to appList, so
						// they are not shown.
						tmpApp.install = false;
					}
					// The flag is set after adding, on the same object the list now holds, so
					// shown entries are marked non-built-in.
					tmpApp.nativeApp = false;

				}
			}
		}

		// An empty result skips notify and shows the empty view in place of the list.
		if (appList.size() != 0) {
			adapter.notifyDataSetChanged();
			setListVisible(true);
		} else {
			setListVisible(false);
		}
	}

	private void setListVisible(boolean visible) {
		if (visible) {
			findViewById(android.R.id.list).setVisibility(View.VISIBLE);
			findViewById(android.R.id.empty).setVisibility(View.GONE);
		} else {
			findViewById(android.R.id.list).setVisibility(View.GONE);
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 子类需要对这类变化进行额外处理时，需要复写该方法
	 */
	@Override
	public void onSNChanged(String sn) {

	}

	private static class AppViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView detailView;
		Button actionButton;
	}

	/**
	 * 内部Adapter类，用于绑定自定义布局与listview
	 */
	private class AppListAdapter extends BaseViewAdapter<BaseAppInfo> {

		public AppListAdapter(Context context, int itemLayoutId, List<BaseAppInfo> data) {
			super(context, itemLayoutId, data);
		}

		@Override
		public Object createHolder(View convertView, BaseAppInfo data) {
			AppViewHolder holder = new AppViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail);
			holder.actionButton = (Button) convertView.findViewById(R.id.action);

			return holder;
		}

		@Override
		public void bindView(final BaseAppInfo appInfo, int position, View convertView) {
			AppViewHolder holder = (AppViewHolder) getOrCreateHolder(convertView, appInfo);

			// Built-in rows use a resource icon; INVISIBLE hides the launch button but keeps its
			// space in the row layout.
			if (appInfo.nativeApp) {
				holder.iconView.setImageResource(appInfo.IconResource);
				holder.actionButton.setVisibility(View.INVISIBLE);
			} else {
				// Other icons are read from the app's private files directory by the last segment
				// of the icon path; if the file is missing or cannot be decoded, the image view is
				// left unchanged.
				String fileName = AppUtils.getFileNameFromPath(appInfo.Icon);

				File file = new File(getFileStreamPath(fileName).getAbsolutePath());

				if (file.exists()) {
					Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
					if (bm != null) {
						holder.iconView.setImageBitmap(bm);
					}
				}
				holder.actionButton.setVisibility(View.VISIBLE);
			}

			holder.titleView.setText(appInfo.AppName + " " + appInfo.VersionName);
			holder.detailView.setText(getString(R.string.service_developer) + appInfo.Developer);
			holder.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the button launches the row's package through the intent PhoneUtils
					// builds.
					Intent intent = PhoneUtils.buildLaunchIntent(appInfo.PackageName);
					startActivity(intent);
				}
			});

			// Rows alternate backgrounds: position 1 gives (1 + 1) % 2 == 0, so it is dark, while
			// positions 0, 2, … are light.
			if ((position + 1) % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.winfo_item_dark_btn);
			} else {
				convertView.setBackgroundResource(R.drawable.winfo_item_light_btn);
			}
		}

	}

}
