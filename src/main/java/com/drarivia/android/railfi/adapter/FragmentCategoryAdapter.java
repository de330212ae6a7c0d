/*
 * A fragment pager with one page per CategoryModel, titled by its name. Subclasses supply each
 * page's fragment through getFragment. setData replaces the list and notifies the pager.
 * getItemView inflates a tab view showing a given name.
 */
package com.drarivia.android.railfi.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.model.CategoryModel;

import java.util.ArrayList;

/**
 * One page a category; the caller makes each page's fragment.
 */
public abstract class FragmentCategoryAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private ArrayList<CategoryModel> mData = new ArrayList<>();

    public FragmentCategoryAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public abstract Fragment getFragment(int position);

    public void setData(ArrayList<CategoryModel> data) {
        // A null list is allowed; getCount then reports 0.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
        // that position yet.
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs a position below getCount; the list must not be null here.
        return mData.get(position).name;
    }

    /** A tab view showing the name, styled by its selected state. */
    public View getItemView(String name) {
        // Inflated without a parent, so the layout's root layout_ attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.text_view);
        tv.setText(name);
        return view;
    }
}
