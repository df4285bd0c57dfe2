/*
 * Turns the server's JSON array of VIP packages into VipPackageInfo objects, adds them to
 * activity.vipPackages, binds them to the adapter with the first one selected, and refreshes the
 * discount view.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.bean.VipPackageInfo;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载会员选项
 */
public class VipPackageLoadCallback implements ApiCallback {

    public final BecomeVipNewActivity activity;

    public VipPackageLoadCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONArray data = (JSONArray) obj;
        // A null payload leaves the list, selection and discount view unchanged.
        if (null != data) {
            for (int i = 0; i < data.length(); i++) {
                // The try sits inside the loop, so an element that fails to parse is skipped and
                // the rest are still added.
                try {
                    VipPackageInfo info = CommonUtils.fromJson(data.getJSONObject(i).toString(), VipPackageInfo.class);
                    // vipPackages is not cleared first, so a second successful load appends to the
                    // existing entries.
                    activity.vipPackages.add(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.vipPackageAdapter.setNewData(activity.vipPackages);
            // The first package is selected by default, even when the array was empty.
            activity.vipPackageAdapter.selectedPosition = 0;
            activity.vipPackageAdapter.notifyDataSetChanged();

            // Runs after the selection is set so that the discount matches package 0.
            activity.updateDiscountView();
        }
    }

    @Override
    public void onFailure(String code, String errorMsg, String detail) {

    }

}
