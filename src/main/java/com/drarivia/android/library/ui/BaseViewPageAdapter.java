package com.drarivia.android.library.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

/**
 * A PagerAdapter over a list of items; each page is a view.
 */
public abstract class BaseViewPageAdapter<T> extends PagerAdapter {

    protected final Context mContext;
    protected ArrayList<T> mData = new ArrayList<>();

    public BaseViewPageAdapter(Context context) {
        mContext = context;
    }

    public ArrayList<T> getData() {
        return mData;
    }

    public void setData(ArrayList<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** The number of items, whatever number of pages getCount offers. */
    public int getDataSize() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
