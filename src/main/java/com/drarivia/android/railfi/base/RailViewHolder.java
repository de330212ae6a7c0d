/*
 * Base RecyclerView holder that passes the item view to BaseViewHolder and requires each subclass
 * to implement bindModel, filling its views from a model of type T.
 */
package com.drarivia.android.railfi.base;

import android.view.View;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;

/**
 * <p>Description: .
 * <ul>
 * <li>服务器返回的数据的类型，一般都是全类型</li>
 * </ul>
 * </p>
 */
public abstract class RailViewHolder<T> extends BaseRecyclerViewAdapter.BaseViewHolder<T> {

    /**
     * @param itemView item布局控件
     */
    public RailViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bindModel(T model);
}
