/*
 * Checks the VIP purchase screen reached by a signed-in carrier account, at a fixed 360x640 dp
 * screen size. The first test picks the lifetime package, applies the discount and the coupon
 * offered on leaving, and places an order that stays unpaid. The second checks that the barrage
 * rows each run one scroll loop, that a second setBarrageInfos replaces the running scrollers, and
 * that closing the screen removes their callbacks.
 */
package com.jaltaren.wuyou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.widget.MyBarrageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.login.UserPrefs;
import testing.TestBackend;
import testing.Views;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h640dp")
public class VipPurchaseTest {
    @Before
    public void start() throws Exception {
        // Signs in with the carrier path rather than as a visitor.
        Session.signIn(false);
        // the server's switches as the app keeps them: the coupon is still to be sent
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putString(UserPrefs.APP_CONFIG, "{\"sendCoupon\":0}").commit();
    }

    @After
    public void end() {
        Session.end();
    }

    @Test
    public void ordersTheLifetimePackageWithDiscountAndCouponAndEndsUnpaid() throws Exception {
        // For this signed-in account, type 2 opens BecomeVipNewActivity.
        UserPrefs.launchLoginOrVip(Session.open(Activity.class, null), 2);
        BecomeVipNewActivity vip = Session.next(BecomeVipNewActivity.class);
        // The packages and the barrage both load asynchronously, so both must arrive before
        // touching anything.
        TestBackend.await(() -> vip.vipPackageAdapter.getItemCount() == 4 && !vip.myBarrageView.barrageInfos.isEmpty());
        assertEquals("永久", vip.vipPackageAdapter.data.get(3).getName());

        vip.recyclerView.scrollToPosition(3); // the fourth package is swiped into view
        shadowOf(Looper.getMainLooper()).idle();
        Views.touch(vip.recyclerView.getLayoutManager().findViewByPosition(3));
        // Price walk: the lifetime package shows 298.0, the discount brings it to 98.0, and taking
        // the coupon brings it to 93.0.
        assertEquals("298.0", vip.tv_price.getText().toString());
        Views.touch(vip.rl_discount);
        assertEquals("98.0", vip.tv_price.getText().toString());
        // leaving the first time offers the coupon; taking it stays on the screen
        vip.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertEquals("93.0", vip.tv_price.getText().toString());
        assertEquals(View.VISIBLE, vip.rl_cheap.getVisibility());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap
        Views.touch(vip.tv_subscribe);
        TestBackend.await(() -> Session.orders().size() == 1);
        JsonObject order = Session.orders().get(0).getAsJsonObject();
        // The order records package type 4 and cheapStatus 2, stays unpaid, and the member status
        // stays other than "1".
        assertEquals(4, order.get("type").getAsInt());
        assertEquals(2, order.get("cheapStatus").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertFalse(vip.isFinishing());
        assertNotEquals("1", HHADSDK.getUserInfo(null).getMemberStatus());
    }

    @Test
    public void barrageRowsScrollOneLoopEachAndStopWhenTheScreenCloses() throws Exception {
        ActivityController<BecomeVipNewActivity> screen = Robolectric.buildActivity(BecomeVipNewActivity.class).setup();
        MyBarrageView barrage = screen.get().myBarrageView;
        // Three barrage rows, each with its own scroller, are started once the barrage data
        // arrives.
        TestBackend.await(() -> barrage.scrollers.size() == 3);
        MyBarrageView.BarrageScroller first = barrage.scrollers.get(0);
        // Setting the same infos again removes the first scroller's pending runnable and posts a
        // new scroller's.
        barrage.setBarrageInfos(barrage.barrageInfos); // the barrage answered a second time
        assertFalse(first.handler.hasCallbacks(first.scrollRunnable));
        MyBarrageView.BarrageScroller row = barrage.scrollers.get(0);
        assertTrue(row.handler.hasCallbacks(row.scrollRunnable));

        // Taking the screen through pause, stop and destroy removes the row's pending scroll
        // runnable.
        screen.pause().stop().destroy();
        assertFalse(row.handler.hasCallbacks(row.scrollRunnable));
    }
}
