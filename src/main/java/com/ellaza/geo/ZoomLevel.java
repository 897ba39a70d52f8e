package com.ellaza.geo;

import com.ellaza.android.maps.cache.MapConfig;

public final class ZoomLevel
{

	private final int level;
	private final int resolution;
	private static final int MIN_LEVEL = 0;
	private static final int MAX_LEVEL = 13;
	private static final int DEFAULT_RESOLUTION = 20;
	/**
	 * Holds one entry for each level from 0 to 13.
	 */
	private static final ZoomLevel levels[] = new ZoomLevel[14];
	
	static 
	{	
		int currentResolution = DEFAULT_RESOLUTION;
				
		for(int i = MIN_LEVEL; i <= MAX_LEVEL; i++)
		{	
			levels[i] = new ZoomLevel(i, currentResolution);
			// Each level's resolution is the previous one times the ratio of scale distances,
			// truncated. From 20, halving the distance gives 40. The last pass also asks for level
			// 14.
			currentResolution = (int)((float)currentResolution * MapConfig.getScaleDistance(i) / MapConfig.getScaleDistance(i + 1));
					
		}
		
	}
	
	
	/**
	 * 
	 * 私有构造器
	 * 
	 * @param	level	-	指定的级别
	 * @param	resolution	-	该级别对应的分辨率
	 */
	private ZoomLevel(int level, int resolution)
	{
		this.level = level;
		this.resolution = resolution;
	}
	
	
	/**
	 * 
	 * 获取指定级别的比例尺
	 * 
	 * @param	level	-	指定的级别
	 * @return	指定级别的比例尺，级别超出范围时返回null
	 */
	public static ZoomLevel forLevel(int level)
	{
		if(level < MIN_LEVEL || level > MAX_LEVEL)
		{
			// This makes Next() at level 13 and previous() at level 0 return null.
			return null;
		}else
		{
			return levels[level];
		}
	}
	
	
	/**
	 * 
	 * 指定比例尺与当前比例尺的分辨率之比
	 * 
	 * @param	zoomLevel	-	指定的比例尺
	 * @return	指定比例尺的分辨率除以当前比例尺的分辨率
	 */
	public final float resolutionRatioTo(ZoomLevel zoomLevel)
	{
		// For example, this at 20 and the other at 40 give 2.0.
		return (float)zoomLevel.resolution / (float)resolution;
	}
	
	/**
	 * 
	 * 获取级别值
	 * 
	 * @return	级别值
	 */
	public final int getLevel()
	{
		return level;
	}
	
	
	/**
	 * 
	 * 判断当前级别是否高于指定比例尺的级别
	 * 
	 * @param	zoomLevel	-	指定的比例尺
	 * @return	true	-	当前级别更高<br/>
	 * 				false	-	当前级别不高于指定级别<br/>
	 */
	public final boolean isFinerThan(ZoomLevel zoomLevel)
	{
		// A higher level number counts as finer.
		return level > zoomLevel.level;
	}
	
	
	/**
	 * 
	 * 得到下一级别的比例尺
	 * 
	 * @return	下一级别的比例尺，不存在时返回null
	 */
	public final ZoomLevel Next()
	{
		return forLevel(level + 1);
	}
	
	
	/**
	 * 
	 * 得到上一级别的比例尺
	 * 
	 * @return	上一级别的比例尺，不存在时返回null
	 */
	public final ZoomLevel previous()
	{
		return forLevel(level - 1);
	}
	
	public final String toString(){
		// Returns Object's identity string, not the level.
		return super.toString();
	}
	
}
