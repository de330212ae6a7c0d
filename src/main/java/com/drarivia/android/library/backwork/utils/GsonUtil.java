/*
 * Thin wrappers around one shared Gson instance that convert objects to JSON and back. A null
 * input gives an empty string or null instead of reaching Gson. The two Type overloads behave
 * identically.
 */
package com.drarivia.android.library.backwork.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

	private static Gson gson = new Gson();

	public static String toGson(Object data) {
		if (data == null) {
			return "";
		}
		return gson.toJson(data);
	}

	public static <T> T toObject(String gsonStr, Class<T> classz) {
		return (gsonStr != null && classz != null) ? gson.fromJson(gsonStr, classz) : null;
	}

	public static <T> T toList(String gsonStr, Type type) {
		return (gsonStr != null && type != null) ? gson.fromJson(gsonStr, type) : null;
	}

	public static <T> T toObject(String gsonStr, Type type) {
		return (gsonStr != null && type != null) ? gson.fromJson(gsonStr, type) : null;
	}

}
