/*
 * Groups faults under one timestamp with a count, and loads the matching FaultInfo rows on demand
 * through FaultInfoDao.
 */
package com.jalrario.bean;

import android.content.Context;

import com.jalrario.data2.FaultInfoDao;

import java.util.List;

/** 故障分组 */
public class FaultGroup extends Base {
	
	private static final long serialVersionUID = -4264068092911194069L;
	public int count;			//故障个数
	public long timestamp;		//时间戳

	private List<FaultInfo> infos = null;

	/**
	 * The first call queries by the current timestamp and caches the list, and later calls return
	 * that cache. Set timestamp before the first call, because later changes to it are not picked
	 * up. A null result leaves the cache empty, so the next call queries again.
	 */
	public List<FaultInfo> getFaultInfos(Context cxt) {
		if(infos == null){
			infos = FaultInfoDao.getInstance(cxt).queryByTimestamp(timestamp);
		}
		return infos;
	}
}
