/*
 * Plain holder of the three values one ring row's setting flow needs. All fields are final, so
 * position is fixed when the object is built.
 */
package app.ui2;

import com.jaltaren.wuyou.bean.MusicBean;
import com.jaltaren.wuyou.fragment.RingChildFragment;

import app.wallpaper.common.listener.RingSettingCallback;

/**
 * Holds the fragment, row bean and adapter position that FavoriteResultCallback uses to update one
 * row.
 */
public class RingChildSettingCallback implements RingSettingCallback {

    public final RingChildFragment fragment;
    public final MusicBean bean;
    /**
     * This is the index passed to notifyItemChanged, so it must still point at bean's row when the
     * reply arrives.
     */
    public final int position;

    public RingChildSettingCallback(RingChildFragment fragment, MusicBean bean, int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }
}
