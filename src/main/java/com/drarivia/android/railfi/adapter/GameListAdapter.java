/*
 * Binds each GameModel in mData into a GameItemHolder row inflated from item_game. A tap on a row
 * goes to the listener given to setOnItemClickListener, along with the position the row was bound
 * at. The click handler reads the listener field when the tap happens, so rows bound before the
 * listener was set still report to it.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.GameItemHolder;
import com.drarivia.android.railfi.model.GameModel;
import com.drarivia.android.railfi.ui.activity.GameListActivity;

/**
 * Games, on the game list and the home tab. A tap on a row reports its position.
 */
public class GameListAdapter extends BaseRecyclerViewAdapter<GameModel, GameItemHolder> {
    /**
     * May stay null. Taps are then ignored.
     */
    private GameListActivity.ItemOnClickListener mItemOnClickListener;

    public void setOnItemClickListener(GameListActivity.ItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    @Override
    public GameItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the view the parent's layout
        // params, and leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new GameItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final GameItemHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        GameModel model = mData.get(position);
        // A null entry skips bindModel, so a recycled holder keeps its previous content, but it
        // still gets a fresh click handler below.
        if (model != null) {
            holder.bindModel(model);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each tap, so setting it or clearing it later takes
                // effect without a rebind.
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
