/*
 * Turns a successful API response holding a JSON array into BarrageInfo objects and hands the
 * whole list to the activity's barrage view; failures change nothing.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.bean.BarrageInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

public class BarrageCallback implements ApiCallback {
    public final BecomeVipNewActivity activity;

    public BarrageCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a JSONArray or null.
        JSONArray list = (JSONArray) data;
        ArrayList<BarrageInfo> barrageInfoList = new ArrayList<>();
        // A null payload leaves the barrage view untouched, while an empty array still replaces
        // its contents with an empty list.
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                // A bad element is printed and skipped, so the rest still load; for example, three
                // elements with a bad second one give two infos.
                try {
                    String json = list.getJSONObject(i).toString();
                    BarrageInfo info = CommonUtils.fromJson(json, BarrageInfo.class);
                    barrageInfoList.add(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            activity.myBarrageView.setBarrageInfos(barrageInfoList);
        }
    }

    @Override
    public void onFailure(String code, String msg, String data) {

    }
}
