/*
 * Drives a home-screen panel showing the date, city, weather, air quality, traffic-restriction
 * numbers and fuel prices, on top of a ServiceAppLayout grid built from four icons and titles.
 * setup must run first: it registers the base layout, looks up the child views and wires click
 * handlers that open the city picker, weather, restriction and fuel screens or call the supplied
 * RefreshListener. The load methods read cached strings from PrefsHelper keyed by city, parse them
 * with JalraRioDataUtil and fill the views; loadWeather and loadOil also hide the refresh spinner.
 * The restriction panel and the fuel panel share one slot, and only one is visible at a time.
 */
package com.jalrario.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.OilQueryActivity;
import com.jalrario.ProvinceSelectActivity;
import com.jalrario.RestrictionActivity;
import com.jalrario.WeatherActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.AQIInfo;
import com.jalrario.bean.WeatherInfo;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;

public class MainLifeLayout extends ServiceAppLayout {
	/**
	 * Last parsed weather, kept for openWeatherPage; it is null when loadWeather got an empty city
	 * key.
	 */
	private WeatherInfo weather;

	private static int[] iconIds = { R.drawable.main_life_1,
			R.drawable.main_life_2, R.drawable.main_life_3,
			R.drawable.main_life_4 };

	/**
	 * Read once at class load through the application instance, so JalraRioApp must exist before
	 * this class is first used.
	 */
	private static String[] titles = JalraRioApp.getInstance().getResources()
			.getStringArray(R.array.main_life_name);

	private TextView locationView;
	private ProgressBar refreshProgress;
	private ImageButton refreshButton;

	private TextView dateView;
	private ImageView weatherIcon;
	private TextView degreeView;
	private TextView detailView;
	private TextView cleanView;
	private TextView pm25View;
	private TextView trafficView;

	private RelativeLayout xianxingPanel;
	private TextView xianxingTodayLeft;
	private TextView xianxingTodayRight;
	private TextView xianxingTomorrowLeft;
	private TextView xianxingTomorrowRight;
	private LinearLayout youjiaPanel;
	/**
	 * Filled in setup in the order 90, 93, 97, and setOilView maps panel i to oil entry i + 1.
	 */
	private ArrayList<LinearLayout> oilPanels = new ArrayList<LinearLayout>();
	private RefreshListener refreshListener;

	public MainLifeLayout(Context context, AttributeSet attrs) {
		super(context, attrs, iconIds, titles);
		this.context = context;
	}

	public MainLifeLayout(Context context) {
		super(context, iconIds, titles);
		this.context = context;
	}

	public void setup(final RefreshListener listener) {
		// Runs before any lookup. The setters and loaders below read views found in this method,
		// so calling them before setup throws.
		super.register();
		this.refreshListener = listener;
		dateView = (TextView) findViewById(R.id.date);
		String date = JalraRioDataUtil.currentChineseMonthDay();
		dateView.setText(date);

		refreshProgress = (ProgressBar) findViewById(R.id.weather_refresh_progressbar);
		refreshButton = (ImageButton) findViewById(R.id.weather_refresh_icon);
		refreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener must be non-null by the time the button is tapped.
				refreshListener.onRefresh();
			}
		});
		locationView = (TextView) findViewById(R.id.location_name);

		weatherIcon = (ImageView) findViewById(R.id.weather_icon);
		degreeView = (TextView) findViewById(R.id.weather_degree);
		detailView = (TextView) findViewById(R.id.weather_detail);
		cleanView = (TextView) findViewById(R.id.clean);
		pm25View = (TextView) findViewById(R.id.pm);
		trafficView = (TextView) findViewById(R.id.traffic);

		locationView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ProvinceSelectActivity.class);
				intent.putExtra("from", "main");
				context.startActivity(intent);
			}
		});

		findViewById(R.id.panel_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openWeatherPage();

			}
		});

		findViewById(R.id.panel_right).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						openWeatherPage();
					}
				});

		findViewById(R.id.life_line_xianxing).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,
						RestrictionActivity.class));
			}
		});

		findViewById(R.id.life_line_youjia).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,
						OilQueryActivity.class));
			}
		});

		xianxingPanel = (RelativeLayout) findViewById(R.id.life_line_xianxing);
		xianxingTodayLeft = (TextView) findViewById(R.id.weather_xianxing_today_left);
		xianxingTodayRight = (TextView) findViewById(R.id.weather_xianxing_today_right);
		xianxingTomorrowLeft = (TextView) findViewById(R.id.weather_xianxing_tomorrow_left);
		xianxingTomorrowRight = (TextView) findViewById(R.id.weather_xianxing_tomorrow_right);
		youjiaPanel = (LinearLayout) findViewById(R.id.life_line_youjia);
		LinearLayout p = (LinearLayout) findViewById(R.id.oil_price_90);
		oilPanels.add(p);
		LinearLayout p2 = (LinearLayout) findViewById(R.id.oil_price_93);
		oilPanels.add(p2);
		LinearLayout p3 = (LinearLayout) findViewById(R.id.oil_price_97);
		
		oilPanels.add(p3);
	}

	public void setUnReadView(int unReadCount) {
		// Only the second cell of the inherited app list carries an unread count; a list with one
		// item or none is left alone.
		if (appList.size() > 1) {
			appList.get(1).unRead = unReadCount;
			adapter.notifyDataSetChanged();
		}
	}

	public void setCityView(String cityName) {
		// Longer names get smaller text: four or more characters use 12sp, three characters use
		// 16sp, and two or fewer use 18sp.
		if (cityName.length() > 3) {
			locationView.setTextSize(12);
		} else if (cityName.length() > 2) {
			locationView.setTextSize(16);
		} else {
			locationView.setTextSize(18);
		}
		locationView.setText(cityName);
	}

	public void setRefreshShow(boolean isShow) {
		// Progress bar and button swap visibility. INVISIBLE rather than GONE keeps each view's
		// space, so the header does not shift.
		refreshProgress.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);

		refreshButton.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Taps on the inherited grid do nothing in this layout.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	public void loadWeather(String cityKey) {
		// An empty key shows the placeholder weather and clears the stored object; the spinner is
		// left as it is on this path.
		if (JalraRioDataUtil.isEmptyString(cityKey)) {
			setWeatherView(null);
			weather = null;
		} else {
			// Reads the string cached under key_city_weather for this city and parses it into a
			// WeatherInfo.
			weather = JalraRioDataUtil
					.parseWeatherInfo(PrefsHelper.getInstance(context).getValue("key_city_weather", cityKey));
			setWeatherView(weather);
			setRefreshShow(false);
		}
	}

	public void loadPm25(String cityKey) {
		if (JalraRioDataUtil.isEmptyString(cityKey)) {
			setPM25View(null);
		} else {
			AQIInfo info = JalraRioDataUtil
					.parseAqiInfo(PrefsHelper.getInstance(context).getValue("key_city_pm25",
							cityKey));
			// The AQI text takes priority; the numeric value is shown only when the text is empty.
			if (!JalraRioDataUtil.isEmptyString(info.China_AQI_Text)) {
				setPM25View(String.format("%s",
						info.China_AQI_Text, info.China_AQI_Val));
			} else {
				setPM25View(info.China_AQI_Val);
			}
		}
	}

	private void setPM25View(String pm) {
		// A TextView applies its filters to setText too, so whatever is shown, the placeholder
		// included, is cut to two characters; a four-character label keeps its first two.
		pm25View.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		pm25View.setText(JalraRioDataUtil.isEmptyString(pm) ? context
				.getString(R.string.not_have) : pm);
	}

	private void setWeatherView(WeatherInfo info) {
		if (info == null) {
			weatherIcon.setImageResource(R.drawable.default_weather);
			detailView.setTextSize(18);
			detailView.setText(R.string.weather_unkonw);
			degreeView.setText("");
			cleanView.setText(R.string.not_have);
			trafficView.setText(R.string.not_have);
		} else {

			// An empty icon code falls back to 0 before parsing.
			int img1Int = Integer
					.valueOf(JalraRioDataUtil.isEmptyString(info.img1) ? "0"
							: info.img1);

			WeatherInfo.setWeatherIcon(context, img1Int, info.weather1, true, weatherIcon);
			
			// The sign before the tilde is dropped, so 20℃~28℃ becomes 20~28℃; an empty
			// temperature clears the view.
			degreeView.setText(JalraRioDataUtil.isEmptyString(info.temp1) ? ""
					: info.temp1.replace("℃~", "~"));
			if (!JalraRioDataUtil.isEmptyString(info.weather1)) {
				detailView.setText(info.weather1.length() < 3 ? ""
						+ info.weather1 : info.weather1);
				// Descriptions over four characters shrink to 14sp; four or fewer stay at 18sp.
				if (info.weather1.length() > 4) {
					detailView.setTextSize(14);
				} else {
					detailView.setTextSize(18);
				}
			}

			// The index texts are cut to their last two characters, so a three-character value
			// keeps its second and third. This writes into info itself, so the weather object
			// later handed to WeatherActivity carries the shortened values.
			if (info.index_xc.length() > 2) {
				info.index_xc = info.index_xc.substring(info.index_xc.length() - 2, info.index_xc.length());
			}
			if (info.index_tr.length() > 2) {
				info.index_tr = info.index_tr.substring(info.index_tr.length() - 2, info.index_tr.length());
			}
			cleanView.setText(JalraRioDataUtil.isEmptyString(info.index_xc) ? context
					.getString(R.string.not_have) : info.index_xc);
			trafficView.setText(JalraRioDataUtil.isEmptyString(info.index_tr) ? context
					.getString(R.string.not_have) : info.index_tr);
		}
	}

	public interface RefreshListener {
		void onRefresh();
	}

	private void openWeatherPage() {
		String city = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("key_weather_location_city", "");
		Intent intent = new Intent(context, WeatherActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("weather", weather);
		// weather may be null here if no city key was loaded. The city name comes from the default
		// SharedPreferences, is empty if never set, and is trimmed by
		// MainWeatherView.trimCityName.
		bundle.putSerializable("city", MainWeatherView.trimCityName(city,context));
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * The two panels share one slot: each show method makes its own panel visible and hides the
	 * other.
	 */
	public void showOilPanel() {
		xianxingPanel.setVisibility(View.GONE);
		youjiaPanel.setVisibility(View.VISIBLE);
	}

	public void showXianxingPanel() {
		xianxingPanel.setVisibility(View.VISIBLE);
		youjiaPanel.setVisibility(View.GONE);
	}

	public void loadXianxing(String cityKey) {
		String his = PrefsHelper.getInstance(context).getHistory("key_city_xianxing" + cityKey,
				cityKey);
		// The restriction panel is shown before parsing; setXianxingView switches to the fuel
		// panel instead when the history yields null.
		showXianxingPanel();
		setXianxingView(JalraRioDataUtil.buildDailyHistoryArray(his));

	}

	// values[1] is today's restriction, values[2] tomorrow's; "#" means unknown
	private void setXianxingView(String[] values) {
		if (values == null) {
			showOilPanel();
		} else {
			showXianxingPanel();
			// With fewer than three entries: exactly two means only today is known and tomorrow
			// shows 未/知; fewer than two means both days show 未/知.
			if (values.length < 3) {
				if(values.length == 2){
					String res = values[1];
					if(res.equals("#")){
						xianxingTodayLeft.setText("未");
						xianxingTodayRight.setText("知");
					}else{
						// Any @ is stripped and the rest is split on commas, so @1,6 shows 1 and
						// 6; a value with no comma shows 不/限 instead.
						res = res.replace("@","");
						String str[] = res.split(",");
						if(str.length > 1){
							xianxingTodayLeft.setText(str[0]);
							xianxingTodayRight.setText(str[1]);
						}else{
							xianxingTodayLeft.setText("不");
							xianxingTodayRight.setText("限");
						}
					}
					xianxingTomorrowLeft.setText("未");
					xianxingTomorrowRight.setText("知");
				}else{
					xianxingTodayLeft.setText("未");
					xianxingTodayRight.setText("知");
					xianxingTomorrowLeft.setText("未");
					xianxingTomorrowRight.setText("知");
				}
			} else {
				String res = values[1];
				if(res.equals("#")){
					xianxingTodayLeft.setText("未");
					xianxingTodayRight.setText("知");
				}else{
					res = res.replace("@","");
					String str[] = res.split(",");
					if(str.length > 1){
						xianxingTodayLeft.setText(str[0]);
						xianxingTodayRight.setText(str[1]);
					}else{
						xianxingTodayLeft.setText("不");
						xianxingTodayRight.setText("限");
					}
				}
				// Tomorrow's value follows the same rules as today's.
				String res2 = values[2];
				if(res2.equals("#")){
					xianxingTomorrowLeft.setText("未");
					xianxingTomorrowRight.setText("知");
				}else{
					res2 = res2.replace("@","");
					String str[] = res2.split(",");
					if(str.length > 1){
						xianxingTomorrowLeft.setText(str[0]);
						xianxingTomorrowRight.setText(str[1]);
					}else{
						xianxingTomorrowLeft.setText("不");
						xianxingTomorrowRight.setText("限");
					}
				}
				
			}
		}
	}

	public void loadOil(String cityKey) {
		String res = PrefsHelper.getInstance(context).getValue("key_city_oil", cityKey);
		// Entry 0 is not displayed. Entries 1 to 3 feed the three panels, so a non-null array
		// needs at least four entries.
		String[] values = JalraRioDataUtil.splitJsonArrayComma(res);
		setOilView(values);
		setRefreshShow(false);
	}

	private void setOilView(String[] oils) {
		if (oils != null) {
			if(oils.length > 5){
				oils[5].split(":");
			}
			
			for (int i = 0; i < oilPanels.size(); i++) {
				String text = oils[i + 1];
				Log.d("setOilView", text);
				// An empty entry leaves that panel as it was after the previous load.
				if(text != null && !text.equals("")){
					
					String oil[] = oils[i + 1].split(":");
					LinearLayout panel = oilPanels.get(i);
					// An entry needs the form type:price; a missing price or a price of - hides
					// that panel's price view.
					if (oil != null && oil.length > 1
							&&! oil[1].equals("-")) {
						panel.findViewById(R.id.oil_price_view)
								.setVisibility(View.VISIBLE);
						((TextView) panel.findViewById(R.id.oil_type))
								.setText(oil[0]);
						
						TextView oilw1 = (TextView)panel.findViewById(R.id.oil_price_w1);
						TextView oilw2 = (TextView)panel.findViewById(R.id.oil_price_w2);
						TextView oilw3 = (TextView)panel.findViewById(R.id.oil_price_w3);
						// Digits are taken from positions 0, 2 and 3, skipping position 1, so a
						// price written 7.35 shows 7, 3 and 5.
						oilw1.setText(oil[1].charAt(0) + "");
						oilw2.setText(oil[1].charAt(2) + "");
						oilw3.setText(oil[1].charAt(3) + "");
					
					}else{
						panel.findViewById(R.id.oil_price_view)
						.setVisibility(View.GONE);
					}
				}
				
			}
		}
	}
}
