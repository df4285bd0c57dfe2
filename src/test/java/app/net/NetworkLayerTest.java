/*
 * Drives ApiHelper against TestBackend running in this process. Each test starts a fresh backend,
 * makes real requests and blocks on Reply objects, which act as the ApiCallback and return the
 * delivered data from await.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.LoginNewBean;
import com.jaltaren.wuyou.bean.VideoListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.LoginResultCallback;
import app.login.UserPrefs;
import retrofit2.Call;
import testing.Reply;
import testing.TestBackend;
import util.ApiHelper;

/** The network layer against the backend stand-in, started in-process at the api_base_url setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NetworkLayerTest {
    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Runs a call with no parse class and waits for its reply; it is used here only to put
     * requests in order.
     */
    static Reply request(Call<PayOrderData<JsonElement>> call) throws InterruptedException {
        Reply result = new Reply();
        ApiHelper.request(call, result, null);
        result.await();
        return result;
    }

    @Test
    public void categoryListGivesItsPageThenTheNext() throws Exception {
        Reply first = new Reply(), second = new Reply();
        ApiHelper.requestMediaList(0, 1, 1, first);
        // await returns the parsed bean, so the cast follows from requestMediaList choosing
        // VideoListBean for type 0.
        VideoListBean page1 = (VideoListBean) first.await();
        ApiHelper.requestMediaList(0, 2, 1, second);
        VideoListBean page2 = (VideoListBean) second.await();

        assertEquals(10, page1.getVideoList().size());
        assertFalse(page1.isLastPage());
        assertEquals(2, page2.getVideoList().size());
        assertTrue(page2.isLastPage());
        // Different first ids show that page 2 is not a repeat of page 1.
        assertNotEquals(page1.getVideoList().get(0).getId(), page2.getVideoList().get(0).getId());
    }

    @Test
    public void wrongVerifyCodeFailsWithTheServersMessage() throws Exception {
        Reply visitor = new Reply();
        ApiHelper.visitorLogin(visitor);
        // The token is saved and ApiClient reset before the code requests, so later calls use a
        // client made after the token existed.
        UserPrefs.saveToken(RuntimeEnvironment.getApplication(), ((LoginNewBean) visitor.await()).getAuthorization());
        ApiClient.instance.reset();
        request(ApiClient.getInstance().sendVerifyCode("13800000000"));

        // as LoginMobileAfterActivity sends a code: its callback shows the server's message
        ApiHelper.request(ApiClient.getInstance().verifyCodeLogin("000000"), new LoginResultCallback(null), null);

        // LoginResultCallback is given no screen; the test waits until the server's message shows
        // as the latest toast.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
