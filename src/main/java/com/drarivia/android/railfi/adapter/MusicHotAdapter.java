/*
 * Supplies the album row for MediaHotAdapter; the base class handles the header, view types and
 * binding.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.MusicHotNormalHolder;
import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * The hot album list: the banner header, then one row per album.
 */
public class MusicHotAdapter extends MediaHotAdapter {

    @Override
    protected RailViewHolder<HotModel<MediaModel>> createItemHolder(ViewGroup parent) {
        // Inflates the same item_home_music layout that MusicItemAdapter uses, here wrapped in a
        // MusicHotNormalHolder and left unattached.
        return new MusicHotNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_music, parent, false));
    }
}
