/*
 * Shows a paged, filterable list of news items with thumbnails, and opens a detail screen when an
 * item is tapped. Two kinds of tagged request share one callback: the tag request fetches a page
 * of news and the poptag request fetches filter categories, and onResult tells them apart by
 * response type. The pageIndex field counts the pages already loaded. Refresh and filter choices
 * reset it to 0, so the next result replaces the list, and each successful page increments it.
 * Thumbnails come from a memory LruCache keyed by URL, then a DiskLruCache keyed by the URL's MD5,
 * and otherwise are downloaded by BitmapLoadTask into the disk cache.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.disklrucache.DiskLruCache;
import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.bean.NewsConsultInfo;
import com.jalrario.bean.NewsConsultInfoData;
import com.jalrario.bean.ScreenInfo;
import com.jalrario.bean.ScreenInfoData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsConsultActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener, RequestManager.ResultCallback {

    /**
     * Assigned by the view binder from layout_content; menuLayout below comes from layout_menu,
     * and onResult shows or hides it from the filter-category result.
     */
    @Bind(R.id.layout_content)
    RelativeLayout contentLayout;
    @Bind(R.id.layout_menu)
    LinearLayout menuLayout;

    private PullToRefreshListView mPullToRefreshView;
    private ListView mActionTrackLv;
    private TextView mEmptyTextView;

    /**
     * The same list instance is handed to mActionTrackAdapter, so the code changes it in place
     * with clear and addAll and then notifies the adapter instead of replacing it.
     */
    private ArrayList<NewsConsultInfoData> actionTrackData = null;
    private NewsListAdapter mActionTrackAdapter;
    private ImageView loadMorebutton;
    private WDialog networkDialog;

    /**
     * A task is added when loadImage starts it, removed in showBitmap, and cancelled in onDestroy.
     */
    private Set<BitmapLoadTask> loadingTasks; // 保存正在加载Bitmap的异步任务
    /**
     * The limit is counted in bytes because sizeOf returns each bitmap's byte count.
     */
    private LruCache<String, Bitmap> bitmapCache; // 图片内存缓存
    /**
     * Opened in the NewsListAdapter constructor with one value per entry and a 10 MB limit, and
     * flushed in onPause.
     */
    private DiskLruCache diskCache;

    private LoadingDialog dialog;
    /**
     * Dismissing dialog cancels pending poptag requests, and dismissing filterDialog cancels
     * pending tag requests. filterDialog is shown after a popup filter choice and dismissed when
     * the news response arrives.
     */
    private LoadingDialog filterDialog;
    private ListView menuListView;
    private ScreenAdapter menuAdapter;// 条件列表适配器
    /**
     * Read in onCreate before initViews, and used only to choose the popup width.
     */
    private int screenHeight;
    private PopupWindow popupWindow;

    public static final int REQUEST_CODE_A = 100;
    public static final int REQUEST_CODE_B = 2;
    public static final int REQUEST_CODE_C = 101;

    private View footerView;
    private View loadMorefooterView;

    private WindowManager wm;

    /**
     * Number of pages already appended, so the next request asks for pageIndex + 1: after two
     * pages it requests "3". A value of 0 means the next news result replaces the list.
     */
    private int pageIndex = 0;
    /**
     * loadData compares its tag argument with this field to choose the news-list URL; poptag marks
     * the filter-category request, and both tags are used with cancelAll.
     */
    private String tag = "NewsConsultActivity";
    private String poptag = "NewsConsultActivityPop";

    /**
     * Current filter sent as ServiceTypeID. It is empty at start and for the prepended entry that
     * onResult adds.
     */
    private String serviceTypeID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_consult);
        wm = getWindowManager();
        // Display height in pixels; below 1280 the popup is 160 wide, otherwise 300.
        screenHeight = wm.getDefaultDisplay().getHeight();
        initViews();
        mEmptyTextView = (TextView) findViewById(R.id.textM);
        ((TextView) findViewById(R.id.title1)).setText(R.string.news_consult);
        // Outside Chinese locales the title switches to the English string on two lines with
        // tighter line spacing.
        if (!AppUtils.isChineseLocale(mContext)) {
            ((TextView) findViewById(R.id.title1)).setLineSpacing(0, 0.8f);
            ((TextView) findViewById(R.id.title1))
                    .setText(R.string.news_consult_en);
            ((TextView) findViewById(R.id.title1)).setLines(2);

        }
        // Two requests start together: the filter categories, which send only the customer fields,
        // and page 1 of the unfiltered list.
        loadData("", "", true, poptag);
        loadData("", (pageIndex + 1) + "", false, tag);
    }

    @Override
    protected void onSNChanged(String lastSN) {

    }

    /**
     * Builds the footers, adapters, dialogs and listeners. Creating NewsListAdapter also creates
     * loadingTasks and both image caches, so loadImage only works after this has run.
     */
    public void initViews() {
        // 初始化下拉刷新
        mPullToRefreshView = (PullToRefreshListView) findViewById(R.id.action_track_list);
        mActionTrackLv = mPullToRefreshView.getRefreshableView();
        // 增加底部footer
        footerView = LayoutInflater.from(mContext).inflate(
                R.layout.listview_footerc, null);
        // onResult makes this visible once a news response arrives.
        footerView.setVisibility(View.GONE);// 加载完毕才显示
        ((TextView) footerView.findViewById(R.id.tv_click))
                .setText(R.string.click_add_more);
        // Swaps the prompt text for the loading row, then requests the next page with the current
        // filter.
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((TextView) footerView.findViewById(R.id.tv_click))
                        .setVisibility(View.GONE);
                footerView.findViewById(R.id.ll_loading).setVisibility(
                        View.VISIBLE);
                loadData(serviceTypeID, pageIndex + 1 + "", false, tag);
            }
        });

        loadMorefooterView = LayoutInflater.from(this).inflate(
                R.layout.view_footer, null);
        loadMorefooterView.setVisibility(View.GONE);
        // Added with isSelectable false, so a tap on the footer does not reach onItemClick.
        mActionTrackLv.addFooterView(loadMorefooterView, null, false);
        loadMorebutton = (ImageView) loadMorefooterView
                .findViewById(R.id.im_load_more);
        loadMorebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData(serviceTypeID, pageIndex + 1 + "", false, tag);
            }
        });

        mPullToRefreshView.setOnRefreshListener(this);
        // Puts the list in its refreshing state; loadData's offline branch or onResult ends it
        // with onRefreshComplete.
        mPullToRefreshView.setRefreshing();
        actionTrackData = new ArrayList<NewsConsultInfoData>();

        mActionTrackAdapter = new NewsListAdapter(this,
                R.layout.news_consult_list_item, actionTrackData);
        mActionTrackLv.setAdapter(mActionTrackAdapter);
        mActionTrackLv.setOnItemClickListener(this);

        dialog = new LoadingDialog(this);
        dialog.setTitle(getString(R.string.track_loading));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDismissListener(new LoadingDialog.DismissListener() {

            @Override
            public void onDismiss() {
                RequestManager.getInstance(NewsConsultActivity.this).cancelAll(
                        poptag);
            }
        });

        filterDialog = new LoadingDialog(this);
        filterDialog.setTitle(getString(R.string.track_loading));
        filterDialog.setCanceledOnTouchOutside(false);
        filterDialog.setDismissListener(new LoadingDialog.DismissListener() {

            @Override
            public void onDismiss() {
                RequestManager.getInstance(JalraRioApp.getInstance())
                        .cancelAll(tag);

            }
        });

        menuListView = (ListView) findViewById(R.id.menu_list);
        menuAdapter = new ScreenAdapter(this);
        menuListView.setAdapter(menuAdapter);
        menuListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Choosing a category restarts paging: pageIndex 0 makes onResult clear
                        // the list before adding page 1 of that category.
                        pageIndex = 0;
                        // Reads the value from the adapter's current list, whose first entry is
                        // the empty-valued one that onResult prepends.
                        serviceTypeID = (menuAdapter.getData().get(position)).getValue();
                        loadData(serviceTypeID, pageIndex + 1 + "", true, tag);
                        // Moving the highlight redraws the rows through notifyDataSetChanged.
                        menuAdapter.setSelectedIndex(position);
                    }
                });

    }

    /**
     * When tag equals the tag field, this requests a news page; otherwise it requests the filter
     * category list. The pageIndex parameter shadows the field and already holds the 1-based page
     * number as a string.
     */
    public void loadData(String ActionType, String pageIndex,
                         boolean isSearch, String tag) {
        // Offline, no request is sent and onResult never runs. The dialog is shown, and for list
        // requests the refresh spinner is stopped here instead.
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            showNoNetworkDialog(NewsConsultActivity.this);
            if (tag.equals(this.tag)) {
                mPullToRefreshView.onRefreshComplete();
            }
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // Every request carries the customer flag and user id from softInfo.
            params.put("Customerflag", softInfo.customerFlag);
            params.put("customerID", this.softInfo.UserID);
            // Only list requests add the filter value and page number.
            if (tag.equals(this.tag)) {
                params.put("ServiceTypeID", ActionType);
                params.put("pageIndex", pageIndex);
            }

            if (tag.equals(this.tag)) {
                RequestManager.getInstance(JalraRioApp.getInstance()).get(
                        AppConfig.getInfomationUrl(), NewsConsultInfo.class, tag,
                        params, this);
            } else {
                RequestManager.getInstance(JalraRioApp.getInstance()).get(
                        AppConfig.getServiceTypeListNewUrl(), ScreenInfo.class,
                        tag, params, this);
            }
        }
    }

    /**
     * Transparent, focusable popup that closes on an outside touch. showScreenMenu reads its
     * content view, so this must run before that method.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow();
        LayoutInflater inflate = LayoutInflater.from(this);
        View contentView = inflate.inflate(R.layout.view_pop, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.trans));
        popupWindow.setWidth(screenHeight < 1280 ? 160 : 300);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

    }

    public void showScreenMenu(final List<ScreenInfoData> screens) {
        ListView listView = (ListView) popupWindow.getContentView()
                .findViewById(R.id.history_list);
        // Replaces the shared menuAdapter field. Later setData calls from onResult, and the side
        // menu's click handler, then act on this popup adapter.
        menuAdapter = new ScreenAdapter(this, popupWindow, screens);
        listView.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A popup choice restarts paging from page 1 of the chosen category. It shows the
                // category name in title3, closes the popup and shows filterDialog until the news
                // response arrives.
                pageIndex = 0;

                ScreenInfoData screen = screens.get(position);
                serviceTypeID = screen.value;
                loadData(serviceTypeID, pageIndex + 1 + "", true, tag);
                ((TextView) findViewById(R.id.title3)).setText(screen.name);
                popupWindow.dismiss();
                filterDialog.show();
            }
        });

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh keeps the current filter and reloads page 1; pageIndex 0 makes onResult
        // replace the list rather than append to it.
        pageIndex = 0;
        loadData(serviceTypeID, pageIndex + 1 + "", false, tag);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of data indices here, so position 1 opens
        // actionTrackData.get(0).
        NewsConsultInfoData newsInfo = actionTrackData.get(position - 1);
        Intent intent = new Intent(this, NewsConsultContentActivity.class);
        // The detail screen receives the item's ID and TIME as the extras "ID" and "time".
        intent.putExtra("ID", newsInfo.ID);
        intent.putExtra("time", newsInfo.TIME);
        startActivity(intent);
    }

    /**
     * Besides adapting the rows, its constructor creates the activity-wide loadingTasks set,
     * bitmapCache and diskCache that the image-loading methods share.
     */
    private class NewsListAdapter extends BaseViewAdapter<NewsConsultInfoData> {

        public NewsListAdapter(Context context, int resourceId,
                               List<NewsConsultInfoData> data) {
            super(context, resourceId, data);
            loadingTasks = new HashSet<BitmapLoadTask>();
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // One eighth of the heap limit in bytes; a 64 MB heap gives an 8 MB memory cache.
            int cacheSize = maxMemory / 8;
            bitmapCache = new LruCache<String, Bitmap>(cacheSize) {

                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return sizeOfEntry(key, value);
                }

                protected int sizeOfEntry(String key, Bitmap bitmap) {
                    return getBitmapSize(bitmap);
                }

                // Estimated as width × height × bytes per pixel: a 100 × 200 ARGB_8888 bitmap
                // counts 80,000 bytes. Configs not listed keep the default of 4.
                public int getBitmapSize(Bitmap bitmap) {

                    int bytesPerPixel = 4;
                    Bitmap.Config config = bitmap.getConfig();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    if (config == Bitmap.Config.ARGB_8888) {
                        bytesPerPixel = 4;
                    } else if (config == Bitmap.Config.ALPHA_8) {
                        bytesPerPixel = 1;
                    } else if (config == Bitmap.Config.ARGB_4444) {
                        bytesPerPixel = 2;
                    } else if (config == Bitmap.Config.RGB_565) {
                        bytesPerPixel = 2;
                    }

                    return width * height * bytesPerPixel;
                }
            };

            try {
                // Resolves to the thumb folder under the external or internal cache directory, and
                // creates it if missing.
                File diskCachedir = getDiskCacheDir(context, "thumb");
                if (!diskCachedir.exists()) {
                    diskCachedir.mkdirs();
                }
                // The app version code is passed so that DiskLruCache discards entries written
                // under a different version. Each key holds one value, and the total is limited to
                // 10 MB.
                diskCache = DiskLruCache.open(diskCachedir,
                        getAppVersionCode(context), 1, 10 * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public Object createHolder(View view, NewsConsultInfoData item) {
            ViewHolder holder = new ViewHolder();
            holder.titleText = (TextView) view.findViewById(R.id.title_text);
            holder.contentText = (TextView) view.findViewById(R.id.context_text);
            holder.imageView = (ImageView) view.findViewById(R.id.itemImageView);
            return holder;
        }

        @Override
        public void bindView(final NewsConsultInfoData object, int position, View view) {
            ViewHolder holder = (ViewHolder) getOrCreateHolder(view, object);
            if (object != null) {
                holder.titleText.setText(object.TI);
                // The second line of each row shows the item's TIME.
                holder.contentText.setText(object.TIME);
                // Tagging the view with its URL lets showBitmap find this row later. A recycled
                // row gets a new tag, so a late download for the old URL finds no view to update.
                holder.imageView.setTag(object.IMA);
                // The placeholder goes in first, so a recycled row does not keep the previous
                // item's picture while its own image loads.
                holder.imageView.setImageResource(R.drawable.empty_photo);
                loadImage(holder.imageView, object.IMA);
            }
        }
    }

    /**
     * doInBackground runs downloadBitmap off the main thread, and onPostExecute runs showBitmap on
     * it. imageUrl is set in the first step and read in the second.
     */
    class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private String imageUrl;

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        /**
         * Memory is keyed by the URL itself, and disk by its hash. The flow: if there is no
         * snapshot, an editor is requested for the key. When the download completes, editor.commit()
         * is called; otherwise editor.abort() is called. The lookup is then repeated.
         */
        protected Bitmap downloadBitmap(String... params) {
            Bitmap bitmap = null;
            imageUrl = params[0];
            FileDescriptor fd = null;
            FileInputStream fis = null;
            try {
                // The disk key is the MD5 hex of the URL, which gives a fixed 32-character file
                // name.
                String key = hashKeyForDisk(imageUrl);
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot == null) {
                    // DiskLruCache returns null from edit while another edit of the same key is
                    // open. No download happens here then, and the second get may still find
                    // nothing.
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    if (editor != null) {
                        OutputStream outputStream = editor
                                .newOutputStream(0);
                        // Commit happens only when the whole body was copied; abort discards the
                        // partial entry.
                        if (writeUrlToStream(imageUrl, outputStream)) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    // Re-read so a freshly stored entry is read through the same path as a cache
                    // hit.
                    snapshot = diskCache.get(key);
                }
                if (snapshot != null) {
                    fis = (FileInputStream) snapshot
                            .getInputStream(0);
                    // The stream stays open once its descriptor is taken, because
                    // decodeFileDescriptor below reads through it.
                    fd = fis.getFD();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed here only when no descriptor was obtained.
                if (fd == null && fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }

            if (fd != null) {
                // decodeFileDescriptor returns null for data it cannot decode, and nothing is
                // cached then.
                bitmap = BitmapFactory.decodeFileDescriptor(fd);
            }

            if (bitmap != null) {
                // The memory cache is keyed by the raw URL, not the disk hash.
                cacheBitmap(params[0], bitmap);
            }
            return bitmap;
        }

        /**
         * Runs on the main thread. It finds the ImageView by its URL tag in the list and sets the
         * bitmap only when both the view and the bitmap exist, then removes the task from
         * loadingTasks.
         */
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ImageView imageView = (ImageView) mActionTrackLv
                    .findViewWithTag(imageUrl);
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            loadingTasks.remove(this);
        }

        /**
         * Copies the HTTP response body into the editor's stream one byte at a time through 8 KB
         * buffers. It returns true only if the copy reached the end of the stream; any IOException
         * gives false.
         */
        private boolean writeUrlToStream(String urlString, OutputStream outputStream) {
            HttpURLConnection urlConnection = null;
            BufferedOutputStream out = null;
            BufferedInputStream in = null;
            try {
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                in = new BufferedInputStream(urlConnection.getInputStream(),
                        8 * 1024);
                out = new BufferedOutputStream(outputStream, 8 * 1024);
                int b;
                while ((b = in.read()) != -1) {
                    out.write(b);
                }
                // The finally block runs before this value reaches the caller, so out is closed
                // and its buffer flushed into the editor's stream before commit.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

    }

    private static class ViewHolder {
        TextView titleText;
        TextView contentText;
        ImageView imageView;
    }

    /**
     * Keeps the first bitmap stored for a URL; a later one for the same key is dropped.
     */
    public void cacheBitmap(String key, Bitmap bitmap) {
        if (getCachedBitmap(key) == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    /**
     * On a memory hit the bitmap is set at once. On a miss a BitmapLoadTask starts, checks the
     * disk cache and then the network, and updates the row through its URL tag.
     */
    public void loadImage(ImageView imageView, String imageUrl) {
        try {
            Bitmap bitmap = getCachedBitmap(imageUrl);
            if (bitmap == null) {
                BitmapLoadTask task = new BitmapLoadTask();
                // Registered so onDestroy can cancel it.
                loadingTasks.add(task);
                task.execute(imageUrl);
            } else {
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelLoadTasks() {
        if (loadingTasks != null) {
            for (BitmapLoadTask task : loadingTasks) {
                // cancel(false) lets a running download finish, but AsyncTask then skips
                // onPostExecute, so showBitmap does not run for that task.
                task.cancel(false);
            }
        }
    }

    /**
     * Uses the external cache directory when external storage is mounted or not removable and
     * getExternalCacheDir is non-null; otherwise it uses the internal one. For example, it returns
     * ".../cache/thumb" for uniqueName "thumb".
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Falls back to 1 when the package lookup throws NameNotFoundException.
     */
    public int getAppVersionCode(Context context) {
        int versionCode = 1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Hashes the key's bytes in the default charset with MD5 and returns 32 lowercase hex
     * characters. If MD5 is unavailable, it returns the decimal String.hashCode instead.
     */
    public String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            cacheKey = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps each byte to 0–255, and single digits are zero-padded: 0x0A
            // becomes "a" and then "0a", and -1 becomes "ff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Only flushes the cache; it stays open for use after resume.
     */
    public void closeDiskCache() {
        if (diskCache != null) {
            try {
                diskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses one WDialog and sets its title, message and buttons again on each call, showing it
     * only if it is not already showing. OK opens the wireless settings through the given context.
     */
    public void showNoNetworkDialog(final Context context) {
        if (networkDialog == null) {
            networkDialog = new WDialog(context);
        }
        networkDialog.setTitle(R.string.no_network_title);
        networkDialog.setMessage(R.string.no_network_message);
        networkDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                context.startActivity(intent);
            }
        });
        networkDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        if (!networkDialog.isShowing()) {
            networkDialog.show();
        }
    }

    private static class MenuViewHolder {
        TextView textContent;
    }

    /**
     * Serves both the side menu, whose items stay null until setData, and the popup list, which
     * gets its items in the constructor. getItem returns the position, so callers read entries
     * through getData.
     */
    class ScreenAdapter extends BaseAdapter {
        List<ScreenInfoData> items;
        Context context;
        PopupWindow popupWindow;
        /**
         * Starts at 0, which highlights the first entry: the empty-valued one that onResult
         * prepends.
         */
        private int selectedIndex = 0; // 当前选中的条目

        public ScreenAdapter(Context context) {
            this.context = context;
        }

        public ScreenAdapter(Context context, PopupWindow popupWindow,
                             List<ScreenInfoData> items) {
            this.context = context;
            this.popupWindow = popupWindow;
            this.items = items;
        }

        public void setData(List<ScreenInfoData> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<ScreenInfoData> getData() {
            return items;
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        public void replaceData(List<ScreenInfoData> items) {
            // Unlike setData, this does not notify, so the caller must call notifyDataSetChanged.
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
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
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {

            // Reuses the holder stored in a recycled view's tag. Both branches below set selection
            // and background, so a recycled row never keeps another row's highlight.
            MenuViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new MenuViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.conditions_list_item, null);
                viewHolder.textContent = (TextView) convertView
                        .findViewById(R.id.text_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MenuViewHolder) convertView.getTag();
            }
            // 显示选择条目
            if (selectedIndex == position) {
                // 高亮显示
                viewHolder.textContent.setSelected(true);
                viewHolder.textContent.setBackgroundColor(getResources()
                        .getColor(R.color.alpha_20_percent_black));
            } else {
                // 透明显示
                viewHolder.textContent.setSelected(false);
                viewHolder.textContent.setBackgroundColor(getResources()
                        .getColor(net.simonvt.datepicker.R.color.transparent));
            }
            viewHolder.textContent.setText(items.get(position).name);
            return convertView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flushing on pause writes out the cache's record of newly committed thumbnails.
        closeDiskCache();
    }

    @Override
    protected void onDestroy() {

        Context context = JalraRioApp.getInstance();
        // Cancels pending list and category requests before the views go away, then cancels the
        // image tasks.
        RequestManager.getInstance(context).cancelAll(tag);
        RequestManager.getInstance(context).cancelAll(poptag);

        super.onDestroy();
        cancelLoadTasks();
    }

    @Override
    public <T> void onResult(boolean success, T response, VolleyError error,
                             String requestTag) {
        if (success) {
            if (response instanceof NewsConsultInfo) {
                filterDialog.dismiss();
                mPullToRefreshView.onRefreshComplete();
                NewsConsultInfo respone = (NewsConsultInfo) response;
                footerView.setVisibility(View.VISIBLE);
                loadMorefooterView.setVisibility(View.VISIBLE);

                // pageIndex 0 means start, refresh or a new filter, so the old rows are cleared
                // before this page is added.
                if (pageIndex == 0) {
                    actionTrackData.clear();
                    mActionTrackAdapter.notifyDataSetChanged();
                }
                // Only a result of "1" appends the page; any other result, including null, shows
                // the empty text and the server message if there is one.
                if (respone.result != null && respone.result.equals("1")) {
                    actionTrackData.addAll(respone.value);
                    mActionTrackAdapter.notifyDataSetChanged();
                    // allRecords must parse as an integer. When the loaded count equals it (20 of
                    // 20), the footer shows the no-more text "(20/20)" and is disabled. Otherwise
                    // (10 of 20) it shows "(10/20)" and stays clickable.
                    if (actionTrackData.size() == Integer
                            .valueOf(respone.allRecords)
                            .intValue()) {
                        ((TextView) footerView.findViewById(R.id.tv_click))
                                .setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.ll_loading).setVisibility(
                                View.GONE);
                        ((TextView) footerView.findViewById(R.id.tv_click))
                                .setText(getString(R.string.no_data1) + "("
                                        + actionTrackData.size() + "/"
                                        + respone.allRecords + ") ");
                        footerView.setEnabled(false);
                        mEmptyTextView.setVisibility(View.GONE);
                        loadMorefooterView.setVisibility(View.GONE);
                    } else {
                        ((TextView) footerView.findViewById(R.id.tv_click))
                                .setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.ll_loading).setVisibility(
                                View.GONE);
                        ((TextView) footerView.findViewById(R.id.tv_click))
                                .setText(getString(R.string.click_add_more)
                                        + "(" + actionTrackData.size() + "/"
                                        + respone.allRecords + ") ");
                        footerView.setEnabled(true);
                        mEmptyTextView.setVisibility(View.GONE);
                        loadMorefooterView.setVisibility(View.VISIBLE);
                    }

                    // Incremented only after a successful page, so after a failure the next
                    // request asks for the same page again.
                    pageIndex++;
                    // An empty result shows the empty text and a toast, and hides both footers.
                    if (actionTrackData.isEmpty()) {
                        mEmptyTextView.setVisibility(View.VISIBLE);
                        ToastUtils.show(mContext,
                                getString(R.string.no_favorable_activities));
                        footerView.setVisibility(View.GONE);
                        loadMorefooterView.setVisibility(View.GONE);
                    }
                } else {
                    mEmptyTextView.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                    loadMorefooterView.setVisibility(View.GONE);
                    if (JalraRioDataUtil.isEmptyString(respone.message)) {
                        return;
                    }
                    ToastUtils.show(mContext, respone.message);
                }
            } else {
                dialog.dismiss();
                // Any successful response that is not NewsConsultInfo is taken as the category
                // list.
                ScreenInfo respone = (ScreenInfo) response;
                if (respone.result != null && respone.result.equals("1")) {
                    menuLayout.setVisibility(View.VISIBLE);
                    List<ScreenInfoData> infos = new ArrayList<ScreenInfoData>();

                    if (respone.value != null && !respone.value.isEmpty()) {
                        // Builds N + 1 rows: row 0 is a new "screen" entry with an empty value,
                        // meaning no filter, followed by the server entries shifted by one. Three
                        // server entries give four rows.
                        for (int i = 0; i < (respone.value.size() + 1); i++) {
                            if (i == 0) {
                                ScreenInfoData item = new ScreenInfoData();
                                item.setName(getString(R.string.screen));
                                item.setValue("");
                                infos.add(item);
                            } else {
                                infos.add(respone.value.get(i - 1));
                            }

                        }
                    }
                    // A null or empty server list leaves infos empty, so the menu is hidden.
                    if (infos.isEmpty()) {
                        menuLayout.setVisibility(View.GONE);
                    }
                    menuAdapter.setData(infos);
                } else {
                    menuLayout.setVisibility(View.GONE);
                    if (JalraRioDataUtil.isEmptyString(respone.message)) {
                        return;
                    }
                    ToastUtils.show(mContext, respone.message);
                }
            }
        } else {
            // On failure only news requests show the empty text; the refresh spinner is stopped in
            // both cases.
            if (response instanceof NewsConsultInfo) {
                mEmptyTextView.setVisibility(View.VISIBLE);
            }
            mPullToRefreshView.onRefreshComplete();
        }

    }
}
