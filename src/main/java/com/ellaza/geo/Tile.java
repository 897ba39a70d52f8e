/*
 * Maps coordinates to tile indices, tile rectangles and tile paths and URLs, taking tile width
 * from MapConfig.getScaleDistance and tile height from MapConfig.getScaleBarWidth for each zoom.
 * buildTilePath turns a coordinate into a directory path that gains levels at zoom 5, 8 and 11,
 * memoizing results per zoom in a shared static cache. Tile instances are column/row pairs ordered
 * by distance from the origin.
 */
package com.ellaza.geo;

import android.graphics.Rect;

import com.ellaza.android.maps.cache.MapConfig;

import java.util.Hashtable;

/**
 * 地图瓦片
 */
public class Tile implements Comparable{
	public int column = 0;
	public int row = 0;
	/**
	 * One lazily created map per zoom 0..13, keyed by packed tile index; a zoom outside that range
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static Hashtable[] tileKeyCache=new Hashtable[14];

	public Tile(int column, int row) {
		this.column = column;
		this.row = row;
	}

	static public Rect tileRectAt(int z, float x, float y) {
		return tileRect(z,tileIndexAt(z,x,y));
	}

	static public Rect tileRect(int z, int[] t) {
		int hor = MapConfig.getScaleDistance(z);
		int ver = MapConfig.getScaleBarWidth(z);
		// Index times tile size gives the left or top edge; e.g. column 3 with width 500 starts at
		// 1500.
		int l = t[0] * hor;
		int t1 = t[1] * ver;
		return new Rect(l, t1, l + hor, t1 + ver);
	}
	
	static public String buildTileUrl(String str) {
		String style = MapConfig.style;
        StringBuilder urlSB = new StringBuilder();
        urlSB.append(MapConfig.mapPath)
                .append(str)
                .append(".png")
                .append("?")
                .append(style);

        return urlSB.toString();
	}
	
	static public int[] tileIndexAt(int z, float x, float y) {
		// Longitude wraps into 0..35999999 first, so x = -100 is treated as 35999900; y is not
		// adjusted, and floor keeps negative rows below zero.
		x = GeoPoint.normalizeLongitude((int) x);
		int hor = MapConfig.getScaleDistance(z);
		int ver = MapConfig.getScaleBarWidth(z);
		return new int[] { (int) Math.floor(x / hor), (int) Math.floor(y / ver) };
	}
	
	/**
	 * 根据坐标和缩放级别生成瓦片路径
	 * */
	public static String tilePath(int x, int y, int zoom) {
		return buildTilePath(x, y, zoom, null);
	}
	
	/**
	 * synchronized because every caller shares tileKeyCache.
	 */
	public static synchronized String buildTilePath(int x, int y, int zoom, int[] tile) {
		if(tileKeyCache[zoom]==null){
			tileKeyCache[zoom]=new Hashtable<Long,String>();
		}
		//大量做缩放地图时，这里会增长的很大，产生内存溢出
		if(tileKeyCache[zoom].size()>100){
			// The whole zoom's cache is dropped once it holds more than 100 entries.
			tileKeyCache[zoom].clear();
		}
		x = GeoPoint.normalizeLongitude(x);
		if ( tile == null )
            tile = Tile.tileIndexAt(zoom, x, y);
		// Column goes into the high 32 bits and row is added, giving one long per tile.
		Long key=new Long(((long)tile[0]<<32)+tile[1]);
		//查看缓存中是否有值
		if(tileKeyCache[zoom].containsKey(key) ){
			return (String)tileKeyCache[zoom].get(key);
		}
		int lonCol = tile[0];
		int latCol = tile[1];
		int width = MapConfig.getScaleDistance(zoom);
		int height = MapConfig.getScaleBarWidth(zoom);

		StringBuilder pathsb = new StringBuilder("" + zoom);
		
		// 级别越高，目录层数越多，最后一层为目录内的瓦片序号
		if (zoom >= 5) {
			int scaleCol = 1000;
			int scaleRow = 800;
			// This equals floor(x / 1000000); e.g. x = 11600000, y = 3990000 at zoom 5 gives the
			// directory "11_4".
			int lon_4 = (int) Math.floor(x * 100.0f / 1000.0f / 100000.0f);
			int lat_4 = (int) Math.floor(y * 100.0f / 800.0f / 100000.0f);
			pathsb.append("/" + lon_4).append("_" + lat_4);

			if (zoom >= 8) {
				scaleCol = 100;
				scaleRow = 80;
				// These take the last digit of x/100000 and y/80000; the same example adds "6_9"
				// at zoom 8.
				int lonCol_3 = (int) Math.floor(x * 100.0f / 100.0f / 100000.0f) % 10;
				int latCol_3 = (int) Math.floor(y * 100.0f / 80.0f / 100000.0f) % 10;
				pathsb.append("/" + lonCol_3).append("_" + latCol_3);

				if (zoom >= 11) {
					scaleCol = 10;
					scaleRow = 8;
					// At zoom 11 the example adds "0_8", from x/10000 = 1160 and y/8000 = 498.75.
					int lonCol_2 = (int) Math.floor(x * 100.0f / 10.0f / 100000.0f) % 10;
					int latCol_2 = (int) Math.floor(y * 100.0f / 8.0f / 100000.0f) % 10;
					pathsb.append("/" + lonCol_2).append("_" + latCol_2);
				}
			}
			// scaleCol*1000 is the span of the deepest directory along x, so dividing by tile
			// width gives tiles per directory and the index becomes its position inside that
			// directory; rows work the same way with scaleRow and height.
			lonCol = lonCol % (scaleCol * 100000 / width / 100);
			latCol = latCol % (scaleRow * 100000 / height / 100);
		}
		pathsb.append("/" + lonCol).append("_" + latCol);
		tileKeyCache[zoom].put(key, pathsb.toString());
		return pathsb.toString();
	}

	public int compareTo(Object tile) {
		int a=0;
		if(tile instanceof Tile){
			// Orders by |column| + |row| first, then column, then row; a non-Tile argument
			// compares as 0.
			a=(new Integer(Math.abs(this.column)+Math.abs(this.row))).compareTo(Math.abs(((Tile)tile).column)+Math.abs(((Tile)tile).row));
			if(a==0){
				a=(new Integer(this.column)).compareTo(((Tile)tile).column);
			}
			if(a==0){
				a=(new Integer(this.row)).compareTo(((Tile)tile).row);
			}
		}
		return a;
	}
	
	public String toString() {
		return column +","+row;
	}
}
