/*
 * Clears both the memory and disk caches of Fresco's image pipeline with one static call.
 */
package com.drarivia.android.library.backwork.frescoplus;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

public class FrescoUtils {
	/**
	 * 清理Fresco的所有缓存包括内存图片和本地图片
	 */
	public static void clearCaches() {
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		imagePipeline.clearCaches();
	}
}
