/*
 * Fills the VIP screen's scrolling caption view from a JSON array returned by the API, turning
 * each element into a BarrageInfo through CommonUtils.fromJson and handing the whole list to
 * activity.myBarrageView.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.bean.BarrageInfo;

import java.util.ArrayList;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载滚动字幕
 */
public class BarrageLoadCallback implements ApiCallback {

    public final BecomeVipNewActivity activity;

    public BarrageLoadCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null payload skips the whole block, so the caption view keeps whatever it showed
        // before; an empty array passes an empty list.
        JSONArray data = (JSONArray) obj;
        ArrayList<BarrageInfo> list = new ArrayList<>();
        if (null != data) {
            for (int i = 0; i < data.length(); i++) {
                // The try sits inside the loop, so one malformed element is skipped and the
                // remaining elements are still parsed.
                try {
                    list.add(CommonUtils.fromJson(data.getJSONObject(i).toString(), BarrageInfo.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.myBarrageView.setBarrageInfos(list);
        }
    }

    /**
     * Failures are ignored, so the caption view keeps its previous contents.
     */
    @Override
    public void onFailure(String code, String errorMsg, String detail) {

    }

}
