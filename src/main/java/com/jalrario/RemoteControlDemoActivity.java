/*
 * Demo screen with a remote button, a like counter and links to sharing and messages. On create it
 * binds the views and, if a registered session exists and the network is up, fetches the counter
 * for imageName. Pressing the remote button switches the views to their on state and plays the
 * demo sound. The views return to off when playback completes, or after a 3000 ms handler message
 * when sound is off. Likes and messages send unregistered users to SoftLoginActivity with request
 * 1, and the counter is fetched again on return.
 */
package com.jalrario;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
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

public class RemoteControlDemoActivity extends BaseNoTitleActivity implements
		View.OnClickListener {
	private static final String requestTag = "RemoteControl";
	private static final String imageName = "yuanchengkongzhi_B.jpg";
	private static final String flagKey = requestTag + "_Flag";

	private RelativeLayout rootLayout;
	private ImageView remoteButton;
	private ImageView signalView;
	private TextView countView;
	private TextView likeHintView;
	private Animation flyAnimation;
	
	private SoftRegisterInfo registerInfo;

    /**
     * Message 1 puts the button, signal and background back to their off state and makes the
     * button clickable again, the same reset completionListener performs.
     */
    private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
                remoteButton.setClickable(true);
        		remoteButton.setBackgroundResource(R.drawable.selector_bg_remote_look_btn);
        		signalView.setBackgroundResource(R.drawable.icon_remote_signal_off);
        		rootLayout.setBackgroundResource(R.drawable.bg_remote_contral_off);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote_control);

		checkDemoMode();

		registerInfo = SessionManager.getInstance(JalraRioApp.getInstance())
				.getRegisterInfo();
		if (registerInfo != null) {
			if (LocationHelper.isNetworkAvailable(this)) {
				onDismiss();
			} else {
				AppUtils.showNoNetworkDialog(RemoteControlDemoActivity.this);
			}
		}

		flyAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_add_one);
		flyAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				likeHintView.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * A private count fetch that only shares its name with a dialog callback. A result of 1
	 * carries the count as text in the message.
	 */
	private void onDismiss() {
		sendImageRequest(imageName, new RequestManager.ResultCallback() {
			@Override
			public <T> void onResult(boolean isSuccess, T data,
					VolleyError error, String errMsg) {
				if (isSuccess) {
					if (data instanceof BaseReturnData) {
						BaseReturnData bd = (BaseReturnData) data;
						if (bd.getResult() == 1) {
							String countString = bd.getMessage();
							try {
								int count = Integer.valueOf(countString);
								// Counts above 9999 show as "9999+"; for example 12000 shows
								// "9999+", and a message that fails to parse shows 0.
								if (count > 9999) {
									countView.setText("9999+");
								} else {
									countView.setText(count + "");
								}
							} catch (Exception e) {
								countView.setText(0 + "");
							}
						}
					}
				}
			}
		}, requestTag);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a pending count fetch so its callback does not touch views of a destroyed
		// screen.
		RequestManager.getInstance(this).cancelAll(requestTag);
	}

	@Override
	protected void onResume() {
		super.onResume();
		soundEnabled = true;
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Sound counts as enabled only in normal ringer mode; silent or vibrate turns it off. It
		// is checked again on every resume.
		if (audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			soundEnabled = false;
		}
	}

	private void checkDemoMode() {

		remoteButton = (ImageView) findViewById(R.id.btn_remote);
		remoteButton.setOnClickListener(this);
		signalView = (ImageView) findViewById(R.id.signal_remote);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_bg);
		countView = (TextView) findViewById(R.id.tv_num);
		findViewById(R.id.imv_share).setOnClickListener(this);
		findViewById(R.id.fm_likes).setOnClickListener(this);
		findViewById(R.id.imv_message).setOnClickListener(this);
		likeHintView = (TextView) findViewById(R.id.tv_one);

		// This runs from onCreate, before onResume sets soundEnabled, so the completion listener
		// is attached only if the inherited field already holds true at that point.
		if (soundEnabled) {
			mediaPlayer.setOnCompletionListener(completionListener);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fm_likes:
			if (registerInfo == null) {
				Intent intent = new Intent(RemoteControlDemoActivity.this,
						SoftLoginActivity.class);
				startActivityForResult(intent, 1);
			} else {
				refreshLookForCar();
			}
			break;
		case R.id.imv_message:
			if (registerInfo == null) {
				Intent intent = new Intent(RemoteControlDemoActivity.this,
						SoftLoginActivity.class);
				startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(RemoteControlDemoActivity.this,
						LeaveMessageActivity.class);
				intent.putExtra("name", imageName);
				startActivity(intent);
			}
			break;
		case R.id.btn_remote:
		    // The button is disabled until one of the two resets restores it, so repeated presses
		    // cannot stack.
		    remoteButton.setClickable(false);
			remoteButton.setBackgroundResource(R.drawable.bg_btn_remote_contral_success);
			signalView
					.setBackgroundResource(R.drawable.icon_remote_contral_signal_on);
			rootLayout.setBackgroundResource(R.drawable.bg_remote_contral_on);
			playDemoSound();
			if (!soundEnabled) {
				handler4.sendEmptyMessageDelayed(1, 3000);
			}
			break;
		}
	}

	private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.seekTo(0);

			remoteButton.setClickable(true);
    		remoteButton.setBackgroundResource(R.drawable.selector_bg_remote_look_btn);
    		signalView.setBackgroundResource(R.drawable.icon_remote_signal_off);
    		rootLayout.setBackgroundResource(R.drawable.bg_remote_contral_off);
		}
	};
	
	private void refreshLookForCar() {
		int countInt;
		try {
			// A shown "9999+" or other non-number fails to parse and becomes 10000, so it stays
			// "9999+" after the increment; "41" becomes "42".
			countInt = Integer.parseInt(countView.getText().toString());
		} catch (Exception e) {
			countInt = 10000;
		}
		countInt += 1;
		if (countInt > 9999) {
			countView.setText("9999+");
		} else {
			countView.setText(countInt + "");
		}
		// 飘动画
		likeHintView.setVisibility(View.VISIBLE);
		likeHintView.startAnimation(flyAnimation);
		// Each tap sends an upload for imageName under flagKey, while the counter itself is only
		// changed locally.
		requestImageUpload(imageName, flagKey);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The session is read again after any result, and the count is refetched only for request
		// 1 once the user is registered.
		registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
		if (registerInfo != null) {
			switch (requestCode) {
			case 1:
				onDismiss();
				break;
			}

		}
	}
}
