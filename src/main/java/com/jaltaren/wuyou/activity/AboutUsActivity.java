/*
 * BaseActivity screen that reuses the contact-us layout and fills its single text view with the
 * app name and version.
 */
package com.jaltaren.wuyou.activity;

import android.widget.TextView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

/**
 * 关于我们: shows the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        // Same layout as ContactUsActivity; only the text put in tv_content differs.
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView() {
        initHeader();
        setTitleText("关于我们");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + " " + ApiHelper.getVersionName(this));
    }
}
