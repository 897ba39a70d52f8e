package com.ellaza.android.maps.vector;

import com.ellaza.android.maps.cache.MapConfig;

import java.util.Locale;

/**
 * 瓦片请求URL构造类
 */
public final class TileUrls {

	/**
	 * GET接口默认路径
	 */
	public static String urlPath = "/kvf/";

	/**
	 * 渠道
	 */
	public static String channel = "0";
	
	/**
	 * 语言区域
	 */
	public static String locale = Locale.getDefault().toString();
	
	/**
	 * 版本号
	 */
	public static String version = "5";
	
	/**
	 * 瓦片请求路径模板，按索引选择
	 */
	public static String[] urlTemplates = { urlPath + "?&s=" + MapConfig.MAP_TYPE
			+ "&c=" + channel + "&l=" + locale + "&v=" + version,
			
			null,

			urlPath + "?&s=" + MapConfig.MAP_TYPE
			+ "&c=" + channel + "&l=" + locale + "&v=" + version + "&t=3d",
			
			null,
			
			null };

	static {
		// 缩放级别对应的服务端层级（未被使用）
		int[] urlLevel = { 0, 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 6 };
	}

	/**
	 * 构造瓦片图的版本信息URL
	 * 
	 * @return 瓦片图的版本信息URL
	 */
	public static String buildVersionUrl() {
		// r is whole days since the epoch (86400000 ms each), so this URL stays the same within a
		// day and changes the next day.
		return MapConfig.imgCurrentHost + urlTemplates[0] + "&q=ver&r="
				+ System.currentTimeMillis() / 86400000;
	}

	/**
	 * 构造瓦片地图的URL
	 * 
	 * @param _level
	 *            缩放级别
	 * @param _x
	 *            查询请求的地理坐标X
	 * @param _y
	 *            查询请求的地理坐标Y
	 * @return 瓦片地图的URL
	 */
	public static String buildTileUrl(int _level, int _x, int _y) {
		return buildTileUrlFor(_level, _x, _y, 0);
	}

	/**
	 * 构造瓦片地图的URL
	 * 
	 * @param _level
	 *            缩放级别
	 * @param _x
	 *            查询请求的地理坐标X
	 * @param _y
	 *            查询请求的地理坐标Y
	 * @param _index
	 *            路径模板索引
	 * @return 瓦片地图的URL
	 */
	public static String buildTileUrlFor(int _level, int _x, int _y, int _index) {
		// The templates were built once, when the class loaded, so later changes to urlPath,
		// channel, locale or version do not reach them.
		StringBuffer url = new StringBuffer(MapConfig.imgCurrentHost);
		// Appending the deployment version makes every tile URL change whenever
		// MapCacheManager.version changes.
		url.append(urlTemplates[_index]).
		append("&d="+MapCacheManager.version).append(buildTileQuery(_level, _x, _y));

		return url.toString();
	}

	/**
	 * 构造瓦片地图的查询语句
	 * 
	 * @param _level
	 *            缩放级别
	 * @param _x
	 *            查询请求的地理坐标X
	 * @param _y
	 *            查询请求的地理坐标Y
	 * @return 查询语句
	 */
	private static String buildTileQuery(int _level, int _x, int _y) {
		// zm carries the value from scaleForZoom, not the level that was passed in.
		StringBuffer buffer = new StringBuffer("&zm="
				+ Tile.scaleForZoom(_level));
		buffer.append("&x=" + _x).append("&y=" + _y);
		return buffer.toString();
	}
}
