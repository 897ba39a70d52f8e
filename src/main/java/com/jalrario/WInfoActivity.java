/*
 * Shows stored info records from InfoDao as a list filtered by a type code and a source code, with
 * up to four category buttons, two source tabs with unread badges, a long-press menu that deletes
 * one record or clears the current filter, and a tap that opens WInfoDetailActivity. The launch
 * extra "type" sets the title, the visible buttons and how the filter type is chosen. selectedType
 * and selectedTab are the shared state that reloadList, the clear action and the badges read. Each
 * selection change ends in reloadList, which replaces infos, the list the adapter reads.
 */
package com.jalrario;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.WInfo;
import com.jalrario.data2.InfoDao;
import com.jalrario.service.WService;

import java.util.List;

public class WInfoActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public static final int TYPE_WARM = 1;
	public static final int TYPE_TROUBLE = 2;
	public static final int TYPE_MAINTENANCE = 3;
	public static final int TYPE_WINFO = 23;
	public static final int TYPE_ZUI = 5;

	/**
	 * TYPE_WARNING and TYPE_WINFO serve as launch types and as count codes for badges and tab
	 * visibility; TYPE_ALL appears only as the count code for TYPE_TROUBLE launches.
	 */
	public static final int TYPE_WARNING = 15;
	public static final int TYPE_ALL = 1111;

	public static final int TYPE_DEFAULT = 0;

	public static final int TYPE_LIST = 0x1;

	// ui related
	ListView listView;
	private LinearLayout showView;
	private LinearLayout customBtn;
	/**
	 * Row index recorded by the long-click listener; the delete menu action reads it to find the
	 * record.
	 */
	private int longClickPosition;

	private List<WInfo> infos = null;
	private WInfoListAdapter adapter = null;

	private InfoDao infoDb = null;

	/**
	 * 0-based index into typeViews and typeCodes; it filters the list only when type is
	 * TYPE_DEFAULT, TYPE_WARM or TYPE_TROUBLE.
	 */
	private int selectedType = 0;

	private View typeViews[] = new View[4];
	private int typeCodes[] = new int[4];

	private View tabViews[] = new View[2];
	private int tabCodes[] = new int[2];
	/**
	 * 0-based index into tabViews and tabCodes; tabCodes[selectedTab] is the source code for every
	 * list query and for the clear action.
	 */
	private int selectedTab = 0;

	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winfo);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		mSnTv.setVisibility(View.GONE);

		// A missing extra falls back to TYPE_DEFAULT.
		type = getIntent().getIntExtra("type", TYPE_DEFAULT);

		// Order matters: initList calls updateTabBadges, which reads the tabViews filled by
		// initTypeViews, and the selection calls below need the adapter and infoDb that initList
		// creates.
		initTypeViews();
		initList();

		if (type == TYPE_DEFAULT) {
			TextView title = (TextView) findViewById(R.id.title1);
			title.setText(R.string.w_info);
			// The value 2 of TYPE_TROUBLE is passed as a 1-based button position, which selects
			// the second button, whose code is also 2; tab position 1 is the first source tab.
			selectTypeAndTab(TYPE_TROUBLE, 1);
		} else if (type == TYPE_WARM) {
			TextView title = (TextView) findViewById(R.id.title1);
			title.setText(R.string.warm_info);
			selectTypeAndTab(TYPE_WARM, 1);
		} else if (type == TYPE_TROUBLE) {
			TextView title = (TextView) findViewById(R.id.title1);
			title.setText(R.string.warm_info);
			selectTypeAndTab(TYPE_WARM, 1);
		} else if (type == TYPE_WARNING) {
			TextView title = (TextView) findViewById(R.id.title1);
			title.setText(R.string.warm_info);
			// These launch types hide every button, so only the tab changes; reloadList filters by
			// type itself, so the first argument has no effect on the query.
			selectTab(TYPE_WARNING, 1);
		}else if(type == TYPE_WINFO){
			TextView title = (TextView) findViewById(R.id.title1);
			title.setText(R.string.w_info);
			selectTab(TYPE_WINFO, 1);
		}


		TextView title = (TextView) findViewById(R.id.title2);
		title.setText("");

		// Unless the extra fromnoti equals 1, each creation hands WService a request action with
		// isRequire set.
		boolean fromNotification = getIntent().getIntExtra("fromnoti", 0) == 1;
		if (!fromNotification) {
			Intent it = new Intent("com.jalrario.action.request.winfo");
			it.putExtra("isRequire", true);
			WService.startWorkService(this, it);
		}

	}

	private void initTypeViews() {
		customBtn = (LinearLayout) findViewById(R.id.custom_btn);

		// Each included button stores its code in typeCodes at the same index, so a button's
		// 0-based index maps directly to a stored type code.
		View typePower = findViewById(R.id.include1);
		typePower.setOnClickListener(this);
		typeViews[0] = typePower;
		typeCodes[0] = TYPE_WARM;
		TextView typePowerTitle = (TextView) typePower
				.findViewById(R.id.item_text);
		typePowerTitle.setText(R.string.winfo_type_power);

		View typeTrouble = findViewById(R.id.include2);
		typeTrouble.setOnClickListener(this);
		typeViews[1] = typeTrouble;
		typeCodes[1] = TYPE_TROUBLE;
		TextView typeTroubleTitle = (TextView) typeTrouble
				.findViewById(R.id.item_text);
		typeTroubleTitle.setText(R.string.winfo_type_trouble);

		View typeMain = findViewById(R.id.include3);
		typeMain.setOnClickListener(this);
		typeViews[2] = typeMain;
		typeCodes[2] = TYPE_MAINTENANCE;
		TextView typeMainTitle = (TextView) typeMain
				.findViewById(R.id.item_text);
		typeMainTitle.setText(R.string.winfo_type_maintenance);

		View typeZui = findViewById(R.id.include4);
		typeZui.setOnClickListener(this);
		typeViews[3] = typeZui;
		typeCodes[3] = TYPE_ZUI;
		TextView typeZuiTitle = (TextView) typeZui.findViewById(R.id.item_text);
		typeZuiTitle.setText(R.string.winfo_type_ZUI);

		int size = 18;
		// set tab related views
		View jalraRioTab = findViewById(R.id.tab1);
		jalraRioTab.setOnClickListener(this);
		tabViews[0] = jalraRioTab;
		// Source codes 0 and 1 are passed unchanged as the src argument of InfoDao queries.
		tabCodes[0] = 0;
		TextView jalraRioTitle = (TextView) jalraRioTab
				.findViewById(R.id.item_text);
		jalraRioTitle.setText(R.string.winfo_src_jalrario);
		jalraRioTitle.setTextSize(size);
		jalraRioTitle.setTextColor(Color.BLACK);

		View serviceStationTab = findViewById(R.id.tab2);
		serviceStationTab.setOnClickListener(this);
		tabViews[1] = serviceStationTab;
		tabCodes[1] = 1;
		TextView serviceStationTitle = (TextView) serviceStationTab
				.findViewById(R.id.item_text);
		serviceStationTitle.setText(R.string.winfo_src_service_station);
		serviceStationTitle.setTextSize(size);
		serviceStationTitle.setTextColor(Color.BLACK);

		// This only changes visibility; hidden buttons keep their array slots, so indexes stay
		// aligned with typeCodes. Launch types not listed keep the layout's default visibility.
		if (type == TYPE_DEFAULT) {
			typeViews[0].setVisibility(View.GONE);
			typeViews[1].setVisibility(View.VISIBLE);
			typeViews[2].setVisibility(View.VISIBLE);
			typeViews[3].setVisibility(View.GONE);
		} else if (type == TYPE_WARM) {
			typeViews[0].setVisibility(View.VISIBLE);
			typeViews[1].setVisibility(View.GONE);
			typeViews[2].setVisibility(View.GONE);
			typeViews[3].setVisibility(View.VISIBLE);
		} else if (type == TYPE_TROUBLE) {
			typeViews[0].setVisibility(View.VISIBLE);
			typeViews[1].setVisibility(View.VISIBLE);
			typeViews[2].setVisibility(View.VISIBLE);
			typeViews[3].setVisibility(View.VISIBLE);
		} else if (type == TYPE_WARNING || type ==TYPE_WINFO ) {
			typeViews[0].setVisibility(View.GONE);
			typeViews[1].setVisibility(View.GONE);
			typeViews[2].setVisibility(View.GONE);
			typeViews[3].setVisibility(View.GONE);
			customBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.include1:
			// Button positions are 1-based; passing selectedTab + 1 keeps the current source tab
			// while the category changes.
			selectTypeAndTab(1, selectedTab + 1);
			break;

		case R.id.include2:
			selectTypeAndTab(2, selectedTab + 1);
			break;

		case R.id.include3:
			selectTypeAndTab(3, selectedTab + 1);
			break;

		case R.id.include4:
			selectTypeAndTab(4, selectedTab + 1);
			break;

		case R.id.tab1:
			// Clicking the tab that is already selected does nothing.
			if (selectedTab != 0) {
				Animation animFromLeft = AnimationUtils.loadAnimation(mContext,
						R.anim.new_slide_left_in);
				showView.startAnimation(animFromLeft);

				// jalrario
				if (type == TYPE_DEFAULT) {
					List<WInfo> listE1 = infoDb.queryByTypeAndSrc(2, tabCodes[0]);
					List<WInfo> listE2 = infoDb.queryByTypeAndSrc(3, tabCodes[0]);

					if (listE1.size() == 0 && listE2.size() != 0) {
						selectedType = 2;
					} else if (listE1.size() != 0 && listE2.size() == 0) {
						selectedType = 1;
					}
				}

				// Tab position 1 selects tabCodes[0].
				selectTypeAndTab(selectedType + 1, 1);
			}
			break;

		case R.id.tab2:
			if (selectedTab != 1) {
				Animation animFromLeft = AnimationUtils.loadAnimation(mContext,
						R.anim.new_slide_right_in);
				showView.startAnimation(animFromLeft);

				// service station
				if (type == TYPE_DEFAULT) {
					List<WInfo> listE1 = infoDb.queryByTypeAndSrc(2, tabCodes[1]);
					List<WInfo> listE2 = infoDb.queryByTypeAndSrc(3, tabCodes[1]);

					if (listE1.size() == 0 && listE2.size() != 0) {
						selectedType = 2;
					} else if (listE1.size() != 0 && listE2.size() == 0) {
						selectedType = 1;
					}
				}

				selectTypeAndTab(selectedType + 1, 2);
			}
			break;

		default:
			break;
		}
	}

	@Deprecated
	private void selectType(int position) {
		for (int i = 0; i < typeViews.length; i++) {
			if (i == position - 1) {
				typeViews[i].setBackgroundResource(R.drawable.winfo_button_selected);
			} else {
				typeViews[i].setBackgroundResource(R.drawable.winfo_button_unselected);
			}
		}

		selectedType = position - 1;

		infos = infoDb.queryByType(typeCodes[position - 1]);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Highlights the button at the 1-based typePosition and the tab at tabPosition, stores both as
	 * 0-based indexes, then reloads the list and the badges.
	 */
	private void selectTypeAndTab(int typePosition, int tabPosition) {
		for (int i = 0; i < typeViews.length; i++) {
			if (i == typePosition - 1) {
				typeViews[i].setBackgroundResource(R.drawable.winfo_button_selected);
				((TextView) typeViews[i].findViewById(R.id.item_text))
						.setTextColor(Color.WHITE);
			} else {
				typeViews[i].setBackgroundResource(R.drawable.winfo_button_unselected);
				((TextView) typeViews[i].findViewById(R.id.item_text))
						.setTextColor(Color.DKGRAY);
			}
		}

		for (int i = 0; i < tabViews.length; i++) {
			if (i == tabPosition - 1) {
				tabViews[i].setBackgroundResource(R.drawable.main_top_bg_selected);
				((TextView) tabViews[i].findViewById(R.id.item_text))
						.setTextColor(Color.WHITE);
			} else {
				tabViews[i].setBackgroundResource(R.drawable.main_top_bg_unselected);
				((TextView) tabViews[i].findViewById(R.id.item_text))
						.setTextColor(Color.parseColor("#33ffffff"));
			}
		}

		// Stored before reloadList runs, because reloadList reads these indexes.
		selectedType = typePosition - 1;
		selectedTab = tabPosition - 1;

		reloadList();

		updateTabBadges();
	}

	/**
	 * Changes only the tab: typePosition is never read and selectedType keeps its previous value.
	 */
	private void selectTab(int typePosition, int tabPosition) {
		for (int i = 0; i < tabViews.length; i++) {
			if (i == tabPosition - 1) {
				tabViews[i].setBackgroundResource(R.drawable.main_top_bg_selected);
				((TextView) tabViews[i].findViewById(R.id.item_text)).setTextColor(Color.WHITE);
			} else {
				tabViews[i].setBackgroundResource(R.drawable.main_top_bg_unselected);
				((TextView) tabViews[i].findViewById(R.id.item_text)).setTextColor(Color.parseColor("#93ffffff"));
			}
		}

		selectedTab = tabPosition - 1;

		reloadList();
		updateTabBadges();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen returns, so records marked read on the detail screen show
		// their new icon and the badge counts drop.
		reloadList();
		updateTabBadges();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Item id 0 deletes the long-pressed record and id 1 clears the current filter;
		// onContextItemSelected switches on these ids.
		menu.add(0, 0, 0, getResources().getString(R.string.delete));
		menu.add(0, 1, 0, getResources().getString(R.string.clear));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// The position comes from the long-click listener, which fires before the menu opens.
			int position = longClickPosition;
			WInfoListAdapter mAdapter = (WInfoListAdapter) listView.getAdapter();
			WInfo info = mAdapter.getInfo(position);
			InfoDao.getInstance(this).deleteById(info.id);
			refreshData();
			break;
		case 1: {
			// Same type choice as reloadList, so clear deletes exactly the records that match the
			// current type and source filter.
			int t = -1;
			if (type == TYPE_DEFAULT) {
				t = typeCodes[selectedType];
			} else if (type == TYPE_WARM) {
				t = typeCodes[selectedType];
			} else if (type == TYPE_TROUBLE) {
				t = typeCodes[selectedType];
			} else {
				t = type;
			}

			InfoDao.getInstance(this).deleteByTypeAndSrc(t, tabCodes[selectedTab]);
			refreshData();
		}
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	private void initList() {
		// 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days and fits in an int. This
		// first list lasts only until a selection call reloads it by type and source.
		long oriTime = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000;

		infoDb = InfoDao.getInstance(getApplicationContext());
		infos = infoDb.querySince(oriTime);

		adapter = new WInfoListAdapter();

		showView = (LinearLayout) findViewById(R.id.show_view);
		listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				longClickPosition = position;
				// Returning false leaves the long press unconsumed, so the registered context menu
				// still opens.
				return false;
			}
		});
		registerForContextMenu(listView);

		updateTabBadges();
	}

	@Deprecated
	private void updateTypeBadges() {
		for (int i = 0; i < typeViews.length; i++) {
			int unread = infoDb.countUnreadByTypeAndSrc(typeCodes[i],
					tabCodes[selectedTab]);
			if (unread > 0) {
				typeViews[i].findViewById(R.id.unread_count).setVisibility(
						View.VISIBLE);
				((TextView) typeViews[i].findViewById(R.id.unread_count))
						.setText("" + unread);
			} else {
				typeViews[i].findViewById(R.id.unread_count).setVisibility(
						View.GONE);
			}
		}
	}

	private void updateTabBadges() {
		// The count code depends on the launch type: default uses TYPE_WINFO, TYPE_WARM uses
		// TYPE_WARNING, TYPE_TROUBLE uses TYPE_ALL, and any other launch type uses its own value.
		// Example: a TYPE_WARM launch counts unread records with code 15 in sources 0 and 1.
		int updateType = -1;
		if (type == TYPE_DEFAULT) {
			updateType = TYPE_WINFO;
		} else if (type == TYPE_WARM) {
			updateType = TYPE_WARNING;
		} else if (type == TYPE_TROUBLE) {
			updateType = TYPE_ALL;
		} else {
			updateType = type;
		}

		for (int i = 0; i < tabViews.length; i++) {
			int unread = infoDb.countUnreadByTypeAndSrc(updateType, tabCodes[i]);
			// A positive count shows the badge; 0 hides it.
			if (unread > 0) {
				tabViews[i].findViewById(R.id.unread_count).setVisibility(View.VISIBLE);
				((TextView) tabViews[i].findViewById(R.id.unread_count)).setText("" + unread);
			} else {
				tabViews[i].findViewById(R.id.unread_count).setVisibility(View.GONE);
			}
		}
		// Each badge refresh also rechecks whether the second tab should show.
		updateTabVisibility();
	}

	@Override
	public void refreshData() {
		// Badges first, then the list, then the base class's own refresh.
		updateTabBadges();
		reloadList();
		super.refreshData();
	}

	private void reloadList() {
		// Default, warm and trouble launches filter by the selected button's code; other launch
		// types filter by the launch type itself, since their buttons are hidden. Example: a
		// default launch with selectedType 1 and selectedTab 0 queries type 2, source 0.
		int t = -1;
		if (type == TYPE_DEFAULT) {
			t = typeCodes[selectedType];
		} else if (type == TYPE_WARM) {
			t = typeCodes[selectedType];
		} else if (type == TYPE_TROUBLE) {
			t = typeCodes[selectedType];
		} else {
			t = type;
		}
		// infos is replaced, not modified; the adapter reads the field on each call, so
		// notifyDataSetChanged picks up the new list.
		infos = infoDb.queryByTypeAndSrc(t, tabCodes[selectedTab]);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Uses the same count code as updateTabBadges. Only the second tab can hide, when it has no
	 * records at all for that code; the first tab always stays.
	 */
	private void updateTabVisibility() {
		int updateType = -1;
		if (type == TYPE_DEFAULT) {
			updateType = TYPE_WINFO;
		} else if (type == TYPE_WARM) {
			updateType = TYPE_WARNING;
		} else if (type == TYPE_TROUBLE) {
			updateType = TYPE_ALL;
		} else {
			updateType = type;
		}

		if (infoDb.queryByTypeAndSrc(updateType, tabCodes[1]).size() == 0) {
			tabViews[1].setVisibility(View.GONE);
		} else {
			tabViews[1].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adapter over the outer infos field; each item id is its position.
	 */
	class WInfoListAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getInfo(position);
		}

		@Override
		public int getCount() {
			return infos.size();
		}

		public WInfo getInfo(int position) {
			return infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ItemHolder hoder;

			// A row is inflated once and its child views are cached in an ItemHolder tag; recycled
			// rows reuse that holder.
			if (convertView == null) {
				convertView = View.inflate(WInfoActivity.this,
						R.layout.winfo_item, null);
				hoder = new ItemHolder();

				hoder.statusIcon = (ImageView) convertView
						.findViewById(R.id.info_status);
				hoder.detailText = (TextView) convertView
						.findViewById(R.id.winfo_detail);
				hoder.dateText = (TextView) convertView
						.findViewById(R.id.winfo_date);
				hoder.moreIcon = (ImageView) convertView
						.findViewById(R.id.winfo_more);
				convertView.setTag(hoder);
			} else {
				hoder = (ItemHolder) convertView.getTag();
			}

			final WInfo info = infos.get(position);

			hoder.detailText.setText(info.detail);
			// A flag of 0 shows the unread icon; any other value shows the read icon.
			if (info.flag == 0) {
				hoder.statusIcon.setImageResource(R.drawable.unread);
			} else {
				hoder.statusIcon.setImageResource(R.drawable.read);
			}
			hoder.dateText.setText(info.date);

			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			// Swaps the list for the android.R.id.empty view when there are no rows, so each
			// refresh also updates the empty state.
			if (getCount() == 0) {
				findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				findViewById(android.R.id.list).setVisibility(View.GONE);
			} else {
				findViewById(android.R.id.empty).setVisibility(View.GONE);
				findViewById(android.R.id.list).setVisibility(View.VISIBLE);
			}
		}

		public class ItemHolder {
			ImageView statusIcon;
			TextView detailText;
			TextView dateText;
			ImageView moreIcon;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, WInfoDetailActivity.class);
		// Passes the record's fields as extras; the detail screen uses timestamp to mark the
		// record read, and onResume here then reloads the list.
		WInfo info = (WInfo) listView.getAdapter().getItem(position);
		intent.putExtra("title", info.title);
		intent.putExtra("content", info.detail);
		intent.putExtra("account", info.account);
		intent.putExtra("timestamp", info.timestamp);
		intent.putExtra("date", info.date);
		startActivity(intent);
	}

	@Override
	public void onSNChanged(String newSN) {

	}
}
