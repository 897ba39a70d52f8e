/*
 * Runs the destination search screen: it lists saved searches, shows live AMap input tips in a
 * drop-down while the user types, and runs AMap POI searches whose results open
 * NaviSearchResultActivity. A POI search that finds nothing is widened step by step, from a 10 km
 * circle to the current city to the whole country, tracked in searchStep. The current poiSearch
 * and poiQuery are replaced on every query, and the progress dialog attaches or detaches this
 * activity as their listener. keyword, pageNum and poiResult are public statics, so they outlive
 * the instance. History rows are LitePal NaviSearchHistory records; a replayed row is deleted and
 * saved again so it moves to the top.
 */
package com.telsano.navipoi.gaode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.KeySearchActivity;
import com.telsano.navipoi.gaode.adapter.HistoryAdapter2;
import com.telsano.navipoi.gaode.adapter.InputWorldAdapter;
import com.telsano.navipoi.gaode.bean.NaviSearchHistory;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 输入搜索
 */
public class InputWorldActivity extends BaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener {

    /**
     * Adapter for the saved-search list; it is built in initViews and given its delete listener in
     * bindListeners, so initViews must run first.
     */
    private HistoryAdapter2 historyAdapter;
    /**
     * Feeds the suggestion popup; updateData receives the suggestion strings, the tip count and
     * the typed text.
     */
    private InputWorldAdapter suggestAdapter;

    private PopupWindow suggestPopup;
    private RelativeLayout inputLayout;

    private EditText addressEdit;
    private Button searchButton;
    private ImageButton clearButton;
    private ListView historyListView;
    private ListView suggestListView;
    private View headerView;
    private View footerView;

    /**
     * Read from the launching intent (-1 if absent), forwarded to the result screen, and checked
     * in onActivityResult to decide whether to hand a result back.
     */
    private int comeFrom = -1;
    /**
     * Index 0 always holds the "附近的" + input entry and index i holds tip i-1, so onSelected can
     * use the popup position directly.
     */
    private ArrayList<String> suggestions = new ArrayList<>();

    /**
     * Replaced by each new query; showProgressDialog and closeProgressDialog attach and detach
     * this activity as its listener.
     */
    private PoiSearch poiSearch;
    /**
     * onPoiSearched compares each result's query with this field, so an answer to an older,
     * replaced query takes the else branch and ends the search.
     */
    private PoiSearch.Query poiQuery;
    /**
     * Holds the last non-empty result before the result screen is opened; being static, it is
     * reachable without an intent extra.
     */
    public static PoiResult poiResult;
    /**
     * Reset to 0 before every query, so each search starts on its first page.
     */
    public static int pageNum = 0;
    /**
     * Created lazily on the first showProgressDialog and reused afterwards.
     */
    LoadingDialog progressDialog;
    /**
     * Set by searchNearby and searchInCity; the widened queries in onPoiSearched reuse it, so it
     * must hold the keyword of the running search.
     */
    public static String keyword;
    /**
     * 范围，1代表，周边，2代表全城市，3代表全国
     */
    private int searchStep = 1;

    /**
     * Taken from the "POSITION" extra (-1 if absent) and passed through unchanged to the result
     * screen.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_world);
        comeFrom = getIntent().getIntExtra("comeFrom", -1);
        position = getIntent().getIntExtra("POSITION", -1);

        // Order matters: initViews creates historyAdapter and footerView, which bindListeners
        // uses, and initSuggestPopup builds suggestPopup, which the list-click and text-change
        // handlers dismiss or show.
        initViews();
        bindListeners();
        initSuggestPopup();
    }

    @Override
    protected void onSNChanged(String newSN) {

    }

    /**
     * 初始化布局控件
     */
    private void initViews() {
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title2)).setText(R.string.navi);
        historyListView = (ListView) findViewById(R.id.history_listView);
        historyAdapter = new HistoryAdapter2(this);

        headerView = LayoutInflater.from(this).inflate(R.layout.view_search_input_head, null);
        // The header is not selectable but still takes list position 0, so every history row's
        // position is one higher than its index in the adapter list.
        historyListView.addHeaderView(headerView, null, false);

        footerView = LayoutInflater.from(this).inflate(R.layout.view_clear_search_history, null);
        // Clear-all row at the end of the list; onResume and the delete handlers hide it when the
        // history is empty.
        historyListView.addFooterView(footerView);

        historyListView.setAdapter(historyAdapter);

        searchButton = (Button) findViewById(R.id.btn_search);
        addressEdit = (EditText) findViewById(R.id.et_address);
        addressEdit.addTextChangedListener(this);

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Subtract one for the header: tapping the first history row gives position 1,
                // which is history index 0.
                NaviSearchHistory history = historyAdapter.getHistoryList().get(position - 1);
                if (history != null) {
                    // Range 1 replays the entry as a nearby search; any other range searches in
                    // the stored city code.
                    if (history.getRange() == 1) {
                        searchNearby(history.gethName());
                    } else {
                        searchInCity(history.gethName(), history.gethCity());
                    }

                    if (suggestPopup.isShowing()) {
                        suggestPopup.dismiss();
                    }

                    // Deleting by name and saving again re-inserts the entry as the newest row, so
                    // loadHistory, which reverses stored order, lists it first.
                    deleteHistory(history);
                    saveHistory(history.gethName(), history.getRange(), history.gethCity());
                }
            }
        });

        clearButton = (ImageButton) findViewById(R.id.btn_clear);
        inputLayout = (RelativeLayout) findViewById(R.id.layout_input);
    }

    /**
     * active Listener
     */
    private void bindListeners() {
        // Each row's delete action asks for confirmation and only removes the entry when the
        // positive button is pressed.
        historyAdapter.setDeleteListener(new NaviSearchActivity.OnHistoryDeleteListener() {
            @Override
            public void onDelete(final NaviSearchHistory history) {
                WDialog dialog = new WDialog(InputWorldActivity.this);
                dialog.setTitle(R.string.delete_title);
                dialog.setMessage(R.string.ampa_is_delete);
                dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, 0, null);
                dialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHistory(history);
                        // Reloading from storage rather than editing the adapter list keeps the
                        // list the same as the database, including any other rows with the same
                        // name that deleteHistory removed.
                        List<NaviSearchHistory> list = loadHistory();
                        historyAdapter.setHistoryList(list);

                        if (list.isEmpty()) {
                            footerView.setVisibility(View.GONE);
                        } else {
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                dialog.show();
            }
        });

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WDialog dialog = new WDialog(InputWorldActivity.this);
                dialog.setTitle(R.string.delete_title);
                dialog.setMessage(R.string.ampa_is_delete_all);
                dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, 0, null);
                dialog.setPositiveButton(R.string.ok, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every stored entry is removed, then the adapter is emptied and the
                        // footer hidden, without reloading.
                        clearHistory();
                        historyAdapter.setHistoryList((List<NaviSearchHistory>) null);
                        footerView.setVisibility(View.GONE);
                    }
                });
                dialog.show();
            }
        });

        // The activity itself is the click listener, so each of these views is handled by
        // onClick's switch on the view id.
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        findViewById(R.id.layout_scenic).setOnClickListener(this);
        findViewById(R.id.layout_oil_station).setOnClickListener(this);
        findViewById(R.id.layout_bank).setOnClickListener(this);
        findViewById(R.id.layout_hotel).setOnClickListener(this);
        findViewById(R.id.layout_eating).setOnClickListener(this);
        findViewById(R.id.layout_more).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded every time the screen returns, so entries saved during an earlier
        // search appear once the user comes back.
        List<NaviSearchHistory> list = loadHistory();
        historyAdapter.setHistoryList(list);

        if (list.isEmpty()) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);

        }

        // Sets the button label to a city name: the offline city takes precedence, then the
        // located city, then the beijing string. Located names longer than two characters are cut
        // to two, so a three-character name keeps only its first two characters.
        if (BasicAmapActivity.offlineCity == null) {
            if (JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCity())) {
                if (JalraRioApp.location.getCity().length() > 2) {
                    searchButton.setText(JalraRioApp.location.getCity().subSequence(0, 2));
                } else {
                    searchButton.setText(JalraRioApp.location.getCity());
                }

            } else {
                searchButton.setText(getString(R.string.beijing));
            }
        } else {
            searchButton.setText(BasicAmapActivity.offlineCity.getCity().subSequence(0, 2));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_search:
                // The button does two jobs: onTextChanged labels it with the search string while
                // there is input, which triggers a search; otherwise it shows a city name and
                // opens the city list.
                if (getString(R.string.search).equals(searchButton.getText())) {
                    searchFromInput();
                } else {
                    startActivity(new Intent(this, CityListViewActivity.class));
                }
                break;

            case R.id.btn_clear:
                addressEdit.setText("");
                break;

            // Each category tile runs a nearby search with a fixed keyword taken from resources.
            case R.id.layout_oil_station:
                searchNearby(getString(R.string.ampa_oil_station));
                break;

            case R.id.layout_scenic:
                searchNearby(getString(R.string.scenic_spots));
                break;

            case R.id.layout_bank:
                searchNearby(getString(R.string.ampa_bank));
                break;

            case R.id.layout_hotel:
                searchNearby(getString(R.string.hotel));
                break;

            case R.id.layout_eating:
                searchNearby(getString(R.string.ampa_eating));
                break;

            case R.id.layout_more:
                startActivity(new Intent(this, KeySearchActivity.class).putExtra("FROM", 1));
                break;
        }
    }

    /**
     * 加载历史数据
     *
     * @return
     */
    private List<NaviSearchHistory> loadHistory() {
        // Reversing puts the most recently saved entries first; a null result is returned as is.
        List<NaviSearchHistory> list = DataSupport.findAll(NaviSearchHistory.class);
        if (list != null) {
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * 删除历史记录
     *
     * @param history
     */
    private void deleteHistory(NaviSearchHistory history) {
        // Removes every row with this name, whatever its range or city.
        DataSupport.deleteAll(NaviSearchHistory.class, "hName = ?", history.gethName());
    }

    /**
     * 清空历史记录
     */
    private void clearHistory() {
        DataSupport.deleteAll(NaviSearchHistory.class);
    }

    /**
     * 从输入框进行搜索
     */
    private void searchFromInput() {
        // An empty field only shows a toast. Otherwise the city code comes from the offline city,
        // then the location, then the beijing string, and the search runs in that city.
        String address = addressEdit.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this
                    , R.string.ampa_please_end_point);
        } else {
            String cityCode;
            if (BasicAmapActivity.offlineCity == null) {
                if (JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())) {
                    cityCode = JalraRioApp.location.getCityCode();
                } else {
                    cityCode = getString(R.string.beijing);
                }
            } else {
                cityCode = BasicAmapActivity.offlineCity.getCode();
            }
            searchInCity(address, cityCode);
            // The entry is saved with range 1 and no city, so replaying it from history runs a
            // nearby search rather than this city search.
            saveHistory(address, 1, "");
        }
    }


    /**
     * 保存搜索记录，去除重复数据
     *
     * @param hName
     * @param range
     * @param hCity
     */
    private void saveHistory(String hName, int range, String hCity) {
        NaviSearchHistory history = new NaviSearchHistory(hName);
        history.setRange(range);
        history.sethCity(hCity);

        // Despite its name, isNew becomes true when an equal entry is already stored; the loop
        // stops at the first match. With empty history it stays false and the entry is saved.
        boolean isNew = false;
        for (NaviSearchHistory search: loadHistory()) {
            isNew = history.equals(search);
            if (isNew) {
                break;
            }
        }

        if (!isNew) {
            // Duplicates are judged by NaviSearchHistory.equals, so the stored list is read again
            // on every save.
            history.save();
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int resultCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // A result code of 0 goes through the widening logic below; every other code resets
        // searchStep to 1, closes the dialog and shows an error toast.
        if (resultCode == 0) {
            if (result != null && result.getQuery() != null) {
                // Only the answer to the query that is still current is used; a reply to a
                // replaced query resets searchStep and closes the dialog without a toast.
                if (result.getQuery().equals(poiQuery)) {
                    poiResult = result;
                    List<?> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        Intent in = new Intent(InputWorldActivity.this, NaviSearchResultActivity.class);
                        Bundle bd = new Bundle();
                        bd.putInt("comeFrom", comeFrom);
                        bd.putInt("POSITION", position);
                        // NOW_BOUND tells the result screen which range produced the hits: 1 for
                        // nearby, 2 for city, 3 for the whole country.
                        bd.putInt("NOW_BOUND", searchStep);
                        in.putExtras(bd);
                        // Closing the dialog also detaches the listener, so no further callbacks
                        // from this search reach the activity while the result screen is open.
                        closeProgressDialog();
                        startActivityForResult(in, 0);
                    } else {
                        // No hits widens the search. For example, a nearby search with no results
                        // runs again in the city (step 2), then with an empty city for the whole
                        // country (step 3), and only after that shows the no-result toast and
                        // resets to step 1.
                        if (searchStep == 1) {
                            searchStep = 2;
                            String cityCode;
                            if (BasicAmapActivity.offlineCity == null) {
                                if (JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())) {
                                    cityCode = JalraRioApp.location.getCityCode();
                                } else {
                                    cityCode = getString(R.string.beijing);
                                }
                            } else {
                                cityCode = BasicAmapActivity.offlineCity.getCode();
                            }
                            // The widened query sets no bound, so it covers the whole city instead
                            // of the 10 km circle. The dialog stays open and the new PoiSearch
                            // gets its own listener.
                            poiQuery = new PoiSearch.Query(keyword, "", cityCode);
                            poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
                            InputWorldActivity.pageNum = 0;
                            poiQuery.setPageNum(InputWorldActivity.pageNum);// 设置查第一页
                            poiSearch = new PoiSearch(this, poiQuery);
                            poiSearch.setOnPoiSearchListener(this);
                            poiSearch.searchPOIAsyn();
                        } else if (searchStep == 2) {
                            searchStep = 3;
                            // An empty city string makes this the nationwide query.
                            poiQuery = new PoiSearch.Query(keyword, "", "");
                            poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
                            InputWorldActivity.pageNum = 0;
                            poiQuery.setPageNum(InputWorldActivity.pageNum);// 设置查第一页
                            poiSearch = new PoiSearch(this, poiQuery);
                            poiSearch.setOnPoiSearchListener(this);
                            poiSearch.searchPOIAsyn();
                        } else {
                            searchStep = 1;
                            closeProgressDialog();
                            ToastUtils.showToast(this, R.string.no_result);
                        }
                    }
                } else {
                    searchStep = 1;
                    closeProgressDialog();
                }
            } else {
                // A success code with a null result or query is treated like an empty result and
                // widens in the same steps.
                if (searchStep == 1) {
                    searchStep = 2;
                    String cityCode;
                    if (BasicAmapActivity.offlineCity == null) {
                        if (JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())) {
                            cityCode = JalraRioApp.location.getCityCode();
                        } else {
                            cityCode = getString(R.string.beijing);
                        }
                    } else {
                        cityCode = BasicAmapActivity.offlineCity.getCode();
                    }
                    poiQuery = new PoiSearch.Query(keyword, "", cityCode);
                    poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
                    InputWorldActivity.pageNum = 0;
                    poiQuery.setPageNum(InputWorldActivity.pageNum);// 设置查第一页
                    poiSearch = new PoiSearch(this, poiQuery);
                    poiSearch.setOnPoiSearchListener(this);
                    poiSearch.searchPOIAsyn();
                } else if (searchStep == 2) {
                    searchStep = 3;
                    poiQuery = new PoiSearch.Query(keyword, "", "");
                    poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
                    InputWorldActivity.pageNum = 0;
                    poiQuery.setPageNum(InputWorldActivity.pageNum);// 设置查第一页
                    poiSearch = new PoiSearch(this, poiQuery);
                    poiSearch.setOnPoiSearchListener(this);
                    poiSearch.searchPOIAsyn();
                } else {
                    searchStep = 1;
                    closeProgressDialog();
                    ToastUtils.showToast(this, R.string.no_result);
                }
            }
        } else if (resultCode == 27) {
            searchStep = 1;
            closeProgressDialog();
            ToastUtils.showToast(this, R.string.error_network);
        } else if (resultCode == 32) {
            searchStep = 1;
            closeProgressDialog();
            ToastUtils.showToast(this, R.string.error_key);
        } else {
            searchStep = 1;
            closeProgressDialog();
            ToastUtils.showToast(this, R.string.error_other);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup here keeps its window from staying attached after the activity is
        // gone.
        if (suggestPopup.isShowing()) {
            suggestPopup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == RESULT_OK) {
            // When launched with comeFrom 1, 2 or 3, a confirmed choice from the result screen is
            // passed straight back to the caller and this screen closes; for any other value it
            // stays open.
            if (comeFrom == 1 || comeFrom == 2 || comeFrom == 3) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, final int count) {
        // Leading and trailing spaces are trimmed, so input made only of spaces counts as empty.
        final String input = s.toString().trim();

        if (input.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            searchButton.setText(getString(R.string.search));
        } else {
            // Empty input closes the suggestions, hides the clear button and restores the city
            // label by the same rules as onResume.
            if (suggestPopup.isShowing()) {
                suggestPopup.dismiss();
            }

            clearButton.setVisibility(View.GONE);
            if (BasicAmapActivity.offlineCity == null) {
                if (JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCity())) {
                    if (JalraRioApp.location.getCity().length() > 2) {
                        searchButton.setText(JalraRioApp.location.getCity().subSequence(0, 2));
                    } else {
                        searchButton.setText(JalraRioApp.location.getCity());
                    }

                } else {
                    searchButton.setText(getString(R.string.beijing));
                }
            } else {
                searchButton.setText(BasicAmapActivity.offlineCity.getCity().subSequence(0, 2));
            }
        }

        // Tips are requested on every change, including when the field is cleared. The callback
        // rebuilds suggestions only when resultCode is 0, and opens the popup below the input row
        // if it is not already showing.
        Inputtips inputTips = new Inputtips(this, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int resultCode) {
                if (resultCode == 0) {
                    suggestions.clear();
                    // The loop runs one more time than there are tips: with 3 tips it adds 4
                    // entries, index 0 being the nearby entry and indexes 1 to 3 the tip names.
                    for (int i = 0, end = list.size() + 1; i < end; i++) {
                        if (i == 0) {
                            suggestions.add("附近的" + input);
                        } else {
                            suggestions.add(list.get(i - 1).getName());
                        }
                    }

                    suggestAdapter.updateData(suggestions, list.size(), input);
                    if (!suggestPopup.isShowing()) {
                        suggestPopup.showAsDropDown(inputLayout);
                    }
                }
            }
        });

        // Without a location fix no tips are requested and only a toast is shown. The tip city
        // follows the same order as elsewhere: offline city, then the location's city code, then
        // the beijing string.
        try {
            // 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
            //搜索之前都需要判断wiseLinkApp.location是否为null值
            if (JalraRioApp.location == null) {
                ToastUtils.showToast(this, R.string.location);
            } else {
                inputTips.requestInputtips(input,
                        BasicAmapActivity.offlineCity == null ?
                                ((JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())) ?
                                        JalraRioApp.location.getCityCode() : getString(R.string.beijing))
                                : BasicAmapActivity.offlineCity.getCode());
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void showProgressDialog(String... msgs) {
        // The listener is re-attached here because closeProgressDialog detached it, so poiSearch
        // must already be assigned before this is called, as searchNearby and searchInCity do.
        poiSearch.setOnPoiSearchListener(this);
        // The dialog is created only once and not while the activity is finishing; the title is
        // the first message given, or a default loading text.
        if (!isFinishing() && progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setTitle(msgs != null && msgs.length > 0 ? msgs[0]
                : getString(R.string.work_hard_loading));
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度指示对话框
     */
    @Override
    protected void closeProgressDialog() {
        // Detaching the listener stops any later callback from this search from changing
        // searchStep or opening the result screen.
        poiSearch.setOnPoiSearchListener(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void searchNearby(String keyW) {
        // Without a network connection only the no-network dialog is shown. The keyword is stored
        // before the empty check, so the static keyword changes even when the search is refused.
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            keyword = keyW;
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(this
                        , R.string.ampa_please_search_poi);
            } else {
                // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，
                // 第三个参数表示poi搜索区域（空字符串代表全国）

                //搜索之前都需要判断wiseLinkApp.location是否为null值
                if (JalraRioApp.location == null) {
                    // A nearby search needs a location fix; the city code falls back to "010" when
                    // the location has none.
                    ToastUtils.showToast(this, R.string.location);
                } else {
                    //定义了一个String类型的cityCodeString变量
                    String cityCodeString = (JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())) ? "010"
                            : JalraRioApp.location.getCityCode();

                    poiQuery = new PoiSearch.Query(keyword, "", cityCodeString);
                    // 设置每页最多返回多少条poiitem
                    poiQuery.setPageSize(10);
                    // 设置查第一页
                    InputWorldActivity.pageNum = 0;
                    poiQuery.setPageNum(InputWorldActivity.pageNum);
                    poiSearch = new PoiSearch(this, poiQuery);

                    // 设置搜索区域为以lp点为圆心，其周围10000米范围
                    PoiSearch.SearchBound bound = new PoiSearch.SearchBound(BasicAmapActivity.latLonPoint, 10000, false);// 第三个参数表示范围是否是按矩形查询
                    // The search is limited to a 10000 m circle around
                    // BasicAmapActivity.latLonPoint, which must hold the current point at this
                    // moment.
                    poiSearch.setBound(bound);

                    // Step 1 marks this as the narrowest range, so an empty result is widened
                    // first to the city and then to the whole country.
                    searchStep = 1;
                    showProgressDialog(getString(R.string.searching));
                    poiSearch.searchPOIAsyn();// 异步搜索
                }
            }
        }
    }

    /**
     * Unlike searchNearby this needs no location fix. Starting at step 2, an empty result widens
     * only to the whole country.
     */
    private void searchInCity(String keyW, String cityCode) {
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            keyword = keyW;
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(this
                        , R.string.ampa_please_search_poi);
            } else {
                poiQuery = new PoiSearch.Query(keyword, "", cityCode);
                // 设置每页最多返回多少条poiitem
                poiQuery.setPageSize(10);

                // 设置查第一页
                pageNum = 0;
                poiQuery.setPageNum(pageNum);
                poiSearch = new PoiSearch(this, poiQuery);
                searchStep = 2;
                // The dialog is shown before the asynchronous search starts, because
                // showProgressDialog attaches the listener that receives the result.
                showProgressDialog(getString(R.string.searching));
                poiSearch.searchPOIAsyn();// 异步搜索
            }
        }
    }

    private void initSuggestPopup() {
        suggestPopup = new PopupWindow(getLayoutInflater().inflate(R.layout.view_navi_search_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        suggestPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bv_trans));
        // A non-focusable popup lets the EditText keep focus and the keyboard while suggestions
        // are shown; together with the background drawable, touching outside the popup closes it.
        suggestPopup.setFocusable(false);
        suggestPopup.setOutsideTouchable(true);
        suggestPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        suggestListView = (ListView) suggestPopup.getContentView().findViewById(R.id.listView);
        suggestAdapter = new InputWorldAdapter(this);
        suggestListView.setAdapter(suggestAdapter);

        suggestAdapter.setItemClickListener(new SuggestionClickListener() {
            @Override
            public void onSelected(int position) {
                // item is the suggestion at the tapped index; address is the typed text. Writing
                // the text back into the field fires onTextChanged again.
                String item = suggestions.get(position);
                String address = addressEdit.getText().toString();

                addressEdit.setText(address);
                // Index 0 is the nearby entry: the typed text is searched around the user and
                // saved with range 1. Any other index searches the tip name in the chosen city and
                // saves it with range 2 and that city code.
                if (position == 0) {
                    searchNearby(address);
                    saveHistory(address, 1, "");
                } else {
                    if (!JalraRioDataUtil.isEmptyString(item)) {
                        String cityCode;
                        if (BasicAmapActivity.offlineCity == null) {
                            //搜索之前都需要判断wiseLinkApp.location是否为null值
                            if (JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCityCode())) {
                                cityCode = JalraRioApp.location.getCityCode();
                            } else {
                                cityCode = getString(R.string.beijing);
                            }
                        } else {
                            cityCode = BasicAmapActivity.offlineCity.getCode();
                        }

                        searchInCity(item, cityCode);
                        saveHistory(item, 2, cityCode);
                    }
                }
            }
        });
    }

    /**
     * Receives the index of the tapped popup row, which matches the index in suggestions.
     */
    public interface SuggestionClickListener {
        void onSelected(int position);
    }
}
