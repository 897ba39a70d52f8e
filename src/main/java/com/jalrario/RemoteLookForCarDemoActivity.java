/*
 * Runs a demonstration find-car screen that needs no vehicle. Tapping the remote button switches
 * the visuals to their "on" state and plays a demo sound. The idle visuals come back either when
 * the sound finishes (onCompletion) or, with sound off, when uiHandler receives message 1 after
 * 3000 ms. The screen also shows a like counter for the fixed IMAGE_NAME: it is loaded from the
 * server, bumped locally and uploaded on each like, and displayed as "9999+" above 9999. Liking
 * and leaving messages need a login, and a login started here comes back with request code 1,
 * which reloads the count.
 */
package com.jalrario;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppUtils;

public class RemoteLookForCarDemoActivity extends BaseNoTitleActivity implements
        MediaPlayer.OnCompletionListener, View.OnClickListener {
    private static final String REQUEST_TAG = "RemoteLookForCar";
    /**
     * The same name keys the like count, the like upload, and the screen opened by
     * LeaveMessageActivity.
     */
    private static final String IMAGE_NAME = "yuanchengxunche_B.jpg";
    private static final String FLAG_TAG = "RemoteLookForCar_Flag";
    private SoftRegisterInfo softRegisterInfo;
    private ImageView remoteButton;
    private ImageView signalIcon;
    private RelativeLayout rootLayout;
    private TextView numText;
    private TextView oneText;
    private Animation plusOneAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_look_for_car_demo);
        initViews();
        plusOneAnim = AnimationUtils.loadAnimation(this, R.anim.anim_add_one);
        // The "+1" text shown by addLike is hidden again when its animation ends.
        plusOneAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                oneText.setVisibility(View.GONE);
            }
        });
        softRegisterInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        // The count is loaded only when logged in and online; when logged in but offline, a
        // no-network dialog is shown instead.
        if (softRegisterInfo != null) {
            if (LocationHelper.isNetworkAvailable(this)) {
                loadLikeCount();
            } else {
                AppUtils.showNoNetworkDialog(this);
            }
        }
    }

    private void loadLikeCount() {
        sendImageRequest(IMAGE_NAME, new RequestManager.ResultCallback() {

            @Override
            public <T> void onResult(boolean success, T response, VolleyError error,
                    String currentTag) {
                // The server sends the count as text in the message. For example, "12345" shows as
                // "9999+", "42" shows as "42", and non-numeric text shows as "0".
                if (success && response instanceof BaseReturnData) {
                    BaseReturnData user = (BaseReturnData) response;
                    if (user.getResult() == 1) {
                        String msg = user.getMessage();
                        try {
                            int count = Integer.valueOf(msg);
                            if (count > 9999) {
                                numText.setText("9999+");
                            } else {
                                numText.setText(count + "");
                            }
                        } catch (Exception e) {
                            numText.setText("0");
                        }
                    }
                }
            }
        }, REQUEST_TAG);
    }

    /**
     * Message 1 restores the clickable button and the idle images, the same reset that
     * onCompletion does when sound is enabled.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    remoteButton.setClickable(true);
                    remoteButton.setBackgroundResource(R.drawable.selector_bg_remote_look_btn);
                    signalIcon.setBackgroundResource(R.drawable.icon_remote_signal_off);
                    rootLayout.setBackgroundResource(R.drawable.bg_remote_look_car_bg);
                }
                    break;
                default:
                    break;
            }
        }
    };

    private void initViews() {
        remoteButton = (ImageView) findViewById(R.id.btn_remote);
        remoteButton.setOnClickListener(this);
        signalIcon = (ImageView) findViewById(R.id.signal_remote);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_bg);
        numText = (TextView) findViewById(R.id.tv_num);
        findViewById(R.id.imv_share).setOnClickListener(this);
        oneText = (TextView) findViewById(R.id.tv_one);
        findViewById(R.id.fm_likes).setOnClickListener(this);
        findViewById(R.id.imv_message).setOnClickListener(this);
        // The completion listener is attached only when sound is enabled; otherwise the delayed
        // handler message performs the reset.
        if (soundEnabled) {
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
            case R.id.fm_likes:
                if (softRegisterInfo == null) {
                    Intent intent = new Intent(this, SoftLoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    addLike();
                }
                break;
            case R.id.imv_message:
                if (softRegisterInfo == null) {
                    Intent intent = new Intent(this, SoftLoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, LeaveMessageActivity.class);
                    intent.putExtra("name", IMAGE_NAME);
                    startActivity(intent);
                }
                break;
            case R.id.btn_remote:
                // The button stays unclickable until a reset, so a run cannot start again while
                // the previous one is still playing.
                remoteButton.setClickable(false);
                remoteButton.setBackgroundResource(R.drawable.bg_btn_remote_look_car_success);
                signalIcon.setBackgroundResource(R.drawable.icon_remote_signal_on);
                rootLayout.setBackgroundResource(R.drawable.bg_remote_look_car_on);
                playDemoSound();
                // With sound enabled, the reset waits for onCompletion rather than a timer.
                if (!soundEnabled) {
                    uiHandler.sendEmptyMessageDelayed(1, 3000);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance(this).cancelAll(REQUEST_TAG);
    }

    private void addLike() {
        // The count starts at 10000 so that unparsable text such as "9999+" stays at "9999+". For
        // example, "41" becomes 42, and "9999" becomes 10000 and shows as "9999+".
        int count = 10000;
        try {
            String countStr = numText.getText().toString();
            count = Integer.parseInt(countStr) + 1;
        } catch (Exception e) {
        }
        if (count > 9999) {
            numText.setText("9999+");
        } else {
            numText.setText(count + "");
        }
        oneText.setVisibility(View.VISIBLE);
        oneText.startAnimation(plusOneAnim);

        // The displayed count is raised before the upload is sent, and the upload's outcome does
        // not change it.
        requestImageUpload(IMAGE_NAME, FLAG_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login is re-read after any result, but only a return with request code 1 from
        // SoftLoginActivity reloads the count.
        softRegisterInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (softRegisterInfo != null) {
            if (requestCode == 1) {
                loadLikeCount();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The player is rewound so the next tap plays the sound from the start, and then the idle
        // visuals are restored.
        mediaPlayer.seekTo(0);
        remoteButton.setClickable(true);
        remoteButton.setBackgroundResource(R.drawable.selector_bg_remote_look_btn);
        signalIcon.setBackgroundResource(R.drawable.icon_remote_signal_off);
        rootLayout.setBackgroundResource(R.drawable.bg_remote_look_car_bg);
    }
}
