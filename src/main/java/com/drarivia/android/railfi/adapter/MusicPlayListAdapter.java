/*
 * Binds each MusicPlayerItemModel in mData into a MusicPlayItemHolder. It listens to the shared
 * MusicPlayer from construction until unRegistCallback. Every change in play state or in the
 * current item redraws the whole list, so each holder's updateView can recompute which row is
 * highlighted. A tap on a row sends that row's model to MusicPlayer.play, and the player's
 * callback then triggers the redraw.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.MusicPlayItemHolder;
import com.drarivia.android.railfi.model.MusicPlayerItemModel;
import com.drarivia.android.railfi.service.music.MusicPlayer;
import com.drarivia.android.railfi.service.music.PlayerInterface;

/**
 * The album's tracks. The playing one is highlighted; a tap plays that track. It follows the
 * player until unRegistCallback.
 */
public class MusicPlayListAdapter extends BaseRecyclerViewAdapter<MusicPlayerItemModel, MusicPlayItemHolder> {

    /**
     * Kept in a final field so that unRegistCallback passes the same instance that the constructor
     * registered. Progress, mode and service changes are ignored because they do not change the
     * highlighting.
     */
    private final PlayerInterface.FromPlayerControl mPlayerCallback = new PlayerInterface.FromPlayerControl() {
        @Override
        public void process(long currTime, long totalTime) {
        }

        @Override
        public void playStatChanged(int stat) {
            // A full redraw, since a play-state change can alter any visible row's look.
            notifyDataSetChanged();
        }

        @Override
        public void modeChg(int mode) {
        }

        @Override
        public void serviceChanged(boolean isAvailable) {
        }

        @Override
        public void nowPlayItem(MusicPlayerItemModel model) {
            // A new current item moves the highlight, which can involve both the old row and the
            // new one, so every row is rebound.
            notifyDataSetChanged();
        }
    };

    public MusicPlayListAdapter() {
        // Each new adapter registers its own callback. Until unRegistCallback is called, the
        // player singleton keeps a reference to this adapter and keeps notifying it.
        MusicPlayer.getInstance().registCallback(mPlayerCallback);
    }

    public void unRegistCallback() {
        // Call this when the list goes away, so the player stops sending redraws to an adapter
        // that is no longer shown.
        MusicPlayer.getInstance().unRegistCallback(mPlayerCallback);
    }

    @Override
    public MusicPlayItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_play_item, parent, false);
        return new MusicPlayItemHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicPlayItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final MusicPlayerItemModel model = mData.get(position);
        if (model != null) {
            holder.bindModel(model);
            // Runs after bindModel so the row's highlight reflects the player's current state at
            // this position.
            holder.updateView(position);
            // The handler is set only for non-null entries, so a null entry leaves a recycled row
            // with its old handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the model captured at bind time. The list then redraws through
                    // nowPlayItem or playStatChanged, not here.
                    MusicPlayer.getInstance().play(model);
                }
            });
        }
    }
}
