/*
 * Clears the app's caches on a worker thread and reports the cleared size to the Handler supplied
 * at construction. One run deletes two WebView databases, measures and clears the Fresco image
 * caches, then measures and deletes the app cache directory. It sends the summed size as formatted
 * text in Message.obj. Each size is read before its deletion.
 */
package com.drarivia.android.railfi.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存处理
 */
public final class CacheService {

    /**
     * The formatted size is delivered on this handler's looper thread, not on the worker thread.
     */
    private Handler mHandler;

    public CacheService(Handler handler) {
        mHandler = handler;
    }

    /**
     * 清除Fresco图片缓存
     *
     * @return 清除前的缓存大小
     */
    private long clearFrescoCache() {
        long fileCacheSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        // The memory cache size is an int and is widened to long when added to the file cache
        // size.
        int imagePipelineCacheSize = Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache()
                .getSizeInBytes();

        long cacheSize = fileCacheSize + imagePipelineCacheSize;
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearCaches();
        return cacheSize;
    }

    /**
     * 清除所有缓存
     */
    public void clearAppCache(final Context context) {

        // A new thread is started for each call; the caller returns at once and learns the result
        // only through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                clearWebViewCache(context);

                long frescoCacheSize = clearFrescoCache();

                File cacheDir = context.getCacheDir();

                long appCacheSize = getDirSize(cacheDir);

                // deleteFile removes the directory's contents and then cacheDir itself.
                deleteFile(cacheDir);

                String cacheSizeString = formatFileSize(frescoCacheSize + appCacheSize);

                Message msg = mHandler.obtainMessage();
                msg.obj = cacheSizeString;
                msg.sendToTarget();
            }
        }).start();

    }

    /**
     * 清除WebView缓存
     */
    private boolean clearWebViewCache(Context context) {

        //  清理Webview缓存数据库; both are deleted even when the first is missing
        return context.deleteDatabase("webviewCache.db") & context.deleteDatabase("webview.db");
    }

    /**
     * 获取文件夹大小
     * @param dir File实例
     * @return long
     */
    public static long getDirSize(File dir) {

        long dirSize = 0;
        // Null, a plain file, or a directory that cannot be listed all count as 0.
        if (dir == null) {
            return dirSize;
        }
        if (!dir.isDirectory()) {
            return dirSize;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return dirSize;
        }
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A subdirectory adds its own length() as well as the sizes of its contents.
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    /**
     * 转换文件大小(保留两位小数)
     * @param fileS long
     * @return String
     */
    public static String formatFileSize(long fileS) {

        // Units step by 1024 with two decimals: 512 gives 512.00B, 1536 gives 1.50K, and 2359296
        // gives 2.25M.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS <= 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 清空特定目录下的文件
     *
     * @param file File
     */
    private void deleteFile(File file) {

        if (file != null && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Children are deleted first, so each directory is empty when its own delete()
                    // runs.
                    deleteFile(files[i]);
                }
            }
        }
        // 删除文件或已清空的目录
        file.delete();
    }

}
