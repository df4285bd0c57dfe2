/*
 * Handles taps on the buttons inside a search-result music row. Favourite toggles the item's like
 * state on the server, download goes through a reward ad, and set sends an EB_SetRing event with
 * the item's ID and audio URL.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.SearchMusicActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.EB_SetRing;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;
import app.ad.reward.AdRewardManager;

public class MusicItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final SearchMusicActivity activity;

    public MusicItemChildClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Sends the opposite of the current like flag, so a liked item is unliked.
        // SearchMusicLikeCallback receives the row position to update that row.
        if (id == R.id.ll_collection) {
            ApiHelper.setLike(activity.adapter.data.get(position).getId(), !activity.adapter.data.get(position).isLike(), 2, new SearchMusicLikeCallback(activity, position));
        } else if (id == R.id.ll_download) {
            // Passes the item's ID and audio URL to AdRewardManager along with the fixed arguments
            // 5 and 2.
            new AdRewardManager(activity).showRewardAd(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl(), 5, 2);
        } else if (id == R.id.ll_set) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EB_SetRing(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl()));
        }
        // Returns false whichever view was tapped.
        return false;
    }

}
