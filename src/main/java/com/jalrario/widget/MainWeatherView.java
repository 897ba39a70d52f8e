/*
 * Shows a weather panel, a traffic-restriction (xianxing) row, an oil-price panel and a scan-state
 * animation, all driven by a city name. initView must run first: it finds the views, creates the
 * broadcast receiver and registers the preference listener. loadByMode picks the city from the
 * saved preference, then from the last stored user's registration, and otherwise starts a location
 * request whose result reaches cityHandler. loadWeather and loadOilPrice either show cached
 * strings from PrefsHelper or ask DataSyncManager to fetch. Finished fetches come back as
 * broadcasts to weatherReceiver, which re-reads the cache for currentCity.
 */
package com.jalrario.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cnshipping.zhonghainew.R;
import com.jalrario.OilQueryActivity;
import com.jalrario.ProvinceSelectActivity;
import com.jalrario.RestrictionActivity;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WeatherInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.log.AppLog;
import com.jalrario.network.DataSyncManager;
import com.jalrario.obd.ConnectThread.EventType;
import com.jalrario.util.AppConfig;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.LocationHelper;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for preference changes, so a new saved city reloads the panels, and receives
 * LocationHelper fixes through onLocation.
 */
public class MainWeatherView extends ScrollLayout implements
		SharedPreferences.OnSharedPreferenceChangeListener, LocationHelper.LocationCallback {
	/**
	 * Holds the city name as written, with any suffixes; every reader passes it through
	 * trimCityName or resolveCity before use.
	 */
	public static final String weatherLocationCityKey = "key_weather_location_city";
	/**
	 * loadByMode and cityHandler test only for modeWeather and modeOil, so any other value,
	 * including modeBoth, loads both weather and oil.
	 */
	public static final int modeWeather = 1;
	public static final int modeOil = 2;
	public static final int modeBoth = 3;

	/**
	 * setOilView reads oilPrices[i + 1] for each index i here, so a price array must have at least
	 * size() + 1 entries.
	 */
	private ArrayList<LinearLayout> oilLayouts = new ArrayList<LinearLayout>();

	private TextView degreeText, detailText, xicheText, cityText, lastUpdateText,
			oilUpdateText, oilTitleText, dateText, scanOutDayText,
			todayLeftText, todayRightText, tomorrowLeftText, tomorrowRightText;
	private ImageView weatherIcon, scanIcon;
	private FrameLayout scanView;
	private ImageButton locateButton, refreshButton, oilRefreshButton;
	private ViewGroup panelContainer;
	private ProgressBar refreshProgress, oilProgress;
	private RelativeLayout oilLayout;
	private LinearLayout cityLayout, xianxingLayout, scanOutPanel;

	private WeatherInfo weatherInfo;
	private Context context;
	/**
	 * The first locate without auto-connect creates the LocationHelper; later calls restart the
	 * one already created.
	 */
	private boolean firstLocate = true;
	/**
	 * On the first scan start the scan view is only revealed, without its scale-in animation.
	 */
	private boolean firstScan = true;
	/**
	 * Saved by loadByMode so cityHandler, which runs later once a location arrives, knows which
	 * panels to load.
	 */
	private int mode;
	/**
	 * The trimmed city name whose cache the broadcast handlers read; onSharedPreferenceChanged
	 * compares against it to skip needless reloads.
	 */
	private String currentCity;
	private LocationHelper locationHelper;
	public LocationClient locationClient = null;
	public LocationReceiver locationListener = null;
	/**
	 * Raised by each delayed requestLocation; onReceiveLocation retries a null fix only while this
	 * is below 2.
	 */
	public int locateRetryCount = 0;

	/**
	 * Registers the location listener on the SDK client here; the client is only configured and
	 * started later, in locate.
	 */
	public MainWeatherView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		locationListener = new LocationReceiver();
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(locationListener);
		this.context = context;
	}

	public MainWeatherView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		locationListener = new LocationReceiver();
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(locationListener);
		this.context = context;
	}

	public WeatherInfo getWeatherInfo() {
		return weatherInfo;
	}

	/**
	 * Needs weatherReceiver, which initView creates, so initView has to run before this.
	 */
	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("jalrario_service_event_weather");
		filter.addAction("jalrario_service_event_xh");
		filter.addAction("jalrario_service_event_oil");
		context.registerReceiver(weatherReceiver, filter);
	}

	public void unregisterReceivers() {
		context.unregisterReceiver(weatherReceiver);
	}

	/**
	 * THREAD_SCANBT shrinks the out-day panel and swaps in the spinning scan view; THREAD_END
	 * reverses that and refreshes the last-scan text. Other events do nothing.
	 */
	public void setScanStateChanged(final EventType event) {
		Animation alphaAni = AnimationUtils.loadAnimation(context,
				R.anim.act_anim_alpha);
		final Animation rotateAni = AnimationUtils.loadAnimation(context,
				R.anim.act_anim_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAni.setInterpolator(lin);
		if (event == EventType.THREAD_SCANBT) {
			Animation scanScaleAni = AnimationUtils.loadAnimation(context,
					R.anim.anim_scale_scanview_start);
			final Animation outdayScaleAni = AnimationUtils.loadAnimation(
					context, R.anim.anim_scale_outday_start);
			// A visible scan view means a scan is already shown, and returning keeps its
			// animations from restarting.
			if (scanView.getVisibility() == VISIBLE) {
				return;
			} else {
				scanOutPanel.startAnimation(outdayScaleAni);
				if (!firstScan) {
					scanView.startAnimation(scanScaleAni);
				} else {
					firstScan = false;
				}
				// The visibility swap waits for the out-day animation to end, so the panel stays
				// on screen while it shrinks.
				outdayScaleAni.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						scanIcon.startAnimation(rotateAni);
						scanOutPanel.setVisibility(View.GONE);
						scanView.setVisibility(View.VISIBLE);
					}
				});
			}
		} else if (event == EventType.THREAD_END) {
			Animation scanScaleAni = AnimationUtils.loadAnimation(context,
					R.anim.anim_scale_scanview_stop);
			Animation outdayScaleAni = AnimationUtils.loadAnimation(context,
					R.anim.anim_scale_outday_stop);
			// Stops the spinning icon before the scan view scales out.
			scanIcon.clearAnimation();
			scanView.startAnimation(scanScaleAni);
			scanOutPanel.startAnimation(outdayScaleAni);
			outdayScaleAni.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					scanOutPanel.setVisibility(View.VISIBLE);
					scanView.setVisibility(View.GONE);
				}
			});
			// Runs at once, not when the animation ends, so the text is already current when the
			// panel reappears.
			showLastScanTime();
		}
	}

	private BroadcastReceiver weatherReceiver;

	/**
	 * Must be called before refresh or registerReceivers: it creates the receiver, stores prefs
	 * and looks up every view the loaders use.
	 */
	public void initView(final Context context) {
		weatherReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// An empty error means the service has stored fresh data, so the panel is redrawn
				// from the cache of currentCity.
				if (action.equals("jalrario_service_event_weather")) {

					String errorText = intent.getStringExtra("error");
					if (JalraRioDataUtil.isEmptyString(errorText)) {
						showCachedWeather(currentCity);
					} else {
						// Clearing weatherInfo makes getWeatherInfo return null after a failed
						// fetch; setWeatherView(null) then shows the defaults without overwriting
						// the error text.
						weatherInfo = null;
						refreshProgress.setVisibility(View.INVISIBLE);
						refreshButton.setVisibility(View.VISIBLE);
						lastUpdateText.setText(errorText);
						setWeatherView(null);
					}
				} else if (action.equals("jalrario_service_event_xh")) {

					String errorText = intent.getStringExtra("error");
					if (!JalraRioDataUtil.isEmptyString(errorText)) {
						refreshProgress.setVisibility(View.INVISIBLE);
						refreshButton.setVisibility(View.VISIBLE);
						lastUpdateText.setText(errorText);
					}
					// The cached restriction data is shown even after an error, so earlier values
					// stay visible.
					showXianxingCache(currentCity);
				} else if (action.equals("jalrario_service_event_oil")) {

					String errorText = intent.getStringExtra("error");
					if (JalraRioDataUtil.isEmptyString(errorText)) {
						showCachedOil(currentCity);
					} else {
						oilProgress.setVisibility(View.INVISIBLE);
						oilRefreshButton.setVisibility(View.VISIBLE);
						oilUpdateText.setText(errorText);
					}
				}
			}
		};
		this.context = context;
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		this.prefs = prefs;
		// From here on, writes to weatherLocationCityKey, including those made by loadByMode and
		// cityHandler, reach onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);
		refreshButton = (ImageButton) findViewById(R.id.weather_refresh_icon);
		refreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Passing true skips the cache and always asks the network for weather.
				loadByMode(context, modeWeather, true);
			}
		});
		cityLayout = (LinearLayout) findViewById(R.id.weather_line_city);
		cityLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent intent = new Intent(context,
						ProvinceSelectActivity.class);
				intent.putExtra("from", "main");
				context.startActivity(intent);
			}
		});
		cityText = (TextView) findViewById(R.id.text_city);
		locateButton = (ImageButton) findViewById(R.id.btn_locate);
		oilLayout = (RelativeLayout) findViewById(R.id.oil_layout);
		oilLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent intent = new Intent(MainWeatherView.this.context,
						OilQueryActivity.class);
				MainWeatherView.this.context.startActivity(intent);
			}
		});
		refreshProgress = (ProgressBar) findViewById(R.id.weather_refresh_progressbar);
		weatherIcon = (ImageView) findViewById(R.id.weather_line_icon);
		scanOutDayText = (TextView) findViewById(R.id.scan_out_day);
		dateText = (TextView) findViewById(R.id.weather_line_date);
		String date = JalraRioDataUtil.currentChineseMonthDay();
		dateText.setText(date);
		degreeText = (TextView) findViewById(R.id.weather_line_degree);
		detailText = (TextView) findViewById(R.id.weather_line_detail);
		xicheText = (TextView) findViewById(R.id.weather_line_xiche);
		xianxingLayout = (LinearLayout) findViewById(R.id.weather_line_xianxing);
		todayLeftText = ((TextView) findViewById(R.id.weather_xianxing_today_left));
		todayRightText = ((TextView) findViewById(R.id.weather_xianxing_today_right));
		tomorrowLeftText = ((TextView) findViewById(R.id.weather_xianxing_tomorrow_left));
		tomorrowRightText = ((TextView) findViewById(R.id.weather_xianxing_tomorrow_right));

		xianxingLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(MainWeatherView.this.context,
						RestrictionActivity.class);
				MainWeatherView.this.context.startActivity(intent);
			}
		});

		RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.panel_right);
		// Setting a listener makes the panel clickable, so taps on it are handled here and do
		// nothing.
		mainContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * The progress bar stays up after a fetch until the oil broadcast arrives; the cache path
	 * hides it again at once in showCachedOil.
	 */
	private void loadOilPrice(final Context context, final String cityName,
			final boolean noHistory) {
		oilProgress.setVisibility(View.VISIBLE);
		oilRefreshButton.setVisibility(View.INVISIBLE);
		final PrefsHelper helper = PrefsHelper.getInstance(context);
		String savedOilPrice = helper.getString("key_city_oil", cityName);
		if (noHistory || JalraRioDataUtil.isEmptyString(savedOilPrice)) {
			final DataSyncManager manager = new DataSyncManager(context);
			manager.fetchOil(cityName, true);
		} else {
			this.showCachedOil(cityName);
		}
	}

	private void showCachedOil(String cityName) {
		final PrefsHelper helper = PrefsHelper.getInstance(context);
		String savedOilPrice = helper.getString("key_city_oil", cityName);
		// The split result goes straight to setOilView, which ignores a null array.
		String[] oilPrices = JalraRioDataUtil.splitJsonArrayComma(savedOilPrice);
		setOilView(oilPrices);
		oilProgress.setVisibility(View.INVISIBLE);
		oilRefreshButton.setVisibility(View.VISIBLE);
	}

	public void refresh(final Context context, final int mode) {
		this.loadByMode(context, mode, false);
	}

	/**
	 * City order: saved preference, then the last stored user's registration, then device
	 * location. Each found city is trimmed and shown by resolveCity before loading.
	 */
	private void loadByMode(final Context context, final int mode,
			final boolean noCache) {
		this.mode = mode;
		String locatedCity;
		String userCity = null;
		if (prefs != null) {
			userCity = prefs.getString(weatherLocationCityKey, "");
		}
		List<UserInfo> currentUserList = UserInfoDao.getInstance(context)
				.getAllUsers();
		if (userCity != null && !userCity.equals("")) {
			locatedCity = resolveCity(userCity);
			this.currentCity = locatedCity;
			if (mode == modeWeather) {
				loadWeather(context, locatedCity, noCache);
			} else if (mode == modeOil) {
				loadOilPrice(context, locatedCity, noCache);
			} else {
				loadWeather(context, locatedCity, noCache);
				loadOilPrice(context, locatedCity, noCache);
			}
		} else if (currentUserList != null && currentUserList.size() > 0) {
			// 取最后一个用户的account
			String lastAccount = currentUserList.get(currentUserList.size() - 1).account;
			// 取该用户注册信息中的城市和省名，直辖市用省名，其他用城市名
			RegisterInfoDao registerInfoDao = RegisterInfoDao
					.getInstance(context);
			RegisterInfo userRegisterInfo = registerInfoDao
					.findByAccount(lastAccount);
			String cityName = userRegisterInfo.city;
			String provinceName = userRegisterInfo.province;
			// Municipalities keep the province name; any other place uses the city name, so the
			// weather is looked up by city.
			if(!isMunicipality(provinceName, context)){
				provinceName = cityName;
			}
			locatedCity = resolveCity(provinceName);
			// 将城市信息存入配置文件中
			prefs.edit().putString(weatherLocationCityKey, provinceName)
					.commit();
			this.currentCity = locatedCity;
			if (mode == modeWeather) {
				loadWeather(context, locatedCity, noCache);
			} else if (mode == modeOil) {
				loadOilPrice(context, locatedCity, noCache);
			} else {
				loadWeather(context, locatedCity, noCache);
				loadOilPrice(context, locatedCity, noCache);
			}
		} else {
			// No city is known yet, so loading waits until cityHandler receives a located city.
			locate(context, mode);
		}
	}

	/**
	 * A substring test, so a name carrying a suffix still matches any of the four resource
	 * strings.
	 */
	public static boolean isMunicipality(String provOrCityName, Context context) {
		if (provOrCityName.contains(context.getString(R.string.beijing))) {
			return true;
		}
		if (provOrCityName.contains(context.getString(R.string.tianjin))) {
			return true;
		}
		if (provOrCityName.contains(context.getString(R.string.shanghai))) {
			return true;
		}
		if (provOrCityName.contains(context.getString(R.string.chongqing))) {
			return true;
		}
		return false;
	}

	/**
	 * Shows the locating text on the panels for this mode, then locates through the SDK client
	 * when AppConfig.autoConnectEnabled is set and through LocationHelper otherwise, whose fix
	 * arrives in onLocation.
	 */
	private void locate(final Context context, final int mode) {
		// 正在定位...
		if (mode == modeWeather) {
			lastUpdateText.setText(R.string.location_loading);
		} else if (mode == modeOil) {
			oilUpdateText.setText(R.string.location_loading);
		} else {
			lastUpdateText.setText(R.string.location_loading);
			oilUpdateText.setText(R.string.location_loading);
		}
		if (AppConfig.autoConnectEnabled) {
			// 初始化LocationClient的定位参数
			LocationClientOption option = new LocationClientOption();
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setOpenGps(false); // 是否打开GPS
			option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
			locationClient.setLocOption(option);
			// 调用LocationClient的start()方法，发起定位
			locationClient.start();
			// After 500 ms locateHandler counts a retry and asks the started client for a fix.
			locateHandler.sendEmptyMessageDelayed(0, 500);
		} else {
			// init runs on every call, and the helper is created on the first call only.
			LocationHelper.init(context, this);
			if (firstLocate) {
				firstLocate = false;
				locationHelper = LocationHelper.create();
			} else {
				locationHelper.startLocating();
			}
		}
	}

	/**
	 * Weather follows the cache rule of loadOilPrice; restriction data is loaded only for the four
	 * cities tested below and hidden for all others.
	 */
	private void loadWeather(final Context context, final String cityName,
			final boolean noHistory) {
		currentCity = cityName;
		refreshProgress.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.INVISIBLE);
		final String date = JalraRioDataUtil.currentChineseMonthDay();
		dateText.setText(date);
		// 获取天气缓存
		final PrefsHelper helper = PrefsHelper.getInstance(this.context);
		final String savedWeather = helper.getString("key_city_weather",
				cityName);
		// 获取限行缓存
		final String savedXianxing = helper.getStringAlt("key_city_xianxing"
				+ cityName, cityName);

		final DataSyncManager manager = new DataSyncManager(context);
		// 如果本地没有缓存天气，或者直接点击刷新，直接去请求天气
		if (noHistory || JalraRioDataUtil.isEmptyString(savedWeather)) {
			manager.fetchWeather(cityName, true);
		} else {
			// 用历史记录
			showCachedWeather(cityName);
		}
		// 限行只有北京、天津、成都、贵阳有
		if (cityName.contains(context.getString(R.string.beijing))
				|| cityName.contains(context.getString(R.string.chengdu))
				|| cityName.contains(context.getString(R.string.tianjin))
				|| cityName.contains(context.getString(R.string.guiyang))) {
			// Shows the cached restrictions first, so old values are visible while a fetch runs.
			showXianxingCache(cityName);
			// Refetches when forced, when the cache is empty, or when it lacks today's currentDate
			// string, so a cache written on an earlier day triggers a fetch.
			if (noHistory || JalraRioDataUtil.isEmptyString(savedXianxing)
					|| !savedXianxing.contains(JalraRioDataUtil.currentDate())) {
				xianxingLayout.setVisibility(View.VISIBLE);
				manager.fetchXianxing(cityName, true);
			} else {// 如果限行缓存不为空，且缓存为当前日期则
				// 获取并设置本地限行缓存数据
				showXianxingCache(currentCity);
			}
		} else {
			xianxingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the restriction row visible for whatever city it is given and redraws it from that
	 * city's cache.
	 */
	private void showXianxingCache(String cityName) {
		final PrefsHelper helper = PrefsHelper.getInstance(this.context);
		final String savedXianxing = helper.getStringAlt("key_city_xianxing"
				+ cityName, cityName);
		xianxingLayout.setVisibility(View.VISIBLE);
		String[] xianxingStrs = JalraRioDataUtil
				.buildDailyHistoryArray(savedXianxing);
		setXianxingView(xianxingStrs);
	}

	/**
	 * Shows whatever parseWeatherInfo returns; setWeatherView turns a null result into the default
	 * icon and text.
	 */
	private void showCachedWeather(String city) {
		final PrefsHelper helper = PrefsHelper.getInstance(this.context);
		final String savedWeather = helper.getString("key_city_weather", city);
		WeatherInfo saveWeatherInfo = JalraRioDataUtil
				.parseWeatherInfo(savedWeather);
		weatherInfo = saveWeatherInfo;
		setWeatherView(weatherInfo);
		refreshProgress.setVisibility(View.INVISIBLE);
		refreshButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Zero is the default when no time was ever stored and shows no_scan; an empty string from
	 * formatTimeSince also falls back to no_scan.
	 */
	private void showLastScanTime() {
		Long lastUseTime = Long.valueOf(PreferenceManager
				.getDefaultSharedPreferences(context).getLong(
						context.getResources().getString(
								R.string.key_last_use_time), 0));
		if (lastUseTime == 0) {
			scanOutDayText.setText(R.string.no_scan);
		} else {
			String timeStr = DateTimeUtils.formatTimeSince(context, lastUseTime);
			if (JalraRioDataUtil.isEmptyString(timeStr)) {
				timeStr = context.getString(R.string.no_scan);
			}
			scanOutDayText.setText(timeStr);
		}
	}

	/**
	 * The null branch leaves lastUpdateText alone, so an error message set by the caller stays
	 * visible.
	 */
	private void setWeatherView(final WeatherInfo weatherInfo) {
		if (weatherInfo == null) {
			weatherIcon.setImageResource(R.drawable.default_weather);
			detailText.setTextSize(18);
			detailText.setText(R.string.weather_unkonw);
			degreeText.setText("");
			xicheText.setText(R.string.xc_index_unkonw);
		} else {
			// A missing img1 counts as code 0; a non-numeric img1 makes Integer.valueOf throw
			// NumberFormatException.
			int weatherCode = Integer
					.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img1) ? "0"
							: weatherInfo.img1);
			WeatherInfo.setWeatherIcon(context, weatherCode,
					weatherInfo.weather1, true, weatherIcon);
			// Removes the first degree sign before the tilde, so "20℃~25℃" is shown as "20~25℃".
			degreeText
					.setText(JalraRioDataUtil.isEmptyString(weatherInfo.temp1) ? ""
							: weatherInfo.temp1.replace("℃~", "~"));
			// A two-character description gets the R.string.weather prefix; one longer than five
			// characters drops to 14sp so it fits, and others use 18sp.
			if (!JalraRioDataUtil.isEmptyString(weatherInfo.weather1)) {
				detailText
						.setText(weatherInfo.weather1.length() < 3 ? context.getString(R.string.weather)
								+ weatherInfo.weather1
								: weatherInfo.weather1);
				if (weatherInfo.weather1.length() > 5) {
					detailText.setTextSize(14);
				} else {
					detailText.setTextSize(18);
				}
			}
			xicheText
					.setText(context.getString(R.string.xc_index)
							+ (JalraRioDataUtil.isEmptyString(weatherInfo.index_xc) ? ""
									: weatherInfo.index_xc));

			lastUpdateText
					.setText(context.getString(R.string.last_update)
							+ (JalraRioDataUtil
									.isEmptyString(weatherInfo.ServerDate) ? ""
									: weatherInfo.ServerDate));
		}
	}

	/**
	 * Index 5 holds the update time as "label:value", and indices 1 through oilLayouts.size() hold
	 * "type:price" entries, one for each layout.
	 */
	private void setOilView(final String[] oilPrices) {
		if (oilPrices != null) {
			oilUpdateText.requestLayout();
			if (oilPrices.length > 5) {
				// Only the part after the first colon is used, and its dashes become colons, so
				// "x:12-30" shows as last_update followed by "12:30".
				String[] timeDetail = oilPrices[5].split(":");
				if (timeDetail.length > 1) {
					oilUpdateText.setText(context
							.getString(R.string.last_update)
							+ timeDetail[1].replace("-", ":"));
				}
			}
			for (int i = 0; i < oilLayouts.size(); i++) {
				Log.d("setOilView", oilPrices[i + 1]);
				if (oilPrices[i + 1] != null
						&& !oilPrices[i + 1].equals("")) {
					final String[] priceDetail = oilPrices[i + 1].split(":");
					final LinearLayout oilLayout = oilLayouts.get(i);
					if (priceDetail != null && priceDetail.length > 1) {
						final String value = priceDetail[1];
						if (value != null && !value.equals("-")) {
							final LinearLayout priceView = (LinearLayout) oilLayout
									.findViewById(R.id.oil_price_view);
							priceView.setVisibility(View.VISIBLE);
							((TextView) oilLayout.findViewById(R.id.oil_type))
									.setText(priceDetail[0]);
							final TextView priceW1 = (TextView) oilLayout
									.findViewById(R.id.oil_price_w1);
							final TextView priceW2 = (TextView) oilLayout
									.findViewById(R.id.oil_price_w2);
							final TextView priceW3 = (TextView) oilLayout
									.findViewById(R.id.oil_price_w3);
							// Takes characters 0, 2 and 3 and skips index 1: "7.85" becomes "7",
							// "8" and "5". A value shorter than four characters throws
							// StringIndexOutOfBoundsException.
							priceW1.setText(value.charAt(0) + "");
							priceW2.setText(value.charAt(2) + "");
							priceW3.setText(value.charAt(3) + "");
							// Skips the hiding step below, which is reached only when an entry has
							// no colon or its price is "-".
							continue;
						}
					}
					final LinearLayout priceView = (LinearLayout) oilLayout
							.findViewById(R.id.oil_price_view);
					priceView.setVisibility(View.GONE);
				}
			}
		}
	}

	private void setXianxingView(final String[] xianxingJson) {
		if (xianxingJson == null) {
			return;
		}
		if (xianxingJson.length < 3) {
			if (xianxingJson.length == 2) {
				String yestodayStr = xianxingJson[1];
				if (yestodayStr.equals("#")) {
					todayLeftText.setText(context.getString(R.string.wei));
					todayRightText.setText(context.getString(R.string.zhi));
				} else {
					yestodayStr = yestodayStr.replace("@", "");
					String[] buAndLa = yestodayStr.split(",");
					if (buAndLa.length > 1) {
						todayLeftText.setText(buAndLa[0]);
						todayRightText.setText(buAndLa[1]);
					} else {
						todayLeftText.setText(context.getString(R.string.bu));
						todayRightText.setText(context.getString(R.string.xian));
					}
				}
			} else {
				todayLeftText.setText(context.getString(R.string.wei));
				todayRightText.setText(context.getString(R.string.zhi));
			}
			tomorrowLeftText.setText(context.getString(R.string.wei));
			tomorrowRightText.setText(context.getString(R.string.zhi));
		} else {
			String yestodayStr = xianxingJson[1];
			if (yestodayStr.equals("#")) {
				todayLeftText.setText(context.getString(R.string.wei));
				todayRightText.setText(context.getString(R.string.zhi));
			} else {
				String[] buAndLa = yestodayStr.replace("@", "").split(",");

				if (buAndLa.length > 1) {
					todayLeftText.setText(buAndLa[0]);
					todayRightText.setText(buAndLa[1]);
				} else {
					todayLeftText.setText(context.getString(R.string.bu));
					todayRightText.setText(context.getString(R.string.xian));
				}
			}
			String toDayStr = xianxingJson[2];
			if (toDayStr.equals("#")) {
				tomorrowLeftText.setText(context.getString(R.string.wei));
				tomorrowRightText.setText(context.getString(R.string.zhi));
			} else {
				toDayStr = toDayStr.replace("@", "");
				String[] buAndLa = toDayStr.split(",");
				if (buAndLa.length > 1) {
					tomorrowLeftText.setText(buAndLa[0]);
					tomorrowRightText.setText(buAndLa[1]);
				} else {
					tomorrowLeftText.setText(context.getString(R.string.bu));
					tomorrowRightText.setText(context.getString(R.string.xian));
				}
			}
		}
	}

	/**
	 * Reverse-geocodes the fix into a city name. A null fix shows the click-refresh prompt and
	 * still posts a null city, which cityHandler ignores.
	 */
	@Override
	public void onLocation(final Location location) {
		try {
			String currentCity = null;
			if (location == null) {
				refreshHandler.sendEmptyMessage(0);
			} else {
				final String longitude = String.valueOf(location.getLongitude());
				final String latitude = String.valueOf(location.getLatitude());
				currentCity = LocationHelper.reverseGeocodeBaidu(Double.valueOf(longitude),
						Double.valueOf(latitude));
			}
			final Message msg = new Message();
			msg.obj = currentCity;
			cityHandler.sendMessage(msg);
			// Stops the helper after one result, so each locate gives a single fix.
			releaseLocator();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 定位失败时提示点击刷新
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 定位失败了
			lastUpdateText.setText(R.string.click_refresh);
			oilUpdateText.setText(R.string.click_refresh);
		}
	};

	/**
	 * Each message counts one attempt in locateRetryCount and asks the SDK client for a new fix,
	 * whose answer reaches LocationReceiver.
	 */
	private Handler locateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			locateRetryCount++;
			locationClient.requestLocation();
		};
	};

	/**
	 * Saves the untrimmed name and loads by the saved mode. Weather-only or oil-only loads skip
	 * the cache, and both-panel loads may use it. currentCity is set before the commit, so
	 * onSharedPreferenceChanged sees the same trimmed name and does not reload again.
	 */
	private Handler cityHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			String fullCity = (String) msg.obj;
			if (!JalraRioDataUtil.isEmptyString(fullCity)) {
				String city = resolveCity(fullCity);
				currentCity = city;
				prefs.edit()
						.putString(weatherLocationCityKey, fullCity)
						.commit();
				if (mode == modeWeather) {
					loadWeather(context, city, true);
				} else if (mode == modeOil) {
					loadOilPrice(context, city, true);
				} else {
					loadWeather(context, city, false);
					loadOilPrice(context, city, false);
				}
			}
		}
	};

	private void releaseLocator() {
		if (locationHelper != null) {
			locationHelper.stop();
		}
	}

	// 取消定位
	public void stopLocating() {
		// On the auto-connect path the client is unregistered, stopped and dropped; otherwise only
		// the LocationHelper is stopped.
		if (AppConfig.autoConnectEnabled) {
			if (locationClient != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.stop();
				locationClient = null;
			}
		} else {
			releaseLocator();
		}
	}

	private SharedPreferences prefs;

	/**
	 * 设置的城市变化且与当前城市不同时，刷新天气和油价
	 */
	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
			final String key) {
		// Reloads only when the trimmed saved name differs from currentCity, so a name that
		// differs only in its suffix changes nothing.
		if (key.equals(weatherLocationCityKey)) {
			String location = prefs.getString(weatherLocationCityKey, "");
			String cityName = trimCityName(location, context);
			if (!cityName.equals(currentCity)) {
				refresh(context, modeBoth);
			}
		}
	}

	/**
	 * Shows the trimmed name with a size chosen by its length: more than 3 characters uses 12sp,
	 * exactly 3 uses 16sp, and 2 or fewer use 18sp. The name also becomes the oil panel title.
	 */
	private String resolveCity(String location) {
		String userDefinedCity;
		cityLayout.setVisibility(VISIBLE);
		userDefinedCity = trimCityName(location, context);
		if (userDefinedCity.length() > 3) {
			cityText.setTextSize(12);
		} else if (userDefinedCity.length() > 2) {
			cityText.setTextSize(16);
		} else {
			cityText.setTextSize(18);
		}
		cityText.setText(userDefinedCity);
		oilTitleText.setText(userDefinedCity + "·"
				+ context.getString(R.string.today_oil));
		return userDefinedCity;
	}

	/**
	 * Removes each listed resource string wherever it appears in the name, not just at the end,
	 * applying them in the order written.
	 */
	public static String trimCityName(String location, Context context) {
		String userDefinedCity;
		String cityResult = location
				.replace(context.getString(R.string.ziZhiZhou), "")
				.replace(context.getString(R.string.province_zh), "")
				.replace(context.getString(R.string.city_zh), "")
				.replace(context.getString(R.string.miaoZu), "")
				.replace(context.getString(R.string.zangZu), "")
				.replace(context.getString(R.string.mengGuZu), "")
				.replace(context.getString(R.string.huiZu), "")
				.replace(context.getString(R.string.buYiZu), "")
				.replace(context.getString(R.string.dongZu), "")
				.replace(context.getString(R.string.yiZu), "")
				.replace(context.getString(R.string.qiangZu), "")
				.replace(context.getString(R.string.haNiZu), "")
				.replace(context.getString(R.string.zhuangZu), "")
				.replace(context.getString(R.string.daiZu), "")
				.replace(context.getString(R.string.baiZu), "")
				.replace(context.getString(R.string.jingPoZu), "")
				.replace(context.getString(R.string.liSuZu), "")
				.replace(context.getString(R.string.area), "");
		userDefinedCity = cityResult;
		return userDefinedCity;
	}

	/**
	 * Receives fixes from the SDK client that locate starts when AppConfig.autoConnectEnabled is
	 * set.
	 */
	public class LocationReceiver implements BDLocationListener {
		public void handleLocation(BDLocation location) {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			AppLog.log("BAIDU_onReceive:", location != null ? location.getCity()
					: "null");
			String currentCity = null;
			if (location == null) {
				// First round: the 500 ms request makes the count 1, and a null fix schedules one
				// more try after 1 s, making it 2. A second null fix then stops retrying.
				if (locateRetryCount < 2) {
					locateHandler.sendEmptyMessageDelayed(0, 1000);
				}
			} else {
				// A fix without a city name falls back to the R.string.beijing string, so
				// cityHandler always gets a non-empty name from this path.
				String defaultCity = context.getString(R.string.beijing);
				String cityName = location.getCity();
				currentCity = JalraRioDataUtil.isEmptyString(cityName) ? defaultCity
						: cityName;
				Message msg = new Message();
				msg.obj = currentCity;
				cityHandler.sendMessage(msg);
			}
		}
	}
}
