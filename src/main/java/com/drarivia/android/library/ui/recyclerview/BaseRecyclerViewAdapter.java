/*
 * A generic RecyclerView adapter that keeps its items in mData, with helpers to replace, append,
 * read and remove them. Each helper that changes the list calls notifyDataSetChanged, so every
 * visible row rebinds. onBindViewHolder stores the item in the holder's data field. When an
 * item-click listener is set, it also attaches a click handler that reports the view, position, id
 * and item. Subclasses must create the view holders. If they override onBindViewHolder, the data
 * and click wiring happen only when they call this implementation.
 */
package com.drarivia.android.library.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * V is bound to BaseViewHolder<T> so that binding can assign the holder's typed data field.
 */
public abstract class BaseRecyclerViewAdapter<T, V extends BaseRecyclerViewAdapter.BaseViewHolder<T>>
        extends RecyclerView.Adapter<V> {

    /**
     * May be null until data is given; a null list counts as empty everywhere.
     */
    public List<T> mData;

    private OnClickListener mInnerOnClickListener;

    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * 重新填充数据
     */
    public void setData(List<T> datas) {
        // Keeps the passed list itself rather than a copy; null is allowed and gives a count of 0.
        this.mData = datas;
        notifyDataSetChanged();
    }

    /**
     * 添加单条数据
     */
    public void addData(T data) {
        // Null items are ignored, and the list is created on the first addition.
        if (data != null) {
            if (this.mData == null) {
                this.mData = new ArrayList<T>();
            }
            this.mData.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据
     */
    public void addData(ArrayList<T> data) {
        // A null or empty list is ignored and triggers no refresh.
        if (data != null && !data.isEmpty()) {
            if (this.mData == null) {
                this.mData = new ArrayList<T>();
            }
            this.mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 返回所有的数据
     */
    public List<T> getAllData() {
        // Returns the live list, or null if none was ever set.
        return this.mData;
    }


    /**
     * 移除某个数据
     *
     * @param object 要移除的数据
     */
    public boolean removeData(T object) {
        if ((mData != null) && !mData.isEmpty()) {
            // Removes the first element equal to object. The refresh happens even when nothing
            // matched.
            boolean removed = mData.remove(object);
            notifyDataSetChanged();
            return removed;
        }
        return false;
    }

    /**
     * 移除某个位置上的数据
     *
     * @param index 位置下标
     */
    public boolean removeData(int index) {
        // Bounds are checked against getItemCount: with 3 items, index 3 returns false and the
        // list is unchanged.
        if ( null != mData && (index >= 0) && (index < getItemCount()) ) {
            mData.remove(index);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }


    public T getItem(int index) {
        // Out-of-range indices and a null list return null instead of throwing.
        if ((mData != null) && (index >= 0) && (mData.size() > index) ) {
            return mData.get(index);
        }
        return null;
    }



    @Override
    public void onBindViewHolder(final V holder, final int position) {
        // The click handler is attached only if a listener is set at bind time, so a listener set
        // later takes effect on the next bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time, because setOnItemClickListener(null) may have
                    // run after binding.
                    if (mOnItemClickListener != null) {
                        // The position is the one captured at bind time; the full refresh after
                        // each change rebinds rows, which keeps it current.
                        mOnItemClickListener.onItemClick(holder.itemView, position, getItemId(position), getItem(position));
                    }
                }
            });
        }
        if ( (mData != null) && (position >= 0) && (position < mData.size())) {
            holder.data = mData.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself; with a null list or a position past the end, it is 0.
        if (mData != null && position < mData.size()) {
            return position;
        } else {
            return 0L;
        }
    }

    private static class OnClickListener implements View.OnClickListener {
        private BaseRecyclerViewAdapter mAdapter;

        public OnClickListener(BaseRecyclerViewAdapter adapter, BaseViewHolder viewHolder) {
            mAdapter = adapter;
        }

        @Override
        public void onClick(View v) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag();
            if ((mAdapter.mOnItemClickListener != null) && (holder != null)) {
                mAdapter.mOnItemClickListener.onItemClick(v, holder.getLayoutPosition(), mAdapter.getItemId(holder.getLayoutPosition()), holder.data);
            }
        }
    }

    /**
     * Holds the item bound to this row, assigned in onBindViewHolder.
     */
    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public T data;

        public BaseViewHolder(View v) {
            super(v);
        }
    }


    /**
     * The id passed is the value from getItemId, which here equals the position.
     */
    public interface OnItemClickListener<T> {
        /**
         * item 点击才调
         *
         * @param viewItem item
         * @param position item对应的position
         * @param id item对应的id
         * @param item 数据
         */
        void onItemClick(View viewItem, int position, long id, T item);
    }

}
