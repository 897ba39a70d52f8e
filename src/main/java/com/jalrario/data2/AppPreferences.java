/*
 * Wraps Android SharedPreferences for app settings, using three stores. A private file named
 * main_ad_image_url holds ad image URLs, their download time, integer counters and a propaganda
 * map. A private app_running_constats file holds the last login time. The default preferences hold
 * feature switches and envelope data, with keys taken from string resources. Lists and maps are
 * flattened to delimited strings on write and split back on read, and every write goes through
 * commit, which writes synchronously on the calling thread.
 */
package com.jalrario.data2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.Envelope;
import com.jalrario.util.JalraRioDataUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppPreferences {

	private Context context;

	private static AppPreferences instance = null;

	/**
	 * Used as the name of the preferences file, not as a key inside it. The ad URLs, download
	 * time, putInt2 counters and propaganda map all live in that file.
	 */
	private String adImageUrlKey = "main_ad_image_url";
	
	/**
	 * Key of the comma-joined ad URL string within that file.
	 */
	private String adImageKey = "MAIN_AD_IMAGE";
	
	private String imageDownloadTimeKey = "image_download_time_key";
	
	/**
	 * Key of the propaganda map, stored as "key,value;" pairs and read back by getPropagandaNum.
	 */
	private String propagandaNumKey = "PROPAGANDA_NUM_KEY";
	
	private AppPreferences(Context context) {
		this.context = context;
	}

	/**
	 * The argument is ignored. The instance always wraps the JalraRioApp application context, so
	 * the static field holds no Activity. Creation is lazy and not synchronized.
	 */
	public static AppPreferences getInstance(Context context) {
		JalraRioApp application = JalraRioApp.getInstance();
		if (instance == null) {
			instance = new AppPreferences(application);
		}
		return instance;
	}
	
	public void saveAdImageUrls(List<String> list){
		// A null or empty list leaves the stored URLs unchanged rather than clearing them;
		// clearAdImageUrls does the clearing.
		if(list == null || list.isEmpty()){
			return ;
		}
		String tempStr = "";
		for(String str : list){
			// Joins with a trailing comma, so [a, b] gives "a,b,", which the next step trims to
			// "a,b". URLs must not contain commas, because getAdImageUrls splits on them.
			tempStr += str+",";
		}
		tempStr = tempStr.substring(0, tempStr.length()-1);
		// Skips the write when the joined text counts as empty by JalraRioDataUtil.isEmptyString.
		if(JalraRioDataUtil.isEmptyString(tempStr)){
			return ;
		}
		context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).edit().putString(adImageKey, tempStr).commit();
	}
	
	public void clearAdImageUrls(){
		// Stores an empty string instead of removing the key.
		context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).edit().putString(adImageKey, "").commit();
	}
	
	public List<String> getAdImageUrls(){
		String tempString = context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).getString(adImageKey, "");
		List<String> result = null;
		if(!JalraRioDataUtil.isEmptyString(tempString)){
			// split drops trailing empty pieces, so "a,b," would read back as [a, b].
			String[] temS = tempString.split("\\,");
			// Returns null, not an empty list, when nothing is stored. The list comes from
			// Arrays.asList, so it has a fixed size and add or remove throws.
			result = Arrays.asList(temS);
		}
		return result;
	}
	
	public long getImageDownloadTime(){
		// Shares the ad preferences file; 0 means no time was ever stored.
		return context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).getLong(imageDownloadTimeKey, 0);
	}
	
	public void setImageDownloadTime(long time){
		context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).edit().putLong(imageDownloadTimeKey, time).commit();
	}
	
	/**
	 * 获取上次登录的时间戳
	 * @return
	 */
	public long getLastLoginTime(){
		// Uses a separate preferences file from the ad data and returns 0 when no login time was
		// stored.
		return context.getSharedPreferences("app_running_constats", Context.MODE_PRIVATE).getLong("last_login_time", 0);
	}
	
	/**
	 * 保存上次登录的时间戳
	 */
	public void setLastLoginTime(long time){
		context.getSharedPreferences("app_running_constats", Context.MODE_PRIVATE).edit().putLong("last_login_time", time).commit();
	}
	
	/**
	 * 是否显示软件介绍
	 * @return
	 */
	public boolean isIntroduceDisplayed(){
		// Defaults to true, so the introduction shows until false is stored through
		// setIntroduceDisplayed.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_setting_display_introduce), true);
	}
	
	/**
	 * 设置是否显示软件介绍
	 */
	public void setIntroduceDisplayed(boolean b){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.key_setting_display_introduce), b).commit();
	}
	
	/**
	 * 是否显示操作提示
	 * @return
	 */
	public boolean isGuideDisplayed(){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_setting_display_guid), true);
	}
	
	/**
	 * 设置是否显示操作提示
	 */
	public void setGuideDisplayed(boolean b){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.key_setting_display_guid), b).commit();
	}
	
	public void putInt2(String key,int num){
		// Writes into the ad preferences file under the caller's key. A key equal to
		// MAIN_AD_IMAGE, image_download_time_key or PROPAGANDA_NUM_KEY would overwrite that entry
		// with an int.
		context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).edit().putInt(key, num).commit();
	}
	
	/**
	 * Flattens each entry to "key,value;", so {a=1} gives "a,1;". Order follows the map's key
	 * iteration, and keys or values containing "," or ";" would not survive decoding.
	 */
	private String encodeMap(Map<String,String> map){
		String result = "";
		Iterator<String> iter = map.keySet().iterator();
		while(iter.hasNext()){
			String key = iter.next();
			String temp = map.get(key);
			result+=key+","+temp+";";
		}
		return result;
	}
	
	private HashMap<String,String> decodeMap(String str){
		HashMap<String,String> map = new HashMap<String,String>();
		// Drops the final ";" before splitting, so "a,1;b,2;" becomes "a,1;b,2" and then {a=1,
		// b=2}. An empty string makes substring throw.
		str = str.substring(0, str.length()-1);
		String[] strArr = str.split(";");
		for(int i=0;i<strArr.length;i++){
			String[] temp = strArr[i].split(",");
			map.put(temp[0], temp[1]);
		}
		return map;
	}
	
	public int getInt2(String key){
		// Counterpart of putInt2; returns 0 for a key that was never written.
		return context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).getInt(key, 0);
	}
	
	public HashMap<String,String> getPropagandaNum(){
		String temp = context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).getString(propagandaNumKey, "");
		// Returns null, not an empty map, when the stored text counts as empty.
		if(JalraRioDataUtil.isEmptyString(temp)){
			return null;
		}else{
			HashMap<String,String> map = new HashMap<String,String>();
			temp = temp.substring(0, temp.length()-1);
			String[] strArr = temp.split(";");
			for(int i=0;i<strArr.length;i++){
				// Each entry must contain a comma, or temp2[1] throws
				// ArrayIndexOutOfBoundsException. A value that itself contains a comma keeps only
				// its first part.
				String[] temp2 = strArr[i].split(",");
				map.put(temp2[0], temp2[1]);
			}
			return map;
		}
	}
	
	public void clearPropagandaNum(){
		context.getSharedPreferences(adImageUrlKey, Context.MODE_PRIVATE).edit().putString(propagandaNumKey, "").commit();
	}
	
	/**
	 * 是否显示寻车
	 * @return
	 */
	public boolean isRemoteFindCarEnabled(){
		// Like the other display switches, this defaults to true until the matching disable method
		// stores false.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_setting_display_remote_find_car), true);
	}
	
	/**
	 * 关闭寻车显示
	 */
	public void disableRemoteFindCar(){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.key_setting_display_remote_find_car), false).commit();
	}
	
	/**
	 * 是否显示远程控制
	 * @return
	 */
	public boolean isRemoteControlEnabled(){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_setting_display_remote_control), true);
	}
	
	/**
	 * 关闭远程控制显示
	 */
	public void disableRemoteControl(){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.key_setting_display_remote_control), false).commit();
	}
	
	/**
	 * 是否显示里程
	 * @return
	 */
	public boolean isMileageEnabled(){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_setting_display_mileage), true);
	}
	
	/**
	 * 关闭里程显示
	 */
	public void disableMileage(){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.key_setting_display_mileage), false).commit();
	}
	
	/**
	 * 是否显示维修保养
	 * @return
	 */
	public boolean isMaintainEnabled(){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.key_setting_display_maintain), true);
	}
	
	/**
	 * 关闭维修保养显示
	 */
	public void disableMaintain(){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getResources().getString(R.string.key_setting_display_maintain), false).commit();
	}
	
	public synchronized void saveEnvelope(int id,long time,String idc){
		// All three values go into one editor and one commit, so they are written together.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
		.putInt(context.getResources().getString(R.string.key_setting_display_envelope_id), id)
		.putLong(context.getResources().getString(R.string.key_setting_display_envelope_time), time)
		.putString(context.getResources().getString(R.string.key_setting_display_envelope_idc), idc)
		.commit();
	}
	
	public synchronized Envelope getEnvelope(){
		// With nothing saved, the result has id 0, time 0 and an empty idc.
		Envelope res = new Envelope();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		res.setEnvelopeId(sp.getInt(context.getResources().getString(R.string.key_setting_display_envelope_id), 0));
		res.setEnvelopeTime(sp.getLong(context.getResources().getString(R.string.key_setting_display_envelope_time), 0));
		res.setEnvelopeIdc(sp.getString(context.getResources().getString(R.string.key_setting_display_envelope_idc), ""));
		return res;
	}
	
}
