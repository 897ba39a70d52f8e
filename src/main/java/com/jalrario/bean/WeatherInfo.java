/*
 * Holds one forecast record as public string fields and offers static helpers that turn a Chinese
 * weather description into an image file name and then into a bitmap. getImageByWeather maps text
 * to a coarse weather_*.png name, while getIconByWeather maps it to one of 32 numbered day or
 * night icons. The icon helpers use a caller-supplied index from 0 to 31 directly, or fall back to
 * text matching, and then prefix the chosen name with WEATHER_HOST. getWeatherImageBitmap only
 * reads a file already present in the app's private storage, whereas setWeatherImageBitmap goes
 * through ImageLoader2 and updates an ImageView. Each path starts from a bundled drawable, so a
 * missing or undecodable image still leaves something to show.
 */
package com.jalrario.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ImageLoader2;
import com.jalrario.util.JalraRioDataUtil;

import java.io.File;
import java.io.Serializable;

public class WeatherInfo implements Serializable
{

	private static final long serialVersionUID = 4640300456624276879L;

	/**
	 * Read once when the class loads. Every icon name is appended to it to form the path given to
	 * ImageLoader2 and to the local file lookup.
	 */
	private static final String WEATHER_HOST = AppConfig.getWeatherIconUrl();

	/**
	 * The data fields are stored exactly as assigned, with no parsing or validation in this class.
	 */
	public String date_y;
	public String week;
	public String temp;
	public String weather1;
	public String weather2;
	public String weather3;
	public String weather4;
	public String weather5;
	public String weather6;

	public String wind1;
	public String wind2;
	public String wind3;
	public String wind4;
	public String wind5;
	public String wind6;

	public String temp1;
	public String temp2;
	public String temp3;
	public String temp4;
	public String temp5;
	public String temp6;

	public String img1;
	public String img2;
	public String img3;
	public String img4;
	public String img5;
	public String img6;
	public String img7;
	public String img8;
	public String img9;
	public String img10;
	public String img11;
	public String img12;
	public String img_title1;
	public String img_title2;
	public String img_title3;
	public String img_title4;
	public String img_title5;
	public String img_title6;
	public String img_title7;
	public String img_title8;
	public String img_title9;
	public String img_title10;
	public String img_title11;
	public String img_title12;
	public String img_single;
	public String img_title_single;

	public String WD;
	public String WS;
	public String SD;

	public String index_uv;
	public String index_cl;
	public String index_cy;
	public String index_co;
	public String index_tr;

	public String index_xc;
	public String index_yd;
	public String index_gj;
	public String index_lk;
	public String index_jt;

	public String City;
	public String ServerDate;

	public WeatherInfo()
	{
		super();
	}

	/**
	 * Thirty-two names, at indices 0 to 31, matching the index range the icon helpers accept. The
	 * day and night arrays line up position by position, so one index selects the same condition
	 * in either array.
	 */
	public static String[] dayIcon =
	{ "day0.png", "day1.png", "day2.png", "day3.png", "day4.png", "day5.png", "day6.png", "day7.png", "day8.png", "day9.png", "day10.png", "day11.png", "day12.png", "day13.png", "day14.png", "day15.png", "day16.png", "day17.png", "day18.png", "day19.png", "day20.png", "day21.png", "day22.png", "day23.png", "day24.png", "day25.png", "day26.png", "day27.png", "day28.png", "day29.png", "day30.png", "day31.png" };

	public static String[] nightIcon =
	{ "night0.png", "night1.png", "night2.png", "night3.png", "night4.png", "night5.png", "night6.png", "night7.png", "night8.png", "night9.png", "night10.png", "night11.png", "night12.png", "night13.png", "night14.png", "night15.png", "night16.png", "night17.png", "night18.png", "night19.png", "night20.png", "night21.png", "night22.png", "night23.png", "night24.png", "night25.png", "night26.png", "night27.png", "night28.png", "night29.png", "night30.png", "night31.png" };

	/**
	 * The first keyword found wins, so longer keywords come before the shorter ones they contain.
	 * For example, 雷阵雨 is tested before 阵雨, and 阵雨 before 雨, so 雷阵雨 gives
	 * weather_thundershower.png. Snow is tested before rain, so 雨夹雪 gives weather_snow.png.
	 */
	public static String getImageByWeather(String weather)
	{
		String imgUrl = "weather_cloudy.png";

		// Empty text, as judged by JalraRioDataUtil.isEmptyString, short-circuits to the cloudy
		// name before any contains call.
		if (JalraRioDataUtil.isEmptyString(weather))
			return "weather_cloudy.png";

		// 沙尘： weather_sandstorm.png
		// 雪： weather_snow.png
		// 雷阵雨： weather_thundershower.png
		// 阵雨： weather_shower.png
		// 雨： weather_rainy.png
		// 阴： weather_shadow.png
		// 多云： weather_cloudy.png
		// 晴： weather_sunny.png
		if (weather.contains("沙尘"))
			imgUrl = "weather_sandstorm.png";
		else if (weather.contains("雪"))
			imgUrl = "weather_snow.png";
		else if (weather.contains("雷阵雨"))
			imgUrl = "weather_thundershower.png";
		else if (weather.contains("阵雨"))
			imgUrl = "weather_shower.png";
		else if (weather.contains("雨"))
			imgUrl = "weather_rainy.png";
		else if (weather.contains("阴"))
			imgUrl = "weather_shadow.png";
		else if (weather.contains("多云"))
			imgUrl = "weather_cloudy.png";
		else if (weather.contains("晴"))
			imgUrl = "weather_sunny.png";

		// Non-empty text that matches no keyword keeps the cloudy default set at the start.
		return imgUrl;
	}

	/**
	 * Tests run from index 31 downward, and the first match picks the same index in dayIcon or
	 * nightIcon. Pair tests for two grades of rain or snow run before the single-grade tests. For
	 * example, 小雨转中雨 passes every earlier test and lands on index 21, giving day21.png; without
	 * the pair test it would reach the 中雨 test first and give index 8.
	 */
	public static String getIconByWeather(String weather, boolean isDayTime)
	{
		String iconName = dayIcon[0];

		// Empty text returns the day icon even when isDayTime is false.
		if (JalraRioDataUtil.isEmptyString(weather))
			return dayIcon[0];

		// 强沙尘暴 扬沙 浮尘 大雪暴雪 中雪大雪 小雪中雪 大暴雨特大暴雨 暴雨大暴雨 大雨暴雨 中雨大雨 小雨中雨
		// 沙尘暴 冻雨 雾 暴雪 大雪 中雪 小雪 阵雪 特大暴雨 大暴雨 暴雨 大雨 中雨 小雨 雨夹雪 雷阵雨伴有冰雹 雷阵雨
		// 阵雨 阴 多云 晴

		if (weather.contains("强沙尘暴"))
		{
			// 强沙尘暴 is tested before plain 沙尘暴 (index 20) because that text contains it.
			if (isDayTime)
				iconName = dayIcon[31];
			else
				iconName = nightIcon[31];
		}
		else if (weather.contains("扬沙"))
		{
			if (isDayTime)
				iconName = dayIcon[30];
			else
				iconName = nightIcon[30];
		}
		else if (weather.contains("浮尘"))
		{
			if (isDayTime)
				iconName = dayIcon[29];
			else
				iconName = nightIcon[29];
		}
		else if (weather.contains("大雪") && weather.contains("暴雪"))
		{
			if (isDayTime)
				iconName = dayIcon[28];
			else
				iconName = nightIcon[28];
		}
		else if (weather.contains("中雪") && weather.contains("大雪"))
		{
			if (isDayTime)
				iconName = dayIcon[27];
			else
				iconName = nightIcon[27];
		}
		else if (weather.contains("小雪") && weather.contains("中雪"))
		{
			if (isDayTime)
				iconName = dayIcon[26];
			else
				iconName = nightIcon[26];
		}
		else if (weather.contains("大暴雨") && weather.contains("特大暴雨"))
		{
			if (isDayTime)
				iconName = dayIcon[25];
			else
				iconName = nightIcon[25];
		}
		else if (weather.contains("暴雨") && weather.contains("大暴雨"))
		{
			if (isDayTime)
				iconName = dayIcon[24];
			else
				iconName = nightIcon[24];
		}
		else if (weather.contains("大雨") && weather.contains("暴雨"))
		{
			if (isDayTime)
				iconName = dayIcon[23];
			else
				iconName = nightIcon[23];
		}
		else if (weather.contains("中雨") && weather.contains("大雨"))
		{
			if (isDayTime)
				iconName = dayIcon[22];
			else
				iconName = nightIcon[22];
		}
		else if (weather.contains("小雨") && weather.contains("中雨"))
		{
			if (isDayTime)
				iconName = dayIcon[21];
			else
				iconName = nightIcon[21];
		}
		else if (weather.contains("沙尘暴"))
		{
			if (isDayTime)
				iconName = dayIcon[20];
			else
				iconName = nightIcon[20];
		}
		else if (weather.contains("冻雨"))
		{
			if (isDayTime)
				iconName = dayIcon[19];
			else
				iconName = nightIcon[19];
		}
		else if (weather.equals("雾"))
		{
			// Fog needs the text to be exactly 雾, unlike the contains tests around it; 暴雨 at index
			// 10 is matched the same exact way.
			if (isDayTime)
				iconName = dayIcon[18];
			else
				iconName = nightIcon[18];
		}
		else if (weather.contains("暴雪"))
		{
			if (isDayTime)
				iconName = dayIcon[17];
			else
				iconName = nightIcon[17];
		}
		else if (weather.contains("大雪"))
		{
			if (isDayTime)
				iconName = dayIcon[16];
			else
				iconName = nightIcon[16];
		}
		else if (weather.contains("中雪"))
		{
			if (isDayTime)
				iconName = dayIcon[15];
			else
				iconName = nightIcon[15];
		}
		else if (weather.contains("小雪"))
		{
			if (isDayTime)
				iconName = dayIcon[14];
			else
				iconName = nightIcon[14];
		}
		else if (weather.contains("阵雪"))
		{
			if (isDayTime)
				iconName = dayIcon[13];
			else
				iconName = nightIcon[13];
		}
		else if (weather.contains("特大暴雨"))
		{
			if (isDayTime)
				iconName = dayIcon[12];
			else
				iconName = nightIcon[12];
		}
		else if (weather.contains("大暴雨"))
		{
			if (isDayTime)
				iconName = dayIcon[11];
			else
				iconName = nightIcon[11];
		}
		else if (weather.equals("暴雨"))
		{
			if (isDayTime)
				iconName = dayIcon[10];
			else
				iconName = nightIcon[10];
		}
		else if (weather.contains("大雨"))
		{
			if (isDayTime)
				iconName = dayIcon[9];
			else
				iconName = nightIcon[9];
		}
		else if (weather.contains("中雨"))
		{
			if (isDayTime)
				iconName = dayIcon[8];
			else
				iconName = nightIcon[8];
		}
		else if (weather.contains("小雨"))
		{
			if (isDayTime)
				iconName = dayIcon[7];
			else
				iconName = nightIcon[7];
		}
		else if (weather.contains("雨夹雪"))
		{
			if (isDayTime)
				iconName = dayIcon[6];
			else
				iconName = nightIcon[6];
		}
		else if (weather.contains("雷阵雨伴有冰雹"))
		{
			if (isDayTime)
				iconName = dayIcon[5];
			else
				iconName = nightIcon[5];
		}
		else if (weather.contains("雷阵雨"))
		{
			// 雷阵雨伴有冰雹 is tested just above because it contains this text, and this test precedes
			// 阵雨 for the same reason.
			if (isDayTime)
				iconName = dayIcon[4];
			else
				iconName = nightIcon[4];
		}
		else if (weather.contains("阵雨"))
		{
			if (isDayTime)
				iconName = dayIcon[3];
			else
				iconName = nightIcon[3];
		}
		else if (weather.contains("阴"))
		{
			if (isDayTime)
				iconName = dayIcon[2];
			else
				iconName = nightIcon[2];
		}
		else if (weather.contains("多云"))
		{
			if (isDayTime)
				iconName = dayIcon[1];
			else
				iconName = nightIcon[1];
		}
		else if (weather.contains("晴"))
		{
			if (isDayTime)
				iconName = dayIcon[0];
			else
				iconName = nightIcon[0];
		}

		// Text that matches nothing returns dayIcon[0] whatever isDayTime says.
		return iconName;
	}

	public static Bitmap getWeatherIcon(Context context, int index, String weather, boolean isDayTime)
	{
		// The bundled day0 or night0 drawable is decoded first and stays the result when no usable
		// local file is found.
		Bitmap imgBitmap = BitmapFactory.decodeResource(context.getResources(), isDayTime ? R.drawable.day0 : R.drawable.night0);

		// Indices 0 to 31 pick the array entry directly and ignore weather; any other value, such
		// as -1, derives the name from the text instead.
		if (index >= 0 && index <= 31)
			imgBitmap = imgBitmap = getWeatherImageBitmap(context, WEATHER_HOST + (isDayTime ? dayIcon[index] : nightIcon[index]), imgBitmap);
		else
			imgBitmap = getWeatherImageBitmap(context, WEATHER_HOST + getIconByWeather(weather, isDayTime), imgBitmap);

		return imgBitmap;
	}

	public static void setWeatherIcon(final Context context, int index, String weather, boolean isDayTime, final ImageView imageView)
	{
		// Selection is the same as in getWeatherIcon, but the result is handed to
		// setWeatherImageBitmap for imageView instead of being returned.
		Bitmap imgBitmap = BitmapFactory.decodeResource(context.getResources(), isDayTime ? R.drawable.day0 : R.drawable.night0);

		if (index >= 0 && index <= 31)
			setWeatherImageBitmap(context, WEATHER_HOST + (isDayTime ? dayIcon[index] : nightIcon[index]), imageView, imgBitmap);
		else
			setWeatherImageBitmap(context, WEATHER_HOST + getIconByWeather(weather, isDayTime), imageView, imgBitmap);
	}

	public static void setWeatherImage(final Context context, String weather, final ImageView imageView)
	{
		// The fallback here is the sunny drawable, even though getImageByWeather itself defaults
		// to the cloudy name.
		Bitmap imgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_sunny);

		setWeatherImageBitmap(context, WEATHER_HOST + getImageByWeather(weather), imageView, imgBitmap);
	}

	public static void setWeatherImageBitmap(final Context context, String image_path, final ImageView imageView, Bitmap defaultBitmap)
	{
		ImageLoader2 imageLoader = ImageLoader2.getInstance(context);
		// Whatever loadBitmap returns is shown at once below. The listener later sets the bitmap
		// that ImageLoader2 delivers for this path into the same imageView.
		Bitmap cachedImage = imageLoader.loadBitmap(image_path, false, new ImageLoader2.ImageLoadListener()
		{
			@Override
			public void imageLoaded(Bitmap imageBitmap, String tag)
			{
				imageView.setImageBitmap(imageBitmap);
			}
		});

		// A null return means nothing is available yet, so defaultBitmap fills the view until the
		// listener fires.
		if (cachedImage != null)
		{
			imageView.setImageBitmap(cachedImage);
		}
		else
		{
			imageView.setImageBitmap(defaultBitmap);
		}
	}

	public static Bitmap getWeatherImageBitmap(final Context context, String image_path, Bitmap imgBitmap)
	{
		// Looks up the name that AppUtils derives from image_path inside the app's private files
		// directory; nothing is fetched from the network here.
		String filename = AppUtils.getFileNameFromPath(image_path);
		File f = new File(context.getFileStreamPath(filename).getAbsolutePath());

		if (f.exists())
		{
			Bitmap cachedImage = BitmapFactory.decodeFile(f.getAbsolutePath());

			// A file that exists but fails to decode leaves the caller's default bitmap in place.
			if (cachedImage != null)
				imgBitmap = cachedImage;
		}
		return imgBitmap;
	}
}
