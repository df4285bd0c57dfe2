/*
 * Feeds a ViewPager2 one MediaChildAdFragment per MediaDetailsInfo, and starts video playback and
 * feed ads when a page is selected. createFragment hands each fragment its item, position, type
 * and the currentPosition of that moment. It keeps each fragment in fragments by position, so
 * onPageSelected can reach that fragment's view and info. onPageSelected also counts page changes
 * in shared preferences, and that count gates ad loading.
 */
package com.jaltaren.wuyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.fragment.MediaChildAdFragment;
import com.jaltaren.wuyou.widget.MyVideoPlayer;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.wallpaper.core.ad.FeedAdLoader;
import app.login.UserPrefs;

public class MediaAdFragmentAdapter extends FragmentStateAdapter {
    //-------------------------------数据源相关----------------------------------
    //数据相关
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();
    //数据源id
    public ArrayList<Long> itemIds = new ArrayList<>();
    //fragment相关
    public HashMap<Integer, MediaChildAdFragment> fragments = new HashMap<>();
    //-------------------------------特殊属性----------------------------------
    public int currentPosition = -1;
    //-------------------------------参数----------------------------------
    public Context context;
    //--------视频 0  图片 1----------
    public int type;

    public MediaAdFragmentAdapter(
            Context context,
            @NonNull Fragment fragment,
            ArrayList<MediaDetailsInfo> list,
            int type) {
        super(fragment);
        this.context = context;
        // The given list is kept, not copied, so changes to it show up in items; a null list keeps
        // the empty default.
        if (list != null) this.items = list;
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode. Every call appends to itemIds, so the list gains
        // repeats each time the pager asks for an id.
        long id = items.get(position).hashCode();
        itemIds.add(id);
        return id;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Returns true for any id ever handed out by getItemId, including ids of items no longer
        // in items.
        if (itemIds != null && itemIds.size() > 0 && itemIds.contains(itemId)) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // A cached fragment for this position is returned instead of building a new one only
        // while it is still for this position's item and has not made its view: one the pager
        // has shown and let go, or one of an older list, is replaced.
        if (fragments.containsKey(position) && fragments.get(position) != null
                && fragments.get(position).getArguments().get("data") == items.get(position) && fragments.get(position).view == null) {
            return fragments.get(position);
        }
        MediaChildAdFragment fragment = new MediaChildAdFragment();
        Bundle bundle = new Bundle();
        // The currentPosition of this moment is copied into the arguments, so a fragment keeps
        // that value after later selections.
        bundle.putSerializable("data", items.get(position));
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        bundle.putInt("currentPosition", currentPosition);
        fragment.setArguments(bundle);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void onPageSelected(int position) {

        // Playback starts only if the selected page's fragment exists, already has its view, holds
        // a layout type 0 item and has type 0.
        if (fragments.containsKey(position) && fragments.get(position) != null) {
            System.out.println("play===========:");
            MediaChildAdFragment fragment = fragments.get(position);
            System.out.println("播放play");
            MediaDetailsInfo info = fragment.info;
            if (info != null && fragment.view != null && info.getLayoutType() == 0 && fragment.type == 0) {
                System.out.println("播放startVideo");
                ((MyVideoPlayer) fragment.findView(R.id.mp_video)).setUp(fragment.info.getMovUrl(), fragment.info.getTitle(), Jzvd.SCREEN_NORMAL);
                ((MyVideoPlayer) fragment.findView(R.id.mp_video)).startVideo();
            }
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        int pageChanges = sharedPreferences.getInt("feedUse", 0);

        // feedUse is read before this selection's own increment. Starting from zero, six
        // selections at new positions raise it to 6, so ads are first tried on the seventh. The
        // count lives in shared preferences, so it outlasts this adapter.
        if (pageChanges > 5) {
            //广告
            if (fragments.containsKey(position) && fragments.get(position) != null) {
                MediaChildAdFragment fragment = fragments.get(position);
                // && binds tighter than ||. An ad loads when the fragment has no context, or the
                // app config exists with a value other than "1", and only while adLoader is still
                // null. A stored loader therefore blocks later attempts for that fragment.
                if ((fragment.getContext() == null
                        || UserPrefs.getAppConfig(fragment.getActivity()) != null
                        && !"1".equals(UserPrefs.getAppConfig(fragment.getActivity()).getValue()))
                        && fragment.adLoader == null) {
                    MediaDetailsInfo info = fragment.info;
                    if (info != null && fragment.view != null && info.getLayoutType() == 0 && fragment.adLoader == null) {
                        (fragment.adLoader = new FeedAdLoader(fragment.getActivity()))
                                .loadAd((FrameLayout) fragment.findView(R.id.frameLayoutTop));
                    }
                }
            }
        }

        //展示
        boolean positionChanged = currentPosition != position;

        // Reselecting the same position leaves the counter unchanged; commit writes synchronously.
        if (positionChanged) {
            SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
            int feedUse = sp.getInt("feedUse", 0);
            feedUse = feedUse + 1;
            SharedPreferences.Editor e = sp.edit();
            e.putInt("feedUse", feedUse);
            e.commit();
        }

        // Updated last so that the comparison above sees the previous selection.
        currentPosition = position;
    }
}
