/*
 * Base for the remote-command screens: it sends encrypted SMS commands, reports their sent and
 * delivered results, and offers shared helpers. onCreate records the concrete activity and uses
 * its subclass type to decide whether to prepare a demo sound, register the two SMS result
 * receivers and load the shake animation. sendSmsCommand attaches pending intents for the same two
 * actions the receivers listen to. Each send therefore comes back as a broadcast that shows a
 * toast or tip dialog and calls back into the look-for-car screens. onDestroy unregisters the
 * receivers and drops pending retries, while other helpers load the current user, show a reusable
 * tip dialog and issue image requests.
 */
package com.jalrario;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.CommandCipher;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class BaseNoTitleActivity extends BaseActivity {
    /**
     * These action strings must match between the filters registered in registerSmsReceivers and
     * the Intents built in sendSmsCommand, or no result broadcast is received.
     */
    private String sentSmsAction = "SENT_SMS_ACTION"; // 发送短信时动作
    private String deliveredSmsAction = "DELIVERED_SMS_ACTION"; // 短信已接收时动作
    private BroadcastReceiver smsSentReceiver; // 发送短信广播
    private BroadcastReceiver smsDeliveredReceiver; // 短信接收广播
    private Context currentActivity;
    /**
     * Counts checks within one retrySend chain; reset to 0 by a successful delivery report or when
     * maxRetries is reached.
     */
    private int retryCount;
    /**
     * With 5000 ms between checks and 25 checks, one chain can last about 125 seconds.
     */
    private int retryDelay = 5000;
    private int maxRetries = 25;
    /**
     * Cleared in onDestroy so that a retrySend call after destruction schedules nothing.
     */
    private boolean retryEnabled = true; // 是否开启重试
    protected Handler handler = new Handler();
    protected boolean isActive;
    private WDialog tipDialog;
    protected Animation shakeAnimation;
    protected UserInfo currentUser;
    protected boolean soundEnabled;
    /**
     * Gain applied to both channels of the demo sound, on MediaPlayer's 0.0 to 1.0 scale.
     */
    private static final float DUCK_VOLUME = 0.1f;
    protected MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the three calls below, since each of them branches on
        // currentActivity's runtime class.
        currentActivity = this;
        isActive = true;
        checkDemoMode();
        createSmsReceivers();
        onDismiss();
    }

    /**
     * 加载抖动动画
     */
    private void onDismiss() {
        // Only these four screens load the shake animation; for any other subclass shakeAnimation
        // stays null.
        if (currentActivity instanceof RemoteLookForCarActivity || currentActivity instanceof RemoteStartActivity || currentActivity instanceof AoDuoRemoteStartActivity || currentActivity instanceof EvRemoteLookForCarActivity) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
    }

    private void checkDemoMode() {
        if (currentActivity instanceof RemoteControlDemoActivity || currentActivity instanceof RemoteLookForCarDemoActivity) {
            soundEnabled = true;
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // A silent or vibrate ringer mode turns sound off, and prepareDemoSound then creates
            // no player.
            if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                soundEnabled = false;
            }
            prepareDemoSound();
        }
    }

    /**
     * 刷新寻车界面
     */
    private void refreshLookForCar() {
        // Tells the look-for-car screens that the send failed; for other screens a failure
        // produces at most the tip dialog.
        if (currentActivity instanceof RemoteLookForCarActivity) {
            ((RemoteLookForCarActivity) currentActivity).onSmsFailed();
        } else if (currentActivity instanceof EvRemoteLookForCarActivity) {
            ((EvRemoteLookForCarActivity) currentActivity).onSmsFailed();
        }
    }

    /**
     * 创建短信广播接收者
     */
    private void createSmsReceivers() {
        // Receivers are created and registered only for these command screens; for others both
        // fields stay null, which unregisterSmsReceivers checks for.
        if (currentActivity instanceof RemoteLookForCarActivity || currentActivity instanceof RemoteStartActivity || currentActivity instanceof EvRemoteLookForCarActivity || currentActivity instanceof ElectrocarControlActivity || currentActivity instanceof AoDuoRemoteStartActivity
                || currentActivity instanceof RemoteStartGridViewActivity) {
            smsSentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // For the sent intent, getResultCode carries the SmsManager outcome: RESULT_OK
                    // means the message left the device, not that it was delivered.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            if (currentActivity instanceof RemoteLookForCarActivity || currentActivity instanceof EvRemoteLookForCarActivity) {
                                ToastUtils.showToast(currentActivity, R.string.attention_lamp_horn);
                                if (currentActivity instanceof EvRemoteLookForCarActivity) {
                                    ((EvRemoteLookForCarActivity) currentActivity).onSmsSent();
                                } else {
                                    ((RemoteLookForCarActivity) currentActivity).onSmsSent();
                                }
                            } else if (currentActivity instanceof AoDuoRemoteStartActivity || currentActivity instanceof RemoteStartGridViewActivity || currentActivity instanceof ElectrocarControlActivity) {
                                ToastUtils.showToast(currentActivity, R.string.order_send_ok);
                            }
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            showTipResource(R.string.unknown_mistake);
                            refreshLookForCar();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            showTipResource(R.string.no_sms_service);
                            refreshLookForCar();
                            break;
                        // A null PDU failure shows no dialog; only the look-for-car callback runs.
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            refreshLookForCar();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            showTipResource(R.string.get_not_signal);
                            refreshLookForCar();
                            break;
                        default:
                            refreshLookForCar();
                            break;
                    }
                }
            };
            smsDeliveredReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            // A delivery report resets the retry count; on RemoteStartActivity it
                            // also calls playDemoSound, which plays only when soundEnabled is set
                            // and a player was prepared.
                            retryCount = 0;
                            if (currentActivity instanceof RemoteStartActivity) {
                                playDemoSound();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            registerSmsReceivers(smsSentReceiver, smsDeliveredReceiver);
        }
    }

    /**
     * 间隔5秒重试，最多25次
     */
    protected void retrySend() {
        // Without network, a dialog is shown and nothing is scheduled, which ends the chain.
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        if (!retryEnabled) {
            return;
        }
        // Each call schedules one check after retryDelay. While isCommandDone is false, the count
        // rises and the method calls itself again. Starting from 0, the 25th check brings the
        // count to 25, which fails the limit test, so it resets to 0 and the chain stops. Once
        // isCommandDone returns true, nothing more is scheduled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isCommandDone()) {
                    retryCount++;
                    if (retryCount < maxRetries) {
                        retrySend();
                    } else {
                        retryCount = 0;
                    }
                }
            }
        }, retryDelay);
    }

    protected boolean isCommandDone() {
        if (currentActivity instanceof RemoteLookForCarActivity || !(currentActivity instanceof RemoteStartActivity)) {

        }
        return false;
    }

    /**
     * Registered from onCreate and unregistered in onDestroy, so both receivers live as long as
     * the activity.
     */
    private void registerSmsReceivers(BroadcastReceiver smsSentReceiver, BroadcastReceiver smsDeliveredReceiver) {
        // 注册发送接收广播
        registerReceiver(smsSentReceiver, new IntentFilter(sentSmsAction));
        // 注册短信接收广播
        registerReceiver(smsDeliveredReceiver, new IntentFilter(deliveredSmsAction));
    }

    /**
     * 发送短信程序退出时 清除发短信广播
     */
    private void unregisterSmsReceivers() {
        if (smsDeliveredReceiver != null) {
            unregisterReceiver(smsDeliveredReceiver);
        }
        if (smsSentReceiver != null) {
            unregisterReceiver(smsSentReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from createSmsReceivers and then stops retries: retryEnabled
        // blocks new chains, and removeCallbacksAndMessages(null) drops any Runnable already
        // posted.
        unregisterSmsReceivers();
        retryEnabled = false;
        handler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * Sends a GET with the image name to the URL from AppConfig.getPropagandaNumUrl, under the
     * caller's tag so it can be cancelled; the caller's callback receives the BaseReturnData.
     */
    protected void sendImageRequest(String imageName, RequestManager.ResultCallback callback, String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ImageName", imageName);
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getPropagandaNumUrl(), BaseReturnData.class, tag, params, callback);
    }

    protected void requestImageUpload(String imageName, String tag) {
        SessionManager mSessionManager = SessionManager.getInstance(JalraRioApp.getInstance());
        SoftRegisterInfo registerInfo = mSessionManager.getRegisterInfo();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ImageName", imageName);
        params.put("Type", "0");
        // An empty UserID is sent when no registration info is stored, so the request is still
        // made.
        params.put("UserID", registerInfo == null ? "" : registerInfo.UserID);

        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getPropagandaUrl(), BaseReturnData.class, tag, params, new RequestManager.ResultCallback() {

            @Override
            public <T> void onResult(boolean ok, T result, VolleyError error, String tag) {
                if (ok && result instanceof BaseReturnData) {
                    BaseReturnData data = (BaseReturnData) result;
                    if (data.getResult() == 1) {

                    }
                }
            }
        });
    }

    /**
     * 获得目前选中用户
     */
    protected void loadCurrentUser() {
        // Prefers the user whose idc matches the saved "idc" preference (default "0") and
        // otherwise falls back to the first stored user. With no stored users, currentUser keeps
        // its previous value.
        List<UserInfo> users = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
        if (users != null && users.size() > 0) {
            String idc = PreferenceManager.getDefaultSharedPreferences(this).getString("idc", "0");
            UserInfo curUser = UserInfoDao.getInstance(JalraRioApp.getInstance()).getUserByIdc(idc);
            if (curUser != null) {
                currentUser = curUser;
            } else {
                currentUser = users.get(0);
            }
        }
    }

    protected void sendSmsCommand(String toNum, String cmd) throws Exception {
        SmsManager smsManager = SmsManager.getDefault();

        Intent sentIntent = new Intent(sentSmsAction);
        // Request codes 0 and 1 keep the sent and delivered PendingIntents distinct;
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent for every send rather than creating
        // another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent deliverIntent = new Intent(deliveredSmsAction);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 1, deliverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The command is encrypted by CommandCipher before sending, and any exception goes to the
        // caller. The sent and delivered results arrive at the receivers from createSmsReceivers.
        smsManager.sendTextMessage(toNum, null, CommandCipher.encryptCommand(cmd), pendingIntent, pendingIntent2);
    }

    protected void showTipDialog(String text) {
        // One WDialog is created lazily and reused; its title, text and OK button are set again on
        // every call.
        if (tipDialog == null) {
            tipDialog = new WDialog(this);
        } else {
            tipDialog.setMessageText("");
        }
        tipDialog.setTitle(R.string.title_tips);
        tipDialog.setMessageText(text);
        tipDialog.setPositiveButton(R.string.ok, null);
        tipDialog.show();
    }

    protected void showTipResource(int resourceId) {
        showTipDialog(getString(resourceId));
    }

    /**
     * 准备演示音效
     */
    protected void prepareDemoSound() {
        // The player is created only once; playDemoSound later just starts it.
        if (soundEnabled && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            AssetFileDescriptor fd = null;
            if (currentActivity instanceof RemoteControlDemoActivity) {
                // The raw sound depends on the demo screen: start for the remote-control demo,
                // blow for the look-for-car demo.
                fd = getResources().openRawResourceFd(R.raw.start);
            } else if (currentActivity instanceof RemoteLookForCarDemoActivity) {
                fd = getResources().openRawResourceFd(R.raw.blow);
            }

            try {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                // The descriptor is closed once the data source is set. prepare runs
                // synchronously, so start can be called directly later.
                fd.close();
                mediaPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException ex) {
                // After an I/O failure the player is dropped, and playDemoSound then does nothing.
                mediaPlayer = null;
            }
        }
    }

    protected void playDemoSound() {
        if (soundEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
