/*
 * Holds process-wide map settings as static fields: tile DPI and the data paths built from it,
 * display scale and font size, the detected Android SDK level, per-zoom scale tables for zoom
 * levels 0 to 16, and the image host used for tiles. applyDensity rewrites the scale and rebuilds
 * the paths. initHosts restores the last chosen host from preferences, then pings every candidate
 * host on its own thread; a host whose average beats the best seen so far replaces imgCurrentHost
 * through saveBestHost. Callers read the public fields directly, so the values they see depend on
 * whether these methods have already run.
 */
package com.ellaza.android.maps.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

/**
 * 地图配置类
 */
public class MapConfig {

	public static final String VERSION = "V5.2.88396";
	public static final String MAP_TYPE = "ni";
	public static String mapDir;
	public static String dataDir;
	public static String tileDir;
	public static final String defaultStyle = "default";
	public static boolean autoSwitch = true;
	public static int tileSizeDpi = 300;
	/**
	 * Static fields initialise in textual order, so this copies 300 only because tileSizeDpi is
	 * declared above; applyDensity later resets it to tileSizeDpi again.
	 */
	public static int currentDpi = tileSizeDpi;
	public static int defaultZoom = 0;
	public static int minZoom = 0;
	public static String extraLayerPath = "maplite/mapbank/maplayer/extralayer/";
	public static String imageBaseUrl = "http://wimg1.tiles.example/";
	/**
	 * Assigned once in the static block below, which is why it can be final without an
	 * initialiser.
	 */
	public static final int sdkVersion;
	public static float screenScale = 2f;
	public static float fontSize = 12f;
	private static boolean hostsReady = true;
	private static String[] imageHosts = { "http://wimg1.tiles.example",
			"http://wimg2.tiles.example", "http://wimg3.tiles.example",
			"http://img.tiles.example" };

    /**
     * Built from tileSizeDpi at class load, e.g. 300 gives "/maplite/mapbank/ni/cn/300/"; changing
     * tileSizeDpi alone does not update it until applyDensity rebuilds it.
     */
    public static String mapPath = "/maplite/mapbank/ni/cn/" + tileSizeDpi + "/";

    /**
     * Depends on imageHosts being initialised earlier in the class; initHosts may replace it with
     * a saved or faster host.
     */
    public static String imgCurrentHost = imageHosts[0];

    /**
     * Holds the text between "from" and ":" in the ping reply of the host that won, and stays null
     * until a host is saved.
     */
    public static String imgCurrentHostIsp = null;
    public static String style = defaultStyle;

    public static String lukuangUrl = "http://lukuang.tiles.example";

    public static String mobilePath = "/mobile/cn/" + tileSizeDpi + "/";
    
    static{
    	// The fallback of 3 stays only if parsing the SDK string fails; when SDK_INT can be read
    	// reflectively it overrides the parsed value, and any Error or Exception leaves the last
    	// value reached.
    	int release = 3;
		try {
			release = Integer.parseInt(android.os.Build.VERSION.SDK);
			Build.VERSION compat = new Build.VERSION();
			Class<?> cl = compat.getClass();
			if (cl != null) {
				Field field = null;
				field = cl.getField("SDK_INT");
				if (field != null) {
					release = field.getInt(compat);
				}
			}
		} catch (Error e) {
			// Suppress
		} catch (Exception e) {
			// Suppress
		}
		sdkVersion = release;
    }

    /* 0级到16级的图幅比例尺 */
    // 地图图幅比例尺
    private static final int[] scaleDistances = new int[]{4500000, 2000000,
            1000000, 500000, 250000, 100000, 50000, 25000, 10000, 5000, 2500,
            1000, 500, 250, 100, 50, 25};
    // 地图比例尺
    private static final int[] scaleBarWidths = new int[]{3600000, 1600000,
            800000, 400000, 200000, 80000, 40000, 20000, 8000, 4000, 2000, 800,
            400, 200, 80, 40, 20};
    /**
     * All zeros, so getScaleOffset returns 0 for every zoom level from 0 to 16.
     */
    private static final int[] scaleOffsets = new int[]{0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /* 设备是否为高密度 */
    public static void applyDensity(boolean isDensityTooHigh) {
        // Only screenScale depends on the flag (1.5 versus 1); fontSize ends at 12 either way.
        if (isDensityTooHigh) {
            screenScale = 1.5f;
            fontSize = 12f;
        } else {
            screenScale = 1f;
            fontSize = 12f;
        }
        currentDpi = tileSizeDpi;

        mapPath = "/maplite/mapbank/" + MAP_TYPE + "/cn/" + tileSizeDpi + "/";

        mobilePath = "/mobile/cn/" + tileSizeDpi + "/";
    }

    /**
     * 根据缩放几何输出当前地图图幅比例尺
     */
    public static int getScaleDistance(int zoom) {
        // zoom must be 0 to 16 or ArrayIndexOutOfBoundsException is thrown; zoom 0 gives 4500000
        // and zoom 16 gives 25.
        return scaleDistances[zoom];
    }

    /**
     * 根据缩放级别输出当前地图比例尺
     */
    public static int getScaleBarWidth(int zoom) {
        // Same 0 to 16 range as getScaleDistance; each entry is 80 percent of the matching
        // scaleDistances entry, e.g. zoom 0 gives 3600000.
        return scaleBarWidths[zoom];
    }

    public static int getScaleOffset(int zoom) {
        return scaleOffsets[zoom];
    }

    /**
     * 获得地图缩放系数
     */
    public static int getScaleCount() {
        // Returns 17, so valid zoom arguments for the getters above are 0 to getScaleCount() - 1.
        return scaleDistances.length;
    }

    /**
     * Init host serttings
     */
    public static void initHosts(Context context) {
        // When hostsReady is false, neither the saved host is restored nor any ping is started.
        if (!hostsReady) {
            return;
        }

        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    "MAPBAR_IMG_HOST", Context.MODE_PRIVATE);
            if (prefs != null) {
                // A saved index at or beyond the host count is ignored and the current host is
                // kept.
                int index = prefs.getInt("index", 0);
                if (index < imageHosts.length) {
                    imgCurrentHost = imageHosts[index];
                }
            }
            // Shared by every ping thread as the best average so far; the start value of 100000 ms
            // lets any host with a usable average win the first comparison.
            final PingResult pingResult = new PingResult();
            pingResult.setAverageMs(100000);
            for (int i = 0; i < imageHosts.length; i++) {
                final int hostIndex = i;
                final String host = imageHosts[i];

                new Thread(new Runnable() {
                    public final void run() {
                        String command = "ping -c 5 " + host.replace("http://", "");
                        BufferedReader reader = null;
                        Process process = null;
                        try {
                            process = Runtime.getRuntime().exec(command);
                            reader = new BufferedReader(new InputStreamReader(
                                    process.getInputStream()), 1024);
                            // The first output line is read and discarded; the loop then reads up
                            // to 5 further lines, one per expected reply.
                            String line = reader.readLine();
                            double allTime = 0;
                            int count = 0;
                            int index = 0;
                            String source = "";
                            while (line != null && index < 5) {
                                line = reader.readLine();
                                Logger.log("Configs", line);
                                // A reply line yields the number between "time=" and "ms", e.g.
                                // "time=21.4 ms" adds 21.4 and counts one sample; numbers that
                                // fail to parse are skipped.
                                int pos = line.indexOf("time=");
                                if (pos > 0) {
                                    int end = line.indexOf("ms", pos);
                                    if (end > 0) {
                                        try {
                                            allTime += Double
                                                    .parseDouble(line.substring(
                                                            pos + 5, end)
                                                            .trim());
                                            count++;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                pos = line.indexOf("from");
                                if (pos > 0) {
                                    int end = line.indexOf(":", pos);
                                    if (end > 0) {
                                        try {
                                            source = line.substring(pos + 4,
                                                    end).trim();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                index++;
                            }
                            // At least 3 timed replies are required; e.g. 20, 22 and 24 ms average
                            // to 22 ms, which must then beat the best average recorded by the
                            // other threads.
                            if (count > 2) {
                                double average = allTime / count;
                                if (average < pingResult.getAverageMs()) {
                                    pingResult.setAverageMs(average);
                                    // Makes this host current and persists its index, so the next
                                    // initHosts call starts from it.
                                    saveBestHost(host, source, prefs, hostIndex);
                                    Logger.log("Configs", "imgCurrentHost="
                                            + imgCurrentHost + "; " + source
                                            + "; Average=" + average + " ms");
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            if (process != null) {
                                // Destroys the ping process whether or not parsing succeeded.
                                process.destroy();
                            }
                        }
                    }
                }).start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Synchronized on the class so concurrent ping threads update the host, its source text and
     * the stored index as one step; commit writes the preference synchronously.
     */
    static synchronized void saveBestHost(String host, String source,
            SharedPreferences prefs, int index) {
        imgCurrentHost = host;
        imgCurrentHostIsp = source;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("index", index);
            editor.commit();
        }
    }

    /**
     * Mutable holder, so the anonymous Runnables, which can only capture final locals, can share
     * and update one best average.
     */
    static class PingResult {
        private double averageMs;

        public final double getAverageMs() {
            return averageMs;
        }

        public final void setAverageMs(double averageMs) {
            this.averageMs = averageMs;
        }
    }
}
