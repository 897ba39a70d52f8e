/*
 * Lets the signed-in user share an invitation through QQ, WeChat, WeChat Moments or Sina Weibo.
 * onCreate reads the registration info from the session, shows its invite code and sizes the top
 * image to the screen width. viewClick passes the shared title, content and the registration's
 * share URL to ShareUtils for the chosen platform. Share outcomes come back through shareListener,
 * and onActivityResult forwards platform results to UMShareAPI.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ShareUtils;
import com.jalrario.util.ToastUtils;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity {

    @Bind(R.id.tv_share_code)
    TextView codeView;

    @Bind(R.id.iv_top_img)
    ImageView topImgView;

    @BindString(R.string.share_title)
    String SHARE_TITLE;
    @BindString(R.string.share_content)
    String SHARE_CONTENT;

    /**
     * Stays null when the session has no registration info; viewClick then ignores all share
     * buttons.
     */
    private SoftRegisterInfo registerInfo;

    /**
     * Created on the main thread, so listener callbacks posted here show their toasts there.
     * Codes: 0 completed, 1 failed, 2 cancelled; any other code is ignored.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    // The toasts use the application context, so they do not hold a reference to
                    // this activity.
                    ToastUtils.showToast(JalraRioApp.getInstance(), R.string.share_completed);
                    break;
                case 1:
                    ToastUtils.showToast(JalraRioApp.getInstance(), R.string.share_failed);
                    break;
                case 2:
                    ToastUtils.showToast(JalraRioApp.getInstance(), R.string.share_canceled);
                    break;
            }
        }
    };

    /**
     * Each outcome only posts its code to resultHandler; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            resultHandler.sendEmptyMessage(0);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            resultHandler.sendEmptyMessage(1);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            resultHandler.sendEmptyMessage(2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        title.setText(getString(R.string.share));

        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (registerInfo != null) {
            codeView.setText(registerInfo.inviteCode);
        }

        adjustImageSize();

    }

    /**
     * Fits the image to the content width, which is the screen width minus the page padding on
     * both sides, and sets its height to that width times the fixed scale. For example, a 1080 px
     * screen with 30 px padding gives width 1020 and height (int) 949.66 = 949.
     */
    private void adjustImageSize() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topImgView.getLayoutParams();
        float scale = 0.9310345f;
        float pageMargin = getResources().getDimension(R.dimen.content_page_padding);
        float screenWidth = AppUtils.getScreenWidth(JalraRioApp.getInstance());
        int width = (int) (screenWidth - (2f * pageMargin));
        lp.width = width;
        lp.height = (int) (width * scale);
        topImgView.setLayoutParams(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish a share that returned
        // through another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_share_qq, R.id.btn_share_wechat, R.id.btn_share_wechatmoment, R.id.btn_share_sina})
    void viewClick(View view) {
        // Without registration info there is no share URL, so nothing is shared.
        if (registerInfo == null) {
            return;
        }
        // Every button sends the same title, content and URL; only the target platform differs,
        // and the outcome goes to shareListener.
        switch (view.getId()) {
            case R.id.btn_share_qq:
                ShareUtils.share(this, SHARE_TITLE, SHARE_CONTENT, registerInfo.shareUrl, SHARE_MEDIA.QQ, shareListener);
                break;
            case R.id.btn_share_wechat:
                ShareUtils.share(this, SHARE_TITLE, SHARE_CONTENT, registerInfo.shareUrl, SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case R.id.btn_share_wechatmoment:
                ShareUtils.share(this, SHARE_TITLE, SHARE_CONTENT, registerInfo.shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case R.id.btn_share_sina:
                ShareUtils.share(this, SHARE_TITLE, SHARE_CONTENT, registerInfo.shareUrl, SHARE_MEDIA.SINA, shareListener);
                break;
        }
    }

}
