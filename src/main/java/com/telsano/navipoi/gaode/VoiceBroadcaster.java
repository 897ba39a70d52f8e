/*
 * Turns navigation events into speech. The guidance texts and three fixed events (emulated
 * navigation end, route failure, recalculation for yaw) go to speak. speak reads only while
 * speaking is enabled and the text-to-speech engine has reported ready. The engine is created
 * lazily by initSynthesizer and becomes ready later in onInit, so readiness and enabling are
 * tracked separately and both must hold.
 */
package com.telsano.navipoi.gaode;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.cnshipping.zhonghainew.R;

import java.util.Locale;

/**
 * 导航语音播报
 * <p>
 * One instance per process. It is registered as a navigation listener by the map screens and reads
 * the guidance texts of the navigation engine aloud with the system text-to-speech engine.
 * Navigation screens call enableSpeaking when guidance starts and stopSpeaking when they close;
 * screens that own the engine call cancelSpeaking when they are destroyed, which also releases the
 * speech engine until initSynthesizer is called again.
 */
public class VoiceBroadcaster implements AMapNaviListener, TextToSpeech.OnInitListener {

	/**
	 * Created on the first getInstance call and never replaced, so only the context of that first
	 * call is used.
	 */
	private static VoiceBroadcaster instance;

	private final Context context;
	private TextToSpeech tts;
	/**
	 * True once the speech engine reported a successful start; texts arriving before that are
	 * dropped.
	 */
	private boolean ttsReady;
	/**
	 * Guidance is read only between enableSpeaking and stopSpeaking.
	 */
	private boolean speakingEnabled;

	private VoiceBroadcaster(Context context) {
		// Keeps the application context so the long-lived instance does not hold an activity. The
		// given context is kept only when it has no application context.
		this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
	}

	public static synchronized VoiceBroadcaster getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceBroadcaster(context);
		}
		return instance;
	}

	/**
	 * 初始化语音合成. Creating the engine twice is avoided; after cancelSpeaking it is created
	 * again.
	 */
	public void initSynthesizer() {
		if (tts == null) {
			// ttsReady is reset because onInit arrives later. Texts requested in between are
			// dropped, not queued.
			ttsReady = false;
			tts = new TextToSpeech(context, this);
		}
	}

	@Override
	public void onInit(int status) {
		// The null check covers onInit arriving after cancelSpeaking has already released the
		// engine.
		if (status == TextToSpeech.SUCCESS && tts != null) {
			int result = tts.setLanguage(Locale.CHINESE);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				// Falls back to the device language, so guidance is still read.
				tts.setLanguage(Locale.getDefault());
			}
			ttsReady = true;
		} else {
			ttsReady = false;
		}
	}

	/**
	 * 开始播报
	 */
	public void enableSpeaking() {
		initSynthesizer();
		speakingEnabled = true;
	}

	/**
	 * 停止播报: silences the current text and ignores later guidance until enableSpeaking.
	 */
	public void stopSpeaking() {
		speakingEnabled = false;
		if (tts != null) {
			// stop also discards texts still waiting in the queue, since speak queues them with
			// QUEUE_ADD.
			tts.stop();
		}
	}

	/**
	 * 取消播报: stops any text and releases the speech engine.
	 */
	public void cancelSpeaking() {
		speakingEnabled = false;
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			// Setting tts to null lets a later initSynthesizer or enableSpeaking create a new
			// engine.
			tts = null;
		}
		ttsReady = false;
	}

	private void speak(String text) {
		if (!speakingEnabled || !ttsReady || tts == null || TextUtils.isEmpty(text)) {
			return;
		}
		// Each text is queued after the one being read, so consecutive prompts are not cut off.
		tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// Each guidance text from the navigation engine is passed to speak; the type is ignored.
		speak(text);
	}

	@Override
	public void onEndEmulatorNavi() {
		// The fixed texts below pass the same checks in speak, so they are silent unless speaking
		// is enabled.
		speak(context.getString(R.string.ampa_navigation_end));
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		speak(context.getString(R.string.ampa_line_fail_message));
	}

	@Override
	public void onReCalculateRouteForYaw() {
		speak(context.getString(R.string.ampa_yaw));
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo info) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
	}
}
