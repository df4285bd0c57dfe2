/*
 * BaseActivity screen whose initView sets the header title and puts a string resource into
 * tv_content.
 */
package com.jaltaren.wuyou.activity;

import android.widget.TextView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;

/**
 * 联系我们: shows the contact number.
 */
public class ContactUsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView() {
        initHeader();
        setTitleText("联系我们");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.contact_number));
    }
}
