/*
 * A bottom-anchored dialog fragment that shows actions for one MusicBean. The music and callback
 * fields are public and set from outside. onCreateView inflates the layout. onViewCreated finds
 * four views, syncs the favorite label, and gives each view its own listener object that receives
 * this dialog.
 */
package com.jaltaren.wuyou.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.FavoriteClickListener;
import app.dialog.RingDownloadClickListener;
import app.dialog.RingSetClickListener;
import app.dialog.RingSettingDismissListener;

import app.wallpaper.common.listener.RingSettingCallback;

import com.jaltaren.wuyou.bean.MusicBean;
import com.hh.wallpaper.tutu.R;

public class RingSettingDialog extends DialogFragment {

    public View rootView;
    public TextView tvCollect, tvDownload, tvSet;
    public View tvCancel;
    public MusicBean music;
    public RingSettingCallback callback;

    /**
     * This returns early while music is unset or before onViewCreated has found tvCollect.
     * Otherwise the selected state and the label follow isLike(): true gives the favorited text
     * and false gives the plain favorite text.
     */
    public void updateCollectState() {
        if (music == null || tvCollect == null) return;
        tvCollect.setSelected(music.isLike());
        if (music.isLike()) {
            tvCollect.setText("已收藏");
        } else {
            tvCollect.setText("收藏");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_ring_music_setting, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is styled here because the dialog exists by onStart. A transparent background
        // lets the layout draw its own look, and bottom gravity with full width and wrapped height
        // pins the dialog to the screen's bottom edge.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the view that onCreateView returned, so lookups on it match lookups on view.
        tvCollect = rootView.findViewById(R.id.tv_collect);
        tvDownload = rootView.findViewById(R.id.tv_download);
        tvSet = rootView.findViewById(R.id.tv_set);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        // This must follow the tvCollect lookup, or the null check inside would skip the label
        // update.
        updateCollectState();
        // Each listener gets this dialog, so it can reach music, callback and the views through
        // the public fields.
        tvCollect.setOnClickListener(new FavoriteClickListener(this));
        tvDownload.setOnClickListener(new RingDownloadClickListener(this));
        tvSet.setOnClickListener(new RingSetClickListener(this));
        tvCancel.setOnClickListener(new RingSettingDismissListener(this));
    }
}
