/*
 * Runs the mine tab's jobs under Robolectric against TestBackend: the profile header, the collect
 * and upload lists, the wallpaper pager, settings, suggestion, text and web pages. Each test does
 * the job as a user would, then checks the result on the server, in a started intent or on screen.
 * startBackend and stopBackend bracket every test, starting and stopping the backend and clearing
 * the static user. The helpers build on one another: signIn stores a token and user id, loadUser
 * fetches the profile on top of it, and collectAVideoAndARing uses both. Tests that need a server
 * reply first wait on a condition with TestBackend.await.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.wuyou.activity.ContactUsActivity;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.activity.MyCollectActivity;
import com.jaltaren.wuyou.activity.MyUploadActivity;
import com.jaltaren.wuyou.activity.SettingActivity;
import com.jaltaren.wuyou.activity.SuggestionActivity;
import com.jaltaren.wuyou.activity.TextShowActivity;
import com.jaltaren.wuyou.activity.WallpaperDetailsActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.LoginNewBean;
import com.jaltaren.wuyou.bean.MusicListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.fragment.MineFragment;
import com.jaltaren.wuyou.fragment.MyCollectRingFragment;
import com.jaltaren.wuyou.fragment.MyCollectWallpaperFragment;
import com.jaltaren.wuyou.fragment.MyUploadResourcesFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import app.login.StoragePaths;
import app.login.UserPrefs;
import app.net.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import testing.Reply;
import testing.TestBackend;
import testing.Views;
import util.ApiHelper;

/** The mine tab's jobs against the backend stand-in, each as a user runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineJobsTest {
    /**
     * Application context that Robolectric built for this test, used for prefs, strings, the
     * clipboard and intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Started before any request the test or the screens make.
        TestBackend.start();
        // Clears the user so a screen never shows a profile left by the previous test.
        MyApplication.saveUserInfo(null);
        // ButterKnife's click debouncer is static: a click left pending by an earlier test would swallow ours.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is read by reflection, and set(null, …) writes it as a static; setting it to
        // true lets this test's first click through.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
        MyApplication.saveUserInfo(null); // the account SDK's user is static: leave none to the next test
    }

    /** Signs in a visitor or a one-key user as the app keeps them (token, user id); returns the user id. */
    private String signIn(boolean visitor) throws Exception {
        Reply login = new Reply();
        // A visitor uses visitorLogin. Otherwise it is login type 2 with a key made unique by
        // System.nanoTime, so no two sign-ins in a run share a key.
        if (visitor) ApiHelper.visitorLogin(login); else ApiHelper.login(2, "key" + System.nanoTime(), login);
        // await blocks until the reply arrives; the data is cast to the login bean that holds the
        // token and the user id.
        LoginNewBean bean = (LoginNewBean) login.await();
        UserPrefs.saveToken(app, bean.getAuthorization());
        MyApplication.setUserId(bean.getUserId());
        // Reset only after the token and id are stored; the log-out and collect tests also reset
        // right after changing the token.
        ApiClient.instance.reset();
        return bean.getUserId();
    }

    /**
     * Fetches the profile for userId from the server and saves it through MyApplication. It
     * returns what HHADSDK.getUserInfo gives back after that save.
     */
    private UserInfo loadUser(String userId) throws Exception {
        Reply user = new Reply();
        ApiHelper.getUserInfo(userId, user);
        MyApplication.saveUserInfo((UserInfo) user.await());
        return HHADSDK.getUserInfo(app);
    }

    /** A signed-in user who has collected video 0-2 and ring 2-3. */
    private void collectAVideoAndARing() throws Exception {
        // A one-key user with a loaded profile, since setLike needs a signed-in user.
        loadUser(signIn(false));
        Reply video = new Reply(), ring = new Reply();
        // The last number is the media type: 0 for the video and 2 for the ring, the same types
        // getCollectList uses later.
        ApiHelper.setLike("0-2", true, 0, video);
        ApiHelper.setLike("2-3", true, 2, ring);
        // Both requests go out before either is awaited; waiting on both means the collects are on
        // the server before a list is opened.
        video.await();
        ring.await();
    }

    private MineFragment showMineTab() {
        // A bare FragmentActivity hosts the fragment, and setup() takes it through create, start
        // and resume.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow, so the fragment's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    private void click(View view) {
        view.performClick();
        // Idles the main looper so work posted by the click runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Takes the next started activity's intent off the shadow's queue, so each call sees a new
        // one, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Builds and sets up the activity of the class with the given intent, usually one taken
        // from next().
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void mineTabShowsTheServersUserAndItsVipStateThenOpensSettings() throws Exception {
        String userId = signIn(false);
        MineFragment mine = showMineTab();

        // The nickname becomes "用户" plus the server's user id once the profile arrives; getText is
        // a CharSequence, hence contentEquals.
        TestBackend.await(() -> ("用户" + userId).contentEquals(mine.tv_nickName.getText()));
        // For this one-key user, img_vip_group is shown and img_vip is hidden.
        assertEquals(View.VISIBLE, mine.img_vip_group.getVisibility());
        assertEquals(View.GONE, mine.img_vip.getVisibility());
        // For a signed-in user, a tap on the nickname opens SettingActivity.
        click(mine.tv_nickName);
        assertEquals(SettingActivity.class.getName(), next(mine.getActivity()).getComponent().getClassName());
    }

    @Test
    public void visitorIsSentToLoginAndContactUsShowsTheNumber() throws Exception {
        signIn(true);
        MineFragment mine = showMineTab();
        // A visitor's header shows "立即登录" instead of a name.
        TestBackend.await(() -> "立即登录".contentEquals(mine.tv_nickName.getText()));

        // For a visitor, the head image leads to LoginActivity.
        click(mine.img_head);
        assertEquals(LoginActivity.class.getName(), next(mine.getActivity()).getComponent().getClassName());
        click(mine.getView().findViewById(R.id.tv_contact_us));
        // The started intent is opened as a real activity so its text can be read.
        ContactUsActivity contact = open(next(mine.getActivity()), ContactUsActivity.class);
        assertEquals(app.getString(R.string.contact_number), ((TextView) contact.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void collectionsListTheServersCollectsAndUncollectARing() throws Exception {
        collectAVideoAndARing();
        MineFragment mine = showMineTab();
        click(mine.getView().findViewById(R.id.tv_collect));
        MyCollectActivity collect = open(next(mine.getActivity()), MyCollectActivity.class);

        // The activity's fragments are taken by index: 0 is the wallpaper list and 1 is the ring
        // list.
        MyCollectWallpaperFragment wallpapers = (MyCollectWallpaperFragment) collect.getSupportFragmentManager().getFragments().get(0);
        MyCollectRingFragment rings = (MyCollectRingFragment) collect.getSupportFragmentManager().getFragments().get(1);
        // One row each: video 0-2 and ring 2-3 from collectAVideoAndARing.
        TestBackend.await(() -> wallpapers.adapter.data.size() == 1 && rings.adapter.data.size() == 1);
        assertEquals("0-2", wallpapers.adapter.data.get(0).getId());
        // A tap on the wallpaper cell opens MediaDetailsActivity from the collect screen.
        click(Views.cell(wallpapers.recyclerView, 0));
        assertEquals(MediaDetailsActivity.class.getName(), next(collect).getComponent().getClassName());

        // The ring row's collect button uncollects it; the row's bean flips isLike to false.
        click(Views.cell(rings.recyclerView, 0).findViewById(R.id.ll_collection));
        TestBackend.await(() -> !rings.adapter.data.get(0).isLike());
        Reply list = new Reply();
        // Type 2, page 1: the server's ring collect list, which must now be empty, proving the
        // uncollect reached the server.
        ApiHelper.getCollectList(2, 1, list);
        assertTrue(((MusicListBean) list.await()).getMusicList().isEmpty());
    }

    @Test
    public void mineTabMadeAgainKeepsItsOneSubscription() throws Exception {
        // Signed in so the tab has a user to show while it is made again.
        signIn(false);
        MineFragment mine = showMineTab();
        FragmentManager tabs = mine.getParentFragmentManager();
        // Detach destroys the fragment's view and attach makes it again. EventBus throws when a
        // subscriber registers twice, so a second registration would fail here. isRegistered then
        // checks the fragment still has its subscription.
        tabs.beginTransaction().detach(mine).commitNow();
        tabs.beginTransaction().attach(mine).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(mine));
    }

    @Test
    public void collectionsMadeAgainShowTheFirstPageOnceAndARefreshDropsTheShownRows() throws Exception {
        collectAVideoAndARing();
        // Opened directly with its own intent, without going through the mine tab.
        MyCollectActivity collect = open(new Intent(app, MyCollectActivity.class), MyCollectActivity.class);
        MyCollectWallpaperFragment wallpapers = (MyCollectWallpaperFragment) collect.getSupportFragmentManager().getFragments().get(0);
        MyCollectRingFragment rings = (MyCollectRingFragment) collect.getSupportFragmentManager().getFragments().get(1);
        TestBackend.await(() -> wallpapers.adapter.data.size() == 1 && rings.adapter.data.size() == 1);

        // With page at 2, a remade fragment must still load page 1 and show one row per list.
        wallpapers.page = 2; // the user had paged on
        FragmentManager pages = collect.getSupportFragmentManager();
        pages.beginTransaction().detach(wallpapers).detach(rings).commitNow();
        // Detaching and attaching both fragments makes their views again, as if the pages were
        // rebuilt.
        pages.beginTransaction().attach(wallpapers).attach(rings).commitNow();
        TestBackend.await(() -> wallpapers.adapter.data.size() == 1 && rings.adapter.data.size() == 1);
        // Extra idle so any second load would land; the ring list must still hold exactly one row,
        // not the first page twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rings.adapter.data.size());

        // Every source reports 1000 ms duration and 0 ms preparation delay, so the ring player can
        // prepare when a row is tapped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(Views.cell(rings.recyclerView, 0));
        // The tapped row becomes the selected, playing one.
        assertEquals(0, rings.adapter.selectedPosition);
        // After the pull refresh, the shown rows are dropped (no holder at position 0) and the
        // selection resets to -1.
        Views.pull(rings.swipeRefreshLayout);
        assertNull(rings.recyclerView.findViewHolderForAdapterPosition(0));
        assertEquals(-1, rings.adapter.selectedPosition);
    }

    @Test
    public void uploadsListTheUsersPictureAndOpenItsPager() throws Exception {
        signIn(false);
        Reply upload = new Reply();
        // A multipart form with resourcesType 1 and a two-byte PNG named mine.png, sent through
        // ApiHelper.request.
        ApiHelper.request(ApiClient.getInstance().uploadResource(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("resourcesType", "1")
                .addFormDataPart("file", "mine.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2}))
                .build()), upload, null);
        upload.await();

        MyUploadActivity uploads = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
        // The fragment at index 1 is the list expected to hold the uploaded picture.
        MyUploadResourcesFragment pictures = (MyUploadResourcesFragment) uploads.getSupportFragmentManager().getFragments().get(1);
        TestBackend.await(() -> pictures.adapter.data.size() == 1);
        // The upload's file name becomes the row's title.
        assertEquals("mine.png", pictures.adapter.data.get(0).getTitle());
        click(Views.cell(pictures.recyclerView, 0));
        WallpaperDetailsActivity details = open(next(uploads), WallpaperDetailsActivity.class);
        // The pager opened from the list holds exactly one page, the single upload.
        assertEquals(1, details.viewPager2.getAdapter().getItemCount());
    }

    @Test
    public void wallpaperPagerLikesThePageOnTheServer() throws Exception {
        signIn(false);
        Reply page = new Reply();
        // A page of pictures (type 1) from the server, to hand to the pager as its list.
        ApiHelper.requestMediaList(1, 1, 0, page);
        ArrayList<MediaDetailsInfo> list = ((ImageListBean) page.await()).getPhotoList();
        // Extras as the lists pass them: list, position 0, type 1.
        WallpaperDetailsActivity details = open(new Intent(app, WallpaperDetailsActivity.class)
                .putExtra("list", list).putExtra("position", 0).putExtra("type", 1), WallpaperDetailsActivity.class);
        // ViewPager2's first child is its internal RecyclerView; that view's first child is the
        // page at position 0.
        View pageView = ((RecyclerView) details.viewPager2.getChildAt(0)).getChildAt(0);

        click(pageView.findViewById(R.id.ll_collection));
        // The like shows on the adapter's own item once the server answers.
        TestBackend.await(() -> details.pagerAdapter.items.get(0).isLike());
        Reply liked = new Reply();
        ApiHelper.getCollectList(1, 1, liked);
        // The server's picture collect list (type 1) now starts with the liked page's id.
        assertEquals(list.get(0).getId(), ((ImageListBean) liked.await()).getPhotoList().get(0).getId());
    }

    @Test
    public void wallpaperPagerDownloadsThePageThroughTheApplyChain() throws Exception {
        // No sign-in here; storage and overlay permissions are granted up front so the download
        // runs without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        Reply page = new Reply();
        ApiHelper.requestMediaList(1, 1, 0, page);
        ArrayList<MediaDetailsInfo> list = ((ImageListBean) page.await()).getPhotoList();
        WallpaperDetailsActivity details = open(new Intent(app, WallpaperDetailsActivity.class)
                .putExtra("list", list).putExtra("position", 0).putExtra("type", 1), WallpaperDetailsActivity.class);
        View pageView = ((RecyclerView) details.viewPager2.getChildAt(0)).getChildAt(0);

        click(pageView.findViewById(R.id.ll_download));
        // The download button first shows the reward dialog; its video button lets the download go
        // on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_video));
        TestBackend.await(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        String url = list.get(0).getImgUrl();
        // The file lands in the camera directory, named after the URL's last path segment; for
        // example, ".../p/abc.jpg" gives "abc.jpg".
        assertTrue(new File(StoragePaths.getCameraDir(), url.substring(url.lastIndexOf('/') + 1)).exists());
    }

    @Test
    public void settingsCopiesTheContactNumber() throws Exception {
        loadUser(signIn(false));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Tapping the contact row copies the contact_number string; the clip's first item is
        // compared with it.
        click(settings.findViewById(R.id.tv_contact));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.contact_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pushSwitchIsStored() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(settings.findViewById(R.id.rl_switch));
        // The default is true, so this passes only if the tap wrote false into that prefs file.
        assertFalse(app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getBoolean("pushStatus", true));
        assertFalse(settings.img_switch.isSelected());
    }

    @Test
    public void logOutSignsInAVisitorAndOpensLogin() throws Exception {
        // The uuid of the signed-in profile, compared later with the id stored after log-out.
        String userId = loadUser(signIn(false)).getUuid();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(settings.tv_loginOut);
        // Logging out needs the dialog's confirm button; the test waits until settings finishes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        TestBackend.await(settings::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // A different user id is stored after log-out.
        assertNotEquals(userId, UserPrefs.getUserId(app));
        // The client is reset so the next request carries the new visitor token; that user must
        // load as a visitor.
        ApiClient.instance.reset();
        assertTrue(loadUser(UserPrefs.getUserId(app)).isVisitor());
    }

    @Test
    public void deleteAccountRemovesTheUserFromTheServer() throws Exception {
        String userId = loadUser(signIn(false)).getUuid();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(settings.findViewById(R.id.rl_unregister));
        // Deleting the account also needs confirming; once settings finishes, the server returns
        // no profile for the old id.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        TestBackend.await(settings::isFinishing);
        Reply gone = new Reply();
        ApiHelper.getUserInfo(userId, gone);
        assertEquals(null, gone.await());
    }

    @Test
    public void emptySuggestionIsRefused() {
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();

        // With nothing typed, submitting only shows the toast and the screen stays open.
        click(suggestion.tv_submit);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(suggestion.isFinishing());
    }

    @Test
    public void textShowShowsTheBundledPrivacyPolicy() {
        // Type 0 shows the bundled text, expected to begin with "隐私政策".
        TextShowActivity text = open(new Intent(app, TextShowActivity.class).putExtra("type", 0), TextShowActivity.class);
        assertTrue(text.tv_content.getText().toString().startsWith("隐私政策"));
    }

    @Test
    public void webViewLoadsThePassedUrlAndItsBridgeClosesThePage() {
        WebViewActivity web = open(new Intent(app, WebViewActivity.class).putExtra("type", 2)
                .putExtra("url", "https://pay.example/ring"), WebViewActivity.class);
        assertEquals("https://pay.example/ring", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());

        // A link to another site leaves the bridged page for the browser; one on the page's host stays.
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // A link to another host is not loaded in the view; instead an activity is started with
        // that URI as its data.
        client.shouldOverrideUrlLoading(web.webView, "https://other.example/page");
        assertEquals("https://pay.example/ring", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(Uri.parse("https://other.example/page"), next(web).getData());
        // A link on the same host is loaded in the view.
        client.shouldOverrideUrlLoading(web.webView, "https://pay.example/ring/next");
        assertEquals("https://pay.example/ring/next", shadowOf(web.webView).getLastLoadedUrl());

        // JsBridge is an inner class, so it is made from the activity instance; closePage finishes
        // the activity.
        web.new JsBridge().closePage();
        assertTrue(web.isFinishing());
    }
}
