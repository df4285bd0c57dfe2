/*
 * Lists the device's JPEG and PNG images, newest modified first. initView sets up the header and
 * then queries the media store on a new thread. Each row becomes a MediaDetailsInfo with the file
 * path as its picture, type "1" and the display name as its title. The finished list is stored in
 * images, and LocalImageGridInit is posted to the UI thread to show it.
 */
package com.jaltaren.wuyou.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltaren.wuyou.adapter.LocalImageListAdapter;
import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;

import app.callbacks.LocalImageGridInit;

public class LocalImageListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public LocalImageListAdapter adapter;
    /**
     * Empty until the background query finishes. It is then replaced by a new list, not filled in
     * place.
     */
    public ArrayList<MediaDetailsInfo> images=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_videos;
    }

    @Override
    public void initView() {
        initHeader();
        setTitleText("本地图片");
        // The query and the cursor loop run off the UI thread. Only the final step goes back to
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<MediaDetailsInfo> data = new  ArrayList();
                String [] IMAGE_PROJECTION = {
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.SIZE,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,};
                ContentResolver cr = getContentResolver();
                // The two placeholders take the two MIME types, and sorting by DATE_MODIFIED
                // descending puts the newest image first.
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION, "mime_type=? or mime_type=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (cursor != null) {
                    while(cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[1]));
                        int size = cursor.getInt(cursor.getColumnIndex(IMAGE_PROJECTION[2])) / 1024;
                        String name = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[3]));
                        MediaDetailsInfo mediaDetailsInfo=new MediaDetailsInfo();
                        mediaDetailsInfo.setImgUrl(path);
                        mediaDetailsInfo.setType("1");
                        mediaDetailsInfo.setTitle(name);
                        data.add(mediaDetailsInfo);
                    }
                    cursor.close();
                }
                // Assigned before posting, so the runnable on the UI thread sees the whole list. A
                // null cursor still posts an empty list.
                images=data;
                runOnUiThread(new LocalImageGridInit(LocalImageListActivity.this));
            }
        }).start();

    }
}
