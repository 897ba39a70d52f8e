/*
 * Shows the latest stored check result for the current user, or a fixed demo result, as a score
 * ring, fault count, lead percentage, mileage fields and a fault list. onCreate runs initData,
 * which reads the result type, fills the header, finds views and lets loadContent pick
 * showDemoData or loadRealData; both end in showScore. Its counting thread feeds uiHandler, then
 * setupIndicatorAnimation builds a NodeLineView and starts ProgressTicker, whose ticks through
 * progressHandler grow three indicator lines and fade in three labels. onDestroy clears active to
 * stop the ticker; onNewIntent drops the line view and hides the labels before reloading.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.FaultInfoAdapter;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.bean.CheckResult;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.html5.HardWareInfoActivity;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.HandlerWrapper;
import com.jalrario.util.NodeLineView;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PhysicalExaminationHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra key under which the guide screen receives a JSON array string of view centers
     * collected in pointsArray.
     */
    public static final String EXTRA_POINTS_VALUE = "POINTS_VALUE";
    /**
     * Intent extra key read once in initData; TYPE_DEMO forces the demo result, and TYPE_HISTORY,
     * the default when the extra is absent, loads stored data if a registration exists.
     */
    public static final String RESULT_TYPE_KEY = "result_type";
    public static final int TYPE_DEMO = 0;
    public static final int TYPE_HISTORY = -1;

    /**
     * loadContent, showDemoData and loadRealData can switch this to TYPE_DEMO, and onClick reads
     * it to choose what the two bottom buttons open.
     */
    private int resultType = TYPE_HISTORY;
    private TextView scoreText;
    /**
     * Counter written by the animateProgress worker thread and reset to 0 by showScore before each
     * new count.
     */
    private int progressValue = 0;

    private List<FaultInfo> faultInfos;
    /**
     * Fault groups for the current account; element 0 is the one every reader treats as the latest
     * check.
     */
    private List<FaultGroup> faultGroups;
    private ListView checkResultList;
    private FaultInfoAdapter faultAdapter;
    /**
     * Replaced by loadRealData with the first stored row for the user, or a new empty object, so
     * it is never null.
     */
    private CheckResult checkResult = new CheckResult();
    private TextView checkTimeText;
    private TextView faultCountText;
    private TextView lastMileageText;
    private TextView nextMileageText;
    private TextView footCheckTimeText;
    private TextView footNextMileageText;

    private TextView checkResultHeaderText; // 本次检测结果标题文字

    private TextView firstButton;
    private TextView secondButton;

    private LinearLayout blueLayout;

    private LinearLayout buttonLayout;
    private LinearLayout checkResultLayout;
    private LinearLayout guzhangLayout;

    private RelativeLayout titleLayout;

    private TextView guzhangText;
    private TextView lingxianText;
    private TextView baoyangText;

    /**
     * Built anew for each animation run in setupIndicatorAnimation, attached to titleLayout by the
     * first tick, and set to null by onNewIntent.
     */
    private NodeLineView arcView;

    /**
     * Pixel positions of the moving line endpoints, seeded in setupIndicatorAnimation as offsets
     * from centerX and centerY and moved one pixel per tick by the three step methods.
     */
    private int leftArcX;
    private int leftArcY;
    private int leftArcEndX;
    private int rightArcEndX;
    private int bottomArcY;
    private int rightArcX;

    /**
     * Reference point measured from the score frame; every start value and stop limit of the
     * indicator lines is an offset from it.
     */
    private int centerX;
    private int centerY;

    private int lineLeftX;
    private int lineBottomY;
    private int lineRightX;

    /**
     * True from initData until onDestroy; ProgressTicker checks it before every tick and stops
     * once it is false.
     */
    private boolean active;

    /**
     * Faults of the latest group, filled by loadRealData and handed to the adapter by
     * showCheckResultList.
     */
    private List<FaultInfo> displayFaults;

    /**
     * 车牌号
     */
    @Bind(R.id.tv_car_num)
    TextView carNum;

    /**
     * 本次检测结果栏
     */
    @Bind(R.id.rl_check_result_header)
    RelativeLayout checkResultHeader;

    /**
     * 检测分数
     */
    private RoundProgressBar progressRing;

    /**
     * 图表布局
     */
    private LinearLayout frameLayout;

    @Bind(R.id.top)
    RelativeLayout rlSet;

    private View topLineView;

    /**
     * 当前里程
     */
    private TextView currentMileageText;

    /**
     * 保养时间
     */
    private TextView lastMaintainTimeText;

    /**
     * 车系logo
     */
    @Bind(R.id.imv_logo)
    ImageView imvLogo;

    /**
     * 本次体检得分背景
     */
    private View scoreBackground;

    /**
     * 设置当前里程
     */
    private ImageView setMileageIcon;

    private ImageView changeMaintainIcon;

    /**
     * Registered user whose idc matches the loaded checkResult; when none matches, loadRealData
     * falls back to the demo result.
     */
    private UserInfo matchedUser;

    /**
     * Collects the centers of the icons the guide should point at; showGuideIfNeeded starts a
     * fresh array each time.
     */
    private JSONArray pointsArray;

    /**
     * Receives each score step from the animateProgress thread in msg.what, shows it and picks the
     * ring color and background: above 80 takes the _b resources, 61 to 80 the _o ones, and
     * anything else the _r ones. For example the demo score 85 ends on _b, 70 on _o and 60 on _r.
     */
    HandlerWrapper uiHandler = new HandlerWrapper(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            scoreText.setText(msg.what + "");
            if (msg.what > 80) {
                progressRing.setCricleProgressColor(getResources().getColor(
                        R.color.progress_bgcolor_b));
                scoreBackground.setBackgroundResource(R.drawable.progress_bg_b);
            } else if (msg.what > 60 && msg.what <= 80) {
                progressRing.setCricleProgressColor(getResources().getColor(
                        R.color.progress_bgcolor_o));
                scoreBackground.setBackgroundResource(R.drawable.progress_bg_o);
            } else {
                progressRing.setCricleProgressColor(getResources().getColor(
                        R.color.progress_bgcolor_r));
                scoreBackground.setBackgroundResource(R.drawable.progress_bg_r);
            }
            return false;
        }
    });

    /**
     * Receives one empty message per ProgressTicker tick and moves all three indicator lines one
     * pixel before redrawing.
     */
    HandlerWrapper progressHandler = new HandlerWrapper(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // A tick from an earlier ticker may arrive after onNewIntent dropped the view.
            if (arcView == null) {
                return false;
            }

            stepLeftArc();
            stepInnerArc();
            stepOuterArc();

            // arcView is built detached, so on the first tick removeView has nothing to remove and
            // addView attaches it; on later ticks it is detached and attached again with its
            // updated points.
            titleLayout.removeView(arcView);
            arcView.invalidate();
            titleLayout.addView(arcView);

            return false;
        }
    });

    /*
     * 外圈圆弧处理过程
     */
    protected void stepOuterArc() {
        // In dp terms the line first runs lineLeftX from 14 to 44 past the center (30 ticks), then
        // lineRightX from 44 to 84 (40 ticks), so the two legs add up to the ticker's 70 dp count.
        if (lineLeftX < (centerX + AppUtils.dpToPx(getApplicationContext(), 44))) {
            lineLeftX++;
        } else {
            // lineRightX starts exactly at the 44 dp mark and grows by one, so it does reach the
            // 84 dp value; from then on every further tick calls showLingxianLayout instead of
            // moving it.
            if (lineRightX == centerX + AppUtils.dpToPx(getApplicationContext(), 84)) {
                showLingxianLayout();
            } else {
                lineRightX++;
            }
            arcView.setFirstBranch(lineRightX);
        }

        // The bottom point climbs 30 dp from its start at 35 dp below the center and then holds at
        // 65 dp, during both legs.
        if (lineBottomY < (centerY + AppUtils.dpToPx(getApplicationContext(), 65))) {
            lineBottomY++;
        }

        arcView.setFirstPoint(lineLeftX, lineBottomY);
    }

    /*
     * 内圈圆弧处理过程
     */
    protected void stepInnerArc() {

        // The inner line grows rightArcX from 40 to 80 dp past the center (40 ticks), then
        // rightArcEndX from 80 to 110 dp (30 ticks), again 70 dp in total before
        // showMaintainLayout is reached.
        if (rightArcX < (centerX + AppUtils.dpToPx(getApplicationContext(), 80))) {
            rightArcX++;
        } else {

            if (rightArcEndX == centerX + AppUtils.dpToPx(getApplicationContext(), 110)) {
                showMaintainLayout();
            } else {
                rightArcEndX++;
            }

            // bottomArcY moves up only during the second leg, from 1 dp below the center to 29 dp
            // above it, which is also 30 ticks.
            if (bottomArcY > (centerY - AppUtils.dpToPx(getApplicationContext(), 29))) {
                bottomArcY--;
            }
            arcView.setSecondPoint(rightArcEndX, bottomArcY);
        }

        arcView.setSecondBranch(rightArcX);
    }

    /*
     * 故障部分处理过程
     */
    protected void stepLeftArc() {
        // The fault line moves leftArcX from 16 to 36 dp left of the center (20 ticks), then
        // leftArcEndX from 36 to 86 dp (50 ticks), 70 dp in total before showFaultLayout is
        // reached.
        if (leftArcX > (centerX - AppUtils.dpToPx(getApplicationContext(), 36))) {
            leftArcX--;
        } else {
            if (leftArcEndX == centerX - AppUtils.dpToPx(getApplicationContext(), 86)) {
                showFaultLayout();
            } else {
                leftArcEndX--;
            }

            arcView.setThirdBranch(leftArcEndX);
        }

        // leftArcY rises 20 dp, from 35 to 55 dp above the center, and then holds.
        if (leftArcY > (centerY - AppUtils.dpToPx(getApplicationContext(), 55))) {
            leftArcY--;
        }
        arcView.setThirdPoint(leftArcX, leftArcY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initData, whose header setup and view lookups read from
        // it; click listeners come last because the two buttons are only found in findViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_history);
        initData();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // The activity is the listener for all four controls, and onClick dispatches on the view
        // id.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        findViewById(R.id.btn_calibration).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
    }

    /**
     * The order matters: findViews must run before loadContent, because both the demo path and the
     * real-data path write to the views it finds.
     */
    public void initData() {
        active = true;
        // The intent is read only here, so a later onNewIntent keeps the type this or an earlier
        // load settled on.
        resultType = getIntent().getIntExtra(RESULT_TYPE_KEY, TYPE_HISTORY);
        setupUserHeader();
        findViews();
        loadContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // As in loadRealData, getCurrentUserInfo runs before mCurUser is read; the header then
        // shows the user's plate and series logo, or the demo label and logo.
        getCurrentUserInfo("");
        if (null != mCurUser) {
            carNum.setText(mCurUser.carNum);
            Glide.with(this)
                    .load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo)
                    .into(imvLogo);
        } else {
            carNum.setText(R.string.demo_data);
            Glide.with(this)
                    .load(R.drawable.logo_demo)
                    .into(imvLogo);
        }
        // Dropping the view makes ticks still queued from the old ticker return early, and lets
        // the next setupIndicatorAnimation build a fresh one.
        if (titleLayout != null && arcView != null) {
            titleLayout.removeView(arcView);
            arcView = null;
        }

        // The three labels are hidden so that the indicator animation of the new load fades them
        // in again.
        hideMaintainLayout();
        hideFaultLayout();
        hideLingxianLayout();

        // resultType is not reset here, so a screen that was switched to the demo result stays on
        // the demo result.
        loadContent();
    }

    public void showFaultLayout() {
        guzhangLayout = (LinearLayout) findViewById(R.id.guzhang_layout);
        guzhangLayout.setVisibility(View.VISIBLE);

        // Alpha from 0 to 1 over 1000 ms with fill-after, so the label stays fully visible when
        // the fade ends; the two show methods below use the same fade.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        guzhangLayout.setAnimation(animationSet);
    }

    public void hideFaultLayout() {
        // 故障布局只在动画显示后才被查找
        if (guzhangLayout != null) {
            guzhangLayout.setVisibility(View.GONE);
        }
    }

    public void showMaintainLayout() {
        // Shows the maintenance status text that showMaintainStatus formatted, at the end of the
        // inner line.
        baoyangText.setVisibility(View.VISIBLE);

        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        baoyangText.setAnimation(animationSet);
    }

    public void hideMaintainLayout() {
        baoyangText.setVisibility(View.GONE);
    }

    public void showLingxianLayout() {
        // Shows the lead-percentage text composed in showScore, at the end of the outer line.
        lingxianText.setVisibility(View.VISIBLE);

        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        lingxianText.setAnimation(animationSet);
    }

    public void hideLingxianLayout() {
        lingxianText.setVisibility(View.GONE);
    }

    /**
     * 绘制指示线动画
     */
    public void setupIndicatorAnimation() {

        // Posting to the frame defers the measuring until after layout, so its width, height and
        // screen position are real values rather than 0.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                int statusbarHeight = com.jalrario.util.AppUtils.getStatusBarHeight(PhysicalExaminationHistoryActivity.this);
                int location[] = new int[2];
                frameLayout.getLocationOnScreen(location);
                int frameHeight = frameLayout.getHeight();
                int frameWidth = frameLayout.getWidth();
                // titleLayout is looked up here, before the ticker starts, because progressHandler
                // attaches arcView to it on the first tick.
                titleLayout = (RelativeLayout) findViewById(R.id.tijian_title_layout);
                // Horizontal center of the frame on screen, shifted 10 dp left; for a 600 px frame
                // at x 0, with dpToPx(10) returning 20, it is 300 - 20 = 280.
                centerX = frameWidth / 2 + location[0] - AppUtils.dpToPx(getApplicationContext(), 10);

                // The frame's screen y is reduced by the status bar height, 45 dp and the
                // dimen_44_dip size, then half the frame height is added to reach its middle.
                centerY = (location[1] - statusbarHeight)
                        - AppUtils.dpToPx(getApplicationContext(), 45)
                        + frameHeight
                        / 2
                        - JalraRioApp.getInstance().getResources()
                        .getDimensionPixelSize(R.dimen.dimen_44_dip);

                // Start points of the three lines; each step method moves them from these values
                // toward limits further out from the center.
                leftArcX = centerX - AppUtils.dpToPx(getApplicationContext(), 16);
                leftArcY = centerY - AppUtils.dpToPx(getApplicationContext(), 35);

                leftArcEndX = centerX - AppUtils.dpToPx(getApplicationContext(), 36);
                rightArcEndX = centerX + AppUtils.dpToPx(getApplicationContext(), 80);
                bottomArcY = centerY + AppUtils.dpToPx(getApplicationContext(), 1);
                rightArcX = centerX + AppUtils.dpToPx(getApplicationContext(), 40);

                lineLeftX = centerX + AppUtils.dpToPx(getApplicationContext(), 14);
                lineBottomY = centerY + AppUtils.dpToPx(getApplicationContext(), 35);
                lineRightX = centerX + AppUtils.dpToPx(getApplicationContext(), 44);

                // The view gets all nine start coordinates but is not attached here; the first
                // tick attaches it.
                arcView = new NodeLineView(PhysicalExaminationHistoryActivity.this, leftArcX,
                        leftArcY, leftArcEndX, rightArcX, bottomArcY, rightArcEndX, lineLeftX,
                        lineBottomY, lineRightX);

                // The ticker starts last, after every field the step methods read has been set.
                new Thread(new ProgressTicker()).start();
            }
        });
    }

    /**
     * 定时推进指示线动画
     */
    public class ProgressTicker implements Runnable {

        @Override
        public void run() {
            int i = 0;
            // Sends one tick about every 12 ms while i runs from 0 to dpToPx(70) inclusive, one
            // more message than the 70 dp of line travel, so the extra tick calls the show
            // methods; if dpToPx(70) returned 140, that is 141 ticks, about 1.7 s.
            while (i <= AppUtils.dpToPx(getApplicationContext(), 70) && active) {
                try {
                    Thread.sleep(12);
                    progressHandler.sendEmptyMessage(0);
                    i++;
                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * 加载内容
     */
    private void loadContent() {
        // softInfo is kept in a field because callHotline reads it later to pick the number to
        // dial.
        softInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        // Without a registration, a history request falls back to the demo result; with one, only
        // TYPE_HISTORY loads stored data, and any other type loads nothing.
        if (resultType != TYPE_DEMO) {
            // 未注册
            if (softInfo == null) {
                // 先显示Demo
                resultType = TYPE_DEMO;
                showDemoData();
            }
            // 已注册
            else if (resultType == TYPE_HISTORY && softInfo != null) {
                loadRealData();
            }
        } else {
            showDemoData();
        }
    }

    /**
     * 显示DEMO数据
     */
    private void showDemoData() {
        // The row with the two bottom buttons appears in the demo only when the app language is
        // Chinese.
        if (AppUtils.isChineseLanguage(this)) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        resultType = TYPE_DEMO;
        setButtonTexts(getString(R.string.konw_more), getString(R.string.want_buy));
        // Fixed demo figures: 3 faults, lead 93, score 85, which takes uiHandler's above-80
        // colors.
        showScore(String.valueOf(3), String.valueOf(93), String.valueOf(85));
        faultGroups = new ArrayList<FaultGroup>();
        faultInfos = createDemoFaults();

        // A single synthetic group whose count of 3 matches the three demo faults; the header
        // title is formatted with that count.
        FaultGroup tmpgroup = new FaultGroup();
        tmpgroup.timestamp = System.currentTimeMillis();
        tmpgroup.count = 3;
        faultGroups.add(tmpgroup);
        faultAdapter.setFaultInfos(faultInfos);

        String format = String.format(getResources().getString(R.string.checkresult_title),
                tmpgroup.count);
        checkResultHeaderText.setText(format);
        checkResultHeader.setVisibility(View.VISIBLE);

        // The footer shows the current time as the check time and a fixed demo mileage text.
        footCheckTimeText.setText(JalraRioDataUtil
                .formatTime(System.currentTimeMillis()));
        footNextMileageText.setText(getString(R.string.physical_demo_mileage));

        // 更新UI
        checkResultLayout.setVisibility(View.VISIBLE);
        blueLayout.setVisibility(View.GONE);
        findViewById(R.id.footer_tv).setVisibility(View.GONE);
        // Calibration and reset have no stored user behind them in the demo, so both are disabled.
        findViewById(R.id.btn_calibration).setEnabled(false);
        findViewById(R.id.btn_reset).setEnabled(false);
        showGuideIfNeeded();
    }

    /**
     * 查找View
     */
    private void findViews() {
        progressRing = (RoundProgressBar) findViewById(R.id.roundProgressBar1o);
        frameLayout = (LinearLayout) findViewById(R.id.tijian_frame_layout);
        scoreBackground = findViewById(R.id.relative_o);
        scoreText = (TextView) findViewById(R.id.figure);
        blueLayout = (LinearLayout) findViewById(R.id.layout_blue);
        checkResultLayout = (LinearLayout) findViewById(R.id.check_result_layout);
        checkResultList = (ListView) findViewById(R.id.check_result_lv);
        // The footer is inflated without a parent and added before setAdapter, the order older
        // Android ListView versions require.
        View footer = LayoutInflater.from(this).inflate(R.layout.view_check_list_foot, null);
        footCheckTimeText = (TextView) footer.findViewById(R.id.tv_foot_check_time);
        footNextMileageText = (TextView) footer.findViewById(R.id.tv_foot_next_maintenance_mileage);
        checkResultList.addFooterView(footer);
        faultAdapter = new FaultInfoAdapter(this);
        checkResultList.setAdapter(faultAdapter);
        // Row clicks go to onItemClick, which opens details only for rows that carry a fault code.
        checkResultList.setOnItemClickListener(this);
        checkResultHeaderText = (TextView) findViewById(R.id.check_result_header_tv);
        firstButton = (TextView) findViewById(R.id.btn1);
        secondButton = (TextView) findViewById(R.id.btn2);
        currentMileageText = (TextView) findViewById(R.id.tv_current_mileage);
        lastMaintainTimeText = (TextView) findViewById(R.id.tv_last_maintenance_time);
        lastMileageText = (TextView) findViewById(R.id.tv_lastest_mileage);
        nextMileageText = (TextView) findViewById(R.id.tv_next_maintenance_mileage);
        checkTimeText = (TextView) findViewById(R.id.tv_check_time);
        setMileageIcon = (ImageView) findViewById(R.id.iv_set_current_mileage);
        changeMaintainIcon = (ImageView) findViewById(R.id.imv_change_maintain);
        guzhangText = (TextView) findViewById(R.id.guzhangfen_text);
        lingxianText = (TextView) findViewById(R.id.lingxian_text);
        baoyangText = (TextView) findViewById(R.id.baoyang_text);
        topLineView = findViewById(R.id.top_line);
    }

    /**
     * 设置头部信息
     */
    private void setupUserHeader() {
        // buttonLayout is looked up here rather than in findViews, so it is already set when
        // loadContent's demo path changes its visibility.
        title.setText(R.string.tijian_history);
        buttonLayout = (LinearLayout) findViewById(R.id.layout_button);
        // With no current user, the header shows the demo label and the bundled demo logo.
        if (mCurUser != null) {
            carNum.setText(mCurUser.carNum);
            Glide.with(this)
                    .load(mCurUser.CarSerialUrl).placeholder(R.drawable.logo_demo)
                    .into(imvLogo);
        } else {
            carNum.setText(R.string.demo_data);
            Glide.with(this)
                    .load(R.drawable.logo_demo)
                    .into(imvLogo);
        }
    }

    /**
     * 查询最新的体检结果
     */
    public static CheckResult queryCheckResult(UserInfo userInfo) {
        // Takes the first row the DAO returns for the user's idc and otherwise returns an empty
        // CheckResult, so the result is never null; userInfo must not be null.
        List<CheckResult> dataList = CheckResultDao
                .getInstance(JalraRioApp.getInstance()).findByIdc(
                        userInfo.idc);
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(0);
        }
        return new CheckResult();
    }

    /**
     * 查询最新体检结果中故障码的数目
     */
    public static int countFaults(UserInfo userInfo) {
        List<FaultGroup> faultGroups;
        // A null user counts as no groups and gives 0.
        if (userInfo == null) {
            faultGroups = new ArrayList<FaultGroup>();
        } else {
            faultGroups = FaultInfoDao.getInstance(JalraRioApp.getInstance()).queryGroupsByAccount(
                    userInfo.account);
        }

        if (faultGroups.isEmpty()) {
            return 0;
        } else {
            FaultGroup latestFaultGroup = faultGroups.get(0);
            List<FaultInfo> faultinfos = latestFaultGroup.getFaultInfos(JalraRioApp.getInstance());
            // A latest group whose first fault has an empty code marks a check without faults, so
            // it counts 0, the same rule loadRealData uses to show the fault-free layout.
            if (faultinfos != null && faultinfos.size() != 0
                    && TextUtils.isEmpty(faultinfos.get(0).code)) {
                return 0;
            } else {
                return faultinfos == null ? 0 : faultinfos.size();
            }
        }
    }

    /**
     * 加载真实体检数据
     */
    private void loadRealData() {
        // With no current user, faultGroups is empty and the method ends in finish, so the later
        // mCurUser.idc lookups only run with a user present.
        getCurrentUserInfo("");
        if (mCurUser == null) {
            faultGroups = new ArrayList<FaultGroup>();
        } else {
            faultGroups = FaultInfoDao.getInstance(this).queryGroupsByAccount(mCurUser.account);
        }
        if (faultGroups != null && faultGroups.size() != 0) {
            List<CheckResult> tempCheckResultList = CheckResultDao.getInstance(this).findByIdc(
                    mCurUser.idc);
            // The first stored check result for the user is used; with none, an empty result
            // stands in and its idc is what the user match below looks up.
            if (tempCheckResultList != null && tempCheckResultList.size() > 0) {
                checkResult = tempCheckResultList.get(0);
            } else {
                checkResult = new CheckResult();
            }
            matchedUser = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo()
                    .getUserInfoByIDC(checkResult.idc);
            if (matchedUser == null) {
                showDemoData();
            } else {
                if (mCurUser != null) {
                    ChildConfigDao childConfigDao = new ChildConfigDao();
                    // Each of the two buttons is kept or hidden by a flag parsed from the user's
                    // child configuration for a fixed key.
                    boolean historyEnable = JalraRioDataUtil
                            .parseRemoteButtons(
                                    childConfigDao
                                            .queryByUserId(mCurUser.idc),
                                    String.valueOf(13));

                    if (!historyEnable) {
                        firstButton.setVisibility(View.GONE);
                    }

                    boolean yuyueEnable = JalraRioDataUtil
                            .parseRemoteButtons(
                                    childConfigDao
                                            .queryByUserId(mCurUser.idc),
                                    String.valueOf(29));

                    // When only the first button remains, its right margin is cleared.
                    if (!yuyueEnable) {
                        secondButton.setVisibility(View.GONE);
                        if (firstButton.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstButton
                                    .getLayoutParams();
                            params.rightMargin = 0;
                            firstButton.setLayoutParams(params);
                        }
                    }
                }
                // Mileage calibration and the set-mileage icon appear only when the matched user
                // reports isSupportNewMileage equal to 1.
                if (1 == matchedUser.isSupportNewMileage) {
                    findViewById(R.id.btn_calibration).setEnabled(true);
                    setMileageIcon.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.btn_calibration).setEnabled(false);
                    setMileageIcon.setVisibility(View.GONE);
                }

                // A supporting user with no mac and zero real mileage goes through initMileage
                // instead of the guide.
                if (JalraRioDataUtil.isEmptyString(matchedUser.mac)
                        && matchedUser.realdataMil == 0
                        && matchedUser.isSupportNewMileage == 1) {
                    initMileage(matchedUser, false);
                } else {
                    showGuideIfNeeded();
                }
                // Empty or "0.0" mileage reads "0Km"; any other value gets "Km" appended, so
                // "12345.6" shows "12345.6Km".
                if (JalraRioDataUtil.isEmptyString(checkResult.currentMileage)
                        || "0.0".equals(checkResult.currentMileage)) {
                    currentMileageText.setText("0Km");
                } else {
                    currentMileageText.setText(checkResult.currentMileage + "Km");
                }
                if (!JalraRioDataUtil.isEmptyString(checkResult.lastMaintenanceTime)) {
                    // Keeps the text before the first space of the stored maintenance time.
                    lastMaintainTimeText.setText(checkResult.lastMaintenanceTime.split(" ")[0]);
                }
                if (JalraRioDataUtil.isEmptyString(checkResult.lastMaintenanceMileage)
                        || "0.0".equals(checkResult.lastMaintenanceMileage)) {
                    lastMileageText.setText("0Km");
                } else {
                    lastMileageText.setText(checkResult.lastMaintenanceMileage + "Km");
                }

                showMaintainStatus();

                // An empty code on the first fault marks a fault-free check: the summary layout
                // replaces the list and the fault count passed to showScore is "0".
                displayFaults = faultGroups.get(0).getFaultInfos(this);
                if (displayFaults != null
                        && displayFaults.size() != 0 && TextUtils
                        .isEmpty(displayFaults.get(0).code)) {
                    blueLayout.setVisibility(View.VISIBLE);
                    checkResultLayout.setVisibility(View.GONE);
                    showScore("0", checkResult.leadPercent, checkResult.examinationScore);
                    showNextMaintenanceInfo();
                    findViewById(R.id.footer_tv).setVisibility(View.GONE);
                } else {
                    blueLayout.setVisibility(View.GONE);
                    checkResultLayout.setVisibility(View.VISIBLE);
                    showCheckResultList();
                }
            }
        } else {
            // With no fault groups there is nothing to show, and the screen closes.
            finish();
        }
    }

    /**
     * 设置底部按钮文字
     */
    private void setButtonTexts(String text1, String text2) {
        firstButton.setText(text1);
        // The first button is hidden whatever text it gets; only the demo path calls this.
        firstButton.setVisibility(View.GONE);
        secondButton.setText(text2);
    }

    /**
     * 显示车辆保养状态
     */
    private void showMaintainStatus() {
        if (!JalraRioDataUtil.isEmptyString(checkResult.MaintainStatus)) {
            // Statuses of three or more characters are split over two lines: in Chinese after the
            // second character, as "abcd" becomes "ab\ncd", otherwise at every space; shorter ones
            // leave the text unchanged.
            if (checkResult.MaintainStatus.length() > 2) {
                StringBuffer buffer = new StringBuffer(checkResult.MaintainStatus);
                if (AppUtils.isChineseLanguage(this)) {
                    baoyangText.setText(buffer.insert(2, "\n"));
                } else {
                    baoyangText.setText(buffer.toString().replace(" ", "\n"));
                }
            }
        }
    }

    private void showNextMaintenanceInfo() {
        if (!JalraRioDataUtil.isEmptyString(checkResult.ShowInfo)) {
            nextMileageText.setText(checkResult.ShowInfo);
        }
        // checkResult.timestamp must hold a number Long.parseLong accepts; otherwise this throws.
        checkTimeText.setText(JalraRioDataUtil.formatTime(Long
                .parseLong(checkResult.timestamp)));
    }

    /**
     * 显示最近或者本次体检结果
     */
    private void showCheckResultList() {
        if (checkResult != null) {
            /* 更新分数和百分比 */
            showScore(faultGroups.get(0).getFaultInfos(this).size() + "",
                    checkResult.leadPercent, checkResult.examinationScore);
            faultAdapter.setFaultInfos(displayFaults);
            String format = String.format(getResources().getString(R.string.checkresult_title),
                    faultGroups.get(0).getFaultInfos(this).size());
            checkResultHeaderText.setText(format);
            checkResultHeaderText.setVisibility(View.VISIBLE);
            footCheckTimeText.setText(JalraRioDataUtil.formatTime(Long
                    .parseLong(checkResult.timestamp)));

            if (!JalraRioDataUtil.isEmptyString(checkResult.ShowInfo)) {
                footNextMileageText.setText(checkResult.ShowInfo);
            }
        }
    }

    /**
     * progress must be an integer string, since Integer.valueOf parses it in the delayed runnable
     * and throws otherwise.
     */
    private void showScore(final String guzhang, final String leadPercent, final String progress) {
        progressValue = 0;

        guzhangText.setText(guzhang);
        lingxianText.setText(getString(R.string.chao_guo)
                + leadPercent
                + getString(R.string.che_liang));
        // The count starts 500 ms later on progressHandler, after the texts above are set.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateProgress(Integer.valueOf(progress));

            }
        }, 500);

    }

    /**
     * 生成Demo数据
     */
    private List<FaultInfo> createDemoFaults() {
        // Three demo faults read from string resources, all sharing one level name and stamped
        // with the current time.
        List<FaultInfo> data = new ArrayList<FaultInfo>();
        FaultInfo fault = new FaultInfo();
        fault.describe = getResources().getString(
                R.string.trouble_demo_describe);
        fault.levelName = getResources().getString(
                R.string.trobule_demo_levelName);
        fault.code = getResources().getString(R.string.trobule_demo_code);
        fault.timestamp = System.currentTimeMillis();
        data.add(fault);

        fault = new FaultInfo();
        fault.describe = getResources().getString(
                R.string.trouble_demo_describe2);
        fault.levelName = getResources().getString(
                R.string.trobule_demo_levelName);
        fault.code = getResources().getString(R.string.trobule_demo_code2);
        fault.timestamp = System.currentTimeMillis();
        data.add(fault);

        fault = new FaultInfo();
        fault.describe = getResources().getString(
                R.string.trouble_demo_describe3);
        fault.levelName = getResources().getString(
                R.string.trobule_demo_levelName);
        fault.code = getResources().getString(R.string.trobule_demo_code3);
        fault.timestamp = System.currentTimeMillis();
        data.add(fault);
        return data;
    }

    /**
     * 更新分数与进度
     */
    private void animateProgress(final int value) {
        // Counts from 1 up to value on a worker thread, about 25 ms a step, so a score of 85 takes
        // roughly 2.1 s; each step goes to uiHandler for the number and colors.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                progressValue = 0;
                while (progressValue < value) {
                    progressValue++;
                    Message message = new Message();
                    message.what = progressValue;
                    uiHandler.sendMessage(message);
                    progressRing.setProgress(progressValue);
                    try {
                        Thread.sleep(25);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }

                    // The indicator animation starts only once the count reaches the score, and it
                    // is posted to the UI thread because it touches views.
                    if (progressValue == value) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupIndicatorAnimation();
                            }
                        });
                    }

                }
                // A score of 0 never enters the loop, so this starts the animation instead; a
                // negative score takes neither branch.
                if (value == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupIndicatorAnimation();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public void onClick(View view) {

        // The base class handles the click first; the switch below covers only this screen's four
        // controls.
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {

            case R.id.btn_calibration: // 校准
                intent = new Intent(mContext, CalibrationActivity.class);
                // The calibration screen receives the idc of the loaded check result.
                intent.putExtra("idc", checkResult.idc);
                startActivity(intent);
                break;
            case R.id.btn_reset: // 重置提醒
                startActivity(new Intent(mContext, MaintainSettingActivity.class));
                break;
            case R.id.btn1: // 知道更多
                // In the demo the first button opens hardware info; in history mode it opens
                // hardware info without a registration, shows a toast when the registration has no
                // IDSID, and otherwise opens an order screen with service type "1".
                if (resultType == TYPE_DEMO) {
                    // 硬件信息
                    openHardwareInfo();
                } else if (resultType == TYPE_HISTORY) {
                    SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance())
                            .getRegisterInfo();
                    if (registerInfo == null) { // 硬件信息
                        openHardwareInfo();
                    } else {
                        if (registerInfo != null
                                && JalraRioDataUtil.isEmptyString(registerInfo.IDSID)) {
                            ToastUtils.show(this, R.string.unbind_service2);
                            return;
                        }
                        intent = new Intent(mContext, InstantlyOrderActivity.class);
                        intent.putExtra("service_type", "1");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn2: // 我要购买
                // In the demo the second button dials a hotline; in history mode it opens the car
                // calendar.
                if (resultType == TYPE_DEMO) {
                    // 拨打服务热线
                    callHotline();
                } else if (resultType == TYPE_HISTORY) {
                    startActivity(new Intent(mContext, CarCalendar.class));
                }
                break;
        }
    }

    private void callHotline() {
        // Without a registration or without an IDSID the app hotline is offered; otherwise the
        // provider's trimmed name and phone number, each replaced by a fixed fallback when empty.
        if (softInfo != null) {
            // 显示服务商电话，如果有
            if (JalraRioDataUtil.isEmptyString(softInfo.IDSID)) {
                showDialDialog(getString(R.string.instantly_order_hot_line),
                        AppUtils.getHotLine(mContext), null, AppConfig.statusCode3);
            } else {
                showDialDialog(
                        JalraRioDataUtil.isEmptyString(softInfo.IdsName) ? getString(R.string.service_hot_line)
                                : softInfo.IdsName.trim(),
                        JalraRioDataUtil.isEmptyString(softInfo.SeviceTel) ? "4000000000"
                                : softInfo.SeviceTel,
                        null, AppConfig.statusCode3);
            }
        } else {
            showDialDialog(getString(R.string.instantly_order_hot_line), AppUtils.getHotLine(mContext),
                    null, AppConfig.statusCode3);
        }
    }

    private void openHardwareInfo() {
        openActivity(HardWareInfoActivity.class);
    }

    private void openActivity(Class c) {
        startActivity(new Intent(this, c));
    }

    /**
     * A serial number change causes no update on this screen.
     */
    @Override
    protected void onSNChanged(String sn) {
    }

    @Override
    public void refreshData() {
        super.refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Only rows that have a fault with a non-empty code open the detail screen; footer and
        // empty-code rows do nothing.
        FaultInfo faultInfo = faultAdapter.getFaultInfo(position);
        if (faultInfo != null && !JalraRioDataUtil.isEmptyString(faultInfo.code)) {
            intent = new Intent(this, TroubleInfoDetailActivity.class);
            intent.putExtra("code", faultInfo.code);
            intent.putExtra("account", faultInfo.account);
            intent.putExtra("timestamp", faultInfo.timestamp);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing active ends the ProgressTicker loop at its next check.
        active = false;
    }

    /**
     * 显示新手引导页面
     */
    public void showGuideIfNeeded() {
        // The guide runs only when AppPreferences.isGuideDisplayed returns true.
        if (AppPreferences.getInstance(this).isGuideDisplayed()) {

            pointsArray = new JSONArray();
            // Both icons visible shows both points with no further preference check; a single icon
            // needs its own enabled preference as well.
            if (setMileageIcon.getVisibility() == View.VISIBLE
                    && changeMaintainIcon.getVisibility() == View.VISIBLE) {
                showBothGuides();
            } else if (setMileageIcon.getVisibility() == View.VISIBLE) {
                if (AppPreferences.getInstance(this).isMileageEnabled()) {
                    showSetMileageGuide();
                }
            } else if (changeMaintainIcon.getVisibility() == View.VISIBLE) {
                if (AppPreferences.getInstance(this).isMaintainEnabled()) {
                    showMaintainGuide();
                }
            }
        }
    }

    private void showSetMileageGuide() {
        // Posting waits for layout so that getViewCenter measures the icon where it is drawn.
        setMileageIcon.post(new Runnable() {
            @Override
            public void run() {
                pointsArray.put(AppUtils.getViewCenter(setMileageIcon));
                Intent intent = new Intent(PhysicalExaminationHistoryActivity.this,
                        GuidIndexActivity.class);
                intent.putExtra(EXTRA_POINTS_VALUE, pointsArray.toString());
                // Show type 1 marks the mileage-only guide and 2 the maintenance-only guide.
                intent.putExtra("PHYSICAL_SHOW_TYPE", 1);
                startActivity(intent);
            }
        });
    }

    private void showMaintainGuide() {
        changeMaintainIcon.post(new Runnable() {
            @Override
            public void run() {
                pointsArray.put(AppUtils.getViewCenter(changeMaintainIcon));
                Intent intent = new Intent(PhysicalExaminationHistoryActivity.this,
                        GuidIndexActivity.class);
                intent.putExtra(EXTRA_POINTS_VALUE, pointsArray.toString());
                intent.putExtra("PHYSICAL_SHOW_TYPE", 2);
                startActivity(intent);
            }
        });
    }

    private void showBothGuides() {
        // The nested posts add the mileage point first and the maintenance point second, and the
        // combined guide is sent without a show type.
        setMileageIcon.post(new Runnable() {
            @Override
            public void run() {
                pointsArray.put(AppUtils.getViewCenter(setMileageIcon));

                changeMaintainIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        pointsArray.put(AppUtils.getViewCenter(changeMaintainIcon));
                        Intent intent = new Intent(PhysicalExaminationHistoryActivity.this,
                                GuidIndexActivity.class);
                        intent.putExtra(EXTRA_POINTS_VALUE, pointsArray.toString());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
