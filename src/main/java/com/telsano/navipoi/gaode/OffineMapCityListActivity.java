/*
 * Shows AMap offline-map packages as an expandable list and lets the user download, pause and
 * delete them. onCreate builds the loading dialog, which starts a worker thread that creates the
 * OfflineMapManager and orders the province list. The result is posted to the main-thread handler,
 * which fills groupProvinces, dismisses the dialog and only then attaches the list listeners, so
 * no click reaches offlineMapManager before it exists. Provinces with one city are drawn as flat
 * rows, while others expand into a whole-province row plus their cities, with expandedCities
 * caching the children of the group last drawn. Download callbacks from the manager redraw the
 * list only while it is not scrolling.
 */
package com.telsano.navipoi.gaode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.bean.OfflineMapData;
import com.jalrario.bean.OfflineMapDataCity;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市地图下载界面，显示子列表和父列表
 */
public class OffineMapCityListActivity extends BaseActivity implements View.OnClickListener,
        OfflineMapManager.OfflineMapDownloadListener {

    /**
     * Message codes for handler: redraw the list, finish loading (redraw, dismiss the dialog, bind
     * listeners), and show the loading dialog.
     */
    private static final int MSG_REFRESH = 0;
    private static final int MSG_LOAD_DONE = 1;
    private static final int MSG_SHOW_PROGRESS = 2;

    /**
     * Assigned in loadOfflineMapData on the worker thread and null until then, which is why
     * pauseAll, resumeAll, removeDownloadingCities and onDestroy check it first.
     */
    private OfflineMapManager offlineMapManager = null;
    private Context context;
    //整个省后面显示的全省地图city
    private OfflineMapCity allProvinceCity;
    private ProgressDialog progressDialog;
    private WDialog deleteDialog;

    //全部城市省份列表
    private List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
    /**
     * Only tested for emptiness in initLoadingDialog, where it decides whether the dialog is shown
     * at once and how long loading is delayed.
     */
    private List<OfflineMapData> mapDataList = new ArrayList<OfflineMapData>();
    private List<OfflineMapDataCity> cityDataList = new ArrayList<OfflineMapDataCity>();

    private ExpandableListView listView;
    //当前展开省份的子项：全省地图 + 各城市
    private ArrayList<OfflineMapCity> expandedCities = new ArrayList<OfflineMapCity>();

    //滑动是否空闲
    private boolean isIdle = true;
    //父列表显示city
    private List<OfflineMapProvince> groupProvinces = new ArrayList<OfflineMapProvince>();

    private String searchKey = "";


    /**
     * Created while the activity is constructed, so it is bound to the main looper; messages sent
     * from the worker thread are handled on the UI thread, where the adapter and dialog may be
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
                    break;
                case MSG_LOAD_DONE:
                    ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
                    // Dialog calls stay on the main thread; the worker only sends the message.
                    progressDialog.dismiss();

                    // groupProvinces was filled by a Runnable posted before MSG_LOAD_DONE was
                    // sent, and both run in queue order, so the list is already populated when the
                    // listeners start receiving clicks.
                    setListeners();
                    handler.sendEmptyMessage(MSG_REFRESH);

                    break;

                case MSG_SHOW_PROGRESS:
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Groups come from groupProvinces and children from expandedCities; a single-city province
     * gets a child-style row with live download status, any other province gets a title row with
     * an arrow.
     */
    final ExpandableListAdapter adapter = new BaseExpandableListAdapter() {

        @Override
        public int getGroupCount() {
            return groupProvinces.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupProvinces.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        // Must match the rows getChildView builds: a province with 12 cities gives 13 children,
        // row 0 being the whole province.
        @Override
        public int getChildrenCount(int groupPosition) {
            //全部省份地图+分城市地图
            return groupProvinces.get(groupPosition).getCityList().size() + 1;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return expandedCities.get(childPosition);

        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        // Title and expand arrow of a province that has more than one city.
        class GroupViewHolder {

            TextView titleView;
            ImageView arrowView;
        }

        // Name, size and status views of an offlinemap_child row; group rows of single-city
        // provinces use it as well.
        class ChildViewHolder {

            TextView nameView;
            TextView sizeView;
            TextView statusView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            ChildViewHolder child = null;
            // A province with exactly one city is drawn with the child layout as a plain
            // downloadable row, so it has no arrow and a tap starts or pauses the download instead
            // of expanding (see onGroupClick).
            if (groupProvinces.get(groupPosition).getCityList().size() == 1) {

                if (convertView == null || child == null) {
                    child = new ChildViewHolder();
                    convertView = RelativeLayout.inflate(
                            getBaseContext(), R.layout.offlinemap_child, null);
                    child.nameView = (TextView) convertView
                            .findViewById(R.id.name);
                    child.sizeView = (TextView) convertView
                            .findViewById(R.id.name_size);
                    child.statusView = (TextView) convertView
                            .findViewById(R.id.download_progress_status);
                    convertView.setTag(child);
                    // Tags read by the long-click listener: R.id.name keeps the group position,
                    // and R.id.name_size holds -1 to mark a group row, while child rows store
                    // their child position there.
                    convertView.setTag(R.id.name, groupPosition);
                    convertView.setTag(R.id.name_size, -1);
                } else {
                    child = (ChildViewHolder) convertView.getTag();
                }
                // city_title is a header shown only above the first group, the national entry that
                // loadOfflineMapData puts at index 0.
                if (groupPosition == 0) {
                    convertView.findViewById(R.id.city_title).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.city_title).setVisibility(View.GONE);

                }
                convertView.setBackgroundResource(R.color.white);
                OfflineMapCity city = groupProvinces.get(groupPosition)
                        .getCityList().get(0);
                DecimalFormat df = new DecimalFormat("0.0");
                Double douSize;
                // Bytes to megabytes: a size of 52428800 gives 52428800 / 1048576 = 50.0, shown as
                // "50.0MB".
                douSize = (double) (city.getSize() / (float) (1024 * 1024));
                child.nameView.setText(city.getCity());
                child.sizeView.setText(df.format(douSize) + "MB");

                // State and progress come from the manager's current item rather than the province
                // list loaded at start, so the row follows downloads begun after loading.
                OfflineMapCity offlineMapCity = offlineMapManager
                        .getItemByCityName(city.getCity());
                int status = offlineMapCity.getState();
                int compeleCode = offlineMapCity.getcompleteCode();

                // 状态：4 已完成，0 下载中，2 等待，1 解压，3 暂停，6 未下载/可更新
                if (status == 4) {
                    child.statusView.setText(R.string.offlin_map_wancheng);

                } else if (status == 0) {
                    // The resource string is formatted with the completion percent and "%" is
                    // appended, so status 0 with compeleCode 37 shows the download text carrying
                    // 37 followed by "%".
                    child.statusView.setText(String.format(
                            getResources().getString(
                                    R.string.offlin_map_xiazai), compeleCode)
                            + "%");

                } else if (status == 2) {
                    child.statusView.setText(R.string.offlin_map_dengdai);
                } else if (status == 1) {
                    child.statusView.setText(String.format(
                            getResources().getString(
                                    R.string.offlin_map_jieya), compeleCode)
                            + "%");

                } else if (status == 3) {
                    child.statusView.setText(R.string.offlin_map_zanting);

                } else if (status == 6) {

                    if (offlineMapCity.getcompleteCode() != 100) {
                        child.statusView.setText(R.string.offlin_map_noxiazai);

                    } else {
                        child.statusView.setText(R.string.offlin_map_new);

                    }
                }

            } else {

                if (convertView == null || null == holder) {
                    holder = new GroupViewHolder();

                    convertView = RelativeLayout.inflate(
                            getBaseContext(), R.layout.offlinemap_group, null);
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.group_text);
                    holder.arrowView = (ImageView) convertView
                            .findViewById(R.id.group_image);
                    convertView.setTag(holder);
                    // Same tags as the single-city row, with -1 marking it as a group row for the
                    // long-click listener.
                    convertView.setTag(R.id.name, groupPosition);
                    convertView.setTag(R.id.name_size, -1);
                } else {
                    holder = (GroupViewHolder) convertView.getTag();
                }

                holder.titleView.setText(groupProvinces.get(
                        groupPosition).getProvinceName());
                if (isExpanded) {
                    holder.arrowView.setImageDrawable(getResources().getDrawable(
                            R.drawable.offlinearrow_up));
                } else {
                    holder.arrowView.setImageDrawable(getResources().getDrawable(
                            R.drawable.offlinearrow_down));

                }

            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // expandedCities is rebuilt only when it lacks this group's cities, that is when a
            // different province is drawn. The rebuild puts first a synthetic whole-province entry
            // copied from the province (name from resources, size, progress, state, url, version),
            // then all its cities, so child row i + 1 is city i.
            if (!expandedCities.containsAll(groupProvinces.get(groupPosition)
                    .getCityList())) {
                expandedCities.clear();

                //自定义省份项目名以及大小，状态
                allProvinceCity = new OfflineMapCity();
                allProvinceCity.setCity(getResources().getString(R.string.all_province_map));
                allProvinceCity.setCompleteCode(groupProvinces.get(groupPosition)
                        .getcompleteCode());
                allProvinceCity.setSize(groupProvinces.get(groupPosition)
                        .getSize());
                allProvinceCity.setState(groupProvinces.get(groupPosition)
                        .getState());
                allProvinceCity.setUrl(groupProvinces.get(groupPosition)
                        .getUrl());
                allProvinceCity.setVersion(groupProvinces.get(groupPosition)
                        .getVersion());
                expandedCities.add(allProvinceCity);
                expandedCities
                        .addAll(groupProvinces.get(groupPosition).getCityList());

            }
            ChildViewHolder holder = null;
            if (convertView == null || null == holder) {
                holder = new ChildViewHolder();

                convertView = RelativeLayout.inflate(
                        getBaseContext(), R.layout.offlinemap_child, null);

                holder.nameView = (TextView) convertView
                        .findViewById(R.id.name);

                holder.sizeView = (TextView) convertView
                        .findViewById(R.id.name_size);
                holder.statusView = (TextView) convertView
                        .findViewById(R.id.download_progress_status);
                convertView.setTag(holder);
                convertView.setTag(R.id.name, groupPosition);
                convertView.setTag(R.id.name_size, childPosition);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            convertView.findViewById(R.id.city_title).setVisibility(View.GONE);
            convertView
                    .setBackgroundResource(R.drawable.bg_offlin_map_item);
            DecimalFormat df = new DecimalFormat("0.0");
            Double douSize;
            douSize = (double) (expandedCities.get(childPosition).getSize() / (float) (1024 * 1024));
            holder.nameView.setText(expandedCities.get(childPosition).getCity());
            holder.sizeView.setText(df.format(douSize) + "MB");
            OfflineMapCity city = expandedCities.get(childPosition);
            OfflineMapProvince group = groupProvinces.get(groupPosition);

            // The whole-province row is recognised by its localized name: for it the manager's
            // province item is fetched, for any other row the manager's city item, so status and
            // progress are live values.
            if (getResources().getString(R.string.all_province_map).equals(city.getCity())) {
                group = offlineMapManager.getItemByProvinceName(group.getProvinceName());
            } else {
                city = offlineMapManager.getItemByCityName(city.getCity());
            }


            // The -1 placeholders are replaced in one of the two branches below.
            int status = -1;
            int compeleCode = -1;
            if (getResources().getString(R.string.all_province_map).equals(city.getCity())) {

                status = group.getState();
                compeleCode = group.getcompleteCode();
            } else {

                status = city.getState();
                compeleCode = city.getcompleteCode();
            }

            if (status == 4) {
                holder.statusView.setText(R.string.offlin_map_wancheng);
            } else if (status == 0) {
                holder.statusView.setText(String.format(
                        getResources().getString(
                                R.string.offlin_map_xiazai), compeleCode)
                        + "%");
            } else if (status == 2) {
                holder.statusView.setText(R.string.offlin_map_dengdai);

            } else if (status == 1) {
                holder.statusView.setText(String.format(
                        getResources().getString(
                                R.string.offlin_map_jieya), compeleCode)
                        + "%");

            } else if (status == 3) {
                holder.statusView.setText(R.string.offlin_map_zanting);
            } else {

                // Any status other than 4, 0, 2, 1 or 3 lands here; for the whole-province row
                // city is still the synthetic entry, so its completion code is the value copied
                // when expandedCities was last built.
                if (city.getcompleteCode() != 100) {
                    holder.statusView.setText(R.string.offlin_map_noxiazai);

                } else {
                    holder.statusView.setText(R.string.offlin_map_new);

                }
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return true;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_off_city_map_list);
        context = this;
        // Starts loading on a background thread; the adapter set below reads groupProvinces, which
        // is filled later on the main thread and announced with notifyDataSetChanged.
        initLoadingDialog();
        initTitle();
        bindClickListeners();
        listView = (ExpandableListView) findViewById( R.id.list);
        // Removes the default indicator because group rows draw their own arrow.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
    }

    /**
     * Routes the three bulk-action buttons to onClick.
     */
    private void bindClickListeners() {
        findViewById(R.id.ll_updateAll).setOnClickListener(this);
        findViewById(R.id.ll_downloadAll).setOnClickListener(this);
        findViewById(R.id.ll_pauseAll).setOnClickListener(this);
    }


    private void initTitle() {

        findViewById(R.id.select_sn).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title1)).setText(R.string.offline_map);
    }


    /**
     * Shows a spinner and loads the offline-map data on a separate thread with its own Looper,
     * keeping the manager setup off the main thread.
     */
    private void initLoadingDialog() {
        progressDialog = new ProgressDialog(OffineMapCityListActivity.this);
        progressDialog.setMessage(getResources().getString(
                R.string.offlin_map_loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the dialog stays until MSG_LOAD_DONE dismisses it after the listeners
        // are ready.
        progressDialog.setCancelable(false);

        if (mapDataList.isEmpty()) {
            progressDialog.show();
        }
        // Also queues MSG_SHOW_PROGRESS, which shows the dialog from the handler if it exists.
        handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The worker needs a Looper because the new Handler() below binds to the calling
                // thread's looper; Looper.loop blocks until the posted task quits it, after which
                // the thread ends.
                Looper.prepare();
                // The task runs after 10 ms when mapDataList is empty and after 5000 ms otherwise.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadOfflineMapData();
                        // Sent after loadOfflineMapData has posted its Runnable, so the main
                        // thread adds the groups before it handles MSG_LOAD_DONE.
                        handler.sendEmptyMessage(MSG_LOAD_DONE);
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                }, mapDataList.isEmpty() ? 10 : 5000);
                Looper.loop();
            }
        }).start();
    }

    /**
     * 获得离线包信息列表
     */
    public void loadOfflineMapData() {
        // The activity registers itself as download listener, so onDownload, onCheckUpdate and
        // onRemove report on this manager.
        offlineMapManager = new OfflineMapManager(context,
                OffineMapCityListActivity.this);

        // 获得全部省份列表
        provinces = offlineMapManager.getOfflineMapProvinceList();
        // The groups are gathered here off the UI thread and handed to the adapter's groupProvinces
        // on the main thread at the end.
        final List<OfflineMapProvince> loaded = new ArrayList<OfflineMapProvince>();
        // Single-city provinces, drawn as flat rows, are collected and then removed from
        // provinces; what remains there are the provinces that expand.
        for (OfflineMapProvince province : provinces) {
            if (province.getCityList().size() == 1) {
                loaded.add(province);
            }
        }
        provinces.removeAll(loaded);
        List<OfflineMapProvince> subProvinces = new ArrayList<OfflineMapProvince>();

        // Entries whose name contains the national-map string are pulled out so one can be placed
        // first.
        for (OfflineMapProvince groupProvince : loaded) {
            if (groupProvince.getProvinceName().contains(getString(R.string.offline_map_national))) {
                subProvinces.add(groupProvince);
            }
        }
        loaded.removeAll(subProvinces);
        // Needs at least one national entry: with none, get(0) throws IndexOutOfBoundsException;
        // with several, only the first is re-added. Final order: national entry, other single-city
        // provinces, then multi-city provinces.
        loaded.add(0, subProvinces.get(0));
        loaded.addAll(provinces);
        // groupProvinces is changed only on the main thread, the same thread on which the adapter
        // reads it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                groupProvinces.addAll(loaded);
                ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
            }
        });

    }

    /**
     * Called once from MSG_LOAD_DONE, after offlineMapManager and groupProvinces are ready.
     */
    private void setListeners() {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView adapterView,
                                        View item, int position, long rowid) {
                List<OfflineMapCity> cities = groupProvinces.get(position)
                        .getCityList();
                String cityName = null;
                // Only single-city rows act on a group click; returning true consumes it so
                // nothing expands, while returning false for other provinces lets the list expand
                // or collapse them.
                if (cities.size() == 1) {
                    if (!LocationHelper.isNetworkAvailable(OffineMapCityListActivity.this)) {
                        AppUtils.showNoNetworkDialog(OffineMapCityListActivity.this);
                        return true;
                    }
                    cityName = cities.get(0).getCity();
                    int state = offlineMapManager.getItemByCityName(cityName)
                            .getState();

                    // Paused (3) or not downloaded/updatable (6) starts the download, downloading
                    // (0) pauses, unzipping (1) only shows a toast, and other states such as
                    // finished (4) do nothing.
                    if (state == 3
                            || state == 6) {
                        try {
                            offlineMapManager.downloadByCityName(cityName);
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    } else if (state == 0) {
                        offlineMapManager.pause();
                    } else if (state == 1) {
                        ToastUtils.show(OffineMapCityListActivity.this, R.string.offline_map_uzip);
                    }
                    return true;
                }
                return false;
            }

        });


        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Without a network nothing is started, and returning false leaves the click
                // unconsumed.
                if (!LocationHelper.isNetworkAvailable(OffineMapCityListActivity.this)) {
                    AppUtils.showNoNetworkDialog(OffineMapCityListActivity.this);
                    return false;
                }
                List<OfflineMapCity> cities = groupProvinces.get(groupPosition).getCityList();
                String cityName = null;
                String provinceName = null;
                provinceName = groupProvinces.get(groupPosition)
                        .getProvinceName();

                // 第一项为全省地图
                if (childPosition == 0) {
                    // Child 0 is the whole-province row, so the manager's live province state
                    // decides the action, using the same state rules as for a city.
                    OfflineMapProvince pro = offlineMapManager
                            .getItemByProvinceName(provinceName);
                    int state = pro.getState();
                    if (state == 3
                            || state == 6) {

                        ToastUtils.show(OffineMapCityListActivity.this, R.string.offlin_map_download_start);
                        try {
                            offlineMapManager.downloadByProvinceName(provinceName);
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    } else if (state == 0) {
                        offlineMapManager.pause();

                    } else if (state == 1) {

                        ToastUtils.show(OffineMapCityListActivity.this, R.string.offline_map_uzip);
                    }
                } else {
                    // Child i + 1 is city i of this group's province; the state is then re-read
                    // from the manager.
                    cityName = cities.get(childPosition - 1).getCity();
                    int state = offlineMapManager.getItemByCityName(cityName)
                            .getState();
                    if (state == 3
                            || state == 6) {
                        ToastUtils.show(OffineMapCityListActivity.this, R.string.offlin_map_download_start);
                        try {
                            offlineMapManager.downloadByCityName(cityName);
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    } else if (state == 0) {
                        offlineMapManager.pause();
                    } else if (state == 1) {
                        ToastUtils.show(OffineMapCityListActivity.this, R.string.offline_map_uzip);
                    }

                }
                return false;
            }
        });


        // isIdle is false during fling and touch scrolling and true once idle; onDownload reads it
        // to skip redraws while the list moves.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isIdle = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isIdle = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isIdle = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });


        // Uses the tags set in getGroupView and getChildView to find the row's province and child
        // position.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView,
                                           View item, int position, long rowid) {

                List<OfflineMapCity> cities = groupProvinces.get(
                        (Integer) item.getTag(R.id.name)).getCityList();
                String cityName = null;
                // -1 marks a group row: only a single-city province that is finished (4) or paused
                // (3) offers deletion, and a multi-city group row does nothing.
                if ((Integer) item.getTag(R.id.name_size) == -1) {

                    if (cities.size() == 1) {
                        cityName = cities.get(0).getCity();
                        int state = offlineMapManager
                                .getItemByCityName(cityName).getState();
                        if (state == 4
                                || state == 3) {
                            showDeleteDialog(cityName);
                        }
                    }
                } else if ((Integer) item.getTag(R.id.name_size) != 0
                        && cities.get(
                                (Integer) item.getTag(R.id.name_size) - 1).getState() == 4) {

                    // Child 0, the whole-province row, offers no deletion; child n maps to city n
                    // - 1 and needs state 4 in the province's loaded city list, so a long press on
                    // child 3 offers to delete city index 2.
                    cityName = cities.get(
                            (Integer) item.getTag(R.id.name_size) - 1).getCity();
                    showDeleteDialog(cityName);
                }


                // Consumed, so releasing the long press does not also click the row.
                return true;
            }
        });

    }


    /**
     * 将省份信息转换为城市对象
     */
    public OfflineMapCity provinceToCity(OfflineMapProvince province) {

        // Copies name, size, progress, state and url of the province into a new city object; the
        // version is not copied.
        OfflineMapCity city = new OfflineMapCity();
        city.setCity(province.getProvinceName());
        city.setSize(province.getSize());
        city.setCompleteCode(province.getcompleteCode());
        city.setState(province.getState());
        city.setUrl(province.getUrl());
        return city;
    }

    /**
     * 暂停全部
     */
    private void pauseAll() {
        // Does nothing until loading has created the manager.
        if (offlineMapManager != null) {
            offlineMapManager.stop();
        }
    }

    /**
     * 继续下载全部已暂停的城市
     */
    private void resumeAll() {
        if (offlineMapManager != null) {
            // Only entries in state 3 (paused) are restarted, one downloadByCityName call each; a
            // failure is printed and the loop moves on to the next city.
            for (OfflineMapCity city : offlineMapManager.getDownloadingCityList()) {
                int state = city.getState();
                if (state == 3) {
                    try {
                        offlineMapManager.downloadByCityName(city.getCity());
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 删除已暂停的下载中城市地图
     */
    private void removeDownloadingCities() {
        if (offlineMapManager != null) {
            // Removes only the paused (state 3) entries of the downloading list; each result comes
            // back through onRemove.
            for (OfflineMapCity city : offlineMapManager.getDownloadingCityList()) {
                int state = city.getState();
                if (state == 3) {
                    offlineMapManager.remove(city.getCity());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is still null if the activity closes before the worker has run
        // loadOfflineMapData.
        if (offlineMapManager != null) {
            offlineMapManager.destroy();
        }
    }

    @Override
    public void onDownload(int status, int completecode, String downName) {
        // Skips the redraw while the list is scrolling; the next callback after it goes idle
        // repaints the progress.
        if (isIdle) {
            ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        // A newer package for name is downloaded right away; the exception on failure is only
        // printed.
        if (hasNew) {
            try {
                offlineMapManager.downloadByCityName(name);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        Log.i("amap-demo", "onRemove " + name + " : " + success + " , "
                + describe);
        // Refresh goes through the handler so the adapter is notified on the main thread.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_downloadAll:
                resumeAll();
                break;
            case R.id.ll_pauseAll:
                pauseAll();
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog(final String cityName) {
        // One dialog is created lazily and reused; each call replaces the positive-button
        // listener, so confirming deletes the city of the latest request.
        if (deleteDialog == null) {
            deleteDialog = new WDialog(this);
        }
        deleteDialog.setTitle(R.string.title_tips);
        deleteDialog.setMessageText(String.format(getResources().getString(R.string.offline_map_delete)));
        deleteDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The removal result arrives later in onRemove, which queues another refresh.
                offlineMapManager.remove(cityName);
                ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();

            }
        });
       deleteDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,null);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setCancelable(true);
        deleteDialog.show();

    }

}
