/*
 * Shows the login advertisement screen by inflating its data-bound layout, with no further logic.
 */
package com.drarivia.android.railfi.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.ActivityLoginAdvertiseBinding;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;

public class LoginAdvertiseActivity extends RailfiBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginAdvertiseBinding binding = DataBindingUtil.setContentView(
                this, R.layout.activity_login_advertise);
    }
}
