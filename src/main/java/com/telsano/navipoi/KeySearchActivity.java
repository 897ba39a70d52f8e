/*
 * Offers up to four recent search keywords as buttons and starts a POI search when one is tapped.
 * The FROM extra selects the mode. A value of 1 runs a city search whose result goes into
 * InputWorldActivity's static fields and opens NaviSearchResultActivity. Any other value runs a
 * nearby search whose first page goes into LocationSourceActivity.poiItems and opens
 * AllPoiInfoActivity. Results that come back from either screen as RESULT_OK with data are passed
 * on to this activity's caller, and this activity then finishes.
 */
package com.telsano.navipoi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.BasicAmapActivity;
import com.telsano.navipoi.gaode.InputWorldActivity;
import com.telsano.navipoi.gaode.NaviSearchResultActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.MapSearchTextInfo;
import com.jalrario.data2.MapSearchHistoryDao;
import com.jalrario.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class KeySearchActivity extends Activity implements PoiSearch.OnPoiSearchListener {

	private List<MapSearchTextInfo> historyList;
	private MapSearchHistoryDao historyStore;
	private List<Button> keywordButtons;

	private Button keywordButton1, keywordButton2, keywordButton3,
			keywordButton4;
	ImageView searchIcon;
	/**
	 * Stays -1 when the starting intent has no FROM extra, which selects the nearby-search mode.
	 */
	private int fromType = -1;
	private PoiSearch.Query nearbyQuery;
	private PoiSearch nearbySearch;

	private PoiSearch.Query cityQuery;
	private PoiSearch citySearch;
	private ProgressDialog progressDialog = null;// 搜索时进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key_search_activity);

		Intent intent = getIntent();
		fromType = intent.getIntExtra("FROM", -1);

		initViews();
		// History must be read before showHistory, and the order of findAll's list decides which
		// keywords appear.
		historyStore = MapSearchHistoryDao.getInstance(this);
		historyList = historyStore.findAll();
		bindListeners();
		showHistory();
	}

	private void initViews() {
		searchIcon = (ImageView) findViewById(R.id.tosearch);
		// In mode 1 the icon leading to SearchInputActivity is hidden, so the click handler set in
		// bindListeners cannot be reached.
		if (fromType == 1) {
			searchIcon.setVisibility(View.GONE);
		} else {
			searchIcon.setVisibility(View.VISIBLE);
		}
		keywordButton1 = (Button) findViewById(R.id.title_keyword_a);
		keywordButton2 = (Button) findViewById(R.id.title_keyword_b);
		keywordButton3 = (Button) findViewById(R.id.title_keyword_c);
		keywordButton4 = (Button) findViewById(R.id.title_keyword_d);
		keywordButtons = new ArrayList<Button>();
		keywordButtons.add(keywordButton1);
		keywordButtons.add(keywordButton2);
		keywordButtons.add(keywordButton3);
		keywordButtons.add(keywordButton4);
	}

	private void bindListeners() {
		searchIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(KeySearchActivity.this,
						SearchInputActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void showHistory() {
		int count = historyList.size();
		for (int i = 0; i < count; i++) {
			// Walks the history from its last entry, so button 0 gets the last entry; with six
			// entries, buttons 0 to 3 show entries 5, 4, 3 and 2.
			int index = count - i - 1;
			MapSearchTextInfo info = historyList.get(index);
			keywordButtons.get(i).setText(info.getTextInfo());
			// Stops once the fourth button is filled (i = 3 > 2); with fewer entries, the
			// remaining buttons keep their layout text.
			if (i > keywordButtons.size() - 2) {
				break;
			}
		}
	}

	/**
	 * 当前坐标周边搜索
	 */
	protected void startNearbySearch() {
		showSearchProgress();
		nearbyQuery = new PoiSearch.Query(LocationSourceActivity.searchKeyword,
				"", "");

		// 设置每页最多返回多少条poiitem
		nearbyQuery.setPageSize(30);
		// 设置查第一页
		nearbyQuery.setPageNum(0);
		// Page 0 is requested now, so the first "more" request in AllPoiInfoActivity asks for page
		// 1.
		LocationSourceActivity.searchCounter = 1;
		nearbyQuery.setLimitDiscount(false);
		nearbyQuery.setLimitGroupbuy(false);
		nearbySearch = new PoiSearch(this, nearbyQuery);
		nearbySearch.setOnPoiSearchListener(this);
		// Falls back to BasicAmapActivity.latLonPoint when no own location is known.
		if (LocationSourceActivity.myLocationPoint != null) {
			nearbySearch.setBound(new PoiSearch.SearchBound(
					LocationSourceActivity.myLocationPoint, 50000, true));
		} else {
			nearbySearch.setBound(new PoiSearch.SearchBound(
					BasicAmapActivity.latLonPoint, 50000, true));
		}

		// 异步搜索
		nearbySearch.searchPOIAsyn();
	}

	public void onNearKeyWordClick(View view) {
		// The tapped view must be a TextView, which a Button is; its trimmed text becomes the
		// keyword.
		TextView keywordView = (TextView) view;
		if (fromType == 1) {
			InputWorldActivity.keyword = keywordView.getText().toString()
					.trim();
			if (TextUtils.isEmpty(InputWorldActivity.keyword)) {
				ToastUtils.show(this, R.string.ampa_please_search_poi);
				return;
			}
			// The query's city code comes from this location, so without a location the search
			// stops with a message.
			if (JalraRioApp.location == null) {
				ToastUtils.show(this, R.string.location);
				return;
			}
			cityQuery = new PoiSearch.Query(InputWorldActivity.keyword, "",
					JalraRioApp.location.getCityCode());
			// 设置每页最多返回多少条poiitem
			cityQuery.setPageSize(10);
			// 设置查第一页
			InputWorldActivity.pageNum = 0;
			// Resets the shared page number so the result screen starts from page 0; this search
			// asks for 10 items per page, unlike the 30 of the nearby search.
			cityQuery.setPageNum(InputWorldActivity.pageNum);
			// 构造 PoiSearch 对象，并设置监听
			citySearch = new PoiSearch(this, cityQuery);
			citySearch.setBound(new PoiSearch.SearchBound(
					BasicAmapActivity.latLonPoint, 50000, true));
			// This search has its own listener, so its results go to handleSearchResult instead of
			// onPoiSearched; no progress dialog is shown for it.
			citySearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

				@Override
				public void onPoiSearched(PoiResult result, int rCode) {
					handleSearchResult(result, rCode);
				}

				@Override
				public void onPoiItemDetailSearched(PoiItemDetail result,
						int rCode) {
				}
			});
			// 异步搜索
			citySearch.searchPOIAsyn();
		} else {
			LocationSourceActivity.searchKeyword = keywordView.getText()
					.toString().trim();
			startNearbySearch();
		}	
	}

	/**
	 * 处理搜索
	 * 
	 * @param result
	 * @param rCode
	 */
	private void handleSearchResult(PoiResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Results whose query does not equal cityQuery are dropped without a message.
				if (result.getQuery().equals(cityQuery)) {
					InputWorldActivity.poiResult = result;
					List<PoiItem> poiItems = InputWorldActivity.poiResult
							.getPois();
					List<SuggestionCity> suggestionCities = InputWorldActivity.poiResult
							.getSearchSuggestionCitys();
					// Items take priority, and suggested cities are shown only when the page has
					// no items.
					if (poiItems != null && poiItems.size() > 0) {
						Intent intent = new Intent(this,
								NaviSearchResultActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("comeFrom", -1);
						intent.putExtras(bundle);
						startActivityForResult(intent, 0);

					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						showCitySuggestions(suggestionCities);
					} else {
						ToastUtils.show(this, R.string.no_result);
					}
				}
			} else {
				ToastUtils.show(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtils.show(this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.show(this, R.string.error_key);
		} else {
			ToastUtils.show(this, R.string.error_other);
		}
	}

	private void showCitySuggestions(List<SuggestionCity> cities) {
		String infomation = "";
		for (int i = 0; i < cities.size(); i++) {
			// Each city becomes one line of name, city code and ad code joined with no separator.
			infomation += "" + cities.get(i).getCityName() + ""
					+ cities.get(i).getCityCode() + ""
					+ cities.get(i).getAdCode() + "\n";
		}
		ToastUtils.show(this, infomation);

	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Dismisses before checking the code, so the dialog closes on every outcome.
		hideSearchProgress();
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				if (result.getQuery().equals(nearbyQuery)) { // 是否是同一条
					// Replaces the shared list with the page 0 items; AllPoiInfoActivity copies it
					// in onCreate and appends later pages to it.
					LocationSourceActivity.poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					startActivityForResult(new Intent(this,
							AllPoiInfoActivity.class), 111);

				}
			} else {
				ToastUtils.show(this, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtils.show(this, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.show(this, R.string.error_key);
		} else {
			ToastUtils.show(this, R.string.error_other);
		}

	}

	private void showSearchProgress() {
		// Created lazily on the first nearby search and reused after that; the message uses the
		// keyword set just before in onNearKeyWordClick.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		String loadingStr = getString(R.string.search_key)
				+ LocationSourceActivity.searchKeyword;
		progressDialog.setMessage(loadingStr);
		progressDialog.show();
	}

	private void hideSearchProgress() {
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer that carries an intent is passed on, for both request codes 111
		// and 0, and this activity then closes; the back key in AllPoiInfoActivity sends no
		// intent, so this screen stays open.
		if (data != null) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

}
