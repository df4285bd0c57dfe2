/*
 * Runs one phone-number login through the verify SDK. checkEnvironment registers this object as
 * the token listener, and every later step arrives at onTokenSuccess or onTokenFailed, told apart
 * by the reply's code. On a token, the server login, storing the session and loading the user info
 * run in nested ApiCallbacks, and one LoginCallback method ends the flow.
 */
package app.login;

import android.content.Context;

import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.jaltaren.wuyou.bean.LoginNewBean;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import org.greenrobot.eventbus.EventBus;

import app.net.ApiClient;
import app.net.callback.ApiCallback;
import util.ApiHelper;

/**
 * 手机号一键登录：检查运营商环境，取得授权 token，用它在服务器登录并加载用户，再把结果告诉调用方。
 */
public class LoginPhoneUtils implements UMTokenResultListener {
    public final Context context;
    /** The authorization page is shown as a dialog (true) or full screen (false). */
    public final boolean isDialog;
    public final LoginCallback callback;
    /**
     * Set only by checkEnvironment and used by both token callbacks, so checkEnvironment must be
     * called first.
     */
    public UMVerifyHelper verifyHelper;

    public LoginPhoneUtils(Context context, boolean isDialog, LoginCallback callback) {
        this.context = context;
        this.isDialog = isDialog;
        this.callback = callback;
    }

    /** Starts with the environment check; the result arrives in onTokenSuccess / onTokenFailed. */
    public void checkEnvironment() {
        verifyHelper = UMVerifyHelper.getInstance(context, this);
        verifyHelper.checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN);
    }

    @Override
    public void onTokenSuccess(String ret) {
        UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
        // The same listener receives both the environment check and the token request, so the code
        // picks the step. Any other code matches no branch and produces no callback.
        if ("600024".equals(tokenRet.getCode())) {
            // 环境可用：打开授权页取 token
            callback.preGetType(isDialog ? 1 : 0);
            verifyHelper.getLoginToken(context, 5000);
        } else if ("600000".equals(tokenRet.getCode())) {
            // On 600000 the reply carries the token. The authorization page is closed before the
            // server login starts.
            verifyHelper.quitLoginPage();
            ApiHelper.login(2, tokenRet.getToken(), new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    LoginNewBean loginBean = (LoginNewBean) data;
                    // The cached client is dropped before the token is saved, so the next request
                    // builds a client that sends the new token.
                    ApiClient.instance.reset();
                    UserPrefs.saveToken(context, loginBean.getAuthorization());
                    MyApplication.setUserId(loginBean.getUserId());
                    ApiHelper.getUserInfo(loginBean.getUserId(), new ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // The user info is saved and the EB_UpdateUserInfo event is posted
                            // before the caller hears loginSuccess.
                            MyApplication.saveUserInfo((UserInfo) data);
                            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                            callback.loginSuccess();
                        }

                        @Override
                        public void onFailure(String code, String msg, String data) {
                            callback.loginError();
                        }
                    });
                }

                @Override
                public void onFailure(String code, String msg, String data) {
                    callback.loginError();
                }
            });
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        // The authorization page is closed on every failure, before the caller is told.
        verifyHelper.quitLoginPage();
        // 700000: the user closed the authorization page.
        if ("700000".equals(UMTokenRet.fromJson(ret).getCode())) {
            callback.cancelLogin();
        } else {
            callback.loginError();
        }
    }

    /** How the sign-in ended; preGetType tells the authorization page type before it opens. */
    public interface LoginCallback {
        void loginSuccess();

        void loginError();

        void cancelLogin();

        void preGetType(int authPageType);
    }
}
