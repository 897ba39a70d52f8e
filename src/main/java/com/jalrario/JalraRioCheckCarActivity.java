/*
 * Shows the car being checked and runs one of two flows, chosen in onCreate from the intent extras
 * and the stored car list: a real read through startReadTrouble, or a timed demo sequence. The
 * demo runs entirely through delayedHandler: message 1 steps the status bar through the fault_scan
 * strings once a second, then message 0 adds the fault_systems rows every 200 ms, and after the
 * last row openHistoryRunnable opens the history screen and finishes. Progress lives in
 * progressStep and curCheckingCount. The destroyed flag set in onDestroy stops any message still
 * queued. State broadcasts go to stateChanged while the screen is registered.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.obd.ConnectThread;
import com.jalrario.util.FrameAnimator2;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.JalraRioDataUtil;

/**
 * 检测车辆界面
 * 
 */
public class JalraRioCheckCarActivity extends BaseActivity {
    // //////////////////////////////////////////////////////////////////////////////////////////
    // constants
    //
    // 界面类型
    public static final String EXTRA_FROM_TYPE = "from_type";
    /**
     * Only this value of from_type is acted on; an absent extra (-1) or any other value skips the
     * scan-entry branch in onCreate.
     */
    public static final int FROM_TYPE_SCAN = 1;

    // Activity传入参数
    public static final String EXTRA_DEVICE_TYPE = "device_type"; // 读取设备类型
    /**
     * Car mode, and an absent extra (-1), make onCreate start a real read when stored cars exist,
     * and make the history screen receive result_type 0.
     */
    public static final int DEVICE_TYPE_CAR = 1; // 读取车辆
    /**
     * History mode never starts a read: onCreate runs the timed demo sequence on every path, and
     * the history screen gets result_type 0 only when no current user is set.
     */
    public static final int DEVICE_TYPE_HISTORY = 2; // 读取记录

    // //////////////////////////////////////////////////////////////////////////////////////////
    // 传入车辆标记：里程
    public static final String EXTRA_FROM_TAG = "from_tag";
    /**
     * When from_tag carries this value, startReadTrouble reads in InitMileage mode instead of
     * ReadTrouble.
     */
    public static final int FROM_TAG_MILEAGE = 1;
    // //////////////////////////////////////////////////////////////////////////////////////////
    // Member Variables
    //
    private int fromType = -1; // 界面来源类型
    private int deviceType = -1; // 读取设备类型
    private int fromTag = -1; // 来源标记：里程
    /**
     * Set true in onDestroy. advanceScan, addCheckItem and openHistoryRunnable check it because
     * handler messages queued before destruction still arrive.
     */
    private boolean destroyed; // 是否已经销毁

    private ImageView scanAnimationView;
    private FrameAnimator2 scanAnimator;
    /**
     * Passed to FrameAnimator2 as the frame delay for all 34 frames.
     */
    private int frameDelay = 50;

    private TextView describeText;

    private TextView statebarTitle;
    private View statebarLayout;

    // //////////////////////////////////////////////////////////////////////////////////////////
    // UI Variables
    //
    @Bind(R.id.top) RelativeLayout rlSet;
    @Bind(R.id.imv_logo) ImageView imvLogo;
    @Bind(R.id.tv_car_num) TextView carNum;

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Life Cycle Override
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_car);
        // Paired with setStopped(false) in onDestroy, so the flag stays true for as long as this
        // screen exists.
        JalraRioApp.getInstance().setStopped(true);

        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, -1);
        fromTag = getIntent().getIntExtra(EXTRA_FROM_TAG, -1);
        // fromType's initializer of -1 serves as the default, so a missing extra leaves it at -1.
        fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE, fromType);
        destroyed = false;
        initAnimation();

        // The receiver is created before it is registered. Both happen before any branch below can
        // return early, so onDestroy always finds it to unregister.
        createStateReceiver();
        registerStateReceiver();

        View footer = findViewById(R.id.footer);
        footer.setVisibility(View.VISIBLE);
        describeText = (TextView) footer.findViewById(R.id.describle);

        // Scan entry: an empty idc, or one that matches no stored car, shows demo data, runs the
        // demo sequence and returns before the shared title is set. A matched idc selects that car
        // through getCurrentUserInfo and falls through to the checks below.
        if (fromType == FROM_TYPE_SCAN) {// 扫一扫进入
            String idc = getIntent().getStringExtra("idc");
            if (JalraRioDataUtil.isEmptyString(idc)
                    || UserInfoDao.getInstance(mContext).getUserByIdc(idc) == null) {// 没有相关车辆
                startStatebarScan();
                carNum.setText(R.string.demo_data);
                Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
                getCurrentUserInfo("");

                TextView title1 = (TextView) findViewById(R.id.title1);
                title1.setText(R.string.main_car_test);
                return;
            }
            getCurrentUserInfo(idc);
        }

        // Without stored cars the screen shows demo data and runs the demo sequence, whatever the
        // device type.
        if (softInfo == null) {
            carNum.setText(R.string.demo_data);
            Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
            startStatebarScan();
        } else {
            if (softInfo.userInfos == null || softInfo.userInfos.size() == 0) {
                carNum.setText(R.string.demo_data);
                Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);

                startStatebarScan();
            } else {
                // With no current user yet, getCurrentUserInfo("") is called and mCurUser is
                // checked again; if it is still null, demo data is shown.
                if (mCurUser == null) {
                    getCurrentUserInfo("");
                    if (mCurUser == null) {
                        carNum.setText(R.string.demo_data);
                        Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
                    } else {
                        carNum.setText(mCurUser.carNum);
                        Glide.with(this).load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo).into(imvLogo);
                    }
                } else {
                    carNum.setText(mCurUser.carNum);
                    Glide.with(this).load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo).into(imvLogo);
                }

                if (deviceType == DEVICE_TYPE_HISTORY) {
                    startStatebarScan();
                } else {
                    // Counts the cars with a non-empty mac and keeps the last one. For example,
                    // macs that are empty, set, empty give macCount 1, and the second car's number
                    // is shown; two or more bound cars show the scanning text. Either way this
                    // replaces the number and logo set just above.
                    int macCount = 0;
                    UserInfo curUser = null;

                    // 统计已绑定设备的车辆，记录最后一辆
                    for (UserInfo info : softInfo.userInfos) {
                        if (!JalraRioDataUtil.isEmptyString(info.mac)) {
                            macCount++;
                            curUser = info;
                        }
                    }

                    if (macCount == 1) {
                        if (curUser == null) {
                            carNum.setText(getString(R.string.scanning));
                        } else {
                            carNum.setText(curUser.carNum);
                        }

                        Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
                    } else {
                        carNum.setText(getString(R.string.scanning));
                        Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
                    }

                    startReadTrouble();
                }
            }
        }
        // Reached on every path except the unmatched scan entry, which sets title1 instead.
        title.setText(R.string.main_car_test);
    }

    /**
     * 注册广播接收器
     */
    private void registerStateReceiver() {
        // Only broadcasts with this action reach stateChanged.
        registerReceiver(stateReceiver, new IntentFilter("com.jalrario.trouble.statechanged"));
    }

    private void unregisterStateReceiver() {
        // An exception such as one for an already unregistered receiver is printed and swallowed,
        // so onDestroy still runs to the end.
        try {
            unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }
    private BroadcastReceiver stateReceiver;

    @Override
    protected void onDestroy() {

        if (stateReceiver != null) {
            unregisterStateReceiver();
        }
        if (scanAnimationView != null) {
            scanAnimationView.setBackgroundResource(0);
        }
        // Only the history runnable is removed here. Queued messages 0 and 1 are stopped by the
        // destroyed flag instead.
        if (delayedHandler != null && openHistoryRunnable != null) {
            delayedHandler.removeCallbacks(openHistoryRunnable);
        }

        // With these cleared, a late addCheckItem call returns at its first check.
        checkPanel = null;
        checkingListView = null;
        destroyed = true;
        if (scanAnimator != null) {
            // destroyed is true at this point, so this call always pauses the animator.
            scanAnimator.setPaused(destroyed);
        }
        JalraRioApp.getInstance().setStopped(false);
        super.onDestroy();
    }

    private void createStateReceiver() {
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stateChanged(intent);
            }
        };
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Checking functions
    //

    private String[] faultScanItems = null;

    /**
     * 初始化检测状态栏
     */
    private void startStatebarScan() {
        // History mode puts the centered is_read_and_analysis_last_data text in the footer.
        if (deviceType == DEVICE_TYPE_HISTORY) {
            describeText.setText(R.string.is_read_and_analysis_last_data);
            describeText.setGravity(Gravity.CENTER);
        }

        // Loaded once and kept. The array needs at least one entry, because item 0 is shown at
        // once.
        if (faultScanItems == null)
            faultScanItems = getResources().getStringArray(R.array.fault_scan);

        statebarLayout = findViewById(R.id.statebar_layout);
        statebarTitle = (TextView) findViewById(R.id.statebar_title);
        statebarTitle.setText(faultScanItems[0]);

        if (statebarLayout != null)
            statebarLayout.setVisibility(View.VISIBLE);

        ImageView cancel = (ImageView) findViewById(R.id.cancel);
        if (cancel != null)
            cancel.setVisibility(View.INVISIBLE);

        // Starts the chain: each message 1 increments progressStep and calls advanceScan.
        delayedHandler.sendMessageDelayed(delayedHandler.obtainMessage(1), 1000);
    }

    /**
     * 检测状态栏步骤
     */
    private int progressStep = 0;

    /**
     * 检测状态栏显示
     */
    protected void advanceScan() {
        if (destroyed == true)
            return;

        // Steps 1..n show item step-1 and schedule the next step, so item 0 stays up for two
        // seconds. With n = 4, the bar changes at 2, 3 and 4 seconds; step 5, at 5 seconds, hides
        // the bar and starts the check list.
        if (progressStep > 0 && progressStep <= faultScanItems.length) {
            statebarTitle.setText(faultScanItems[progressStep - 1]);
            delayedHandler.sendMessageDelayed(delayedHandler.obtainMessage(1), 1000);
        } else if (progressStep == faultScanItems.length + 1) {
            statebarLayout.setVisibility(View.GONE);

            showCheckingView();

            if (checkItems == null) {
                checkItems = getResources().getStringArray(R.array.fault_systems);
            }

            // Resetting curCheckingCount to 0 before the immediate message 0 makes the first row
            // index 1, matching the 1-based test in addCheckItem.
            isChecking = true;
            curCheckingCount = 0;

            delayedHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 逐个添加系统检测项
     */
    public void addCheckItem() {
        if (checkPanel == null || checkingListView == null) {
            return;
        }
        if (destroyed == true)
            return;

        // Counts 1..m each add row count-1 with a slide-in and schedule the next count after 200
        // ms. Count m+1 ends the chain by posting the history runnable after one second. With m =
        // 5, rows appear at 0, 200, 400, 600 and 800 ms, count 6 comes at 1000 ms, and the history
        // screen opens at 2000 ms.
        if (curCheckingCount > 0 && curCheckingCount <= checkItems.length) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.logcheck_list_item, null);
            checkingListView.addView(v);

            TextView title = (TextView) v.findViewById(R.id.folder_list_item_title);
            title.setText(checkItems[curCheckingCount - 1]);

            Animation anime = AnimationUtils.loadAnimation(this, R.anim.new_slide_left_in);
            v.startAnimation(anime);

            delayedHandler.sendEmptyMessageDelayed(0, 200);
        } else if (curCheckingCount == checkItems.length + 1) {
            // checking finished
            delayedHandler.postDelayed(openHistoryRunnable, 1000);
        }

        // Runs on every call, including the final one, so the newest row is scrolled into view.
        // The list's parent must be a ScrollView for this cast to succeed.
        View parent = (View) checkingListView.getParent();
        scrollToBottom((ScrollView) parent, checkingListView);
    }

    /**
     * Both message kinds advance their counter before calling the step method, so the step method
     * sees the new value. what 0 drives the check rows; what 1 drives the status bar.
     */
    HandlerWrapper delayedHandler = new HandlerWrapper(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) { // add a check item
                curCheckingCount++;
                addCheckItem();
            } else if (msg.what == 1) { // advance progress
                progressStep++;
                advanceScan();
            }

            return false;
        }
    });

    /**
     * Acts only while this screen is alive. result_type 0 is added for car mode, an absent device
     * type, or no current user. This screen then finishes, so it leaves the back stack.
     */
    private Runnable openHistoryRunnable = new Runnable() {

        @Override
        public void run() {
            if (!destroyed) {
                Intent i = new Intent(mContext, PhysicalExaminationHistoryActivity.class);
                if (deviceType == DEVICE_TYPE_CAR || deviceType == -1 || mCurUser == null) {
                    i.putExtra("result_type", 0);
                }

                startActivity(i);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 开始检测车辆
     */
    private void startReadTrouble() {
        // The footer text is set here because this path never runs startStatebarScan.
        describeText.setText(getString(R.string.update_fault_data));
        describeText.setGravity(Gravity.CENTER);

        if (fromTag == FROM_TAG_MILEAGE) {
            startScanAction(ConnectThread.ReadMode.InitMileage);
        } else {
            startScanAction(ConnectThread.ReadMode.ReadTrouble);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // 初始化动画List
    private void initAnimation() {
        // Frames in display order, scan_car_01 to scan_car_34. This class only pauses the
        // animator, in onDestroy.
        int[] animResIds = {
                R.drawable.scan_car_01,
                R.drawable.scan_car_02,
                R.drawable.scan_car_03,
                R.drawable.scan_car_04,
                R.drawable.scan_car_05,
                R.drawable.scan_car_06,
                R.drawable.scan_car_07,
                R.drawable.scan_car_08,
                R.drawable.scan_car_09,
                R.drawable.scan_car_10,
                R.drawable.scan_car_11,
                R.drawable.scan_car_12,
                R.drawable.scan_car_13,
                R.drawable.scan_car_14,
                R.drawable.scan_car_15,
                R.drawable.scan_car_16,
                R.drawable.scan_car_17,
                R.drawable.scan_car_18,
                R.drawable.scan_car_19,
                R.drawable.scan_car_20,
                R.drawable.scan_car_21,
                R.drawable.scan_car_22,
                R.drawable.scan_car_23,
                R.drawable.scan_car_24,
                R.drawable.scan_car_25,
                R.drawable.scan_car_26,
                R.drawable.scan_car_27,
                R.drawable.scan_car_28,
                R.drawable.scan_car_29,
                R.drawable.scan_car_30,
                R.drawable.scan_car_31,
                R.drawable.scan_car_32,
                R.drawable.scan_car_33,
                R.drawable.scan_car_34
        };

        scanAnimationView = (ImageView) findViewById(R.id.animation);

        scanAnimator = new FrameAnimator2(scanAnimationView, animResIds, frameDelay, true, null);
    }

}
