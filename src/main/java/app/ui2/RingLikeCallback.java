/*
 * Reports a like request for one ring row with a toast. On success it flips that row's like flag
 * and redraws only that item.
 */
package app.ui2;

import app.login.CommonUtils;
import com.jaltaren.wuyou.fragment.RingChildFragment;
import app.net.callback.ApiCallback;

public class RingLikeCallback implements ApiCallback {

    public final RingChildFragment fragment;
    public final int position;

    public RingLikeCallback(RingChildFragment fragment, int position) {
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
        // position was fixed when the request started, so it must still index the same row when
        // the response arrives.
        fragment.adapter.data.get(position).setLike(!fragment.adapter.data.get(position).isLike());
        fragment.adapter.notifyItemChanged(position);
    }
}
