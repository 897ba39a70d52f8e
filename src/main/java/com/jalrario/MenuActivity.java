package com.jalrario;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.IdsInfo;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.seed.TestDataSeeder;
import com.jalrario.service.WinfoService;
import com.jalrario.util.GpsUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.ActionDialog;
import com.jalrario.widget.WDialog;

import java.io.File;
import java.util.ArrayList;

public class MenuActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, GpsUtils.LocationCallback {

	String updateUrl;
	final int retryLimit = 2;
	final int pageSize = 2;

	static final int DIALOG_WELCOME = 1;

	static final int DIALOG_CALL_CONFIRM = 2;

	static final int DIALOG_RESERVED = 3;

	static final int DIALOG_LOCATE_FAILED = 4;

	static final int DIALOG_EXIT_CONFIRM = 5;

	static final int DIALOG_SOFT_UPDATE = 6;

	private int unreadCount, orderCount = 0, messageCount = 0;

	private MenuGridAdapter gridAdapter;
	ProgressDialog progressDialog;
	String _temp;
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		PreferenceManager.getDefaultSharedPreferences(this);
		PreferenceManager.setDefaultValues(this, R.xml.preference, true);
		checkFirstLicense();
		progressDialog = new ProgressDialog(this);
		initGridView();
		onNewIntent(getIntent());
		WinfoService.scheduleDefault(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		refleshTitleBar();
		orderCount = InfoDao.getInstance(this).countUnreadByType(2)
				+ InfoDao.getInstance(this).countUnreadByType(3);
		messageCount = InfoDao.getInstance(this).countUnreadByType(1)
				+ InfoDao.getInstance(this).countUnreadByType(5);
		unreadCount = FaultInfoDao.getInstance(this).countLatest();
		gridAdapter.notifyDataSetChanged();

		if (UserInfoDao.getInstance(this).allMacsEmpty()) {
			Button login = (Button) findViewById(R.id.login);
			login.setVisibility(View.VISIBLE);
			login.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MenuActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
			});
		} else {
			findViewById(R.id.login).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		updateUrl = intent.getStringExtra("url");

		if (!JalraRioDataUtil.isEmpty(updateUrl)) {
			showDialog(MenuActivity.DIALOG_SOFT_UPDATE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static String clearFiles(Context context) {
		File file = context.getFilesDir();
		File[] subFile = file.listFiles();
		for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
			subFile[iFileLength].delete();
		}
		return null;
	}

	private void checkFirstLicense() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean firstUseLicense = sp.getBoolean("is_first_license", true);
		if (firstUseLicense) {
			Intent intent = new Intent(this, LicenseActivity.class);
			startActivityForResult(intent, 888);
		} else {
			checkFirstUse();
		}
	}

	private void checkFirstUse() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean firstUse = sp.getBoolean("is_first_use1", true);
		if (firstUse) {
			TestDataSeeder.seedWelcomeMessages(this);
			sp.edit().putBoolean("is_first_use1", false).commit();
			showDialog(DIALOG_WELCOME);
		}
	}

	private void initGridView() {
		gridAdapter = new MenuGridAdapter(getApplicationContext());
		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void refreshData() {
		orderCount = InfoDao.getInstance(this).countUnreadByType(2)
				+ InfoDao.getInstance(this).countUnreadByType(3);
		messageCount = InfoDao.getInstance(this).countUnreadByType(1)
				+ InfoDao.getInstance(this).countUnreadByType(4);
		unreadCount = FaultInfoDao.getInstance(this).countLatest();

		unreadCount = FaultInfoDao.getInstance(this).countLatest();
		gridAdapter.notifyDataSetChanged();
		super.refreshData();
	}

	class MenuGridAdapter extends BaseAdapter {
		int[] icons;

		String[] labels;

		Context context;

		public MenuGridAdapter(Context context) {
			this.context = context;
			labels = context.getResources().getStringArray(R.array.menu_names);
			TypedArray iconArray = context.getResources().obtainTypedArray(R.array.menu_icons);
			icons = new int[iconArray.length()];
			for (int i = 0; i < icons.length; i++) {
				icons[i] = iconArray.getResourceId(i, 0);
			}
			iconArray.recycle();
		}

		@Override
		public int getCount() {
			return icons.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View
						.inflate(context, R.layout.gridview_item, null);
				ViewHolder holder = new ViewHolder();
				holder.unreadView = (TextView) convertView
						.findViewById(R.id.unread_count);

				holder.iconView = (ImageView) convertView
						.findViewById(R.id.item_image);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.item_text);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();

			holder.titleView.setText(labels[position]);
			holder.iconView.setImageResource(icons[position]);
			if (position == 0) {
				if (unreadCount > 0) {
					holder.unreadView.setVisibility(View.VISIBLE);
					holder.unreadView.setText("" + unreadCount);
				} else {
					holder.unreadView.setVisibility(View.INVISIBLE);
				}
			} else if (position == 3) {
				if (orderCount > 0) {
					holder.unreadView.setVisibility(View.VISIBLE);
					holder.unreadView.setText("" + orderCount);
				} else {
					holder.unreadView.setVisibility(View.INVISIBLE);
				}
			} else if (position == 4) {
				if (messageCount > 0) {
					holder.unreadView.setVisibility(View.VISIBLE);
					holder.unreadView.setText("" + messageCount);
				} else {
					holder.unreadView.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.unreadView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			TextView unreadView;
			ImageView iconView;
			TextView titleView;
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		removeDialog(id);
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WELCOME:
			ActionDialog actionDialog = new ActionDialog(this);
			actionDialog.setTitle(R.string.app_welcome);
			actionDialog.setFirstButton(R.string.login, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(MenuActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}

			});
			actionDialog.setSecondButton(R.string.register, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A box is registered from the login screen, which checks its serial number and
					// password first and hands them on to RegisterActivity.
					Intent intent = new Intent(MenuActivity.this,
							LoginActivity.class);
					intent.putExtra("action_type", 1);
					startActivity(intent);
				}
			});
			actionDialog.setThirdButton(R.string.just_look, null);
			dialog = actionDialog;
			break;
		case DIALOG_CALL_CONFIRM:
			WDialog wDialog = new WDialog(this);
			wDialog.setTitle(R.string.sos_gps_off);
			wDialog.setMessageText(getString(R.string.is_call_phone_139));
			wDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = PhoneUtils.getCallIntent(getString(R.string.phone_num_1432));
					startActivity(intent);
				}
			});
			wDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog = wDialog;
			break;
		case DIALOG_EXIT_CONFIRM:
			WDialog wDialog2 = new WDialog(this);
			wDialog2.setTitle(org.litepal.R.string.app_name);
			wDialog2.setMessage(R.string.exit);
			wDialog2.setPositiveButton(R.string.ok,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			wDialog2.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
			dialog = wDialog2;
			break;

		case DIALOG_SOFT_UPDATE:
			WDialog wDialog3 = new WDialog(this);
			wDialog3.setTitle(org.litepal.R.string.app_name);
			wDialog3.setMessage(R.string.soft_update);
			wDialog3.setPositiveButton(R.string.ok,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UpdateDownloader downloader = new UpdateDownloader(
									MenuActivity.this, updateUrl,
									R.string.soft_updating);
							downloader.download();
						}
					});
			wDialog3.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
			dialog = wDialog3;
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled())) {
			handled = true;
			if (!isCheckingShow()) {
				showDialog(DIALOG_EXIT_CONFIRM);
			}
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2) {
			if (GpsUtils.isGpsEnabled(this)) {
				GpsUtils.startLocating(this, this);
			}
		}
		if (requestCode == 888) {
			if (data == null || data.getStringExtra("agree") == null) {
				finish();
			} else {
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(this);
				sp.edit().putBoolean("is_first_license", false).commit();
				checkFirstUse();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		switch (position) {
		case 0:
			startActivity(new Intent(this, TroubleInfoActivity.class));
			break;

		case 1:
			startActivity(new Intent(this, CarStateActivity.class));
			break;

		case 2:
			showPhoneSelectDialog();
			break;

		case 3:
			intent = new Intent(this, WInfoActivity.class);
			intent.putExtra("type", WInfoActivity.TYPE_DEFAULT);
			startActivity(intent);
			break;

		case 4:
			intent = new Intent(this, WInfoActivity.class);
			intent.putExtra("type", WInfoActivity.TYPE_WARM);
			startActivity(intent);
			break;

		case 5:
			startActivity(new Intent(this, AppreciationActivity.class));
			break;

		case 6:
			startActivity(new Intent(this, DeviceActivity.class));
			break;

		case 7:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		}
	}

	public void showSosDialog() {
		showDialog(DIALOG_CALL_CONFIRM);
	}

	@Override
	public void onFailed(String msg) {
		showDialog(DIALOG_LOCATE_FAILED);
		progressDialog.dismiss();
	}

	@Override
	public void onLocated(double[] result) {
		setTitle(result[0] + " " + result[1]);
		progressDialog.dismiss();
	}

	@Override
	public void onLocatingStart() {
		progressDialog.setMessage(getString(R.string.sos_getgps));
		progressDialog.show();
		progressDialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						GpsUtils.cancelLocating();
					}
				});
	}

	ArrayList<String> phoneList;

	private void showPhoneSelectDialog() {
		if (phoneList == null) {
			phoneList = new ArrayList<String>();
		}
		phoneList.clear();
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		String idsInfoList = sp.getString("sos_phones", null);
		if (!JalraRioDataUtil.isEmpty(idsInfoList)) {
			for (IdsInfo idsInfo : JalraRioDataUtil.parseIdsInfoList(idsInfoList)) {
				if (!JalraRioDataUtil.isEmpty(idsInfo.phoneNumber1)) {
					phoneList.add(String.format("%s,%s,%s,%s", idsInfo.carType,
							idsInfo.name, idsInfo.phoneName1, idsInfo.phoneNumber1));
				}
				if (!JalraRioDataUtil.isEmpty(idsInfo.phoneNumber2)) {
					phoneList.add(String.format("%s,%s,%s,%s", idsInfo.carType,
							idsInfo.name, idsInfo.phoneName2, idsInfo.phoneNumber2));
				}
				if (!JalraRioDataUtil.isEmpty(idsInfo.phoneNumber3)) {
					phoneList.add(String.format("%s,%s,%s,%s", idsInfo.carType,
							idsInfo.name, idsInfo.phoneName3, idsInfo.phoneNumber3));
				}
			}
		}
		phoneList.add(getString(R.string.main_defphone));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(new PhoneListAdapter(this), 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callPhone(which);
						dialog.dismiss();
					}
				});
		builder.show();
	}

	class PhoneListAdapter extends BaseAdapter {
		Context context;

		public PhoneListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return phoneList == null ? 0 : phoneList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.phone_select_item,
						null);
			}
			String phoneNumber = phoneList.get(position);
			String[] infos = phoneNumber.split("\\,");
			if (infos == null || infos.length < 4) {
				return convertView;
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.phone_image);
			imageView.setImageResource(R.drawable.phone);
			TextView name = (TextView) convertView
					.findViewById(R.id.phone_name);
			name.setText(infos[2]);
			String temp = String.format("(%s)%s", infos[0], infos[1]);
			TextView company = (TextView) convertView
					.findViewById(R.id.phone_company);
			company.setText(temp);
			TextView company2 = (TextView) convertView
					.findViewById(R.id.phone_company);
			company2.setVisibility(JalraRioDataUtil.isEmpty(infos[1]) ? View.GONE
					: View.VISIBLE);
			TextView phone = (TextView) convertView
					.findViewById(R.id.phone_number);
			phone.setText(infos[3]);
			return convertView;
		}
	}

	private void callPhone(int index) {
		String temp = phoneList.get(index);
		String[] info = temp.split("\\,");
		if (info == null || info.length < 4) {
			return;
		}
		startActivity(PhoneUtils.getCallIntent(info[3]));
	}

	@Override
	public void onSNChanged(String sn) {
	}
}
