/*
 * Collects a Context, an optional HttpStack, a disk cache size and a thread pool size. build()
 * then picks one of VolleyManager's four factories from which of these values were set.
 */
package com.drarivia.android.library.backwork.volley;

import android.content.Context;

import com.android.volley.toolbox.HttpStack;

public class VolleyManagerBuilder {
	private static final String LOG_TAG = VolleyManagerBuilder.class.getName();

	Context context;
	HttpStack httpStack;
	/**
	 * Stays at NO_MAXDISKCACHEBYTES unless set, which keeps the cache's default size.
	 */
	int maxDiskCacheBytes = -1;
	static final int NO_MAXDISKCACHEBYTES = -1;
	/**
	 * Passed on only when an HttpStack is set; the other factories use their own thread count.
	 */
	int threadPoolSize = 4;

	private VolleyManagerBuilder(Context context) {
		if (context == null) {
			throw new RuntimeException(LOG_TAG + "context is null;");
		}

		this.context = context;
	}

	public static VolleyManagerBuilder newBuilder(Context context) {
		VolleyManagerBuilder builder = new VolleyManagerBuilder(context);
		return builder;
	}

	public VolleyManagerBuilder setHttpStack(HttpStack httpStack) {
		this.httpStack = httpStack;
		return this;
	}

	/**
	 * @param maxDiskCacheBytes
	 *            {@link #NO_MAXDISKCACHEBYTES} means default value
	 */
	public VolleyManagerBuilder setMaxDiskCacheBytes(int maxDiskCacheBytes) {
		this.maxDiskCacheBytes = maxDiskCacheBytes;
		return this;
	}

	public VolleyManagerBuilder setThreadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	public VolleyManager build() {
		// Trace: with a stack and a size set, the full factory is used. With only a stack, the
		// cache keeps its default size. With only a size, HurlStack is used. With neither,
		// Volley.newRequestQueue builds the queue. A repeated build returns the first manager.
		return (maxDiskCacheBytes != NO_MAXDISKCACHEBYTES && httpStack != null)
				? VolleyManager.newVolleyManager(context, httpStack, maxDiskCacheBytes, threadPoolSize)
				: (httpStack != null) ? VolleyManager.newVolleyManager(context, httpStack, threadPoolSize)
						: (maxDiskCacheBytes != NO_MAXDISKCACHEBYTES)
								? VolleyManager.newVolleyManager(context, maxDiskCacheBytes)
								: VolleyManager.newVolleyManager(context);
	}
}
