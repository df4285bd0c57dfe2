/*
 * Applies a favorite request's outcome to one ring row. The fragment, bean and position all come
 * from the RingChildSettingCallback built for that row; a failure only toasts.
 */
package app.ui2;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

/**
 * Sets the like state chosen when the request was made rather than toggling it, then redraws the
 * row at holder.position.
 */
public class FavoriteResultCallback implements ApiCallback {

    public final RingChildSettingCallback holder;
    public final boolean isLike;

    public FavoriteResultCallback(RingChildSettingCallback holder, boolean isLike) {
        this.holder = holder;
        this.isLike = isLike;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        CommonUtils.showToast("操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        CommonUtils.showToast("操作成功！");
        // Setting instead of flipping makes repeated successes harmless: two replies for a like
        // both leave the row liked.
        holder.bean.setLike(isLike);
        holder.fragment.adapter.notifyItemChanged(holder.position);
    }
}
