/*
 * Main screen: sets up a tab bar over a ViewPager fed by RailfiPagerAdapter with custom tab views.
 * It warns by toast about no network or a mobile connection, then starts an update check through
 * CheckUpdateService.
 */
package com.drarivia.android.railfi.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.RailfiPagerAdapter;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.databinding.ActivityMainBinding;
import com.drarivia.android.railfi.service.CheckUpdateService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;

public class MainActivity extends RailfiBaseActivity {
    private ActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When opened through a VIEW intent, reads the "name" query parameter of the URI if there
        // is one.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                uri.getQueryParameter("name");
            }
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        RailfiPagerAdapter adapter = new RailfiPagerAdapter(getFragmentManager(), this);
        mBinding.viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so the loop below can
        // replace each tab's view with the adapter's custom view.
        mBinding.tabs.setupWithViewPager(mBinding.viewPager);
        for (int i = 0; i < mBinding.tabs.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tabs.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
            // The first tab's custom view is marked selected to match the pager's starting page,
            // index 0.
            if (i == 0) {
                tab.getCustomView().setSelected(true);
            }
        }
        // The two network checks are separate, so each condition gets its own toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_no_network));
        }
        if (NetworkUtils.isMobile(this)) {
            RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_main_mobile_connect_info));
        }
        // The update check runs on every creation of this activity.
        CheckUpdateService updateService = new CheckUpdateService();
        updateService.checkUpdate(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
