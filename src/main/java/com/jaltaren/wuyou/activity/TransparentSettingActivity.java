/*
 * Adjusts overlay transparency and volume. Each seek bar updates its percent label and broadcasts
 * every new value. The setting button shows a confirmation and closes, first broadcasting a
 * set-wallpaper action when mediaType is 1. Leaving the screen stops FloatWindowService: back
 * always stops it, and pausing stops it only when mediaType is 1.
 */
package com.jaltaren.wuyou.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.service.FloatWindowService;
import com.hh.wallpaper.tutu.R;

import app.login.CommonUtils;

public class TransparentSettingActivity extends BaseActivity {
    @BindView(R.id.sb_transparent) public SeekBar sb_transparent;
    @BindView(R.id.sb_volume) public SeekBar sb_volume;
    @BindView(R.id.tv_transparent) public TextView tv_transparent;
    @BindView(R.id.tv_volume) public TextView tv_volume;

    /**
     * Starting slider value; the transparency bar runs from 0 to 90, so 50 starts a little past
     * the middle.
     */
    public int transparency = 50;
    public int volume = 0;
    /**
     * Read from the "mediaType" extra, default 0. A value of 1 turns on the wallpaper broadcast
     * and stops the service on pause.
     */
    public int mediaType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent_setting_new;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initView() {
        if (getIntent().getExtras() != null) {
            mediaType = getIntent().getExtras().getInt("mediaType", 0);
        }

        sb_transparent.setMax(90);
        sb_volume.setMax(100);
        // Initial progress is set before the listeners are attached, so these starting values are
        // neither broadcast nor written to the labels.
        sb_transparent.setProgress(transparency);
        sb_volume.setProgress(volume);

        sb_transparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                transparency = progress;
                // For example, dragging to 37 shows "37%" and broadcasts VIDEO_CONTROL_TRANSPARENT
                // with "transparent" = 37. This fires on every progress change, not only when a
                // drag ends.
                String string = String.format("%d%%", progress);
                tv_transparent.setText(string);

                Intent it = new Intent();
                it.setAction("VIDEO_CONTROL_TRANSPARENT");
                it.putExtra("transparent", transparency);
                sendBroadcast(it);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume = progress;
                String string = String.format("%d%%", progress);
                tv_volume.setText(string);

                // Volume works the same way: each value from 0 to 100 is broadcast as
                // VIDEO_CONTROL_VOLUME under the "volume" extra.
                Intent it = new Intent();
                it.setAction("VIDEO_CONTROL_VOLUME");
                it.putExtra("volume", volume);
                sendBroadcast(it);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.tv_setting)
    public void clickSetting(View v) {
        // finish() leads to onPause, so with mediaType 1 the service is stopped right after this
        // broadcast is sent.
        if (mediaType == 1) {
            Intent intent = new Intent();
            intent.setAction("ACTION_SET_WALLPAPER");
            sendBroadcast(intent);
        }
        CommonUtils.showToast("设置成功！");
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stopped whatever the mediaType, unlike in onPause.
        stopService(new Intent(getApplicationContext(), FloatWindowService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaType == 1) {
            stopService(new Intent(getApplicationContext(), FloatWindowService.class));
        }
    }
}
