/*
 * Shows the device's videos in a three-column grid and opens the tapped one in
 * VideoDetailsActivity. initView queries the media store on the UI thread and uses each row's file
 * path as both the picture and the video URL. The resulting list goes to LocalVideoListAdapter and
 * is also kept in videos for the click handler.
 */
package com.jaltaren.wuyou.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltaren.wuyou.adapter.LocalVideoListAdapter;
import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;

public class LocalVideoListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public LocalVideoListAdapter adapter;
    public ArrayList<MediaDetailsInfo> videos=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_videos;
    }

    @Override
    public void initView() {
        initHeader();
        setTitleText("本地视频");
        ArrayList<MediaDetailsInfo> videoList = null;
        // A null projection, selection and sort order return every column of every video row, in
        // the provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null){
            // Created only when the cursor is not null. Otherwise both videos and the adapter get
            // null.
            videoList = new ArrayList();
            while(cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                MediaDetailsInfo mediaDetailsInfo=new MediaDetailsInfo();
                // The path is the grid's picture and the pager's video. The title read above is not
                // kept.
                mediaDetailsInfo.setImgUrl(path);
                mediaDetailsInfo.setMovUrl(path);
                videoList.add(mediaDetailsInfo);
            }
            cursor.close();
        }
        videos=videoList;
        adapter = new LocalVideoListAdapter(videoList);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the whole list and the tapped index under "videos" and "position", the
                // same keys ImageDetailsActivity reads, so the details screen can open at that
                // item.
                startActivity(new Intent(LocalVideoListActivity.this,VideoDetailsActivity.class).putExtra("videos", videos).putExtra("position", position));

            }
        };

    }
}
