package com.lx.libbrary.manager;

import com.google.gson.Gson;
import com.lx.libbrary.LogUtil;

import java.lang.reflect.Type;

/**
 * Json解析工具包
 */

public class JsonUtils {
	/***
	 * 反序列化
	 * 
	 * @param <T>
	 * @param json
	 * @param cls
	 * @return
	 */
	public static <T> T fromJson2(String json, Class<T> cls) {
		// Malformed JSON is logged and null is returned instead of throwing. Gson also yields null
		// for empty input, so callers must null-check.
		T t = null;
		try {
			t = new Gson().fromJson(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("JSON解析错误");
		}
		return t;
	}

	/**
	 * 解析成集合
	 * 使用方法 Map<String,Object> map = (Map<String,Object>) JsonUtils.fromJsonType(json, new TypeToken<Map<String,Object>>(){}.getType());
	 * @param json
	 * @param type
	 * @param <T>
	 * @return
	 */
	public static <T> T fromJsonType(String json, Type type) {
		// Same null-on-failure rule as fromJson2.
		T t = null;
		try {
			t = new Gson().fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("JSON解析错误");
		}
		return t;
	}
}
