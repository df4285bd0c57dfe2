/*
 * Covers the category tab: the main screen's two type pages, their category grids and the details
 * screen, all compared with what the test backend returns for the same page. The helper
 * showCategoryTab fills controller, activity and middle, and page and shownChild read from them.
 * Results are compared as sorted id sets, because grid order and tab order need not match the
 * server's. The backend starts before each test, and stop tears down whatever was built.
 */
package com.jaltaren.wuyou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.MainActivity;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.adapter.CategoryAdapter;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeSet;

import app.net.callback.ApiCallback;
import butterknife.internal.DebouncingOnClickListener;
import testing.TestBackend;
import testing.Views;
import util.ApiHelper;

/** The main screen's category tab (CategoryMiddleFragment) and the category details screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CategoryTabTest {
    /**
     * Left null by detailsScreenPagesItsOwnType, which builds no main screen; stop checks for
     * that.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    CategoryMiddleFragment middle;

    @Before
    public void start() throws Exception {
        TestBackend.start();
    }

    @After
    public void stop() {
        // Destroying the main screen ends its fragments before the backend stops.
        if (controller != null) controller.destroy();
        TestBackend.stop();
    }

    /** Starts the app's main screen and opens its category tab. */
    void showCategoryTab() throws Exception {
        // ButterKnife's click guard is static: a click left pending by an earlier test would swallow ours
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // Reflection needs access whatever the field's visibility; the null target on the next
        // line works because the field is static.
        enabled.setAccessible(true);
        enabled.set(null, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Clicking ll_upload switches the main screen to the category tab.
        activity.findViewById(R.id.ll_upload).performClick();
        middle = activity.categoryFragment;
        // Waits until the inner adapter exists and its first page is resumed, so its tab layout
        // and pager are ready.
        TestBackend.await(() -> middle.pagerAdapter != null && page(0) != null && page(0).isResumed());
    }

    CategoryFragment page(int position) {
        // Entries can be null before a page is created, which is why callers test for null.
        return (CategoryFragment) middle.pagerAdapter.fragments.get(position);
    }

    /** The category grid shown in page, once its first reply is in. */
    static CategoryChildFragment shownChild(CategoryFragment page) throws Exception {
        // Each type page holds its own inner pager of category grids.
        ViewPager pager = page.viewPagerOfDynamic;
        CategoryChildFragment child = (CategoryChildFragment) page.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        // Waits for the grid's first reply, so callers never compare against an empty list.
        TestBackend.await(() -> child.mediaList.size() > 0);
        return child;
    }

    static TreeSet<String> ids(List<MediaDetailsInfo> list) {
        // A TreeSet makes the comparison ignore order and collapses any repeated ids.
        TreeSet<String> ids = new TreeSet<>();
        for (MediaDetailsInfo info : list) ids.add(info.getId());
        return ids;
    }

    /** The ids of one page of a category, asked of the server directly. */
    static TreeSet<String> serverIds(int type, int page, int categoryId) throws Exception {
        // A one-element array lets the anonymous callback hand its result back to this method.
        Object[] reply = new Object[1];
        ApiHelper.requestMediaList(type, page, categoryId, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                reply[0] = data;
            }

            @Override
            public void onFailure(String code, String msg, String data) {
                reply[0] = msg;
            }
        });
        TestBackend.await(() -> reply[0] != null);
        // Type 0 replies carry a video list; any other type carries a photo list.
        return ids(type == 0 ? ((VideoListBean) reply[0]).getVideoList() : ((ImageListBean) reply[0]).getPhotoList());
    }

    @Test
    public void categoryTabShowsBothTypes() throws Exception {
        showCategoryTab();
        assertEquals("动态壁纸", middle.dynamicTab.titleText.getText().toString());
        assertTrue(middle.dynamicTab.isSelected());
        // The dynamic page has 5 category tabs from the backend's data.
        assertEquals(5, page(0).tabLayoutOfDynamic.getTabCount());

        // The static tab moves the outer pager to item 1.
        middle.staticTab.performClick();
        TestBackend.await(() -> page(1) != null && page(1).isResumed());
        assertEquals("静态壁纸", middle.staticTab.titleText.getText().toString());
        assertTrue(middle.staticTab.isSelected());
        assertFalse(middle.dynamicTab.isSelected());
        assertEquals(1, middle.viewPager.getCurrentItem());
        // The static page has 9 category tabs.
        assertEquals(9, page(1).tabLayoutOfDynamic.getTabCount());
    }

    @Test
    public void eachCategoryGridListsItsCategoryFromTheServer() throws Exception {
        showCategoryTab();
        CategoryChildFragment videos = shownChild(page(0));
        assertEquals(serverIds(0, 1, videos.categoryId), ids(videos.mediaList));

        middle.staticTab.performClick();
        TestBackend.await(() -> page(1) != null && page(1).isResumed());
        CategoryFragment pictures = page(1);
        // Selecting tab 2 moves the inner pager to item 2 and marks that tab's text as selected.
        pictures.tabLayoutOfDynamic.getTabAt(2).select();
        assertEquals(2, pictures.viewPagerOfDynamic.getCurrentItem());
        assertTrue(pictures.tabLayoutOfDynamic.getTabAt(2).getCustomView().findViewById(R.id.textView).isSelected());
        assertFalse(pictures.tabLayoutOfDynamic.getTabAt(0).getCustomView().findViewById(R.id.textView).isSelected());
        CategoryChildFragment child = shownChild(pictures);
        // A grid on the static page asks for type 1 (pictures).
        assertEquals(1, child.contentType);
        assertEquals(serverIds(1, 1, child.categoryId), ids(child.mediaList));
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshStartsOver() throws Exception {
        showCategoryTab();
        CategoryFragment videos = page(0);
        // the tab order is shuffled; category 1 is the one with a second page
        for (int i = 0; i < videos.tabLayoutOfDynamic.getTabCount(); i++) {
            // Finds the tab whose category id is 1 and selects it; the loop does not stop there.
            if (((CategoryAdapter) videos.viewPagerOfDynamic.getAdapter()).categories.get(i).getId() == 1) {
                videos.tabLayoutOfDynamic.getTabAt(i).select();
            }
        }
        CategoryChildFragment child = shownChild(videos);
        // The first page holds 10 items.
        assertEquals(10, child.mediaList.size());
        // Scrolling to the last item triggers load more. Category 1's second page adds 2 items,
        // giving 12, and page advances to 2.
        child.recyclerView.scrollToPosition(9);
        TestBackend.await(() -> child.mediaList.size() == 12);
        assertEquals(2, child.page);

        // Pull-to-refresh needs the list at its top, hence the scroll back to 0.
        child.recyclerView.scrollToPosition(0);
        Views.pull(child.swipeRefreshLayout);
        // The refresh drops page 2 and reloads page 1, so the list is back to 10 items.
        TestBackend.await(() -> child.mediaList.size() == 10);
        assertEquals(serverIds(0, 1, 1), ids(child.mediaList));
    }

    @Test
    public void petShortcutOpensItsCategoryDetails() throws Exception {
        showCategoryTab();
        // The pet shortcut asks for category 7.
        page(0).tvPet.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("categoryId", 0));

        // Builds the details screen from the captured Intent, so it receives the same extras.
        CategoryDetailsActivity details = Robolectric.buildActivity(CategoryDetailsActivity.class, intent).setup().get();
        TestBackend.await(() -> details.mediaList.size() > 0);
        assertEquals(serverIds(0, 1, 7), ids(details.mediaList));
        assertEquals("宠物", details.tv_title.getText().toString());
    }

    @Test
    public void tapOpensThePagerOnThatItem() throws Exception {
        showCategoryTab();
        CategoryChildFragment child = shownChild(page(0));
        // Waits for position 1 to be laid out, since findViewHolderForAdapterPosition returns null
        // until then.
        TestBackend.await(() -> child.recyclerView.findViewHolderForAdapterPosition(1) != null);
        child.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        // The list extra carries the grid's items, so the pager can page across them.
        assertEquals(child.mediaList.get(1).getId(), ((List<MediaDetailsInfo>) intent.getSerializableExtra("list")).get(1).getId());
        assertEquals(child.categoryId, intent.getIntExtra("categoryId", 0));
        assertEquals(0, intent.getIntExtra("type", -1));
    }

    @Test
    public void detailsScreenPagesItsOwnType() throws Exception {
        // Builds the details screen on its own, with no main screen, so controller stays null.
        CategoryDetailsActivity videos = Robolectric.buildActivity(CategoryDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CategoryDetailsActivity.class).putExtra("type", 0).putExtra("categoryId", 1).putExtra("title", "简约")).setup().get();
        TestBackend.await(() -> videos.mediaList.size() == 10);
        videos.rvList.scrollToPosition(9);
        // Scrolling to item 9 of category 1's first page loads its 2-item second page, giving 12.
        TestBackend.await(() -> videos.mediaList.size() == 12);

        CategoryDetailsActivity pictures = Robolectric.buildActivity(CategoryDetailsActivity.class,
                new Intent(videos, CategoryDetailsActivity.class).putExtra("type", 1).putExtra("categoryId", 3).putExtra("title", "简约")).setup().get();
        TestBackend.await(() -> pictures.mediaList.size() > 0);
        assertEquals(serverIds(1, 1, 3), ids(pictures.mediaList));
    }
}
