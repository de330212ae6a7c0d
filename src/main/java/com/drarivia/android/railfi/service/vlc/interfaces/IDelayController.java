/*
 * Contract for opening and closing audio or subtitle delay settings.
 */
package com.drarivia.android.railfi.service.vlc.interfaces;

public interface IDelayController {
	enum DelayState {
		OFF,
		AUDIO,
		SUBS
	}
	void showAudioDelaySetting();
	void showSubsDelaySetting();
	void endDelaySetting();

}
