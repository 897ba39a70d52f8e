/*
 * Shows driving-behavior images for the current user's device as a list, with day and month tabs.
 * Each tab first asks the server, under the "Behavior" tag, for type "2" (day) or "4" (month) and
 * caches the returned image URLs. Later visits to that tab show the cached list without a new
 * request. Changing the selected device clears both caches and reloads the day view. The loading
 * dialog's dismiss listener and onDestroy both cancel requests with that tag.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.data.BehaviorReturnData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驾驶行为
 */

public class BehaviorActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.day)
    TextView day;
    @Bind(R.id.month)
    TextView month;
    @Bind(R.id.lv_behavior)
    ListView listView;

    /**
     * Starts with no items; showDay and showMonth fill it from a cache or from a server reply.
     */
    BaseListAdapter<String> adapter;

    private LoadingDialog loadingDialog;
    private int screenWidth;
    private Map<String, String> requestParams;
    private String idc;
    /**
     * null means not loaded yet, so the tab sends a request; any non-null reply, even an empty
     * list, is cached and reused.
     */
    private List<String> dayImages;
    private List<String> monthImages;
    private WDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behavior);

        screenWidth = AppUtils.getScreenWidth(this);
        requestParams = new HashMap<String, String>();

        // mCurUser comes from BaseActivity; its idc identifies the device whose behavior is
        // requested.
        idc = mCurUser.idc;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {

            @Override
            public void onDismiss() {
                // Cancelling by tag covers both day and month requests.
                RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Behavior");

            }
        });
        setupList();
        showDay();
    }

    @Override
    protected void onSNChanged(String newSN) {
        // Both caches belong to the previous device, so they are dropped before reloading.
        idc = mCurUser.idc;
        dayImages = null;
        monthImages = null;
        showDay();
    }

    /**
     * 初始化列表
     */
	private void setupList() {
		title.setText(R.string.driving_behavior);
		adapter = new BaseListAdapter<String>(this, null, R.layout.item_behavior_img) {
			@Override
			public void bindViewHolder(ViewHolder holder, String item, int position) {
				ImageView iv = (ImageView) holder.findView(R.id.img);
				ViewGroup.LayoutParams params = iv.getLayoutParams();
				// Each image is 50 px narrower than the screen and half as tall as it is wide: on
				// a 1080 px screen, 1030 by 515.
				params.width = screenWidth - 50;
				params.height = params.width / 2;
				iv.setLayoutParams(params);
                Glide.with(BehaviorActivity.this).load(item).centerCrop().into(iv);
			}
		};
		listView.setAdapter(adapter);
		day.setOnClickListener(this);
		month.setOnClickListener(this);
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.day:
                showDay();
                break;
            case R.id.month:
                showMonth();
                break;
        }
    }

    /**
     * 显示天数据
     */
    private void showDay() {
        if (dayImages == null) {
            // The tab colours below switch at once, even while the request is still loading.
            loadBehavior("2");
        } else {
            adapter.setItems(dayImages);
        }
        day.setTextColor(getResources().getColor(R.color.tab_color_normal));
        day.setBackgroundResource(R.drawable.sigle_btn_left1);
        month.setTextColor(Color.WHITE);
        month.setBackgroundResource(R.drawable.sigle_btn_right3);
    }

    /**
     * 显示月数据
     */
    private void showMonth() {
        if (monthImages == null) {
            loadBehavior("4");
        } else {
            adapter.setItems(monthImages);
        }
        day.setTextColor(Color.WHITE);
        day.setBackgroundResource(R.drawable.sigle_btn_left3);
        month.setTextColor(getResources().getColor(R.color.tab_color_normal));
        month.setBackgroundResource(R.drawable.sigle_btn_right1);
    }

    /**
     * 从服务端请求数据
     */
    private void loadBehavior(final String type) {
    	
    	// Without network, a dialog is shown, no request is made and the adapter keeps its current
    	// items.
    	if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			// The shared parameter map is cleared first so that no key from an earlier request is
			// sent again.
			requestParams.clear();
	        requestParams.put("idc", idc);
	        requestParams.put("type", type);

	        loadingDialog.setTitle(getString(R.string.behavior_driving_behavior));
	        loadingDialog.show();
	        

	        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getDrivingBehaviorUrl(), BehaviorReturnData.class, "Behavior", requestParams, new RequestManager.ResultCallback() {
	            @Override
	            public <T> void onResult(boolean ok, T result, VolleyError error, String tag) {
	                // The loading dialog closes on every reply, whether it succeeded or failed,
	                // before the result is examined.
	                loadingDialog.dismiss();
	                if (ok) {
	                    if (result instanceof BehaviorReturnData) {
	                        BehaviorReturnData data = (BehaviorReturnData) result;
	                        if (data.getResult() == 1) {
	                        	List<String> imgs = data.getValue();
	                            // type is final and captured, so the reply fills the cache of the
	                            // tab that asked for it, even if the user switched tabs meanwhile;
	                            // the adapter still shows this reply.
	                            if ("2".equals(type)) {
	                                dayImages = imgs;
	                            } else if ("4".equals(type)) {
	                                monthImages = imgs;
	                            }
	                            adapter.setItems(imgs);
	                            if (imgs == null || imgs.size() == 0) {
	                                ToastUtils.showToast(BehaviorActivity.this, R.string.no_driver_behiver);
	                            }
	                        } else {
	                            String m = data.getMessage();
	                            if (JalraRioDataUtil.isEmptyString(m)) {
	                            	m = getString(R.string.no_driver_behiver);
	                            }
	                            // A result other than 1 shows the server message, or the
	                            // no-behavior text when the message is empty, in a dialog whose OK
	                            // closes the screen.
	                            showErrorDialog(m);
	                        }
	                    }
	                } else {
	                    // On failure only a toast is shown and neither cache is set, so the next
	                    // tap on the tab sends a new request.
	                    ToastUtils.showToast(BehaviorActivity.this, R.string.behavior_load_fial);
	                }
	            }
	        });
		}
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no callback arrives for the destroyed screen.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("Behavior");
        super.onDestroy();
        initInternational();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        dayImages = null;
        monthImages = null;
    }

    /**
     * 显示错误提示对话框
     *
     * @param message 错误信息
     */
    private void showErrorDialog(String message) {
        // The dialog is created once. setCancelable(false) leaves OK, which finishes the activity,
        // as the only way out, and show is skipped while the dialog is already on screen.
        if (tipDialog == null) {
            tipDialog = new WDialog(this);
        }
        tipDialog.setTitle(R.string.title_tips);
        tipDialog.setMessageText(message);
        tipDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        tipDialog.setCancelable(false);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
