/*
 * Template for every screen: subclasses supply the layout id and override the no-op hooks.
 * onCreate fixes the hooks' order, so views bound by ButterKnife are ready in init, initView and
 * initData. context is this activity and is set before any hook runs.
 */
package com.jaltaren.wuyou.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.wallpaper.tutu.R;

/**
 * Base of the app's screens. onCreate sets the layout of getLayoutId(), binds it with ButterKnife,
 * then runs the hooks init, initView and initData in that order. A screen with a title bar holds
 * tv_title (setTitleText) and, when it calls initHeader, the back view img_back.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Nullable
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @Nullable
    @BindView(R.id.img_back)
    public View img_back;

    public Context context;
    /**
     * Set to false in init by a screen that keeps the theme's status bar, such as the splash.
     */
    public boolean useDefaultStyle = true;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // init runs before the style check, which is why useDefaultStyle has to be changed there;
        // a change made in initView comes too late.
        init();
        // The default style is a white status bar with dark icons, over the white title bar.
        if (useDefaultStyle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initView();
        initData();
    }

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Sends what the screen collected; SuggestionActivity overrides it.
     */
    public void submit() {
    }

    /**
     * The back view of the title bar closes the screen.
     */
    public void initHeader() {
        // img_back is optional in the binding, so calling this on a layout without it throws
        // NullPointerException.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitleText(String title) {
        // The same holds for tv_title: only layouts that contain it may call this.
        tv_title.setText(title);
    }
}
