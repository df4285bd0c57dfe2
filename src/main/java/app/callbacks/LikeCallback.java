/*
 * Handles the result of a like toggle for one wallpaper page: it shows a toast, flips the item's
 * like flag, and refreshes the visible collect icon and the adapter row at the stored position.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.WallpaperDetailsActivity;
import com.hh.wallpaper.tutu.R;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

public class LikeCallback implements ApiCallback {
    public final WallpaperDetailsActivity activity;
    public final int position;

    public LikeCallback(WallpaperDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        CommonUtils.showToast("操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        CommonUtils.showToast("操作成功！");
        // The flag is inverted locally instead of being read from the response, so each success
        // flips it once more.
        activity.pagerAdapter.items.get(position).setLike(!activity.pagerAdapter.items.get(position).isLike());
        // currentHolder may be null; in that case only notifyItemChanged refreshes the row.
        if (activity.pagerAdapter.currentHolder != null) {
            activity.pagerAdapter.currentHolder.view.findViewById(R.id.img_collect).setSelected(activity.pagerAdapter.items.get(position).isLike());
        }
        activity.pagerAdapter.notifyItemChanged(position);
    }
}
