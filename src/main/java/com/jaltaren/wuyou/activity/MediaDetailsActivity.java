/*
 * Opens a media detail screen from a list. launch packs type, list, position, page and categoryId
 * into the intent. initData copies them into fields and passes them unchanged as arguments to a
 * new MediaFragment, which is added into the layout's frame under its simple class name as tag.
 */
package com.jaltaren.wuyou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.fragment.MediaFragment;
import com.svkj.weatherlib.R;

import java.util.ArrayList;

public class MediaDetailsActivity extends BaseActivity {

    public MediaFragment fragment;

    public int type;
    public int position;
    /**
     * Stays -1 when the intent carries no page value.
     */
    public int page = -1;
    public int categoryId;
    public ArrayList<MediaDetailsInfo> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.hh.wallpaper.tutu.R.layout.activity_media_details;
    }

    public static void launch(Context context, int type, ArrayList<MediaDetailsInfo> list, int position, int page, int categoryId) {
        context.startActivity(new Intent(context, MediaDetailsActivity.class)
                .putExtra("type", type)
                .putExtra("list", list)
                .putExtra("position", position)
                .putExtra("page", page)
                .putExtra("categoryId", categoryId)
        );
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // When extras exist, type and position must be present, since casting a missing value
            // to int throws a NullPointerException. Without extras, type, position and categoryId
            // stay 0, page stays -1 and the list stays empty.
            type = (int) getIntent().getExtras().get("type");
            list = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            position = (int) getIntent().getExtras().get("position");
            page = getIntent().getExtras().getInt("page", -1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = new MediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("list", list);
        bundle.putInt("position", position);
        bundle.putInt("page", page);
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        // commit schedules the transaction, so the fragment is attached after this call returns,
        // not during it.
        mFragmentTransaction.add(R.id.frameLayout, fragment, fragment.getClass().getSimpleName()).commit();
    }

}
