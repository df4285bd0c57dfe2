/*
 * Works in two stages. run starts the download, and OkHttpCallback then reports back to this same
 * object on OkHttp's thread. onSuccess and onError switch to the main thread through handler
 * before they touch the player or show a toast.
 */
package app.music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MusicBean;

import java.io.File;
import java.io.IOException;

import app.login.CommonUtils;
import app.login.HttpHelper;
import app.login.OkHttpCallback;
import okhttp3.Request;

/**
 * Downloads the ring at position of the adapter's list into the cache and plays it on the main
 * thread in CommonUtils.mediaPlayer (in place of the ring playing before), so that
 * CommonUtils.stopMusic() stops it.
 */
public class MusicDownloadTask implements Runnable, HttpHelper.DownloadCallback {

    public final BaseQuickAdapter<MusicBean, ?> adapter;
    public final int position;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MusicDownloadTask(BaseQuickAdapter<MusicBean, ?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // position is read when run executes, so it must still be a valid index into the adapter's
        // current list.
        MusicBean music = adapter.getData().get(position);
        if (HttpHelper.instance == null) {
            HttpHelper.instance = new HttpHelper();
        }
        Request request = new Request.Builder().url(music.getAudioUrl()).build();
        // The file name depends only on the ring's id, so a second download of the same ring
        // overwrites the cached file.
        HttpHelper.instance.client.newCall(request).enqueue(new OkHttpCallback(HttpHelper.instance, this, adapter.mContext.getCacheDir().getPath(), "ring_" + music.getId()));
    }

    @Override
    public void onSuccess(final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The old ring is stopped and released before the new one starts, so only one
                // plays at a time.
                CommonUtils.stopMusic();
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(file.getPath());
                    player.prepare();
                } catch (IOException e) {
                    // A player that failed to prepare is released here and never stored, so
                    // mediaPlayer stays null after the stopMusic call above.
                    player.release();
                    CommonUtils.showToast("播放失败！");
                    return;
                }
                player.start();
                CommonUtils.mediaPlayer = player;
            }
        });
    }

    @Override
    public void onError(Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast("下载失败！");
            }
        });
    }
}
