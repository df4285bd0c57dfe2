/*
 * Reports an upload result with a toast only, one text for success and another for failure; the
 * response data and the error code and message are not displayed.
 */
package app.ui;

import com.jaltaren.wuyou.MainActivity;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

public class UploadCallback implements ApiCallback {
    public final MainActivity activity;

    public UploadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String msg, String errMsg) {
        CommonUtils.showToast("上传失败！");
    }

    @Override
    public void onSuccess(Object data) {
        CommonUtils.showToast("上传成功！");
    }
}
