/*
 * Shows one of three full-screen promotional images, chosen by the position extra, with a like
 * counter, a share icon and a leave-message icon. onCreate binds the views, then initData reads
 * the index and the session and shows the locally cached like count, then fetchLikeCount asks the
 * server for the current count and overwrites the label. Liking and leaving a message need a
 * registered user; without one, both open the login screen, and onActivityResult reloads the
 * session and fetches the count again. The shared paramsMap is rebuilt for each request by
 * buildParams, and onDestroy writes likeCount back to preferences for registered users.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Base;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.MenuDispatcher;

import java.util.HashMap;

/**
 * 宣传广告
 */
public class IntroduceAdActivity extends BaseActivity implements View.OnClickListener {

    public static final String POSITION_KEY = "POSITIONT";

    /**
     * Holds the image index as an intent extra. It indexes adImageResIds, which has three entries,
     * so any value outside 0..2 throws ArrayIndexOutOfBoundsException in initData.
     */
    public static String EXTRA_POSITION = "FLAG_POSITION"; // 大图显示的位置key
    public static String EXTRA_IMAGE_NAME = "FLAG_IMAGE_NAME"; // 大图名称对应的名称key
    /**
     * Passed to the login screen; onActivityResult fetches the count again only when the result
     * carries this code.
     */
    public static int LOGIN_REQUEST_CODE = 100; // 登录请求code


    // 网络请求TAG
    private static final String TAG = "IntroduceAdActivity";
    /**
     * A separate tag for the like upload. buildParams branches on it to add Type and UserID, and
     * onDestroy cancels it alongside TAG.
     */
    private static final String LIKE_TAG = "IntroduceAdActivity1";

    private int adIndex;  // 第几个图（0,1,2）
    private HashMap<String, String> paramsMap;
    /**
     * Logged-in user from SessionManager. Null means not registered, which blocks liking,
     * messaging and the server count fetch. It is reloaded in initData and onActivityResult.
     */
    private SoftRegisterInfo registerInfo;

    /**
     * Read with the same adIndex as MenuDispatcher.BANNER_IMAGES, so entry i here is the picture
     * shown for the server image name at i.
     */
    private Integer[] adImageResIds = new Integer[]{ R.drawable.big_default_ad01,
            R.drawable.big_default_ad02, R.drawable.big_default_ad03 };

    private ImageView adImageView;
    private FrameLayout likesLayout;
    private ImageView  likesIcon;
    private TextView  likeCountView;
    private ImageView shareView;
    private ImageView messageView;
    private TextView plusOneView;
    /**
     * Last known like count. Zero means onDestroy has nothing to persist, and values of 9999 or
     * more are displayed as 9999+.
     */
    private int likeCount;
    private Animation plusOneAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instroduce_ads);
        // 标题和顶部警告栏隐藏
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);

        // Views must be bound before initData writes to them, and initData must set adIndex and
        // registerInfo before fetchLikeCount builds its params.
        findViews();
        initData();
        fetchLikeCount();
    }

    /**
     * 获取点赞数量
     */
    private void fetchLikeCount() {
        // With no network only a dialog appears, and the label keeps the cached count that
        // initData set.
        if(!LocationHelper.isNetworkAvailable(this)){
            AppUtils.showNoNetworkDialog(this);
        } else {
            if(registerInfo != null){
                paramsMap = buildParams(TAG);
                String url = AppConfig.getPropagandaNumUrl();
                RequestManager.getInstance(this).get(url, Base.class, TAG, paramsMap,
                        new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean success, T result,
                                                     VolleyError error, String action) {
                                if (success && result instanceof Base) {
                                    Base response = (Base) result;
                                    if ("1".equals(response.getResult())) {
                                        String message = response.getMessage();
                                        try {
                                            // A non-numeric message throws here, so the label is
                                            // blanked and likeCount keeps its old value.
                                            likeCount = Integer.parseInt(message);
                                            // The check is strict. For example, "120" is shown as
                                            // 120, while "9999" and "15000" both show 9999+.
                                            if (9999 > likeCount) {
                                                likeCountView.setText(response.getMessage());
                                            } else {
                                                likeCountView.setText("9999+");
                                            }
                                        } catch (Exception e) {
                                            likeCountView.setText("");
                                        }
                                    }
                                }
                            }
                        });
            } else {
                // Without a registered user no request is sent, and the label is reset to 0,
                // replacing the cached value from initData.
                likeCountView.setText("0");
            }
        }
    }

    /**
     * 发送与服务器交互的Params
     */
    private HashMap<String, String> buildParams(String tag) {
        // Reuses the single paramsMap field and clears it, so keys from a like request (Type,
        // UserID) don't carry over into a count request.
        if(paramsMap == null){
            paramsMap = new HashMap<>();
        } else {
            paramsMap.clear();
        }

        // TAG yields only ImageName for the count query. LIKE_TAG adds Type "0" and UserID, which
        // is an empty string when no user is registered. Any other tag returns an empty map.
        if(tag.equals(TAG)){
            paramsMap.put("ImageName", MenuDispatcher.BANNER_IMAGES[adIndex]);
        } else if(tag.equals(LIKE_TAG)){
            paramsMap.put("ImageName", MenuDispatcher.BANNER_IMAGES[adIndex]);
            paramsMap.put("Type", "0");
            paramsMap.put("UserID", registerInfo==null?"":registerInfo.UserID);
        }

        return paramsMap;
    }

    private void initData() {
        // Defaults to 0 when the caller sent no position.
        adIndex = getIntent().getIntExtra(EXTRA_POSITION, 0);
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();

        // Seeds the label from the count that onDestroy stored under this image name, before the
        // network result arrives.
        int likes = AppPreferences.getInstance(this).getInt2(MenuDispatcher.BANNER_IMAGES[adIndex]);
        likeCountView.setText(String.valueOf(likes));

        ImageUtils.setBackgroundFromResource(adImageView,this, adImageResIds[adIndex]);

        likesLayout.setBackgroundResource(R.drawable.introduce_icon_bg);
        likesIcon.setImageResource(R.drawable.likes);
        shareView.setBackgroundResource(R.drawable.introduce_icon_bg);
        shareView.setImageResource(R.drawable.share);
        messageView.setBackgroundResource(R.drawable.introduce_icon_bg);
        messageView.setImageResource(R.drawable.leave_message);

        // Loaded once and reused on every like tap.
        plusOneAnimation=  AnimationUtils.loadAnimation(this, R.anim.anim_add_one);
    }

    private void findViews() {
        adImageView = (ImageView) findViewById(R.id.imv_instroduce_ad);
        likesLayout = (FrameLayout) findViewById(R.id.fm_likes);
        likesIcon = (ImageView) findViewById(R.id.imv_likes);
        likeCountView = (TextView) findViewById(R.id.tv_num);
        shareView = (ImageView) findViewById(R.id.imv_share);
        messageView = (ImageView) findViewById(R.id.imv_message);
        plusOneView = (TextView) findViewById(R.id.tv_one);

        likesLayout.setOnClickListener(this);
        shareView.setOnClickListener(this);
        messageView.setOnClickListener(this);
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels both request tags so their callbacks don't update views of a destroyed activity.
        RequestManager.getInstance(this).cancelAll(TAG);
        RequestManager.getInstance(this).cancelAll(LIKE_TAG);

        // A zero count is never written, so an earlier stored value for this image stays as it
        // was.
        if(registerInfo != null && likeCount != 0){
            // 保存注册用户的点赞数量
            AppPreferences.getInstance(this).putInt2(MenuDispatcher.BANNER_IMAGES[adIndex], likeCount);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.fm_likes:
                // The login result comes back through onActivityResult with LOGIN_REQUEST_CODE.
                if(registerInfo == null){
                    Intent intent = new Intent(this, SoftLoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                } else {
                    incrementLikes();
                }
                break;

            case R.id.imv_share:
                break;

            case R.id.imv_message:
                if(registerInfo == null){
                    Intent intent = new Intent(this, SoftLoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                } else {
                    // Passes the banner image name, which LeaveMessageActivity sends as ImageName.
                    Intent intent = new Intent(this, LeaveMessageActivity.class);
                    intent.putExtra(LeaveMessageActivity.EXTRA_NAME, MenuDispatcher.BANNER_IMAGES[adIndex]);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The session is reloaded on any result, since the login screen may have stored a user.
        // The count is fetched again only for the login request.
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if(registerInfo != null){
            if(requestCode == LOGIN_REQUEST_CODE){
                fetchLikeCount();
            }
        }
    }

    /**
     * Derives the new count from the label text, not from likeCount. For example, a label of 41
     * gives likeCount 42 and shows 42. A label of "9999+" or "" fails to parse, so likeCount
     * becomes 10000 and the label shows 9999+.
     */
    private void incrementLikes() {
        try {
            String likeString = likeCountView.getText().toString();
            int likes = Integer.parseInt(likeString);
            likeCount = likes + 1;
        }catch(Exception e){
            likeCount = 10000;
        }
        if(9999 > likeCount){
            likeCountView.setText(String.valueOf(likeCount));  // +1
        } else {
            likeCountView.setText("9999+");
        }
        // The upload is sent before the animation starts, and its response never changes the
        // label.
        sendLikeRecord();

        plusOneView.setVisibility(View.VISIBLE);
        plusOneView.startAnimation(plusOneAnimation);
        // Hides the +1 text one second after it appears. Each tap posts its own hide.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                plusOneView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Sends the like with the LIKE_TAG parameters. Both branches of the response do nothing, so
     * the local count stays incremented whatever the server answers.
     */
    private void sendLikeRecord() {
        paramsMap = buildParams(LIKE_TAG);
        String url = AppConfig.getPropagandaUrl();
        RequestManager.getInstance(this).get(url, Base.class, LIKE_TAG, paramsMap,
                new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean success, T result,
                                             VolleyError error, String action) {
                        if (success && result instanceof Base) {
                            Base response = (Base) result;
                            if ("1".equals(response.getResult())) {
                                //成功
                            } else {
                                //失败
                            }
                        }
                    }
                });
    }
}
