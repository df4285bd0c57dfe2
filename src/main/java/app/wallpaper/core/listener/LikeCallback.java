/*
 * Handles one reply for the collected-ring list's like button. The row is addressed by the adapter
 * position captured when the request was made.
 */
package app.wallpaper.core.listener;

import com.jaltaren.wuyou.fragment.MyCollectRingFragment;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

/**
 * A collected ring's like toggle (as app.ui2.RingLikeCallback for the ring tab): after the server
 * confirms it, the row's flag flips and the row redraws.
 */
public class LikeCallback implements ApiCallback {
    public final MyCollectRingFragment fragment;
    public final int position;

    public LikeCallback(MyCollectRingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        CommonUtils.showToast("操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        CommonUtils.showToast("操作成功！");
        // The flag is flipped rather than set, so the result depends on the current value: a row
        // showing liked becomes unliked. position must still index the same row in adapter.data.
        fragment.adapter.data.get(position).setLike(!fragment.adapter.data.get(position).isLike());
        fragment.adapter.notifyItemChanged(position);
    }
}
