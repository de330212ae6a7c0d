/*
 * Holds a single Volley RequestQueue behind static add and cancelAll calls. The instance is
 * created only by the package-level factories, which VolleyManagerBuilder picks from. Each factory
 * builds a started queue and hands it to getInstance(RequestQueue), which keeps the first queue
 * and stops any later one. Static calls made before any factory has run throw a RuntimeException.
 * destroyInstance clears the instance so that a later factory call can install a new queue.
 */
package com.drarivia.android.library.backwork.volley;

import android.content.Context;

import java.io.File;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
	private static VolleyManager instance;
	private static Object lock = new Object();

	RequestQueue requestQueue = null;

	public static void cancelAll(RequestQueue.RequestFilter filter) {
		getInstance().requestQueue.cancelAll(filter);
	}

	public static void cancelAll(Object tag) {
		getInstance().requestQueue.cancelAll(tag);
	}

	public static <T> Request<T> add(Request<T> request) {
		return getInstance().requestQueue.add(request);
	}

	public static void syncAdd() {
		
	}

	private VolleyManager(RequestQueue requestQueue) {
		this.requestQueue = requestQueue;
	}

	private static VolleyManager getInstance() {
		if (instance == null) {
			throw new RuntimeException("please init VolleyManager by VolleyManagerBuilder first");
		}
		return instance;
	}

	boolean destroyInstance() {
		synchronized (lock) {
			// getInstance() throws when no instance exists, so a second destroyInstance call
			// fails.
			getInstance().requestQueue = null;
			instance = null;
		}
		return true;
	}

	/**
	 * If an instance already exists, the given queue is stopped and the first queue stays in use.
	 */
	static VolleyManager getInstance(RequestQueue requestQueue) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new VolleyManager(requestQueue);
				}
			}
		}
		// Example: the first factory call installs queue A. A later call with queue B finds A !=
		// B, stops B and returns the manager, which still uses A.
		if (instance.requestQueue != requestQueue) {
			requestQueue.stop();
		}
		return instance;
	}

	static VolleyManager newVolleyManager(Context context, HttpStack stack, int maxDiskCacheBytes, int threadPoolSize) {
		// Uses a disk cache of the given size under cacheDir/volley, the given stack and the given
		// thread pool size. start() launches the dispatchers; without it, added requests would
		// never run.
		RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley"), maxDiskCacheBytes), new BasicNetwork(stack), threadPoolSize);
		requestQueue.start();
		return getInstance(requestQueue);
	}

	static VolleyManager newVolleyManager(Context context, int maxDiskCacheBytes) {
		// No thread count is passed, so the RequestQueue constructor's default pool size applies,
		// and requests go through HurlStack.
		RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley"), maxDiskCacheBytes), new BasicNetwork(new HurlStack()));
		requestQueue.start();
		return getInstance(requestQueue);
	}

	static VolleyManager newVolleyManager(Context context, HttpStack stack, int threadPoolSize) {
		RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack), threadPoolSize);
		requestQueue.start();
		return getInstance(requestQueue);
	}

	static VolleyManager newVolleyManager(Context context) {
		// Volley.newRequestQueue builds and starts its own queue with the default cache and stack,
		// so no start() call is needed here.
		RequestQueue requestQueue = Volley.newRequestQueue(context);
		return getInstance(requestQueue);
	}

}
