/*
 * Supplies the three main-screen pages (home, service, mine) to a pager and builds a custom tab
 * view for each. The constructor loads the titles from the main_title array and creates the
 * fragments up front in a fixed order. getCount and getItem read that list, and getTabView uses
 * the same position to pick a title and an icon selector. The array order, the fragment order and
 * the icon switch must therefore agree.
 */
package com.drarivia.android.railfi.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.ui.fragment.MainActivityHomeFragment;
import com.drarivia.android.railfi.ui.fragment.MainActivityMineFragment;
import com.drarivia.android.railfi.ui.fragment.MainActivityServiceFragment;

import java.util.ArrayList;

public class RailfiPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    /**
     * Filled once in the constructor; getItem hands back these same instances rather than creating
     * new ones.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    public RailfiPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        mTitles = context.getResources().getStringArray(R.array.main_title);

        MainActivityHomeFragment homeFragment = new MainActivityHomeFragment();
        mFragments.add(homeFragment);

        MainActivityServiceFragment serviceFragment = new MainActivityServiceFragment();
        mFragments.add(serviceFragment);

        MainActivityMineFragment mineFragment = new MainActivityMineFragment();
        mFragments.add(mineFragment);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public View getTabView(int position) {
        // With a null parent, the root's XML layout attributes are not turned into layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.text_view);
        // A position past the end of the title array throws ArrayIndexOutOfBoundsException.
        tv.setText(mTitles[position]);

        ImageView img = (ImageView) view.findViewById(R.id.image_view);
        // Positions other than 0 to 2 leave the icon from the layout unchanged.
        switch (position) {
            case 0:
                img.setImageResource(R.drawable.selector_tab_home);
                break;
            case 1:
                img.setImageResource(R.drawable.selector_tab_service);
                break;
            case 2:
                img.setImageResource(R.drawable.selector_tab_mine);
                break;
        }
        return view;
    }
}
