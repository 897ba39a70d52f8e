/*
 * Runs a camera barcode scan. onResume discards any earlier decode handler and closes the camera
 * driver. It then opens the camera at once if the preview surface still exists, or else waits for
 * surfaceCreated. A CaptureActivityHandler is built only after openDriver succeeds, and a
 * successful decode comes back through handleDecode. That method beeps and vibrates, then either
 * returns the text to the caller or starts registration, depending on the "TYPE_KEY" extra.
 * onPause tears the handler and driver down again.
 */
package com.jalrario;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cnshipping.zhonghainew.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.InactivityTimer;
import com.google.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * This activity opens the camera and scans a barcode. It draws a viewfinder
 * to help the user place the barcode correctly, and hands the scanned text on
 * when a scan is successful.
 */
public final class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback, View.OnClickListener
{

	/**
	 * The beep is played at 10% volume on both channels, and the vibration lasts 200 ms.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * 扫描类型，是想扫描出来的二维码做注册还是返回当前界面
	 */
	public static String typeExtraKey = "TYPE_KEY";
	/**
	 * handleDecode compares scanType against the literal 1 for registration and against
	 * TYPE_RESULT for the return-result case.
	 */
	public static int TYPE_REGISTER = 1;
	public static int TYPE_RESULT = 2;
	private CaptureActivityHandler captureHandler;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; setupPreview reads it to decide
	 * whether to open the camera now or wait for the callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private ViewfinderView viewfinderView;
	private SurfaceView previewView;
	private Bitmap scanBitmap;
	private int scanType;

	/**
	 * Rewinds the player after each beep so the next start() plays from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener()
	{
		@Override
		public void onCompletion(MediaPlayer mediaPlayer)
		{
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A missing extra gives 0, which handleDecode treats like TYPE_RESULT and returns the text
		// to the caller.
		scanType = getIntent().getIntExtra(typeExtraKey, 0);
		setContentView(R.layout.activity_capture);
		// CameraManager must be initialised here before onResume and onPause call
		// CameraManager.get().
		CameraManager.init(getApplication());
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.titlebar).setVisibility(View.GONE);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		previewView = (SurfaceView) findViewById(R.id.preview_view);
		findViewById(R.id.jump).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Quitting any earlier handler and closing the driver first means each resume starts from
		// a closed camera before openDriver runs again.
		if (captureHandler != null)
		{
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
		setupPreview();
	}

	private void setupPreview()
	{
		SurfaceHolder surfaceHolder = previewView.getHolder();
		if (hasSurface)
		{
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			openCamera(surfaceHolder);
		}
		else
		{
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Push buffers were required for camera preview surfaces on older Android releases.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Sound is turned off in silent or vibrate ringer mode, but vibrate is still set to true
		// below regardless of ringer mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (captureHandler != null)
		{
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy()
	{
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void openCamera(SurfaceHolder surfaceHolder)
	{
		try
		{
			// If opening fails with an IOException or a RuntimeException, the method returns
			// without a handler, so no decoding takes place and getHandler stays null.
			CameraManager.get().openDriver(surfaceHolder);
		}
		catch (IOException ioe)
		{
			return;
		}
		catch (RuntimeException e)
		{
			return;
		}
		// An existing handler is kept rather than replaced.
		if (captureHandler == null)
		{
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The guard ignores a repeated surfaceCreated, so the camera is opened only once per
		// surface.
		if (!hasSurface)
		{
			hasSurface = true;
			openCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}

	public Handler getHandler()
	{
		return captureHandler;
	}

	public void drawViewfinder()
	{
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound()
	{
		// The player is built once, and only while beeps are allowed; a later resume in normal
		// ringer mode builds it then.
		if (playBeep && beepPlayer == null)
		{
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try
			{
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				beepPlayer.prepare();
			}
			catch (IOException e)
			{
				// When preparation fails, the player is dropped, so playBeepAndVibrate skips the
				// sound and still vibrates.
				beepPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate()
	{
		if (playBeep && beepPlayer != null)
		{
			beepPlayer.start();
		}
		if (vibrate)
		{
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		v.getId();
	}

	/**
	 * A valid barcode has been found, so give an indication of success and
	 * hand the scanned text on.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param barcode
	 *            The scanned image
	 */
	public void handleDecode(Result rawResult, Bitmap barcode)
	{
		// Resets the inactivity timer, freezes the scanned frame in the viewfinder and gives
		// feedback before acting on the text.
		inactivityTimer.onActivity();

		viewfinderView.drawResultBitmap(barcode);

		playBeepAndVibrate();

		String text = rawResult.toString();
		// Types 0 and TYPE_RESULT both return the text under "code" with RESULT_OK and finish.
		// Type 1 opens UserRegisterActivity with the text under "scan_code" and waits for it. Any
		// other value does nothing after the feedback.
		if (scanType == 0)
		{
			Intent intent = new Intent();
			intent.putExtra("code", text);
			setResult(RESULT_OK, intent);
			finish();
		}
		else if (scanType == 1)
		{
			Intent intent = new Intent(this,UserRegisterActivity.class);
			intent.putExtra(UserRegisterActivity.TYPE_KEY_NAME, UserRegisterActivity.TYPE_REGISTER);
			intent.putExtra("scan_code", text);
			startActivityForResult(intent, 0);
		}else if(scanType == TYPE_RESULT){
			Intent intent = new Intent();
			intent.putExtra("code", text);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Whatever registration returns, the scanner closes rather than resuming the camera.
		finish();
	}

	@Override
	protected void onSNChanged(String sn)
	{
		
	}

}
