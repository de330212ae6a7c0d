/*
 * Holds the integer codes for play state and play mode and the two interfaces linking a player to
 * its views: FromPlayerControl carries events out of the player, and ToPlayerControl carries
 * commands into it.
 */
package com.drarivia.android.railfi.service.music;

import com.drarivia.android.railfi.model.MusicPlayerItemModel;

import java.util.ArrayList;

/**
 * 定义播放器的各种接口和动作常量；
 * 播放状态和播放模式
 */

public final class PlayerInterface {

	/**
	 * Contains only constants and nested interfaces, so it cannot be instantiated.
	 */
	private PlayerInterface() {
	}

	/**
	 * 播放状态
	 */
	public static final int PLAY_STAT_PLAYING = 0;
	/**
	 * State codes start at 0 and mode codes at 1, so a state and a mode can share a value; keep
	 * them in separate fields as MusicPlayer does.
	 */
	public static final int PLAY_STAT_STOPED = 1;
	public static final int PLAY_STAT_PAUSED = 2;

	/**
	 * 播放模式
	 */
	public static final int PLAY_MODE_LOOP = 1;
	/**
	 * At the end of a track MusicPlayer moves to the next index for RANDOM exactly as for LOOP,
	 * and replays the current item for SINGLE.
	 */
	public static final int PLAY_MODE_RANDOM = 2;
	public static final int PLAY_MODE_SINGLE = 3;

	/**
	 * 接收来自播放器的回调
	 */
	public interface FromPlayerControl {

		/**
		 * 播放进度回调
		 * @param currTime
		 * @param totalTime
		 */
        public void process(long currTime, long totalTime);

		/**
		 * 播放状态改变
		 */
        public void playStatChanged(int playStat);

		/**
		 * 播放模式改变
		 */
        public void modeChg(int playMode);
        /**
         * MusicPlayer passes true while a PlaybackService is bound and false after it disconnects,
         * on each connection change and on registration.
         */
        public void serviceChanged(boolean isAvailable);


        /**
		 * 播放实体改变
		 */
        public void nowPlayItem(MusicPlayerItemModel paramModel);

    }

	/**
	 * 发向播放器的控制
	 */
	public interface ToPlayerControl {

		/**
		 * 获取当前播放状态
         */
		public int getCurrPlayStat();

		/**
		 * 获取当前播放实体
         */
		public MusicPlayerItemModel getCurrPlayItem();

		/**
		 * 获取当前播放列表
         */
		public ArrayList<MusicPlayerItemModel> getCurrPlayList();
		/**
		 * 设置当前播放列表
         */
		public void setCurrPlayList(ArrayList<MusicPlayerItemModel> list);

		/**
		 * 获取当前所播放实体在列表中的index
         */
		public int getCurrPlayIndex();

		/**
		 * 播放下一首
		 */
		public void playNextOne();

		/**
		 * 播放上一首
		 */
		public void playPreOne();

		/**
		 * 指定播放实体播放
         */
		public boolean play(MusicPlayerItemModel paramModel);

		/**
		 * 停止播放
         */
		public boolean stop();

		/**
		 * 暂停
         */
		public boolean pause();

		/**
		 * 恢复播放
         */
		public boolean resume();

		/**
		 * 改变播放模式
		 * @param playMode
         */
		public void chgToMode(int playMode);

		/**
		 * 获取当前播放模式
         */
		public int getCurrMode();
	}

}
