/*
 * Debug screen: tapping tv_sure loads whatever is in et_content into webView. The views are bound
 * by ButterKnife in BaseActivity.onCreate, which runs before initView.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;

/**
 * Loads the address typed in et_content into webView when tv_sure is tapped.
 */
public class WebViewTestActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.et_content)
    public EditText et_content;

    @BindView(R.id.tv_sure)
    public TextView tv_sure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_test;
    }

    @Override
    public void initView() {
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes to loadUrl exactly as typed, with no scheme added and no check
                // made.
                webView.loadUrl(et_content.getText().toString());
            }
        });
    }
}
