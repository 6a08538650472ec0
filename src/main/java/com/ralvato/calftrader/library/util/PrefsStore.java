/*
 * Stores app settings as typed key/value pairs through static wrappers around Android
 * SharedPreferences. Every typed getter and setter shares one preferences file that is opened
 * lazily and cached in a static field the first time any of them runs, and each setter commits its
 * single change synchronously. putMapList and getMapList use a separate file named tags, saving a
 * list of string maps as one JSON array string with apply and rebuilding the list from it on read.
 */
package com.ralvato.calftrader.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	app配置存储工具类
 */
public class PrefsStore{

	/**
	 * Opened by whichever method runs first and kept for the life of the process; contexts passed
	 * to later calls are used only while this is still null.
	 */
	private static SharedPreferences prefs;
	private static String prefsName = "zhitou";

	
	
	/**
	 *	存储boolean数据
	 *	@param context 上下文
	 */
	public static void putBoolean2(Context context, String key, boolean value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// Each put opens a new editor and commits one key synchronously on the calling thread; the
		// boolean result of commit is discarded.
		prefs.edit().putBoolean(key, value).commit();
	}
	
	/**
	 *	获取boolean存储数据
	 *	@param context 上下文
	 */
	public static boolean getBoolean(Context context, String key, boolean value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// The third argument is the default returned when the key is absent; a key stored under a
		// different type makes SharedPreferences throw ClassCastException.
		return prefs.getBoolean(key, value);
	}
	
	/**
	 *	存储String数据
	 *	@param context 上下文
	 */
	public static void putString2(Context context, String key, String value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).commit();
	}
	
	/**
	 *	获取String存储数据
	 *	@param context 上下文
	 */
	public static String getString2(Context context, String key, String value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getString(key, value);
	}
	
	/**
	 *	存储int数据
	 *	@param context 上下文
	 */
	public static void putInt2(Context context, String key, int value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(key, value).commit();
	}
	
	/**
	 *	获取int存储数据
	 *	@param context 上下文
	 */
	public static int getInt(Context context, String key, int value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(key, value);
	}
	
	/**
	 *	存储float数据
	 *	@param context 上下文
	 */
	public static void putFloat2(Context context, String key, float value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putFloat(key, value).commit();
	}
	
	/**
	 *	获取float存储数据
	 *	@param context 上下文
	 */
	public static Float getFloat(Context context, String key, float value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// The primitive float is autoboxed into Float, so the result is never null.
		return prefs.getFloat(key, value);
	}
	
	/**
	 *	存储long数据
	 *	@param context 上下文
	 */
	public static void putLong2(Context context, String key, long value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putLong(key, value).commit();
	}
	
	/**
	 *	获取long存储数据
	 *	@param context 上下文
	 */
	public static Long getLong(Context context, String key, long value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getLong(key, value);
	}
	
	public static void putStringSet2(Context context, String key, Set<String> values) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putStringSet(key, values).commit();
	}

	public static Set<String> getStringSet(Context context, String key, Set<String> values) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getStringSet(key, values);
	}

	public static void remove2(Context context, String key) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// Removing a key that is absent still commits and leaves the stored values unchanged.
		prefs.edit().remove(key).commit();
	}

	public static void putMapList(Context context, String key, List<Map<String,String>> inputList){
		JSONArray jsonArray = new JSONArray();
		for (int i=0;i<inputList.size();i++){
			// Each map becomes one JSON object with its entries as string members, keeping list
			// order, e.g. [{a=1},{b=2}] is stored as [{"a":"1"},{"b":"2"}].
			Iterator<Entry<String, String>> iterator = inputList.get(i).entrySet().iterator();
			JSONObject jsonObject = new JSONObject();
			while (iterator.hasNext()){
				Entry<String, String> entry = iterator.next();
				try {
					// A failed put is only printed, and the remaining entries of the map are still
					// copied.
					jsonObject.put(entry.getKey(),entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			jsonArray.put(jsonObject);
		}

		SharedPreferences sharedPreferences = context.getSharedPreferences("tags",
				Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, jsonArray.toString());
		// Unlike the typed setters above, apply writes to disk asynchronously and returns at once.
		editor.apply();
	}

	public static List<Map<String,String>> getMapList(Context context, String key){
		List<Map<String,String>> dataList = new ArrayList<>();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"tags",Activity.MODE_PRIVATE);
		String result = sharedPreferences.getString(key, "");
		try {
			// Text that is not a valid JSON array throws JSONException, which is caught below; the
			// method then returns whatever maps were added before the failure, possibly none.
			JSONArray jsonArray = new JSONArray(result);
			for (int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Map<String,String> itemMap = new HashMap<>();
				// names() is null for an empty object, which still adds an empty map, so list
				// positions match the stored array.
				JSONArray jsonArray1 = jsonObject.names();
				if (jsonArray1!=null){
					for (int j=0;j<jsonArray1.length();j++){
						String itemName = jsonArray1.getString(j);
						// getString converts non-string values to text, so every value comes back
						// as a String.
						String itemKey = jsonObject.getString(itemName);
						itemMap.put(itemName,itemKey);
					}
				}
				dataList.add(itemMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
