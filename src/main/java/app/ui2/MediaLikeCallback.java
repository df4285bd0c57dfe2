/*
 * Reports a like request for the media shown in MediaChildAdFragment with a toast. On success it
 * flips the local like flag and sets the collect icon's selected state to match.
 */
package app.ui2;

import com.jaltaren.wuyou.fragment.MediaChildAdFragment;
import com.hh.wallpaper.tutu.R;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

public class MediaLikeCallback implements ApiCallback {

    public final MediaChildAdFragment fragment;

    public MediaLikeCallback(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        CommonUtils.showToast("操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        CommonUtils.showToast("操作成功！");
        // The flag is toggled from its current value rather than read from the response data.
        fragment.info.setLike(!fragment.info.isLike());
        fragment.view.findViewById(R.id.img_collect).setSelected(fragment.info.isLike());
    }
}
