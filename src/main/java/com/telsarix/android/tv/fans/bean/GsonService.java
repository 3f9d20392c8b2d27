/*
 * Static helpers that turn a JSON string into an object with a fresh Gson instance, one taking a
 * class and one taking a reflected Type for generic targets such as lists.
 */
package com.telsarix.android.tv.fans.bean;

import com.google.gson.Gson;
import com.lx.libbrary.LogUtil;

import java.lang.reflect.Type;

/**
 * Gson工具类
 * 
 */
public class GsonService {

	/**
	 * Gson解析json字符串
	 *
	 * @param json
	 *            json字符串
	 */
	public static <T> T parseJson(String json, Class<T> clazz) {
		T result = null;
		try {
			result = new Gson().fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("JSON解析错误");
		}
		return result;
	}

	/**
	 * Gson按给定类型解析json字符串
	 *
	 * @param json
	 *            json字符串
	 */
	public static <T> T parseJson(String json, Type type) {
		T result = null;
		try {
			result = new Gson().fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("JSON解析错误");
		}
		return result;
	}

}
