/*
 * Handles a successful account login: it stores the returned LoginBean, shows a toast, opens the
 * payment screen when asked to, and then loads the member's user info by member id.
 */
package app.callbacks;

import android.content.Intent;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.PayActivity;
import com.jaltaren.wuyou.bean.LoginBean;
import com.jaltaren.wuyou.net.ApiObserver;

import app.net.PayOrderData;
import app.login.CommonUtils;
import util.ApiHelper;

public class LoginResultObserver extends ApiObserver<LoginBean> {
    public final LoginActivity activity;

    public LoginResultObserver(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(PayOrderData<LoginBean> resultData) {
        MyApplication.loginBean = resultData.data;
        CommonUtils.showToast("登录成功！");
        // When the activity's goBuy flag is set, PayActivity opens before the user info load
        // starts.
        if (activity.goBuy) {
            activity.startActivity(new Intent(activity, PayActivity.class));

        }
        // The member's user is loaded; LoginSuccessCallback then closes the screen.
        MyApplication.setUserId(resultData.data.getMemberId());
        ApiHelper.getUserInfo(resultData.data.getMemberId(), new LoginSuccessCallback(activity));
    }
}
