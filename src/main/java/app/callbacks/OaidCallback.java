package app.callbacks;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.PreviewSplashActivity;
import com.github.gzuliyujiang.oaid.IGetter;
import com.svkj.lib_trackz.TrackManager;

public class OaidCallback implements IGetter {

    public final PreviewSplashActivity activity;

    public OaidCallback(PreviewSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the OAID in MyApplication.oaid; on error nothing is stored, so it keeps its earlier
     * value.
     */
    @Override
    public void onOAIDGetComplete(String oaid) {
        MyApplication.oaid = oaid;
        TrackManager.getInstance().setDebugMode(false);
    }

    @Override
    public void onOAIDGetError(Exception e) {
        TrackManager.getInstance().setDebugMode(false);
    }

}
