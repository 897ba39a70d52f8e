/*
 * Shows a draggable grid of child menu entries passed in the intent extras under MENU_SERVICE_KEY,
 * titled with the "titleName" extra. A tap hands the entry to MenuDispatcher with the current
 * registration and user info, and finishing a drag saves the grid's new order through
 * ChildConfigDao. A refresh broadcast either closes the screen, when no registration remains, or
 * reloads the entries for the same user and parent id as the first current entry.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.AppMenuAdapter;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.MenuDispatcher;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.DragGridView;

import java.util.List;

public class ServiceMenuActivity extends BaseActivity {

	private AppMenuAdapter adapter;
	private DragGridView gridView;
	private String titleName;
	private List<AppChildConfig> menuItems;
	private TextView titleView;
	private BroadcastReceiver refreshReceiver;
	public static final String MENU_SERVICE_KEY = "MenuService";
	/**
	 * Captured once in onCreate; it decides only whether a drag reorder is saved.
	 */
	private SoftRegisterInfo registerInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_menu);
		registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		// The intent must carry extras: getExtras() is called directly, twice.
		menuItems = (List<AppChildConfig>) getIntent().getExtras().getSerializable(MENU_SERVICE_KEY);
		titleName = getIntent().getExtras().getString("titleName");
		// With no menu list, a toast is shown and neither views nor receiver are set up, so
		// refreshReceiver stays null.
		if (menuItems == null) {
			ToastUtils.showToast(this, getString(R.string.date_error));
			return;
		} else {
			initViews();
			registerRefreshReceiver();
		}
	}

	private void initViews() {
		mSlidingMenu.setSlideEnabled(false, false);
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title2);
		titleView.setText(titleName);

		gridView = (DragGridView) findViewById(R.id.gridview);
		adapter = new AppMenuAdapter(this);
		gridView.setAdapter(adapter);
		adapter.setConfigs(menuItems);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The entry is read from the adapter's current list, so a position after a drag
				// maps to the reordered item.
				AppChildConfig config = adapter.getConfigs().get(position);
				try {
					// Registration info is read fresh at tap time rather than from the field
					// captured in onCreate.
					SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
					MenuDispatcher.dispatchMenuClick(ServiceMenuActivity.this, registerInfo, getCurrentUserInfo(""), config);
				} catch (Exception e) {
					ToastUtils.showToast(mContext, getString(R.string.main_page_flag_error));
					e.printStackTrace();
				}
			}
		});
		gridView.setOnMoveFinishListener(new DragGridView.OnMoveFinishListener() {

			@Override
			public void onMoveFinish() {
				if (registerInfo != null) {
					List<AppChildConfig> configs = adapter.getConfigs();
					ChildConfigDao dao = new ChildConfigDao();
					// Saves the whole list in its current on-screen order.
					dao.replaceAll(configs);
				}
			}
		});
	}

	@Override
	protected void onSNChanged(String sn) {
	}

	private void registerRefreshReceiver() {
		refreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				if ("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE".equals(intent.getAction())) {
					if (SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo() == null) {
						finish();
					} else {
						ChildConfigDao dao = new ChildConfigDao();
						// The reload uses the first entry's user id and pId, so the current list
						// must be non-empty.
						menuItems = dao.queryByUserIdAndPid(menuItems.get(0).getUserId(), menuItems.get(0).getpId());
						adapter.setConfigs(menuItems);
					}
				}
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE");
		// Registered only after views exist, because onReceive updates the adapter.
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 菜单数据为空时接收器未注册
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}

}
