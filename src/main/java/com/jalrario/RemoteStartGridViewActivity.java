/*
 * Runs the remote-control screen for one vehicle: it polls the server for car status every 5
 * seconds, draws the result as dashboard icons, car-body overlays and a status grid, and shows a
 * grid of command buttons that fire only after a press-and-hold progress animation completes. A
 * released button goes through sendButtonCommand, which either checks the control password online,
 * asks for it in a dialog, or falls back to an SMS confirm dialog when the device or network is
 * offline. lastCarStatus is shared by all overlay updaters to decide when to flicker, and
 * directControlFlag remembers whether the password was already accepted in this visit. initViews
 * must run before initUserInfo because the grid and layout fields it fills are used there, and
 * onPause stops polling that onResume restarts.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.bean.CarStatusNewData;
import com.jalrario.bean.CarStatusNewDataInfo;
import com.jalrario.bean.ExplainData;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.bean.RemoteButtonInfo;
import com.jalrario.bean.RemoteState;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.TipPopup;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.interfac.SizeChangeListener;
import com.jalrario.interfac.ViewStateListener;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.CircleProgressBar;
import com.jalrario.widget.InputDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.RemoteStartGridView;
import com.jalrario.widget.RippleBackground;
import com.jalrario.widget.WDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Serves as the click target for the dashboard icons and read buttons, the item-click target for
 * both the command grid and the status grid (told apart by the view tag's holder type), and the
 * dismiss listener of the loading dialog, whose dismissal cancels the pending explain, password
 * and control requests.
 */
public class RemoteStartGridViewActivity extends BaseNoTitleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoadingDialog.DismissListener {
    /**
     * Broadcast action this screen listens for while it exists; the receiver shows the intent's
     * "con" string extra in an alert, and ignores the broadcast when that extra is empty.
     */
    public static final String SHOW_DIALOG_ACTION = "ACTION_SHOW_DIALOG";
    /** 动画时间 */
    private static final int ANIM_DURATION_MS = 250;
    /** 振动时间 */
    private static final int VIBRATE_DURATION_MS = 50;
    private static final int CLICK_DELAY_MS = 200;
    /**
     * Intent extra key for the current vehicle; initUserInfo treats the screen as having a device
     * only when this extra holds a UserInfo.
     */
    public static final String EXTRA_CURRENT_USER = "CURRENT_USER";

    /**
     * Request tags let onPause and onDismiss cancel in-flight requests by group; the password,
     * control and read-car requests pass the same text as string literals, so changing one of
     * these constants means changing the matching literal too, or cancelAll stops reaching them.
     */
    private static final String TAG_EXPLAIN = "RemoteStartGridViewActivityShuoMing";
    private static final String TAG_REMOTE_PWD = "RemoteStartGridViewActivityRemotePwd";
    private static final String TAG_REMOTE_CONTROL = "RemoteStartGridViewActivityRemoteControl";
    private static final String TAG_READ_CAR = "RemoteStartGridViewActivityReadCar";
    /**
     * One tips dialog shared by the SMS confirm, password-setup and no-network prompts; each
     * caller overwrites its message and buttons before showing it, so the last caller's buttons
     * win.
     */
    private WDialog tipDialog4;
    /**
     * Single parameter map reused by every request: each request method clears it and refills it
     * just before sending.
     */
    private HashMap<String, String> requestParams;
    /**
     * Progress dialog shown during password, control and explain requests; its dismiss listener is
     * this activity, so every dismiss also cancels those three request tags.
     */
    private LoadingDialog loadingDialog;
    private UserInfo userInfo;
    private SoftRegisterInfo softRegisterInfo;
    // car image
    private ImageView headlightView;
    private ImageView frontLeftDoorView;
    private ImageView rearLeftDoorView;
    private ImageView frontRightDoorView;
    private ImageView rearRightDoorView;

    private ImageView markerLampView;
    private ImageView zhongkongsuoView;
    private ImageView indicatorView;
    private ImageView parkView;
    private ImageView airconditionView;
    private ImageView seatBeltView;
    private ImageView brakeView;
    private ImageView troubleView;
    private ImageView engineView;
    private ImageView accView;
    private ImageView hazardView;
    private ImageView electricalView;

    private RemoteStartGridView buttonGrid;
    private GridView stateGrid;
    /**
     * Command buttons shown in the grid, after the read commands "300" and "301" have been moved
     * out; grid item positions index this list.
     */
    private ArrayList<RemoteButtonInfo> buttonList = null;
    /**
     * Read commands ("300"/"301") taken out of the parsed button list; they back the two separate
     * read buttons and decide whether their layout is shown.
     */
    private ArrayList<RemoteButtonInfo> readButtonList = null;
    /**
     * Rebuilt on every status update with one entry per supported item; items reported as -1 get
     * no entry.
     */
    private List<RemoteState> stateList = new ArrayList<RemoteState>();
    private ButtonAdapter buttonAdapter;
    private StateAdapter stateAdapter;

    /**
     * Command id echoed to the server on each poll; starts empty and is replaced whenever a poll
     * response carries a non-empty one.
     */
    private String cmdId = "";
    /**
     * Gates both the poll request and the re-posting of the poll runnable; onPause clears it,
     * onResume sets it and restarts polling.
     */
    private boolean pollingEnabled = true;
    /**
     * Lets the no-network dialog appear on each poll while offline; the dialog's cancel button
     * clears it, and any poll that finds a network sets it again.
     */
    private boolean networkDialogAllowed = true;
    /**
     * True until the user enters a correct control password; while false, later commands skip the
     * password dialog and reuse inputRemotePwd. onPause resets it to true and a result of 101 can
     * set it from the "BFlag" extra.
     */
    private boolean directControlFlag = true;
    /**
     * SIM number from the latest control response with result "2"; preferred over userInfo.SimNum
     * when sending the SMS fallback.
     */
    private String simNum = "";
    /**
     * The typed password from the last successful check, sent as remoteControlPwd when a command
     * skips the dialog.
     */
    private String inputRemotePwd = "";

    /**
     * Status from the previous poll; the updaters compare each field against it to flicker only
     * changed parts, and a null value means the first update.
     */
    private CarStatusNewData lastCarStatus = null;
    /**
     * Main-thread handler that drives the 5-second poll loop; onDestroy clears its queue and nulls
     * it.
     */
    private Handler handler5 = new Handler();

    private ImageView turnSignalView;
    private ImageView frontLeftWindowView;
    private ImageView rearLeftWindowView;
    private ImageView frontRightWindowView;
    private ImageView rearRightWindowView;
    private ImageView sunRoofView;

    private InputDialog inputDialog;
    private Button readButton1;
    private Button readButton2;
    /**
     * Set once a device is known, either from the intent extra or later in onResume, so onResume
     * rebuilds the button grid only on the first time a device appears.
     */
    private boolean hasUserInfo = false;

    /**
     * Badge views made visible when the matching status value is -1 and hidden for any other
     * value.
     */
    private ImageView airconditionUnsupportedView;
    private ImageView foglightUnsupportedView;
    private ImageView seatBeltUnsupportedView;
    private ImageView parkBrakeUnsupportedView;
    private ImageView troubleUnsupportedView;
    private ImageView electricalUnsupportedView;
    private ImageView brakeUnsupportedView;
    private ImageView hazardUnsupportedView;
    private ImageView gearsUnsupportedView;
    private ImageView centralLockUnsupportedView;
    private ImageView indicatorUnsupportedView;
    private ImageView markerLampUnsupportedView;
    private ImageView accUnsupportedView;
    private ImageView engineUnsupportedView;

    @Bind(R.id.carLayout)
    RelativeLayout carLayout;
    /**
     * Boot overlay on the car drawing, visible only while the boot value is 1.
     */
    @Bind(R.id.car_hou)
    ImageView carHouBieXiang;

    @Bind(R.id.tv_car_num)
    TextView carNum;
    @Bind(R.id.imv_logo)
    ImageView imvLogo;

    /**
     * Overlay holding the circular progress, ripple and the four gray/green step labels; shown
     * only while a button is held.
     */
    private View progressContainer;
    private CircleProgressBar progressBar;
    private TextView rightGrayText;
    private TextView rightGreenText;
    private TextView bottomGrayText;
    private TextView bottomGreenText;
    private TextView leftGrayText;
    private TextView leftGreenText;
    private ImageView topGrayIcon;
    private ImageView topGreenIcon;
    private RippleBackground rippleView;
    private WDialog alertDialog;

    /**
     * Container of the two read buttons, hidden when no read command was configured.
     */
    private View buttonLayout;
    /**
     * Per-step fade animations: the gray label of each step fades out while its green twin fades
     * in, and the reset variants snap them back.
     */
    private AlphaAnimation leftGrayResetAnim;
    private AlphaAnimation leftGrayFadeOut;
    private AlphaAnimation topGrayResetAnim;
    private AlphaAnimation topGrayFadeOut;
    private AlphaAnimation rightGreenResetAnim;
    private AlphaAnimation bottomGreenResetAnim;
    private AlphaAnimation leftGreenResetAnim;
    private AlphaAnimation topGreenResetAnim;
    private AlphaAnimation rightGrayResetAnim;
    private AlphaAnimation bottomGrayResetAnim;
    private AlphaAnimation leftGreenFadeIn;
    private AlphaAnimation topGreenFadeIn;
    private AlphaAnimation rightGreenFadeIn;
    private AlphaAnimation bottomGreenFadeIn;
    private AlphaAnimation rightGrayFadeOut;
    private AlphaAnimation bottomGrayFadeOut;

    /**
     * Height subtracted from the pressed view's screen Y when placing the ripple, together with
     * the status bar height.
     */
    private int actionSizePx;
    /**
     * Page padding subtracted from screen X for the ripple position and passed to the explain
     * screen's offset.
     */
    private int contentPaddingPx;
    private Vibrator vibrator;
    private BroadcastReceiver actionReceiver;

    /**
     * Number of command buttons left after removing read commands; sets the column count and grid
     * width.
     */
    private int buttonCount;
    /**
     * View currently held and its grid position (or -1 for a read button); read when the last
     * progress step ends to send the command.
     */
    private View pressedView;
    private int pressedPosition;
    /**
     * Subtracted from screen Y so the ripple lines up inside the content area.
     */
    private int statusBarHeight;
    private AlphaAnimation fadeInAnim;
    private AlphaAnimation fadeOutAnim;

    /**
     * JSON array of X offsets handed to the explain screen as a string.
     */
    private JSONArray pointsArray;
    private String pendingText;
    private int screenWidth;
    private double screenHeight;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private ImageView foglightView;
    private TextView gearsText;

    private ImageView dippedHeadlightIcon;
    private ImageView highBeamIcon;
    private ImageView bootIcon;
    private ImageView sunRoofIcon;
    private ImageView frontLeftDoorIcon;
    private ImageView frontRightDoorIcon;
    private ImageView rearLeftDoorIcon;
    private ImageView rearRightDoorIcon;
    private ImageView frontLeftWindowIcon;
    private ImageView frontRightWindowIcon;
    private ImageView rearLeftWindowIcon;
    private ImageView rearRightWindowIcon;
    private ImageView indicatorRightIcon;

    /**
     * Builds the screen in a fixed order: views first, then user info (which needs the grid fields
     * and may start polling), then the progress animations, then the explain prompt that reads the
     * parsed buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview_remote_start_new);
        title.setText(R.string.main_remote_control);
        WindowManager wm = getWindowManager();
        // Display width feeds the button grid width formula; the height is kept but the shown code
        // only stores it.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        initViews(); // init views
        initUserInfo(); // init user info
        initStub();
        initAnimators();
        showExplainIfNeeded();
        // Without a login the load text says so; with a login but no device it says no device;
        // otherwise it is left for the first poll to replace.
        if (softRegisterInfo == null) {
            TextView loadText = (TextView) findViewById(R.id.load_text);
            loadText.setText(getString(R.string.remote_text_no_login));
        } else if (userInfo == null) {
            TextView loadText = (TextView) findViewById(R.id.load_text);
            loadText.setText(getString(R.string.remote_text_no_device));
        }
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerActionReceiver();
    }

    /**
     * Reads the session and the vehicle passed in the intent; with a vehicle it builds the grid
     * from that vehicle's button config and starts polling, otherwise it builds the grid from the
     * stored default buttons.
     */
    public void initUserInfo() {
        // Created fresh here, before any grid builder adds read commands to it.
        readButtonList = new ArrayList<>();
        softRegisterInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        // Kept in a field; only a UserInfo instance counts as a device, any other type leaves the
        // screen in no-device mode.
        currentUserExtra = getIntent().getSerializableExtra(EXTRA_CURRENT_USER);
        if (currentUserExtra != null && currentUserExtra instanceof UserInfo) {
            userInfo = (UserInfo) currentUserExtra;
            hasUserInfo = true;
            // An empty button config leaves the grid empty for this vehicle while polling still
            // starts.
            if (!JalraRioDataUtil.isEmptyString(userInfo.remoteButtonControlConfig)) {
                showButtonGrid();
            }
            // The first poll runs from the handler after onCreate returns, since startPolling
            // posts rather than calls directly.
            startPolling();
            Glide.with(this).load(userInfo.CarSerialUrl).placeholder(R.drawable.logo_demo).into(imvLogo);
            carNum.setText(userInfo.carNum);
        } else {
            showDefaultButtonGrid();
            Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
            carNum.setText(R.string.cant_found_device);
        }
    }

    // 展示按钮矩阵
    public void showButtonGrid() {
        // Parses this vehicle's button config, sets the adapter, moves read commands out of the
        // list and sizes the grid so its width matches the number of buttons.
        buttonList = JalraRioDataUtil.parseRemoteButtons(userInfo.remoteButtonControlConfig, "4");
        // bind data to view
        buttonAdapter = new ButtonAdapter(this, R.layout.item_remote_start_grid_view, buttonList);
        buttonGrid.setAdapter(buttonAdapter);
        initGridTouch();
        buttonAdapter.notifyDataSetChanged();
        // A null parse result skips filtering and sizing, leaving buttonCount and the grid width
        // from before.
        if (buttonList != null) {
            if (!buttonList.isEmpty()) {
                // 筛出读取指令项
                for (int i = 0; i < buttonList.size(); i++) {
                    // Collects read commands before removing them so the list is not changed while
                    // it is being looped over.
                    RemoteButtonInfo buttonInfo = buttonList.get(i);
                    if (buttonInfo.buttonValue.equals("300") || buttonInfo.buttonValue.equals("301")) {
                        readButtonList.add(buttonInfo);
                    }
                }
                // removeAll takes out every element equal to a read entry, so all "300"/"301"
                // buttons leave the grid.
                buttonList.removeAll(readButtonList);
            }
            // Columns equal the button count, capped at 4; a count of 0 leaves the column setting
            // as it was.
            buttonCount = buttonList.size();
            if (buttonCount == 1) {
                buttonGrid.setNumColumns(1);
            } else if (buttonCount == 2) {
                buttonGrid.setNumColumns(2);
            } else if (buttonCount == 3) {
                buttonGrid.setNumColumns(3);
            } else if (buttonCount == 4 || buttonCount > 4) {
                buttonGrid.setNumColumns(4);
            }
            // 动态设置，使其居中
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonGrid
                    .getLayoutParams();
            // Each column is a quarter of the screen minus 40 dp, times the count; with a 1080 px
            // screen and 40 dp of 120 px, three buttons give (960 / 4) * 3 = 720 px, so fewer
            // buttons yield a narrower grid centred by its layout.
            params.width = (((screenWidth - AppUtils.dpToPx(
                    getApplicationContext(), 40.0F)) / 4) * buttonCount);
            buttonGrid.setLayoutParams(params);
        }
        // Read buttons are shown only when this vehicle configured at least one read command.
        if (readButtonList.isEmpty()) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }

    // 展示按钮矩阵
    public void showDefaultButtonGrid() {
        // Same steps as showButtonGrid, but the config comes from the "RemoteButton" preference;
        // an empty preference passes an empty string to the parser.
        SharedPreferences setting = PreferenceManager
                .getDefaultSharedPreferences(JalraRioApp.getInstance());
        String remoteButtonsValues = setting.getString("RemoteButton", "");
        buttonList = JalraRioDataUtil.parseRemoteButtons(remoteButtonsValues, "4");
        // bind data to view
        buttonAdapter = new ButtonAdapter(this, R.layout.item_remote_start_grid_view, buttonList);
        buttonGrid.setAdapter(buttonAdapter);
        initGridTouch();
        // Unlike showButtonGrid there is no null check here, so this path relies on the parser
        // returning a list.
        if (!buttonList.isEmpty()) {
            // 筛出读取指令项
            for (int i = 0; i < buttonList.size(); i++) {
                RemoteButtonInfo buttonInfo = buttonList.get(i);
                if (buttonInfo.buttonValue.equals("300") || buttonInfo.buttonValue.equals("301")) {
                    readButtonList.add(buttonInfo);
                }
            }
            buttonList.removeAll(readButtonList);
        }

        buttonCount = buttonList.size();
        if (buttonCount == 1) {
            buttonGrid.setNumColumns(1);
        } else if (buttonCount == 2) {
            buttonGrid.setNumColumns(2);
        } else if (buttonCount == 3) {
            buttonGrid.setNumColumns(3);
        } else if (buttonCount == 4 || buttonCount > 4) {
            buttonGrid.setNumColumns(4);
        }
        // In no-device mode the read buttons are always shown; pressing them leads
        // sendButtonCommand to the login or no-device prompt.
        buttonLayout.setVisibility(View.VISIBLE);
        // 动态设置，使其居中
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonGrid
                .getLayoutParams();
        params.width = (((screenWidth - AppUtils.dpToPx(getApplicationContext(), 40.0F)) / 4) * buttonCount);
        buttonGrid.setLayoutParams(params);
    }

    /**
     * Handles taps on dashboard icons by showing a popup with that item's name, the detection
     * entry by checking login, device and buttons before opening the check screen, and the read
     * buttons by sending their command.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One popup layout is inflated per tap, and each case sets its text and anchors it to the
        // tapped icon.
        View contentView = getLayoutInflater().inflate(R.layout.layout_tip_text, null);
        TextView tx = (TextView) contentView.findViewById(R.id.tv_tip);
        switch (v.getId()) {
            case R.id.iv_indicator: // 转向灯
                tx.setText(getString(R.string.remote_turn_light));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_indicator)).show();
                break;
            case R.id.iv_park: // 手刹
                tx.setText(getString(R.string.remote_parking_brake));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_park)).show();
                break;
            case R.id.iv_aircondition: // 空调
                tx.setText(getString(R.string.remote_condition));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_aircondition)).show();
                break;
            case R.id.iv_seatBelt: // 安全带
                tx.setText(getString(R.string.remote_safety_belt));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_seatBelt)).show();
                break;
            case R.id.iv_brake: // 刹车
                tx.setText(getString(R.string.remote_brake));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_brake)).show();
                break;
            case R.id.iv_trouble: // 故障
                tx.setText(getString(R.string.remote_trouble_light));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_trouble)).show();
                break;
            case R.id.tv_gears: // 档位
                tx.setText(getString(R.string.remote_gears));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.tv_gears)).show();
                break;
            case R.id.iv_hazard_warning_lamp: // 双闪
                tx.setText(getString(R.string.remote_caution_light));
                new TipPopup(this, contentView)
                        .setAnchor(findViewById(R.id.iv_hazard_warning_lamp)).show();
                break;
            case R.id.iv_foglight: // 雾灯
                tx.setText(getString(R.string.remote_foglight));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_foglight)).show();
                break;
            case R.id.iv_electrical: // 雨刷
                tx.setText(getString(R.string.remote_windshield_wiper));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_electrical)).show();
                break;
            case R.id.zhongkongsuo: // 中控锁
                tx.setText(getString(R.string.remote_central_locking));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.zhongkongsuo)).show();
                break;
            case R.id.markerLamp: // 示廓灯
                tx.setText(getString(R.string.remote_clearance_lamp));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.markerLamp)).show();
                break;
            case R.id.shuomingRelative:  //点击，遥控检测
                // The check screen opens only with a login, a device and at least one grid
                // command; its result may change directControlFlag in onActivityResult.
                if (softRegisterInfo == null) {
                    startActivity(new Intent(this, SoftLoginActivity.class));
                } else if (userInfo == null) {
                    ToastUtils.showToast(RemoteStartGridViewActivity.this,
                            R.string.maintain_no_sn);
                } else if (buttonList == null || buttonList.isEmpty()) {
                    ToastUtils.showToast(RemoteStartGridViewActivity.this,
                            R.string.cant_support);
                } else {
                    // SetFlag passes the current password state to the check screen; the result
                    // arrives in onActivityResult with request code 100.
                    startActivityForResult(
                            new Intent(this, RemoteCheckActivity.class)
                                    .putExtra("SetFlag", directControlFlag),
                            100);
                }
                break;
            case R.id.iv_acc:
                tx.setText("ACC");
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_acc)).show();
                break;
            case R.id.iv_engine:
                tx.setText(getString(R.string.remote_engine));
                new TipPopup(this, contentView).setAnchor(findViewById(R.id.iv_engine)).show();
                break;
            // Read buttons reach here through onViewClicked after the hold completes, since their
            // touch listener consumes every event; every read entry whose value matches is sent.
            case R.id.btn_read1:
                // 遍历读取指令项，发送对应指令
                for (int i = 0; i < readButtonList.size(); i++) {
                    RemoteButtonInfo buttonInfo = readButtonList.get(i);
                    if (buttonInfo.buttonValue.equals("300")) {
                        sendButtonCommand(buttonInfo);
                    }
                }
                break;
            case R.id.btn_read2:
                for (int i = 0; i < readButtonList.size(); i++) {
                    RemoteButtonInfo buttonInfo = readButtonList.get(i);
                    if (buttonInfo.buttonValue.equals("301")) {
                        sendButtonCommand(buttonInfo);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up all status icons, badges and car overlays, wires click listeners and creates the
     * loading and tips dialogs once, guarded by null checks so a repeat call reuses them.
     */
    private void initViews() {
        // 45 dp converted to pixels, used as the vertical offset for the ripple position.
        actionSizePx = AppUtils.dpToPx(this, 45.0F);
        contentPaddingPx = JalraRioApp.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.content_page_padding);
        buttonGrid = (RemoteStartGridView) findViewById(R.id.gview);
        stateGrid = (GridView) findViewById(R.id.gview_remote_state);
        buttonLayout = findViewById(R.id.rl_buttonLayout);

        // init car image
        markerLampView = (ImageView) this.findViewById(R.id.markerLamp); // 示廓灯
        foglightView = (ImageView) this.findViewById(R.id.iv_foglight); // 雾灯
        zhongkongsuoView = (ImageView) this.findViewById(R.id.zhongkongsuo); // 中控锁
        indicatorView = (ImageView) this.findViewById(R.id.iv_indicator); // 转向灯
        parkView = (ImageView) this.findViewById(R.id.iv_park); // 手刹
        airconditionView = (ImageView) this.findViewById(R.id.iv_aircondition); // 空调
        seatBeltView = (ImageView) this.findViewById(R.id.iv_seatBelt); // 安全带
        brakeView = (ImageView) this.findViewById(R.id.iv_brake); // 刹车
        troubleView = (ImageView) this.findViewById(R.id.iv_trouble); // 故障灯
        gearsText = (TextView) this.findViewById(R.id.tv_gears); // 档位
        accView = (ImageView) this.findViewById(R.id.iv_acc); // ACC
        hazardView = (ImageView) this.findViewById(R.id.iv_hazard_warning_lamp);
        electricalView = (ImageView) this.findViewById(R.id.iv_electrical);
        engineView = (ImageView) this.findViewById(R.id.iv_engine);
        headlightView = (ImageView) this.findViewById(R.id.car_deng);
        frontLeftDoorView = (ImageView) this.findViewById(R.id.car_left_qian);
        rearLeftDoorView = (ImageView) this.findViewById(R.id.car_left_hou);
        frontRightDoorView = (ImageView) this.findViewById(R.id.car_right_qian);
        rearRightDoorView = (ImageView) this.findViewById(R.id.car_right_hou);
        turnSignalView = (ImageView) this.findViewById(R.id.car_zhuan);
        frontLeftWindowView = (ImageView) this.findViewById(R.id.car_left_qian_win); // 车窗
        rearLeftWindowView = (ImageView) this.findViewById(R.id.car_left_hou_win);
        frontRightWindowView = (ImageView) this.findViewById(R.id.car_right_qian_win);
        rearRightWindowView = (ImageView) this.findViewById(R.id.car_right_hou_win);
        sunRoofView = (ImageView) this.findViewById(R.id.car_top_win); // 天窗

        airconditionUnsupportedView = (ImageView) this.findViewById(R.id.iv_aircondition_nonsupport);
        foglightUnsupportedView = (ImageView) this.findViewById(R.id.iv_foglight_nonsupport);
        seatBeltUnsupportedView = (ImageView) this.findViewById(R.id.iv_seatBelt_nonsupport);
        parkBrakeUnsupportedView = (ImageView) this.findViewById(R.id.iv_park_nonsupport);
        troubleUnsupportedView = (ImageView) this.findViewById(R.id.iv_trouble_nonsupport);
        electricalUnsupportedView = (ImageView) this.findViewById(R.id.iv_electrical_nonsupport);
        brakeUnsupportedView = (ImageView) this.findViewById(R.id.iv_brake_nonsupport);
        hazardUnsupportedView = (ImageView) this.findViewById(R.id.iv_hazard_warning_lamp_nonsupport);
        gearsUnsupportedView = (ImageView) this.findViewById(R.id.tv_gears_nonsupport);
        centralLockUnsupportedView = (ImageView) this.findViewById(R.id.zhongkongsuo_nonsupport);
        indicatorUnsupportedView = (ImageView) this.findViewById(R.id.iv_indicator_nonsupport);
        markerLampUnsupportedView = (ImageView) this.findViewById(R.id.markerLamp_nonsupport);
        accUnsupportedView = (ImageView) this.findViewById(R.id.iv_acc_nonsupport);
        engineUnsupportedView = (ImageView) this.findViewById(R.id.iv_engine_nonsupport);

        readButton1 = (Button) this.findViewById(R.id.btn_read1);
        readButton2 = (Button) this.findViewById(R.id.btn_read2);
        // Read buttons get hold-to-send touch handling instead of plain clicks.
        initReadButtons();
        // The loading dialog cannot be dismissed by touching outside, so requests are only
        // cancelled through an explicit dismiss.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(RemoteStartGridViewActivity.this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setTitle(R.string.remote_loading);
        }
        if (tipDialog4 == null) {
            tipDialog4 = new WDialog(this);
            tipDialog4.setTitle(R.string.title_tips);
        }
        if (requestParams == null) {
            requestParams = new HashMap<String, String>();
        }
        airconditionView.setOnClickListener(this);
        foglightView.setOnClickListener(this);
        seatBeltView.setOnClickListener(this);
        parkView.setOnClickListener(this);
        troubleView.setOnClickListener(this);
        electricalView.setOnClickListener(this);
        accView.setOnClickListener(this);
        brakeView.setOnClickListener(this);
        hazardView.setOnClickListener(this);
        gearsText.setOnClickListener(this);
        zhongkongsuoView.setOnClickListener(this);
        indicatorView.setOnClickListener(this);
        markerLampView.setOnClickListener(this);
        engineView.setOnClickListener(this);
        // Item clicks on the status grid open the tip popups in onItemClick.
        stateGrid.setOnItemClickListener(this);
        // The detection entry is routed through onClick like the icons.
        View shuoMingTxView = RemoteStartGridViewActivity.this
                .findViewById(R.id.shuomingRelative);
        shuoMingTxView.setOnClickListener(this);
    }

    /**
     * Gives both read buttons the same press-and-hold behaviour as the command grid: press starts
     * the ripple and progress, release stops them.
     */
    private void initReadButtons() {
        // The step is -1, which later makes showRippleAt and onViewClicked treat the button as a
        // plain view and route the command through onClick.
        readButton1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 显示按下效果
                        showRippleAt(readButton1,-1 );
                        break;
                    case MotionEvent.ACTION_UP:
                        // 停止进度动画
                        stopProgressAnimation();
                        break;
                }
                // Returning true consumes the whole gesture, so the button's own click never fires
                // and the only way to send is completing the progress.
                return true;
            }
        });

        readButton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 显示按下效果
                        showRippleAt(readButton2, -1);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 停止进度动画
                        stopProgressAnimation();
                        break;
                }
                return true;
            }
        });
    }

    public void initStub() {

    }

    /**
     * Redraws all status from one poll: each icon gets an unsupported, on or off look, supported
     * items are added to stateList in a fixed order, car-body overlays flicker when their value
     * changed, then the status grid is rebuilt and the status is stored for the next comparison.
     */
    private void updateCarStatus(CarStatusNewData status) {
        // Cleared first so each poll replaces the grid contents rather than appending to them.
        stateList.clear();
        // One animation instance is shared by every overlay that flickers in this update.
        Animation flickerAnimation = AnimationUtils.loadAnimation(this,
                R.anim.remote_anim_alpha);

        // Every dashboard item follows this pattern: -1 shows the unsupported drawable and badge
        // and adds no grid entry; 1 shows the on drawable; any other value shows the off drawable;
        // both supported cases add a named state entry.
        if (status.getAirconditioning() == -1) {
            airconditionView
                    .setBackgroundResource(R.drawable.car_status_airconditioning_nonsupport);
            airconditionUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getAirconditioning() == 1) {
            airconditionView
                    .setBackgroundResource(R.drawable.car_status_airconditioning_on);
            airconditionUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_condition));
            remoteState.setState(status.getAirconditioning());
            stateList.add(remoteState);


        } else {
            airconditionView
                    .setBackgroundResource(R.drawable.car_status_airconditioning_off);
            airconditionUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_condition));
            remoteState.setState(status.getAirconditioning());
            stateList.add(remoteState);

        }

        if (status.getFoglight() == -1) {
            foglightView.setBackgroundResource(R.drawable.car_status_foglight_nonsupport);
            foglightUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getFoglight() == 1) {
            foglightView
                    .setBackgroundResource(R.drawable.car_status_foglight_on);
            foglightUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_foglight));
            remoteState.setState(status.getFoglight());
            stateList.add(remoteState);

        } else {
            foglightView
                    .setBackgroundResource(R.drawable.car_status_foglight_off);
            foglightUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_foglight));
            remoteState.setState(status.getFoglight());
            stateList.add(remoteState);
        }

        if (status.getSeatBelt() == -1) {
            seatBeltView
                    .setBackgroundResource(R.drawable.car_status_seatbelt_nonsupport);
            seatBeltUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getSeatBelt() == 1) {
            seatBeltView
                    .setBackgroundResource(R.drawable.car_status_seatbelt_on);
            seatBeltUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_safety_belt));
            remoteState.setState(status.getSeatBelt());
            stateList.add(remoteState);


        } else {
            seatBeltView
                    .setBackgroundResource(R.drawable.car_status_seatbelt_off);
            seatBeltUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_safety_belt));
            remoteState.setState(status.getSeatBelt());
            stateList.add(remoteState);

        }

        if (status.getParkBrake() == -1) {
            parkView
                    .setBackgroundResource(R.drawable.car_status_park_nonsupport);
            parkBrakeUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getParkBrake() == 1) {
            parkView.setBackgroundResource(R.drawable.car_status_park_on);
            parkBrakeUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_parking_brake));
            remoteState.setState(status.getParkBrake());
            stateList.add(remoteState);

        } else {
            parkView.setBackgroundResource(R.drawable.car_status_park_off);
            parkBrakeUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setState(status.getParkBrake());
            remoteState.setName(getString(R.string.remote_parking_brake));
            stateList.add(remoteState);


        }

        if (status.getTroubleLamp() == -1) {
            troubleView
                    .setBackgroundResource(R.drawable.car_status_trouble_nonsupport);
            troubleUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getTroubleLamp() == 1) {
            troubleView.setBackgroundResource(R.drawable.car_status_trouble_on);
            troubleUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_trouble_light));
            remoteState.setState(status.getTroubleLamp());
            stateList.add(remoteState);

        } else {
            troubleView.setBackgroundResource(R.drawable.car_status_trouble_off);
            troubleUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_trouble_light));
            remoteState.setState(status.getTroubleLamp());
            stateList.add(remoteState);

        }

        if (status.getElectricalWIPERFr() == -1) {
            electricalView
                    .setBackgroundResource(R.drawable.car_status_electrical_nonsupport);
            electricalUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getElectricalWIPERFr() == 1) {
            electricalView
                    .setBackgroundResource(R.drawable.car_status_electrical_on);
            electricalUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_windshield_wiper));
            remoteState.setState(status.getElectricalWIPERFr());
            stateList.add(remoteState);

        } else {
            electricalView
                    .setBackgroundResource(R.drawable.car_status_electrical_off);
            electricalUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_windshield_wiper));
            remoteState.setState(status.getElectricalWIPERFr());
            stateList.add(remoteState);

        }

        if (status.getBrakeLights() == -1) {
            brakeView.setBackgroundResource(R.drawable.car_status_brake_nonsupport);
            brakeUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getBrakeLights() == 1) {
            brakeView.setBackgroundResource(R.drawable.car_status_brake_on);
            brakeUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_brake));
            remoteState.setState(status.getBrakeLights());
            stateList.add(remoteState);

        } else {
            brakeView.setBackgroundResource(R.drawable.car_status_brake_off);
            brakeUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_brake));
            remoteState.setState(status.getBrakeLights());
            stateList.add(remoteState);

        }
        if (status.getHazardWarningLamp() == -1) {
            hazardView
                    .setBackgroundResource(R.drawable.car_status_warning_nonsupport);
            hazardUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getHazardWarningLamp() == 1) {
            hazardView.setBackgroundResource(R.drawable.car_status_warning_on);
            hazardUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_caution_light));
            remoteState.setState(status.getHazardWarningLamp());
            stateList.add(remoteState);
        } else {
            hazardView
                    .setBackgroundResource(R.drawable.car_status_warning_off);
            hazardUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_caution_light));
            remoteState.setState(status.getHazardWarningLamp());
            stateList.add(remoteState);
        }

        // Gears are matched against fixed codes: 80, 82, 78 and 68 set the P, R, N and D strings
        // on the gear text; the entry carries the text, not a state.
        if (status.getGears() == 80) {
            gearsText.setText(getString(R.string.p_level));
            gearsText.setTextColor(getResources().getColor(
                    R.color.gears_text_color_new));
            gearsText.setBackgroundResource(R.drawable.car_status_gears_bg);
            gearsUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setText(getString(R.string.p_level));
            remoteState.setName(getString(R.string.remote_gears));
            stateList.add(remoteState);
        } else if (status.getGears() == 82) {
            gearsText.setText(getString(R.string.r_level));
            gearsText.setTextColor(getResources().getColor(
                    R.color.gears_text_color_new));
            gearsText.setBackgroundResource(R.drawable.car_status_gears_bg);
            gearsUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setText(getString(R.string.r_level));
            remoteState.setName(getString(R.string.remote_gears));
            stateList.add(remoteState);
        } else if (status.getGears() == 78) {
            gearsText.setText(getString(R.string.n_level));
            gearsText.setTextColor(getResources().getColor(
                    R.color.gears_text_color_new));
            gearsText.setBackgroundResource(R.drawable.car_status_gears_bg);
            gearsUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setText(getString(R.string.n_level));
            remoteState.setName(getString(R.string.remote_gears));
            stateList.add(remoteState);
        } else if (status.getGears() == 68) {
            gearsText.setText(getString(R.string.d_level));
            gearsText.setTextColor(getResources().getColor(
                    R.color.gears_text_color_new));
            gearsText.setBackgroundResource(R.drawable.car_status_gears_bg);
            gearsUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setText(getString(R.string.d_level));
            remoteState.setName(getString(R.string.remote_gears));
            stateList.add(remoteState);
        } else if (status.getGears() == 66) {
            // Codes 66 and 64 add a grid entry with a combined gear label but leave the gear text
            // view as the previous update set it.
            RemoteState remoteState = new RemoteState();
            remoteState.setText(getString(R.string.d_r_level));
            remoteState.setName(getString(R.string.remote_gears));
            stateList.add(remoteState);
        } else if (status.getGears() == 64) {
            RemoteState remoteState = new RemoteState();
            remoteState.setText(getString(R.string.p_n_level));
            remoteState.setName(getString(R.string.remote_gears));
            stateList.add(remoteState);
        } else {
            // Any other gear code blanks the text, marks it unsupported and adds no grid entry.
            gearsText.setText("");
            gearsText.setTextColor(getResources().getColor(R.color.white));
            gearsText
                    .setBackgroundResource(R.drawable.car_status_gears_nonsupport);
            gearsUnsupportedView.setVisibility(View.VISIBLE);
        }

        if (status.getZV() == -1) {
            zhongkongsuoView
                    .setBackgroundResource(R.drawable.car_status_zv_nonsupport);
            centralLockUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getZV() == 1) {
            zhongkongsuoView
                    .setBackgroundResource(R.drawable.car_status_zv_open);
            centralLockUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_central_locking));
            remoteState.setState(status.getZV());
            stateList.add(remoteState);

        } else {
            zhongkongsuoView
                    .setBackgroundResource(R.drawable.car_status_zv_close);
            centralLockUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setState(status.getZV());
            remoteState.setName(getString(R.string.remote_central_locking));
            stateList.add(remoteState);

        }

        if (status.getMarkerLamp() == -1) {
            markerLampView
                    .setBackgroundResource(R.drawable.shi_kan_deng_nonsupport);
            markerLampUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getMarkerLamp() == 1) {
            markerLampView
                    .setBackgroundResource(R.drawable.shi_kuan_deng_on);
            markerLampUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_clearance_lamp));
            remoteState.setState(status.getMarkerLamp());
            stateList.add(remoteState);

        } else {
            markerLampView
                    .setBackgroundResource(R.drawable.shi_kuan_deng_off);
            markerLampUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState
                    .setName(getString(R.string.remote_clearance_lamp));
            remoteState.setState(status.getMarkerLamp());
            stateList.add(remoteState);

        }

        if (status.getACC() == -1) {
            accView.setBackgroundResource(R.drawable.car_status_acc_nonsupport);
            accUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getACC() == 1) {
            accView.setBackgroundResource(R.drawable.car_status_acc_on);
            accUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setState(status.getACC());
            remoteState.setName("ACC");
            stateList.add(remoteState);

        } else {
            accView.setBackgroundResource(R.drawable.car_status_acc_off);
            accUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName("ACC");
            remoteState.setState(status.getACC());
            stateList.add(remoteState);

        }

        if (status.getEngine() == -1) {
            engineView
                    .setBackgroundResource(R.drawable.car_status_engine_nonsupport);
            engineUnsupportedView.setVisibility(View.VISIBLE);
        } else if (status.getEngine() == 1) {
            engineView.setBackgroundResource(R.drawable.car_status_engine_on);
            engineUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_engine));
            remoteState.setState(status.getEngine());
            stateList.add(remoteState);

        } else {
            engineView.setBackgroundResource(R.drawable.car_status_engine_off);
            engineUnsupportedView.setVisibility(View.GONE);
            RemoteState remoteState = new RemoteState();
            remoteState.setName(getString(R.string.remote_engine));
            remoteState.setState(status.getEngine());
            stateList.add(remoteState);

        }

        // Boot overlay: when lastCarStatus is null, only an open boot (1) flickers; otherwise any
        // change from the previous value flickers, e.g. 0 then 1 flickers once and shows the
        // overlay, while 1 then 1 just stays visible.
        if (status.getBoot() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getBoot() != status.getBoot()) {
                    // 闪烁
                    carHouBieXiang.startAnimation(flickerAnimation);
                }
            }
            carHouBieXiang.setVisibility(View.GONE);
        } else if (status.getBoot() == 1) {
            if (lastCarStatus == null) {
                // 闪烁
                carHouBieXiang.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getBoot() != status.getBoot()) {
                carHouBieXiang.startAnimation(flickerAnimation);
            }
            carHouBieXiang.setVisibility(View.VISIBLE);
        } else {
            if (lastCarStatus != null) {
                if (lastCarStatus.getBoot() != status.getBoot()) {
                    carHouBieXiang.startAnimation(flickerAnimation);
                }
            }
            carHouBieXiang.setVisibility(View.GONE);
        }

        // Dipped beam 1 shows the headlight overlay with the dipped drawable; any other value
        // defers to updateHighBeam, which may show the high-beam drawable instead.
        if (status.getDippedHeadlight() == -1) {
            // 隐藏
            updateHighBeam(status, flickerAnimation);
        } else if (status.getDippedHeadlight() == 1) {
            if (lastCarStatus == null) {
                headlightView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getDippedHeadlight() != status
                    .getDippedHeadlight()) {
                headlightView.startAnimation(flickerAnimation);
            }
            headlightView.setVisibility(View.VISIBLE);
            headlightView.setBackgroundResource(R.drawable.car_jinguang);
        } else {
            updateHighBeam(status, flickerAnimation);
        }

        // An open door (1) shows the open-door drawable and hides that side's window overlay; any
        // other value goes to the door updater, which draws the closed door and sets the window
        // overlay from the window value.
        if (status.getRearRight() == -1) {
            // 关闭
            updateRearRightDoor(status, flickerAnimation);
        } else if (status.getRearRight() == 1) {
            if (lastCarStatus == null) {
                rearRightDoorView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getRearRight() != status.getRearRight()) {
                rearRightDoorView.startAnimation(flickerAnimation);
            }
            rearRightDoorView
                    .setBackgroundResource(R.drawable.car_door_right_hou_on);
            rearRightWindowView.setVisibility(View.GONE);
        } else {
            updateRearRightDoor(status, flickerAnimation);

        }

        if (status.getRearLeft() == -1) {
            updateRearLeftDoor(status, flickerAnimation);
        } else if (status.getRearLeft() == 1) {
            if (lastCarStatus == null) {
                rearLeftDoorView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getRearLeft() != status.getRearLeft()) {
                rearLeftDoorView.startAnimation(flickerAnimation);
            }
            rearLeftDoorView
                    .setBackgroundResource(R.drawable.car_door_left_hou_on);
            rearLeftWindowView.setVisibility(View.GONE);
        } else {
            updateRearLeftDoor(status, flickerAnimation);

        }

        if (status.getFrontRight() == -1) {
            updateFrontRightDoor(status, flickerAnimation);
        } else if (status.getFrontRight() == 1) {
            if (lastCarStatus == null) {
                frontRightDoorView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getFrontRight() != status.getFrontRight()) {
                frontRightDoorView.startAnimation(flickerAnimation);
            }
            frontRightDoorView
                    .setBackgroundResource(R.drawable.car_door_right_qian_on);
            frontRightWindowView.setVisibility(View.GONE);
        } else {
            updateFrontRightDoor(status, flickerAnimation);

        }

        if (status.getFrontLeft() == -1) {
            updateFrontLeftDoor(status, flickerAnimation);
        } else if (status.getFrontLeft() == 1) {
            if (lastCarStatus == null) {
                frontLeftDoorView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getFrontLeft() != status.getFrontLeft()) {
                frontLeftDoorView.startAnimation(flickerAnimation);
            }
            frontLeftDoorView
                    .setBackgroundResource(R.drawable.car_door_left_qian_on);
            frontLeftWindowView.setVisibility(View.GONE);
        } else {
            updateFrontLeftDoor(status, flickerAnimation);
        }

        // Left indicator 1 shows the indicator overlay with the top drawable; otherwise
        // updateIndicatorRight decides from the right indicator.
        if (status.getIndicatorLeft() == -1) {
            updateIndicatorRight(status, flickerAnimation);
        } else if (status.getIndicatorLeft() == 1) {
            if (lastCarStatus == null) {
                turnSignalView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getIndicatorLeft() != status.getIndicatorLeft()) {
                turnSignalView.startAnimation(flickerAnimation);
            }
            turnSignalView.setVisibility(View.VISIBLE);
            turnSignalView.setBackgroundResource(R.drawable.car_top_zhuan);
        } else {
            updateIndicatorRight(status, flickerAnimation);
        }

        // The sunroof overlay is hidden when the value is 1 and shown for any other value,
        // including -1; flicker follows the same change rule as the other overlays.
        if (status.getSunRoof() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getSunRoof() != status.getSunRoof()) {
                    sunRoofView.startAnimation(flickerAnimation);
                }
            }
            sunRoofView.setVisibility(View.VISIBLE);
        } else if (status.getSunRoof() == 1) {
            if (lastCarStatus == null) {
                sunRoofView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getSunRoof() != status.getSunRoof()) {
                sunRoofView.startAnimation(flickerAnimation);
            }
            sunRoofView.setVisibility(View.GONE);
        } else {
            if (lastCarStatus != null) {
                if (lastCarStatus.getSunRoof() != status.getSunRoof()) {
                    sunRoofView.startAnimation(flickerAnimation);
                }
            }
            sunRoofView.setVisibility(View.VISIBLE);
        }

        // With up to 7 entries the bottom row is hidden; with more, both the top and bottom rows
        // are hidden.
        if (stateList.size() <= 7) {
            //只显示一行
            View lin_state_bottom = findViewById(R.id.lin_state_bottom);
            lin_state_bottom.setVisibility(View.GONE);
        } else {
            View lin_state_top = findViewById(R.id.lin_state_top);
            lin_state_top.setVisibility(View.GONE);
            View lin_state_bottom = findViewById(R.id.lin_state_bottom);
            lin_state_bottom.setVisibility(View.GONE);
        }

        // A new adapter is built over the refilled stateList on every update.
        stateAdapter = new StateAdapter(this, R.layout.remote_state_grid_item,
                stateList);
        stateGrid.setAdapter(stateAdapter);
        stateGrid.setOnItemClickListener(this);
        stateAdapter.notifyDataSetChanged();
        // Stored last so that every comparison above uses the previous poll's values.
        lastCarStatus = status;
    }

    /**
     * Handles the indicator overlay when the left indicator is not 1: it flickers on a left
     * change, hides the overlay at once, then shows the bottom drawable if the right indicator is
     * 1 or queues a hide otherwise.
     */
    public void updateIndicatorRight(CarStatusNewData status,
                                     Animation flickerAnimation) {
        if (lastCarStatus != null) {
            if (lastCarStatus.getIndicatorLeft() != status.getIndicatorLeft()) {
                // 闪烁
                turnSignalView.startAnimation(flickerAnimation);
            }
        }
        // run() is called directly, so the overlay is hidden synchronously before the
        // right-indicator check.
        Runnable r2 = new Runnable() {
            @Override
            public void run() {
                turnSignalView.setVisibility(View.GONE);
            }
        };
        r2.run();

        if (status.getIndicatorRight() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getIndicatorRight() != status
                        .getIndicatorRight()) {
                    turnSignalView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    turnSignalView.setVisibility(View.GONE);
                }
            };
            // Posted to the view's queue, so the hide runs after this update finishes instead of
            // immediately.
            turnSignalView.post(r);
        } else if (status.getIndicatorRight() == 1) {
            if (lastCarStatus == null) {
                turnSignalView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getIndicatorRight() != status
                    .getIndicatorRight()) {
                turnSignalView.startAnimation(flickerAnimation);
            }
            turnSignalView.setVisibility(View.VISIBLE);
            turnSignalView.setBackgroundResource(R.drawable.car_bottom_zhuan);
        } else {
            if (lastCarStatus != null) {
                if (lastCarStatus.getIndicatorRight() != status
                        .getIndicatorRight()) {
                    turnSignalView.startAnimation(flickerAnimation);
                }
            }

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    turnSignalView.setVisibility(View.GONE);
                }
            };
            turnSignalView.post(r);
        }
    }

    /**
     * Draws the front-left door as closed, flickering when the door value changed, then shows the
     * window overlay only when the window value is 1, queuing each visibility change with post.
     */
    public void updateFrontLeftDoor(CarStatusNewData status,
                                    Animation flickerAnimation) {
        if (lastCarStatus != null) {
            if (lastCarStatus.getFrontLeft() != status.getFrontLeft()) {
                frontLeftDoorView.startAnimation(flickerAnimation);
            }
        }
        // Reached for any door value other than 1, including -1, so an unsupported door is drawn
        // as closed.
        frontLeftDoorView
                .setBackgroundResource(R.drawable.car_door_left_qian_off);

        if (status.getLF_Window() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getLF_Window() != status.getLF_Window()) {
                    // 闪烁
                    frontLeftWindowView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    frontLeftWindowView.setVisibility(View.GONE);
                }
            };
            // Each branch posts its visibility change, so it is applied after the current update
            // returns.
            frontLeftWindowView.post(r);
        } else if (status.getLF_Window() == 1) {
            if (lastCarStatus == null) {
                frontLeftWindowView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getLF_Window() != status.getLF_Window()) {
                frontLeftWindowView.startAnimation(flickerAnimation);
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    frontLeftWindowView.setVisibility(View.VISIBLE);
                }
            };
            frontLeftWindowView.post(r);
        } else {
            if (lastCarStatus != null) {
                if (lastCarStatus.getLF_Window() != status.getLF_Window()) {
                    frontLeftWindowView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    frontLeftWindowView.setVisibility(View.GONE);
                }
            };
            frontLeftWindowView.post(r);
        }
    }

    /**
     * Same steps as updateFrontLeftDoor for the front-right door and its window overlay.
     */
    public void updateFrontRightDoor(CarStatusNewData status,
                                     Animation flickerAnimation) {

        if (lastCarStatus != null) {
            if (lastCarStatus.getFrontRight() != status.getFrontRight()) {
                frontRightDoorView.startAnimation(flickerAnimation);
            }
        }
        frontRightDoorView
                .setBackgroundResource(R.drawable.car_door_right_qian_off);

        if (status.getFR_Window() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getFR_Window() != status.getFR_Window()) {
                    // 闪烁
                    frontRightWindowView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    frontRightWindowView.setVisibility(View.GONE);
                }
            };
            frontRightWindowView.post(r);
        } else if (status.getFR_Window() == 1) {
            if (lastCarStatus == null) {
                frontRightWindowView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getFR_Window() != status.getFR_Window()) {
                frontRightWindowView.startAnimation(flickerAnimation);
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    frontRightWindowView.setVisibility(View.VISIBLE);
                }
            };
            frontRightWindowView.post(r);
        } else {
            if (lastCarStatus != null) {
                if (lastCarStatus.getFR_Window() != status.getFR_Window()) {
                    frontRightWindowView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    frontRightWindowView.setVisibility(View.GONE);
                }
            };
            frontRightWindowView.post(r);
        }
    }

    /**
     * Same steps as updateFrontLeftDoor for the rear-left door and its window overlay.
     */
    public void updateRearLeftDoor(CarStatusNewData status,
                                   Animation flickerAnimation) {
        if (lastCarStatus != null) {
            if (lastCarStatus.getRearLeft() != status.getRearLeft()) {
                rearLeftDoorView.startAnimation(flickerAnimation);
            }
        }
        rearLeftDoorView
                .setBackgroundResource(R.drawable.car_door_left_hou_off);

        if (status.getLR_Window() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getLR_Window() != status.getLR_Window()) {
                    // 闪烁
                    rearLeftWindowView.startAnimation(flickerAnimation);
                }
            }

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    rearLeftWindowView.setVisibility(View.GONE);
                }
            };
            rearLeftWindowView.post(r);
        } else if (status.getLR_Window() == 1) {

            if (lastCarStatus == null) {
                rearLeftWindowView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getLR_Window() != status.getLR_Window()) {
                rearLeftWindowView.startAnimation(flickerAnimation);
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    rearLeftWindowView.setVisibility(View.VISIBLE);
                }
            };
            rearLeftWindowView.post(r);
        } else {

            if (lastCarStatus != null) {
                if (lastCarStatus.getLR_Window() != status.getLR_Window()) {
                    rearLeftWindowView.startAnimation(flickerAnimation);
                }
            }

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    rearLeftWindowView.setVisibility(View.GONE);
                }
            };
            rearLeftWindowView.post(r);
        }
    }

    /**
     * Same steps as updateFrontLeftDoor for the rear-right door and its window overlay.
     */
    public void updateRearRightDoor(CarStatusNewData status,
                                    Animation flickerAnimation) {
        if (lastCarStatus != null) {
            if (lastCarStatus.getRearRight() != status.getRearRight()) {
                rearRightDoorView.startAnimation(flickerAnimation);
            }
        }
        rearRightDoorView
                .setBackgroundResource(R.drawable.car_door_right_hou_off);

        if (status.getRR_Window() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getRR_Window() != status.getRR_Window()) {
                    // 闪烁
                    rearRightWindowView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    rearRightWindowView.setVisibility(View.GONE);
                }
            };
            rearRightWindowView.post(r);
        } else if (status.getRR_Window() == 1) {
            if (lastCarStatus == null) {
                rearRightWindowView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getRR_Window() != status.getRR_Window()) {
                rearRightWindowView.startAnimation(flickerAnimation);
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    rearRightWindowView.setVisibility(View.VISIBLE);
                }
            };
            rearRightWindowView.post(r);
        } else {
            if (lastCarStatus != null) {
                if (lastCarStatus.getRR_Window() != status.getRR_Window()) {
                    rearRightWindowView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    rearRightWindowView.setVisibility(View.GONE);
                }
            };
            rearRightWindowView.post(r);
        }
    }

    /**
     * Runs when dipped beam is not 1: flickers on a dipped change, hides the headlight overlay at
     * once, then shows the high-beam drawable if high beam is 1 or queues a hide otherwise.
     */
    public void updateHighBeam(final CarStatusNewData status,
                               final Animation flickerAnimation) {
        if (lastCarStatus != null) {
            if (lastCarStatus.getDippedHeadlight() != status
                    .getDippedHeadlight()) {
                // 闪烁
                headlightView.startAnimation(flickerAnimation);
            }
        }
        Runnable r2 = new Runnable() {
            @Override
            public void run() {
                headlightView.setVisibility(View.GONE);
            }
        };
        r2.run();

        if (status.getHighBeam() == -1) {
            if (lastCarStatus != null) {
                if (lastCarStatus.getHighBeam() != status.getHighBeam()) {
                    headlightView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    headlightView.setVisibility(View.GONE);
                }
            };
            // The hide is posted through frontLeftWindowView's queue, so it runs after the current
            // update returns.
            frontLeftWindowView.post(r);
        } else if (status.getHighBeam() == 1) {
            if (lastCarStatus == null) {
                headlightView.startAnimation(flickerAnimation);
            } else if (lastCarStatus.getHighBeam() != status.getHighBeam()) {
                headlightView.startAnimation(flickerAnimation);
            }
            headlightView.setVisibility(View.VISIBLE);
            headlightView.setBackgroundResource(R.drawable.car_yuanguang);
        } else {
            if (lastCarStatus != null) {
                if (lastCarStatus.getHighBeam() != status.getHighBeam()) {
                    headlightView.startAnimation(flickerAnimation);
                }
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    headlightView.setVisibility(View.GONE);
                }
            };
            frontLeftWindowView.post(r);
        }
    }

    /**
     * Serves both grids: a ButtonHolder tag sends the command at that position, and a StateHolder
     * tag shows a popup named after the tapped state, anchored to its icon.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // onViewClicked calls this with a null parent and the held grid item, so only the view's
        // tag and the position are read here.
        if (view.getTag() instanceof ButtonHolder) {
            sendButtonCommand(buttonList.get(position));
        } else if (view.getTag() instanceof StateHolder) {
            StateHolder holder = (StateHolder) view.getTag();
            // Popup text is picked by comparing the entry's name to the localized strings; a name
            // with no branch shows nothing.
            RemoteState state = stateList.get(position);
            View contentView = getLayoutInflater().inflate(R.layout.layout_tip_text, null);
            TextView tx = (TextView) contentView.findViewById(R.id.tv_tip);
            if (state.getName().equals(getString(R.string.remote_brake))) {
                tx.setText(getString(R.string.remote_brake));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(getString(R.string.remote_trunk))) {
                tx.setText(getString(R.string.remote_trunk));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals("ACC")) {
                tx.setText("ACC");
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName()
                    .equals(getString(R.string.remote_condition))) {
                tx.setText(getString(R.string.remote_condition));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_windshield_wiper))) {
                tx.setText(getString(R.string.remote_windshield_wiper));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_trouble_light))) {
                tx.setText(getString(R.string.remote_trouble_light));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName()
                    .equals(getString(R.string.remote_foglight))) {
                tx.setText(getString(R.string.remote_foglight));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_safety_belt))) {
                tx.setText(getString(R.string.remote_safety_belt));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName()
                    .equals(getString(R.string.remote_engine))) {
                tx.setText(getString(R.string.remote_engine));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_caution_light))) {
                tx.setText(getString(R.string.remote_caution_light));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_central_locking))) {
                tx.setText(getString(R.string.remote_central_locking));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_clearance_lamp))) {
                tx.setText(getString(R.string.remote_clearance_lamp));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_parking_brake))) {
                tx.setText(getString(R.string.remote_parking_brake));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            } else if (state.getName().equals(
                    getString(R.string.remote_gears))) {
                tx.setText(getString(R.string.remote_gears));
                new TipPopup(this, contentView).setAnchor(holder.iconView).show();
            }
        }
    }

    /**
     * Holds the text and icon of one command grid cell; its type also marks a view as a command
     * cell in onItemClick.
     */
    private static class ButtonHolder {
        TextView nameText;
        ImageView iconView;
    }

    /**
     * Adapter for the command grid, binding each button's name and an icon chosen from its value.
     */
    private class ButtonAdapter extends BaseViewAdapter<RemoteButtonInfo> {
        public ButtonAdapter(Context context, int itemLayoutResId,
                             List<RemoteButtonInfo> source) {
            super(context, itemLayoutResId, source);
        }

        @Override
        public Object createHolder(View view, RemoteButtonInfo content) {
            ButtonHolder holder = new ButtonHolder();
            holder.nameText = (TextView) view.findViewById(R.id.text);
            holder.iconView = (ImageView) view.findViewById(R.id.imageV);
            return holder;
        }

        @Override
        public void bindView(RemoteButtonInfo buttonInfo, int position, View view) {
            ButtonHolder holder = (ButtonHolder) getOrCreateHolder(view, buttonInfo);
            if (buttonInfo != null) {
                holder.nameText.setText(buttonInfo.buttonName);
                // Icons are keyed by the button value string; any value not listed falls back to
                // the r500 drawable.
                if (buttonInfo.buttonValue.equals("500")) {
                    holder.iconView.setBackgroundResource(R.drawable.r500);
                } else if (buttonInfo.buttonValue.equals("501")) {
                    holder.iconView.setBackgroundResource(R.drawable.r501);
                } else if (buttonInfo.buttonValue.equals("700")) {
                    holder.iconView.setBackgroundResource(R.drawable.r700);
                } else if (buttonInfo.buttonValue.equals("701")) {
                    holder.iconView.setBackgroundResource(R.drawable.r701);
                } else if (buttonInfo.buttonValue.equals("600")) {
                    holder.iconView.setBackgroundResource(R.drawable.r600);
                } else if (buttonInfo.buttonValue.equals("A00")) {
                    holder.iconView.setBackgroundResource(R.drawable.r00);
                } else if (buttonInfo.buttonValue.equals("A01")) {
                    holder.iconView.setBackgroundResource(R.drawable.r01);
                } else if (buttonInfo.buttonValue.equals("900")) {
                    holder.iconView.setBackgroundResource(R.drawable.r900);
                } else if (buttonInfo.buttonValue.equals("901")) {
                    holder.iconView.setBackgroundResource(R.drawable.r901);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.r500);
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Entry point for any command: without a login it opens the login screen, without a device it
     * shows a toast, online it checks the password with the server, and offline it relies on the
     * cached password or warns that a network is needed.
     */
    public void sendButtonCommand(RemoteButtonInfo buttonInfo) {
        if (softRegisterInfo == null) {
            startActivity(new Intent(this, SoftLoginActivity.class));
        } else if (userInfo == null) {
            ToastUtils.showToast(this, R.string.maintain_no_sn);
        } else {
            // Network state is sampled once here; the password and control callbacks sample it
            // again before deciding between network and SMS.
            boolean hasNetwork = LocationHelper.isNetworkAvailable(this);
            if (hasNetwork) {
                verifyRemotePassword(buttonInfo.buttonType, buttonInfo.buttonValue,
                        buttonInfo.smsValue);
            } else {
                // Offline use needs a password cached from an earlier online check; a password
                // already accepted in this visit goes straight to the SMS prompt.
                if (!JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {
                    if (directControlFlag) {
                        showPwdInputDialog(buttonInfo.buttonType, buttonInfo.buttonValue,
                                buttonInfo.smsValue);
                    } else {
                        showConfirmDialog(buttonInfo.smsValue, getResources()
                                .getString(R.string.please_use_sms_ctrl_tips));
                    }
                } else {
                    // 需联网获取密码
                    showTipResource(R.string.keep_network_acess);
                }
            }
        }
    }

    /**
     * Fetches the vehicle's control password from the server; a non-empty value is cached in the
     * database and userInfo before either asking for the password or, if it was already accepted,
     * sending the command.
     */
    public void verifyRemotePassword(final String buttonType, final String buttonValue,
                                     final String smsCommand) {
        // Only the product id is sent; the response carries the value later compared with the
        // typed password.
        requestParams.clear();
        requestParams.put("ProductID", userInfo.ID);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestManager
                .getInstance(JalraRioApp.getInstance())
                .get(AppConfig.getControlPwdPasswordUrl(),
                        PhoneCodeAccreditDataList.class,
                        "RemoteStartGridViewActivityRemotePwd",
                        requestParams, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean isSuccess, T result,
                                                     VolleyError error, String msg) {
                                if (isSuccess) {
                                    if (result instanceof PhoneCodeAccreditDataList) {
                                        PhoneCodeAccreditDataList remoteDataList = (PhoneCodeAccreditDataList) result;
                                        // Result "1" is success; any other result shows the server
                                        // message and closes the loading dialog.
                                        if (remoteDataList.getResult().equals("1")) {
                                            // The loading dialog stays open when the password was
                                            // already accepted, because sendRemoteControl reuses
                                            // it for the next request.
                                            if (directControlFlag) {
                                                loadingDialog.dismiss();
                                            }
                                            if (!JalraRioDataUtil
                                                    .isEmptyString(remoteDataList.value)) {
                                                // Cached by idc so that offline commands can check
                                                // the password without the server.
                                                UserInfoDao
                                                        .getInstance(JalraRioApp.getInstance())
                                                        .updateCtrlPwd(
                                                                userInfo.idc,
                                                                remoteDataList.value
                                                                        .toString());
                                                userInfo.ctrlPwd = remoteDataList.value
                                                        .toString();
                                                // First command of the visit asks for the password;
                                                // later ones send at once with inputRemotePwd from
                                                // the accepted dialog.
                                                if (directControlFlag) {
                                                    showPwdInputDialog(buttonType, buttonValue,
                                                            smsCommand);
                                                } else {
                                                    boolean hasNetwork = LocationHelper
                                                            .isNetworkAvailable(RemoteStartGridViewActivity.this);
                                                    if (hasNetwork) {
                                                        // Network is checked again here; if it dropped
                                                        // during the request, the SMS prompt is offered
                                                        // instead.
                                                        sendRemoteControl(inputRemotePwd,
                                                                buttonType, buttonValue, smsCommand);
                                                    } else { // 无网络
                                                        showConfirmDialog(smsCommand, getResources()
                                                                .getString(R.string.please_use_sms_ctrl_tips));
                                                    }
                                                }
                                            } else {
                                                // No password on the server: the user is offered the
                                                // password setup screen.
                                                loadingDialog.dismiss();
                                                showRemotePwdSetDialog();
                                            }
                                        } else {
                                            ToastUtils.showToast(RemoteStartGridViewActivity.this,
                                                    remoteDataList.message);
                                            loadingDialog.dismiss();
                                        }
                                    } else {
                                        loadingDialog.dismiss();
                                    }
                                } else {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
    }

    /**
     * Sends one command with the account, the typed password, the device id, the button type and
     * its value; the server result picks between a toast and the SMS fallback.
     */
    public void sendRemoteControl(String pwd, final String buttonType, final String value,
                                  final String smsCommand) {
        // The account password and the plain typed control password both go in the query
        // parameters of this GET request.
        requestParams.clear();
        requestParams.put("userAccount", softRegisterInfo.UserAccount);
        requestParams.put("userpwd", softRegisterInfo.Pwd);
        requestParams.put("remoteControlPwd", pwd);
        requestParams.put("idc", userInfo.idc);
        requestParams.put("type", buttonType);
        requestParams.put("status", value);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestManager
                .getInstance(JalraRioApp.getInstance())
                .get(AppConfig.getRemoteControl1Url(),
                        PhoneCodeAccreditDataList.class,
                        "RemoteStartGridViewActivityRemoteControl",
                        requestParams, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean isSuccess, T result,
                                                     VolleyError error, String msg) {
                                if (isSuccess) {
                                    loadingDialog.dismiss();
                                    if (result instanceof PhoneCodeAccreditDataList) {
                                        PhoneCodeAccreditDataList remoteDataList = (PhoneCodeAccreditDataList) result;
                                        // Results "0" and "1" only show the server message.
                                        if (remoteDataList.getResult().equals("0")) {
                                            ToastUtils.showToast(RemoteStartGridViewActivity.this,
                                                    remoteDataList.getMessage());
                                        } else if (remoteDataList.getResult().equals("1")) {
                                            ToastUtils.showToast(RemoteStartGridViewActivity.this,
                                                    remoteDataList.getMessage());
                                        } else if (remoteDataList.getResult().equals("2")) {
                                            // Result "2" means the device is not online: the
                                            // returned SIM number is trimmed, saved to the
                                            // database and userInfo, and the SMS confirm is
                                            // offered with it.
                                            simNum = remoteDataList.value.trim();
                                            UserInfoDao
                                                    .getInstance(JalraRioApp.getInstance())
                                                    .updateSimNum(userInfo.idc, simNum);
                                            userInfo.SimNum = simNum;
                                            showConfirmDialog(
                                                    smsCommand,
                                                    getResources().getString(
                                                            R.string.device_ont_online_tips));
                                        }
                                    } else {
                                        loadingDialog.dismiss();
                                    }
                                } else {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
    }

    /**
     * Adapter for the status grid; each entry's icon is picked by comparing its name to the
     * localized strings and its state to 1.
     */
    private class StateAdapter extends BaseViewAdapter<RemoteState> {

        public StateAdapter(Context context, int itemLayoutResId,
                            List<RemoteState> source) {
            super(context, itemLayoutResId, source);
        }

        @Override
        public Object createHolder(View view,
                                   RemoteState data) {
            StateHolder holder = new StateHolder();
            holder.textView = (TextView) view.findViewById(R.id.text_gears);
            holder.iconView = (ImageView) view.findViewById(R.id.image_state);
            return holder;
        }

        @Override
        public void bindView(RemoteState remoteState, int position, View view) {
            StateHolder holder = (StateHolder) getOrCreateHolder(view,
                    remoteState);
            // The icon is made visible on every bind, since cell views may be reused after the
            // gears branch hid it.
            holder.iconView.setVisibility(View.VISIBLE);
            if (remoteState.getName()
                    .equals(getString(R.string.remote_brake))) {
                // State 1 shows the on drawable; any other value, which here is never -1 because
                // unsupported items are not added, shows the unsupported or off drawable of that
                // item.
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_brake_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_brake_nonsupport);
                }
            } else if (remoteState.getName().equals("ACC")) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_acc_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_acc_off);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_condition))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_airconditioning_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_airconditioning_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_windshield_wiper))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_electrical_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_electrical_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_trouble_light))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_trouble_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_trouble_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_foglight))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_foglight_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_foglight_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_safety_belt))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_seatbelt_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_seatbelt_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_engine))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_engine_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_engine_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_caution_light))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_warning_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_warning_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_central_locking))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_zv_open);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_zv_close);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_clearance_lamp))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.shi_kuan_deng_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.shi_kuan_deng_off);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_parking_brake))) {
                if (remoteState.getState() == 1) {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_park_on);
                } else {
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_park_nonsupport);
                }
            } else if (remoteState.getName().equals(
                    getString(R.string.remote_gears))) {
                // A gear entry with text hides the icon as INVISIBLE, keeping its space, and shows
                // the gear label in yellow; without text it shows the unsupported icon.
                if (!JalraRioDataUtil.isEmptyString(remoteState.getText())) {
                    holder.iconView.setVisibility(View.INVISIBLE);
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_gears_bg);
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.textView.setText(remoteState.getText());
                    holder.textView
                            .setTextColor(getResources().getColor(
                                    R.color.yellow_three));
                } else {
                    holder.textView.setVisibility(View.GONE);
                    holder.iconView
                            .setBackgroundResource(R.drawable.car_status_gears_nonsupport);
                }
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Holds one status cell's icon and gear text; its type marks a view as a status cell in
     * onItemClick.
     */
    private static class StateHolder {
        ImageView iconView;
        TextView textView;
    }

    /**
     * Asks for the control password and sends the command when the digest of the typed text equals
     * userInfo.ctrlPwd; a new dialog is built for each call.
     */
    private void showPwdInputDialog(final String buttonType, final String buttonValue,
                                    final String smsValue) {
        inputDialog = new InputDialog(this);
        inputDialog.setTitleText(getString(R.string.delete_title));
        inputDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                inputRemotePwd = inputDialog.getInputText();
                // The typed text is compared only through its digest, while the plain text is kept
                // in inputRemotePwd for the request.
                String inputFormatPwd = DigestUtils.computeDigest(inputRemotePwd);
                if (userInfo.ctrlPwd.equals(inputFormatPwd)) {
                    // Clearing the flag lets later commands in this visit skip the dialog, until
                    // onPause sets it back.
                    directControlFlag = false;
                    boolean hasNetwork = LocationHelper
                            .isNetworkAvailable(RemoteStartGridViewActivity.this);
                    if (hasNetwork) { // 有网络
                        sendRemoteControl(inputRemotePwd, buttonType, buttonValue, smsValue);
                    } else { // 无网络
                        showConfirmDialog(
                                smsValue,
                                getResources().getString(
                                        R.string.please_use_sms_ctrl_tips));
                    }
                    inputDialog.dismiss();
                } else {
                    // A wrong password keeps the dialog open so the user can retry, and shows an
                    // error toast.
                    inputDialog.setAutoDismiss(false);
                    ToastUtils.showToast(RemoteStartGridViewActivity.this, R.string.remo_pwd_error);
                }
            }
        });
        inputDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        inputDialog.show();
    }

    /**
     * Prompts to send the command by SMS; on confirm it uses the SIM number from the latest
     * control response, else the stored one, else tells the user the device is not set up.
     */
    private void showConfirmDialog(final String smsCommand, String desc) {
        tipDialog4.setMessageText(desc);
        tipDialog4.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Any exception from the SMS path is caught and printed, so a failure leaves
                    // the dialog closed without further notice.
                    if (JalraRioDataUtil.isEmptyString(simNum)) {
                        if (JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
                            showTipResource(R.string.device_chushihua);
                        } else {
                            sendSmsCommand(userInfo.SimNum, smsCommand);
                        }
                    } else {
                        sendSmsCommand(simNum, smsCommand);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tipDialog4.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        tipDialog4.show();
    }

    /**
     * Offers to open the password setup screen when the server returned no control password; the
     * negative button only closes the dialog.
     */
    protected void showRemotePwdSetDialog() {
        tipDialog4.setMessage(R.string.ctrl_remote_pwd);
        tipDialog4.setPositiveButton(R.string.xianzaiqu,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opened with request code 0; onActivityResult only reacts to result code
                        // 101.
                        startActivityForResult(new Intent(
                                RemoteStartGridViewActivity.this,
                                CheckUserPwdActivity.class), 0);
                    }
                });
        tipDialog4.setNegativeButton(R.string.zhidaole,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        tipDialog4.show();
    }

    /**
     * Fetches explanatory text for a car model and shows it through showTipDialog when the result
     * is "1" and the text is not empty.
     */
    public void requestExplain(String car_value) {
        requestParams.clear();
        requestParams.put("carModel", car_value);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestManager
                .getInstance(JalraRioApp.getInstance())
                .get(AppConfig.getCarModeExplainUrl(),
                        ExplainData.class, TAG_EXPLAIN, requestParams,
                        new RequestManager.ResultCallback() {

                            @Override
                            public <T> void onResult(boolean isSuccess, T result,
                                                     VolleyError error, String msg) {
                                if (isSuccess) {
                                    if (result instanceof ExplainData) {
                                        ExplainData explainData = (ExplainData) result;
                                        // The loading dialog is dismissed on every outcome, which
                                        // also cancels the other tagged requests through
                                        // onDismiss.
                                        if (explainData.getResult().equals("1")) {
                                            loadingDialog.dismiss();
                                            if (!JalraRioDataUtil
                                                    .isEmptyString(explainData.value)) {
                                                showTipDialog(explainData.value);
                                            } else {
                                                loadingDialog.dismiss();
                                            }
                                        } else {
                                            ToastUtils.showToast(
                                                    RemoteStartGridViewActivity.this,
                                                    explainData.message);
                                            loadingDialog.dismiss();
                                        }
                                    } else {
                                        loadingDialog.dismiss();
                                    }
                                } else {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
    }

    /**
     * When buttons exist and the remote-control preference is on, opens the explain screen with
     * the X offset of one grid cell so it can point at that button.
     */
    private void showExplainIfNeeded() {
        if (buttonList != null && !buttonList.isEmpty()
                && AppPreferences.getInstance(JalraRioApp.getInstance()).isRemoteControlEnabled()) {
            pointsArray = new JSONArray();
            // Posted so it runs after layout; before that the grid has no child views to measure.
            buttonGrid.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(RemoteStartGridViewActivity.this,
                            RemoteExplainActivity.class);
                    View itemView;
                    // The second cell is used when there are at least two buttons, otherwise the
                    // first.
                    if (buttonList.size() == 1) {
                        itemView = buttonGrid.getChildAt(0);
                    } else {
                        itemView = buttonGrid.getChildAt(1);
                    }
                    if (itemView != null) {
                        // With a null cell, for example when the grid has not laid out yet,
                        // nothing is launched.
                        pointsArray.put(AppUtils.getViewOffsetX(itemView, contentPaddingPx));
                        intent.putExtra("POINTS_VALUE", pointsArray.toString());
                        intent.putExtra("key_type", 2);
                        RemoteStartGridViewActivity.this.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Refreshes session and vehicle on every return: restarts polling if onPause stopped it and
     * builds the button grid the first time a vehicle becomes available after launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The login may have changed on another screen, so the send paths see the current session.
        softRegisterInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        loadCurrentUser();
        userInfo = currentUser;
        if (userInfo != null) {
            // pollingEnabled is still true on the first resume after onCreate, so polling is not
            // started twice.
            if (!pollingEnabled) {
                networkDialogAllowed = true;
                pollingEnabled = true;
                startPolling();
            }
            // Both lists are cleared first, since the builders append read commands and would
            // otherwise duplicate them.
            if (!hasUserInfo) {
                if (buttonList != null) {
                    buttonList.clear();
                }
                if (readButtonList != null) {
                    readButtonList.clear();
                }
                hasUserInfo = true;
                showButtonGrid();
            }
        }
    }

    /**
     * Stops polling and drops any read-car request in flight, forgets the accepted password and
     * closes the shared tips dialog.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Next visit must enter the password again before sending.
        directControlFlag = true;
        pollingEnabled = false;
        // Only read-car requests are cancelled here; password and control requests are cancelled
        // through the loading dialog's dismiss.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(
                "RemoteStartGridViewActivityReadCar");
        // cancel closes whichever prompt was using the shared dialog.
        tipDialog4.cancel();
    }

    /**
     * Runs pollCarStatus at once via the handler, then re-posts itself every 5000 ms while
     * pollingEnabled stays true; clearing the flag ends the loop at its next run.
     */
    public void startPolling() {
        handler5.post(new Runnable() {
            @Override
            public void run() {
                pollCarStatus();
                if (pollingEnabled) {
                    handler5.postDelayed(this, 5000);
                }
            }
        });
    }

    /**
     * One poll: offline it may show the no-network dialog; online it requests status for the
     * device with the current command id and routes the response to the load text or
     * updateCarStatus.
     */
    private void pollCarStatus() {
        if (pollingEnabled) {
            if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
                // While offline the dialog is offered on every poll until the user cancels it.
                if (networkDialogAllowed) {
                    showNoNetworkDialog();
                }
            } else {
                // A working network re-enables the dialog for the next outage.
                networkDialogAllowed = true;
                requestParams.clear();
                requestParams.put("IDC", userInfo.idc);
                // cmdId is empty on the first poll and afterwards carries the id from the last
                // response.
                requestParams.put("cmdid", cmdId);

                RequestManager
                        .getInstance(JalraRioApp.getInstance())
                        .get(AppConfig.getReadCarStatusNewUrl(),
                                CarStatusNewDataInfo.class,
                                "RemoteStartGridViewActivityReadCar",
                                requestParams, false,
                                new RequestManager.ResultCallback() {
                                    @Override
                                    public <T> void onResult(boolean isSuccess,
                                                             T result, VolleyError error, String msg) {
                                        if (isSuccess) {
                                            if (result instanceof CarStatusNewDataInfo) {
                                                CarStatusNewDataInfo carStatus = (CarStatusNewDataInfo) result;
                                                // Command id is updated even when the result is not
                                                // usable.
                                                if (!JalraRioDataUtil.isEmptyString(carStatus
                                                        .getCmdID())) {
                                                    cmdId = carStatus.getCmdID();
                                                }
                                                // Result 0 with a message clears the status grid and
                                                // shows that message; result 0 without one leaves
                                                // the screen unchanged.
                                                if (carStatus.getResult() == 0) {
                                                    if (!JalraRioDataUtil.isEmptyString(carStatus
                                                            .getMessage())) {
                                                        if (stateList != null) {
                                                            stateList.clear();
                                                        }
                                                        if (stateAdapter != null) {
                                                            stateAdapter.notifyDataSetChanged();
                                                        }
                                                        TextView loadTx = (TextView) RemoteStartGridViewActivity.this
                                                                .findViewById(R.id.load_text);
                                                        loadTx.setVisibility(View.VISIBLE);
                                                        loadTx.setText(carStatus.getMessage());
                                                    }
                                                } else if (carStatus.getResult() == 1) {
                                                    // Result 1 hides the load text and redraws all
                                                    // status; a null value is skipped.
                                                    if (carStatus.getValue() != null) {
                                                        TextView loadTx = (TextView) RemoteStartGridViewActivity.this
                                                                .findViewById(R.id.load_text);
                                                        loadTx.setVisibility(View.GONE);
                                                        updateCarStatus(carStatus.getValue());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * Offers the wireless settings when a poll finds no network; cancel stops further prompts
     * until a network is seen again.
     */
    public void showNoNetworkDialog() {
        tipDialog4.setTitle(R.string.no_network_title);
        tipDialog4.setMessage(R.string.no_network_message);
        tipDialog4.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(
                                android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                    }
                });
        tipDialog4.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel is the only thing that clears this flag.
                        networkDialogAllowed = false;
                    }
                });
        // Non-cancelable stays set on the shared dialog for the prompts that use it afterwards.
        tipDialog4.setCancelable(false);
        // Guard keeps repeated polls from re-showing a dialog that is already open.
        if (!tipDialog4.isShowing()) {
            tipDialog4.show();
        }
    }

    /**
     * Any dismiss of the loading dialog, including the ones in the request callbacks, cancels the
     * explain, password and control requests; read-car polling is not affected.
     */
    @Override
    public void onDismiss() {
        RequestManager.getInstance(JalraRioApp.getInstance())
                .cancelAll(TAG_EXPLAIN);
        RequestManager.getInstance(JalraRioApp.getInstance())
                .cancelAll("RemoteStartGridViewActivityRemotePwd");
        RequestManager
                .getInstance(JalraRioApp.getInstance())
                .cancelAll("RemoteStartGridViewActivityRemoteControl");
    }

    /**
     * Only result code 101 is handled: it sets the password state from the "BFlag" extra,
     * defaulting to true, so the next command asks for the password.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            directControlFlag = data
                    .getBooleanExtra("BFlag", true);
        }
    }
    /**
     * Intent extra read in initUserInfo; kept as Serializable until checked for UserInfo.
     */
    private Serializable currentUserExtra;

    /**
     * Views and animations must exist before the reset runs, because it starts animations on those
     * views.
     */
    private void initAnimators() {
        initProgressViews();
        initProgressListener();
        // Starts with every gray label opaque and every green one transparent.
        resetProgressAnimations();
    }

    /**
     * Finds the progress overlay's views, keeps it hidden, caches the status bar height and
     * vibrator, and builds the fade animations.
     */
    private void initProgressViews() {
        progressContainer = findViewById(R.id.animator);
        progressContainer.setVisibility(View.GONE);
        progressBar = (CircleProgressBar) progressContainer.findViewById(R.id.circleProgress);
        rightGrayText = (TextView) progressContainer.findViewById(R.id.tv_circleRight_gray);
        rightGreenText = (TextView) progressContainer.findViewById(R.id.tv_circleRight_green);
        bottomGrayText = (TextView) progressContainer.findViewById(R.id.tv_circleBotton_gray);
        bottomGreenText = (TextView) progressContainer.findViewById(R.id.tv_circleBotton_green);
        leftGrayText = (TextView) progressContainer.findViewById(R.id.tv_circleLeft_gray);
        leftGreenText = (TextView) progressContainer.findViewById(R.id.tv_circleLeft_green);
        topGrayIcon = (ImageView) progressContainer.findViewById(R.id.tv_circleTop_gray);
        topGreenIcon = (ImageView) progressContainer.findViewById(R.id.tv_circleTop_green);
        rippleView = (RippleBackground) progressContainer.findViewById(R.id.rippleBackground);
        // Measured once here and reused for every ripple position.
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        initAlphaAnimations();
        createFadeAnimations();
        progressContainer.setBackgroundColor(JalraRioApp.getInstance().getResources()
                .getColor(R.color.black_color_12));
    }

    private void initAlphaAnimations() {
        fadeOutAnim = new AlphaAnimation(1.0f, 0.1f);
        fadeInAnim = new AlphaAnimation(0.1f, 1.0f);
        fadeOutAnim.setDuration(ANIM_DURATION_MS);
        fadeInAnim.setDuration(ANIM_DURATION_MS);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (pressedView != null) {
                    pressedView.startAnimation(fadeInAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (pressedView != null) {
                    pressedView.startAnimation(fadeOutAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Links the circular progress to the label animations: each size change drives one step, and a
     * reset stops the whole overlay; both hop to the UI thread because the calls may come from
     * elsewhere.
     */
    private void initProgressListener() {
        progressBar.setAnimationListener(new SizeChangeListener() {
            @Override
            public void onSizeChanged(final int duration, final int step) {
                // runOnUiThread runs at once when already on the UI thread, otherwise it queues
                // the step.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animateProgress(duration, step);
                    }
                });
            }

            @Override
            public void onReset() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressAnimation();
                    }
                });
            }
        });
    }

    /** 文字动画，选择性淡入淡出 */
    protected void animateProgress(int duration, int step) {
        // Each step fades its gray label out and green label in over half of the given duration;
        // for example a 1000 ms step fades over 500 ms.
        final int halfDuration = duration / 2;
        switch (step) {
            case 1:
                rightGrayFadeOut.setDuration(halfDuration);
                rightGreenFadeIn.setDuration(halfDuration);
                rightGrayText.startAnimation(rightGrayFadeOut);
                rightGreenText.startAnimation(rightGreenFadeIn);
                break;
            case 2:
                bottomGrayFadeOut.setDuration(halfDuration);
                bottomGreenFadeIn.setDuration(halfDuration);
                bottomGrayText.startAnimation(bottomGrayFadeOut);
                bottomGreenText.startAnimation(bottomGreenFadeIn);
                break;
            case 3:
                leftGrayFadeOut.setDuration(halfDuration);
                leftGreenFadeIn.setDuration(halfDuration);
                leftGrayText.startAnimation(leftGrayFadeOut);
                leftGreenText.startAnimation(leftGreenFadeIn);
                break;
            // Step 4 is the last: when the top green icon finishes fading in, the phone vibrates
            // and the held view is clicked, which sends its command.
            case 4:
                topGrayFadeOut.setDuration(halfDuration);
                topGreenFadeIn.setDuration(halfDuration);
                topGrayIcon.startAnimation(topGrayFadeOut);
                topGreenIcon.startAnimation(topGreenFadeIn);
                // The listener is attached on each step-4 run, replacing the previous one on the
                // same animation.
                topGreenFadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This is the only call to onViewClicked, so releasing before step 4
                        // completes never sends anything.
                        vibrator.vibrate(VIBRATE_DURATION_MS);
                        if (pressedView != null) {
                            onViewClicked(pressedView, pressedPosition);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
        }
    }

    /**
     * Only acts while progress or ripple is running: stops both, snaps the labels back and hides
     * the overlay.
     */
    protected void stopProgressAnimation() {
        if (progressBar.isProgressRunning() || rippleView.isRippleAnimationRunning()) {
            progressBar.stopProgress();
            rippleView.stopRippleAnimation();
            resetProgressAnimations();
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Records the held view and its position for step 4, shows the overlay and starts both the
     * progress and ripple.
     */
    protected void startProgressAnimation(View go, int step) {
        pressedView = go;
        pressedPosition = step;
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.startProgress();
        rippleView.startRippleAnimation();
    }

    /**
     * Zero-duration animations with fill-after snap every green label to transparent and every
     * gray one to opaque, ready for the next hold.
     */
    private void resetProgressAnimations() {
        rightGreenResetAnim.setDuration(0);
        bottomGreenResetAnim.setDuration(0);
        leftGreenResetAnim.setDuration(0);
        topGreenResetAnim.setDuration(0);
        rightGrayResetAnim.setDuration(0);
        leftGrayResetAnim.setDuration(0);
        topGrayResetAnim.setDuration(0);
        bottomGrayResetAnim.setDuration(0);
        rightGreenText.startAnimation(rightGreenResetAnim);
        bottomGreenText.startAnimation(bottomGreenResetAnim);
        leftGreenText.startAnimation(leftGreenResetAnim);
        topGreenIcon.startAnimation(topGreenResetAnim);
        rightGrayText.startAnimation(rightGrayResetAnim);
        bottomGrayText.startAnimation(bottomGrayResetAnim);
        leftGrayText.startAnimation(leftGrayResetAnim);
        topGrayIcon.startAnimation(topGrayResetAnim);
    }

    /**
     * Green labels fade 0 to 1 and reset 1 to 0, gray labels fade 1 to 0 and reset 0 to 1;
     * fill-after keeps each label at its end alpha until the next animation.
     */
    private void createFadeAnimations() {
        rightGreenResetAnim = new AlphaAnimation(1, 0.0f);
        rightGreenFadeIn = new AlphaAnimation(0f, 1);
        bottomGreenResetAnim = new AlphaAnimation(1, 0.0f);
        bottomGreenFadeIn = new AlphaAnimation(0f, 1);
        leftGreenResetAnim = new AlphaAnimation(1, 0.0f);
        leftGreenFadeIn = new AlphaAnimation(0f, 1);
        topGreenResetAnim = new AlphaAnimation(1, 0.0f);
        topGreenFadeIn = new AlphaAnimation(0f, 1);
        rightGrayResetAnim = new AlphaAnimation(0f, 1);
        rightGrayFadeOut = new AlphaAnimation(1, 0.0f);
        bottomGrayResetAnim = new AlphaAnimation(0f, 1);
        bottomGrayFadeOut = new AlphaAnimation(1, 0.0f);
        leftGrayResetAnim = new AlphaAnimation(0f, 1);
        leftGrayFadeOut = new AlphaAnimation(1, 0.0f);
        topGrayResetAnim = new AlphaAnimation(0f, 1);
        topGrayFadeOut = new AlphaAnimation(1, 0.0f);
        rightGreenResetAnim.setFillAfter(true);
        rightGreenFadeIn.setFillAfter(true);
        bottomGreenResetAnim.setFillAfter(true);
        bottomGreenFadeIn.setFillAfter(true);
        leftGreenResetAnim.setFillAfter(true);
        leftGreenFadeIn.setFillAfter(true);
        topGreenResetAnim.setFillAfter(true);
        topGreenFadeIn.setFillAfter(true);
        rightGrayResetAnim.setFillAfter(true);
        rightGrayFadeOut.setFillAfter(true);
        bottomGrayResetAnim.setFillAfter(true);
        bottomGrayFadeOut.setFillAfter(true);
        leftGrayResetAnim.setFillAfter(true);
        leftGrayFadeOut.setFillAfter(true);
        topGrayResetAnim.setFillAfter(true);
        topGrayFadeOut.setFillAfter(true);
    }

    /**
     * Connects the custom grid's hold gestures: a state change starts the ripple on the touched
     * cell and a reset stops it.
     */
    private void initGridTouch() {
        buttonGrid.setOnItemTouchListener(new ViewStateListener() {
            @Override
            public void onReset() {
                stopProgressAnimation();
            }

            @Override
            public void onViewStateChanged(View v, int step) {
                showRippleAt(v, step);
            }
        });
    }

    /**
     * Positions the ripple on the pressed item and starts the progress; for grid cells the ripple
     * copies the cell's first child, for read buttons the button itself.
     */
    private void showRippleAt(View v, int step) {
        View go;
        // A grid cell (step not -1, or a ViewGroup) is assumed to have its icon image as child 0.
        if (step != -1 || v instanceof ViewGroup) {
            go = (ImageView) ((ViewGroup) v).getChildAt(0);
        } else {
            go = v;
        }
        int[] location = new int[2];
        go.getLocationOnScreen(location);
        // Screen coordinates are shifted into the overlay's space by subtracting page padding from
        // X and status bar plus action height from Y.
        rippleView.setBackgroundFromView(
                location[0] - contentPaddingPx,
                location[1] - statusBarHeight - actionSizePx, go
        );
        startProgressAnimation(v, step);
    }

    /**
     * Sends the held item: grid cells go through onItemClick with their position, read buttons
     * through onClick by id.
     */
    protected void onViewClicked(View v, int step) {
        if (step != -1 || v instanceof ViewGroup) {
            onItemClick(null, v, step, -1);
        } else {
            onClick(v);
        }
    }

    /**
     * Lazily creates the alert dialog and reuses it for every broadcast message.
     */
    private void showAlertDialog(String s) {
        if (alertDialog == null) {
            alertDialog = new WDialog(this);
            alertDialog.setTitle(R.string.title_tips);
        }
        alertDialog.setMessageText(s);
        alertDialog.setPositiveButton(R.string.ok, null);
        alertDialog.show();
    }

    /**
     * Shows any non-empty "con" extra from a SHOW_DIALOG_ACTION broadcast in the alert dialog.
     */
    private void registerActionReceiver() {
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("con");
                if (!JalraRioDataUtil.isEmptyString(msg)) {
                    showAlertDialog(msg);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(SHOW_DIALOG_ACTION);
        registerReceiver(actionReceiver, filter);
    }

    /**
     * Releases the receiver, closes an open alert and stops the poll loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Removing all callbacks ends a pending poll runnable that onPause's flag alone would not
        // remove.
        handler5.removeCallbacksAndMessages(null);
        handler5 = null;
    }
}
