/*
 * Pager adapter for an endless banner. It reports Integer.MAX_VALUE pages whenever there is data
 * and maps each page position to a data index by modulo. The subclass builds the view for each
 * index through getItemView. Because a view can be reused, it is detached from any old parent
 * before it is added.
 */
package com.drarivia.android.library.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.drarivia.android.library.ui.BaseViewPageAdapter;

import java.util.ArrayList;

public abstract class BannerAdapter<T> extends BaseViewPageAdapter<T> {

    protected LayoutInflater layoutInflater;
    protected ArrayList<View> viewArrayList = new ArrayList<>();

    abstract  public View getItemView(int position);

    public BannerAdapter(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "getPageTitle";
    }

    @Override
    public int getCount() {
        if (mData != null && !mData.isEmpty()) {
            // The huge count lets the pager scroll far in both directions. FTBanner starts at data
            // size times 100.
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // With 3 items, page 7 maps to index 1. The following line also shifts a negative
        // remainder back into range.
        final int pos = position % mData.size();

        View view = getItemView(pos>=0?pos:pos+mData.size());

        // getItemView may hand back a View still shown on another page. Adding it without removing
        // it first would make addView throw IllegalStateException.
        ViewParent vp = view.getParent();

        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }

        container.addView(view);

        return view;
    }




    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

}
