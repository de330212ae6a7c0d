/*
 * A lazily created singleton for user alerts: a two-second vibration, the default system
 * notification sound, or a raw sound resource played through a SoundPool. Custom sounds play only
 * when the ringer mode is normal. Each ringCustom call only starts a load, and the listener set in
 * the constructor plays the sample once loading finishes. The Context is read from the library
 * config when the instance is first built.
 */
package com.drarivia.android.library.backwork.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;

import com.drarivia.android.library.backwork.LibraryBackworkConfig;
import com.drarivia.android.library.backwork.R;
import com.drarivia.android.library.common.log.GLogger;

public class NotifyUtil {
	private static NotifyUtil instance;
	private static Object lock = new Object();
	private Context context = null;
	private SoundPool soundPool = null;
	/**
	 * Sample id of the previously played sound. The value 0 means none yet, so nothing is unloaded
	 * on the first playback.
	 */
	private int lastSampleId = 0;

	private NotifyUtil() {
		context = LibraryBackworkConfig.getContext();
		// Allows up to 10 simultaneous streams on the music stream type; the last argument is the
		// sample-rate quality.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
		// Every finished load is played at once, so each ringCustom call loads and plays a fresh
		// sample. The sample before it is unloaded then, so samples do not pile up in the pool.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Plays at full volume on both channels, priority 0, with no loop and normal rate
				// 1.0.
				int playSucc = soundPool.play(sampleId, 1, 1, 0, 0, 1);
				GLogger.e("cxy", "playSucc:onLoadComplete" + (playSucc != 0));
				if (lastSampleId != 0) {
					soundPool.unload(lastSampleId);
				}
				lastSampleId = sampleId;
			}

		});
	}

	public static NotifyUtil getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new NotifyUtil();
				}
			}
		}
		return instance;
	}

	public void vibrate() {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(2000);
	}

	public void ringSys() {
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(context, notification);
		r.play();
	}
	
	public void ringCustom() {
		AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			soundPool.load(context, R.raw.testsound, 0);
		}
	}

	public void ringCustom(int rawId) {
		AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			// A rawId of zero or less falls back to the bundled default sound.
			if (rawId <= 0) {
				soundPool.load(context, R.raw.testsound, 0);
			} else {
				soundPool.load(context, rawId, 0);
			}
		}
	}
	
	

}
