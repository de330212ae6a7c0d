/*
 * Keeps one process-wide connection to PlaybackService and shares it among any number of
 * listeners. The single instance builds a PlaybackService.Client on the application context and
 * connects at once. The client reports to mClientCallback, which stores the service in mService
 * and passes each connect or disconnect on to every registered callback. Listeners that register
 * after the connection is up get onConnected right away, so the order of registering and
 * connecting does not matter to them.
 */
package com.drarivia.android.railfi.service.vlc;

import android.support.annotation.MainThread;

import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.base.RailfiApplication;

import java.util.ArrayList;

public final class VLCPlayer {
	private static VLCPlayer sInstance;
	private static Object sLock = new Object();

	protected PlaybackService mService;
	private ArrayList<PlaybackService.Client.Callback> mClientCallbacks = new  ArrayList<PlaybackService.Client.Callback>();
	private final PlaybackService.Client.Callback mClientCallback
			= new PlaybackService.Client.Callback() {
		@Override
		public void onConnected(PlaybackService service) {
			mService = service;
			for (PlaybackService.Client.Callback connectCb : mClientCallbacks) {
				GLogger.e("cxy","testPlayerService:mClientCallback");
				connectCb.onConnected(mService);
			}
		}

		@Override
		public void onDisconnected() {
			mService = null;
			for (PlaybackService.Client.Callback connectCb : mClientCallbacks) {
				connectCb.onDisconnected();
			}
		}
	};
	private PlaybackService.Client mClient;
	private boolean mHasBound = false;

	private VLCPlayer() {
		mClient = new PlaybackService.Client(RailfiApplication.getAppContext(), mClientCallback);
		onStart();
	}

	/**
	 * Lazy creation under sLock with a second null check, so two threads racing on the first call
	 * still build only one player.
	 */
	public static VLCPlayer getInstance() {
		if (sInstance == null) {
			synchronized (sLock) {
				if (sInstance == null) {
					sInstance = new VLCPlayer();
				}
			}
		}
		return sInstance;
	}

	@MainThread
	public void registerClientCallback(PlaybackService.Client.Callback connectCb) {
		if(connectCb == null){
			throw new IllegalArgumentException("connectCb can't be null");
		}
		// A callback already in the list is not added twice, but it is still told again about a
		// live service below.
		if(!mClientCallbacks.contains(connectCb)){
			mClientCallbacks.add(connectCb);
		}
		GLogger.e("cxy","testPlayerService:registerClientCallback:mService==null");
		if(mService != null){
			GLogger.e("cxy","testPlayerService:registerClientCallback");
			connectCb.onConnected(mService);
		}
	}

	@MainThread
	public void unregisterFragment(PlaybackService.Client.Callback connectCb){
		if(connectCb == null){
			throw new IllegalArgumentException("connectCb can't be null");
		}
		mClientCallbacks.remove(connectCb);
		if(mService != null){
			connectCb.onDisconnected();
		}
	}

	@MainThread
	public void onStart() {
		// Connects only when no service is held and no bind is marked, so repeated calls while a
		// service is held do nothing.
		if (mService == null && !mHasBound) {
			GLogger.e("cxy","testPlayerService:onStart");
			mClient.connect();
		}
	}

	@MainThread
	public void onStop() {
		// Clears mService and tells every listener it is gone; the client itself is disconnected
		// only when no callback is registered.
		mClientCallback.onDisconnected();

		if (mClientCallbacks.isEmpty()) {
			mClient.disconnect();
		}
		mHasBound = false;
	}


}
