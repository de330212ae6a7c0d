/*
 * Reads a text file bundled in the app's assets through the shared application context and returns
 * its content as a string.
 */
package com.drarivia.android.library.backwork.assetsmanager;

import android.content.res.AssetManager;

import com.drarivia.android.library.backwork.utils.IOUtil;
import com.drarivia.android.library.common.LibraryCommonConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * 关于Assets的管理类
 */
public class AssetsManager {
	/**
	 * 获取assets内容,此处只是做了一个简单的封装
	 * @param fileName
	 * @return
	 */
	public static String getTextContent(String fileName) {
		AssetManager am = LibraryCommonConfig.applicationContext.getAssets();
		String response = "";
		try {
			InputStream input = am.open(fileName);
			response = IOUtil.getContent(input);
		} catch (IOException e) {
			// Any IOException from opening or reading leaves the empty string as the result, so a
			// failure looks like an empty file.
			e.printStackTrace();
		}
		return response;
	}
}
