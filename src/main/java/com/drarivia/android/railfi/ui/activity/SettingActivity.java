/*
 * Shows the saved server host in an editable field and, on the presenter's click, applies and
 * stores a new host. If the saved host is empty it falls back to "server.example". Empty input
 * only shows a toast and keeps the screen open. Otherwise the host is passed to
 * NetWorkHosts.refreshIp together with ":80" port strings, saved to AppPreference, and the screen
 * closes.
 */
package com.drarivia.android.railfi.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarivia.android.library.backwork.network.NetWorkHosts;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.databinding.ActivitySettingBinding;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;

public class SettingActivity extends RailfiBaseActivity {

    private ActivitySettingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // TextUtils.isEmpty covers both null and "", so either case shows the default host.
        String ip = TextUtils.isEmpty(AppPreference.getIp()) ? "server.example" : AppPreference.getIp();
        mBinding.edit.setText(ip);
        mBinding.setPresenter(new Presenter());
    }

    public class Presenter {

        public void onClick(View view) {
            String tempIp = mBinding.edit.getText().toString();
            if (TextUtils.isEmpty(tempIp)) {
                RailfiApplication.sInstance.showToast("host empty");
            } else {
                // The live hosts are refreshed before the value is saved for later launches, and
                // finish() runs only after both.
                NetWorkHosts.refreshIp(tempIp, ":80", tempIp + ":80", ":80");
                AppPreference.setIp(tempIp);
                finish();
            }
        }
    }
}
