/*
 * Receives the answer to a like or unlike request made from the music search screen. A success
 * flips that row's like flag and redraws only that row. A failure shows a toast and leaves the row
 * unchanged.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.SearchMusicActivity;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

public class SearchMusicLikeCallback implements ApiCallback {

    public final SearchMusicActivity activity;
    /**
     * Index into activity.adapter.data; it must still point to the same row when the reply
     * arrives.
     */
    public final int position;

    public SearchMusicLikeCallback(SearchMusicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(String code, String errorMsg, String detail) {
        CommonUtils.showToast("操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        CommonUtils.showToast("操作成功！");
        // The flag flips only after success, matching the value sent; position is the row at
        // request time.
        activity.adapter.data.get(position).setLike(!activity.adapter.data.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }

}
