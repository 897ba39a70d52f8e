/*
 * Lets the user type a keyword or pick a past one, then runs an asynchronous POI search either
 * around the current location or across the current city. The keyword is recorded in a history
 * store capped at twenty entries. Search state is shared through static fields of
 * LocationSourceActivity: keyword, location, city, mode flag, counter and the result list. The
 * result handler fills that list, then starts the results screen from that activity's instance and
 * finishes itself. onCreate loads history once to decide whether the history panel shows, and each
 * search reloads it, refreshes the adapter and rewrites the store.
 */
package com.telsano.navipoi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.MapSearchTextInfo;
import com.jalrario.data2.MapSearchHistoryDao;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.util.List;

/**
 * POI输入提示界面
 */

public class SearchInputActivity extends Activity implements PoiSearch.OnPoiSearchListener {

    /**
     * This is the persistent history store. The history field is an in-memory copy that is
     * reloaded in onCreate and in search.
     */
    private MapSearchHistoryDao historyManager;

    // search info history
    private List<MapSearchTextInfo> history;
    private EditText searchText; // Enter the keyword input box
    private Button bt_searchButton; // Search button
    private Button bt_back;

    // history view
    private ListView lv_searchHistory;

    // ClearAll history button
    private ImageView iv_clearHistory;

    private HistoryAdapter historyAdapter;

    // Item background
    private Drawable topDrawable;

    private Drawable centerDrawable;
    /**
     * This is the cap on stored keywords. search deletes one entry when twenty or more remain
     * before saving the new keyword.
     */
    private int maxHistoryLength = 20;

    private LinearLayout ll_history;
    // History title ' search history '
    private TextView tv_title;

    private PoiSearch poiSearch;// POI retrieval.
    private PoiSearch.Query query;// POI retrieval parameter.
    private ProgressDialog progDialog = null;// Seach progress dialog.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_input_search_activity);
        findViews();
        setListeners();
        topDrawable = getResources().getDrawable(R.drawable.map_history_down_selector);
        centerDrawable = getResources().getDrawable(R.drawable.map_history_center_selector);
        // 历史记录 条目背景

        historyManager = MapSearchHistoryDao.getInstance(this);

        // An empty result hides the panel and leaves historyAdapter null, which search checks
        // before notifying it.
        history = historyManager.findAll();

        if (history.size() < 1) {
            // no search history, history list is hidden
            ll_history.setVisibility(View.GONE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
            /*
             * find all search history, and add it to listview
			 */
            historyAdapter = new HistoryAdapter();
            lv_searchHistory.setAdapter(historyAdapter);
        }
        // The same static flag that titles the panel also picks searchAllCity or searchNearby in
        // search.
        if (LocationSourceActivity.isCitySearch) {
            tv_title.setText(R.string.ampa_all_city);
        } else {
            tv_title.setText(R.string.ampa_nearby);
        }
    }

    private void findViews() {
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        lv_searchHistory = (ListView) findViewById(R.id.lv_search_history);
        bt_searchButton = (Button) findViewById(R.id.bt_tosearch);
        bt_back = (Button) findViewById(R.id.bt_back);
        searchText = (EditText) findViewById(R.id.et_search_text);
        iv_clearHistory = (ImageView) findViewById(R.id.iv_delete_all);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    private void setListeners() {
        bt_searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyword is stored untrimmed in the shared static field, which search then
                // reads.
                LocationSourceActivity.searchKeyword = searchText.getText().toString();
                search();
            }
        });

        iv_clearHistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showClearHistoryDialog();
            }
        });
    }

    public void showClearHistoryDialog() {
        WDialog wDialog = new WDialog(this);
        wDialog.setMessageText(getString(R.string.ampa_is_clear_history));
        wDialog.setTitle(R.string.delete_title);

        wDialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 清空历史数据
                historyManager.deleteAll();
                // Only the panel is hidden here. The in-memory history list and the adapter keep
                // their entries until the next reload.
                ll_history.setVisibility(View.GONE);
            }
        });
        wDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, 0, null);
        wDialog.show();
    }


    private void search() {
        // An empty keyword stops here, but whitespace-only text passes this check.
        if ("".equals(LocationSourceActivity.searchKeyword)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.ampa_please_keywords));
            return;
        }
        // Both modes need a location fix first. Until myLocationPoint is set, no search runs and
        // no history is saved.
        if (LocationSourceActivity.myLocationPoint == null) {
            ToastUtils.show(getApplicationContext(), getString(R.string.amap_please_wait_for_positioning));
        } else {
            // The counter is reset here and then set to 1 by whichever search method runs.
            LocationSourceActivity.searchCounter = 0;
            if (LocationSourceActivity.isCitySearch) {
                searchAllCity();
            } else {
                searchNearby();
            }
            // 查询所有的历史
            history = historyManager.findAll();
            // 清除同名的历史记录
            MapSearchTextInfo historyInfo = takeHistoryEntry();
            // The adapter reads the history field, so after the reload above it shows the reloaded
            // list minus any removed duplicate.
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
            // The duplicate is also deleted from the store, so the save below moves the keyword to
            // the newest position instead of storing it twice.
            if (historyInfo != null) {
                MapSearchHistoryDao.getInstance(this).deleteByText(historyInfo.getTextInfo());
            }
            // The size is taken after any duplicate was removed. For example, twenty entries with
            // no match deletes the first entry returned by findAll, and saving brings the count
            // back to twenty.
            if (history.size() > maxHistoryLength - 1) {
                // 如果历史超过20条，删除最老的那条
                MapSearchHistoryDao.getInstance(this).deleteByText(history.get(0).getTextInfo());
            }
            // 保存搜索记录
            MapSearchTextInfo newInfo = new MapSearchTextInfo();
            // The saved text is the keyword exactly as entered, untrimmed.
            newInfo.setTextInfo(LocationSourceActivity.searchKeyword);
            MapSearchHistoryDao.getInstance(this).save(newInfo);
        }
    }

    private MapSearchTextInfo takeHistoryEntry() {
        // 如果有同样的记录，先删除该记录
        for (MapSearchTextInfo text : history) {
            // Stored text is trimmed before comparing but the keyword is not. Returning right
            // after remove stops the for-each iterator from advancing over the changed list, which
            // would throw ConcurrentModificationException. Only the first match is taken.
            if (LocationSourceActivity.searchKeyword.equals(text.getTextInfo().trim())) {
                history.remove(text);
                return text;
            }
        }
        return null;
    }

    /**
     * 附近搜索。在第一次搜索时候触发searchPOIAsyn方法
     */
    protected void searchNearby() {
        showProgress();
        // Both modes build the same query: up to 30 results on page 0 in the current city.
        query = new PoiSearch.Query(LocationSourceActivity.searchKeyword, "", LocationSourceActivity.currentCity);
        query.setPageSize(30);
        query.setPageNum(0);
        LocationSourceActivity.searchCounter = 1;
        query.setLimitDiscount(false);
        query.setLimitGroupbuy(false);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a radius of 50000 around the current location; this bound is the only
        // difference from searchAllCity.
        poiSearch.setBound(new PoiSearch.SearchBound(LocationSourceActivity.myLocationPoint, 50000, true));
        // The call returns at once, and results arrive later in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 全城搜索，不限定搜索范围
     */
    protected void searchAllCity() {
        showProgress();
        query = new PoiSearch.Query(LocationSourceActivity.searchKeyword, "", LocationSourceActivity.currentCity);
        query.setPageSize(30);
        query.setPageNum(0);
        LocationSourceActivity.searchCounter = 1;
        query.setLimitDiscount(false);
        query.setLimitGroupbuy(false);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // No bound is set, so results are limited only by the city in the query.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog is dismissed first so the spinner closes on every outcome, errors included.
        dismissProgress();
        // Codes 27 and 32 get their own messages, and any other nonzero code shows a generic
        // error.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {
                // query is replaced on each new search, so a callback for an earlier query matches
                // nothing and shows nothing.
                if (result.getQuery().equals(query)) {
                    LocationSourceActivity.poiItems = result.getPois();
                    // A non-empty list opens the results screen through LocationSourceActivity's
                    // instance with request code 111, so that activity receives its result; this
                    // screen then finishes.
                    if (LocationSourceActivity.poiItems.size() > 0) {
                        Intent data = new Intent(LocationSourceActivity.activityInstance, AllPoiInfoActivity.class);
                        LocationSourceActivity.activityInstance.startActivityForResult(data, 111);
                        finish();
                    } else {
                        ToastUtils.show(getApplicationContext(), getString(R.string.ampa_no_correlationg_result));
                        // With no matches, the keyword that search has just saved is deleted from
                        // the store again.
                        MapSearchHistoryDao.getInstance(this).deleteByText(LocationSourceActivity.searchKeyword);
                    }
                }
            } else {
                ToastUtils.show(SearchInputActivity.this, R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtils.show(SearchInputActivity.this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.show(SearchInputActivity.this, R.string.error_key);
        } else {
            ToastUtils.show(SearchInputActivity.this, R.string.error_other);
        }

    }

    private void showProgress() {
        // One dialog is reused across searches, and its message is refreshed each time with the
        // current keyword.
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Cancelling only hides the spinner; the search keeps running and its result still
        // arrives.
        progDialog.setCancelable(true);
        progDialog.setMessage(getString(R.string.search_key) + LocationSourceActivity.searchKeyword);
        progDialog.show();
    }

    private void dismissProgress() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return history.size();
        }

        @Override
        public Object getItem(int position) {
            return history.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows run in reverse list order: position 0 shows the last element. For example, with
            // three entries, positions 0, 1 and 2 show elements 2, 1 and 0.
            final MapSearchTextInfo historyInfo = history.get(history.size() - position - 1);
            View view = convertView;
            if (view == null) {
                view = View.inflate(getApplicationContext(), R.layout.item_map_search_history, null);
            }
            LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            TextView tv_history = (TextView) view.findViewById(R.id.tv_history);
            // The last row, which shows history.get(0), gets the top drawable, and every other row
            // gets the centre one.
            if (position == history.size() - 1) {
                ll_main.setBackgroundDrawable(topDrawable);
            } else {
                ll_main.setBackgroundDrawable(centerDrawable);
            }

            tv_history.setText(historyInfo.getTextInfo());
            // A new listener is set on each bind, so a recycled row searches for the entry it
            // currently shows.
            tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationSourceActivity.searchKeyword = historyInfo.getTextInfo();
                    search();
                }
            });
            return view;
        }

    }

}
