/*
 * Robolectric tests of the home page and of ImageActivity. They compare what the lists, banner and
 * strip show with SQLdm queries and follow taps through the permission and video-ad gates to the
 * image viewer. The file also holds static helpers that CollectTest uses. show measures and lays
 * out the whole window between two idles. page runs show before finding a fragment's view.
 * assertPreview idles and then takes the next started intent, checking its imageList and index
 * extras. A tap that has to wait for a permission is resumed by pausing and resuming the activity
 * after the grant.
 */
package com.prisanex.elf;

import static com.prisanex.elf.TestSupport.idle;
import static com.prisanex.elf.TestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.activity.ImageActivity;
import com.prisanex.elf.entity.DataModel;
import com.prisanex.elf.fragment.ImageFrament;
import com.prisanex.elf.util.SQLdm;
import com.youth.banner.Banner;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 首页 and the wallpaper pages: lists from data.db, the permission and video-ad gates, the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeTest {

    /** Ads on with the SDK ready, so each gate loads a video that never fills and goes on from there. */
    @Before
    public void adsOn() throws Exception {
        TestSupport.enableClicks();
        TestSupport.adsOn();
    }

    @Test
    public void homeListsAndTapsOpenPreview() {
        // The grid's items are compared in full here; later checks use single positions.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(main, ImageFrament.class);
        RecyclerView strip = page.findViewById(R.id.list1);
        RecyclerView grid = page.findViewById(R.id.list2);
        Banner banner = page.findViewById(R.id.banner);
        List<Object> bannerImages = new ArrayList<>();
        for (int i = 0; i < banner.getRealCount(); i++) bannerImages.add(banner.getAdapter().getData(i));
        // The banner shows the whole 风景 query in order; getRealCount leaves out any extra pages
        // the banner adds for looping.
        assertEquals(SQLdm.queryImageStrType("风景"), bannerImages);
        // The strip shows items 50 to 149 of the 动漫 query, since subList excludes its end index.
        assertEquals(SQLdm.queryImageStrType("动漫").subList(50, 150), items(strip));
        assertEquals(96, grid.getAdapter().getItemCount());
        // The grid's first item is entry 54 of the full image query.
        assertEquals(SQLdm.queryImage().get(54).image, ((DataModel) item(grid, 0)).image);

        strip.getChildAt(2).performClick();
        // A strip tap opens the viewer with that one image at index 0.
        assertPreview(main, (String) item(strip, 2), 0);
        grid.getChildAt(4).performClick();
        assertPreview(main, ((DataModel) item(grid, 4)).image, 0);

        // The ViewPager2's first child is its inner RecyclerView, which holds the page views for
        // the current item.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View current = pages.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem());
        current.performClick();
        // The banner's current item is mapped to its data through getRealData before the
        // comparison.
        assertPreview(main, (String) banner.getAdapter().getRealData(banner.getCurrentItem()), 0);

        page.findViewById(R.id.qtv_more).performClick();
        idle();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), more.getComponent().getClassName());
        // The type extra 1 matches the 更多 title in the next test's list.
        assertEquals(1, more.getIntExtra("type", -1));
    }

    @Test
    public void imageActivityTitlesCountsAndViewer() {
        // Titles and counts are indexed by the type passed to startJump, 0 to 3.
        List<String> titles = Arrays.asList("微信壁纸", "更多", "来电壁纸", "手机壁纸");
        int[] counts = {50, 100, 50, 50};
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        for (int type = 0; type < 4; type++) {
            ImageActivity.startJump(from, type);
            Intent jump = shadowOf(from).getNextStartedActivity();
            ImageActivity page = Robolectric.buildActivity(ImageActivity.class, jump).setup().get();
            show(page);
            QMUITopBarLayout bar = page.findViewById(R.id.topBar);
            RecyclerView rv = page.findViewById(R.id.rv1);
            assertEquals(titles.get(type), bar.getTopBar().getTitle().toString());
            assertEquals(counts[type], rv.getAdapter().getItemCount());
            // Both banner containers stay empty, since the video ad loads but never fills.
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.bannerView)).getChildCount());
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.bannerView2)).getChildCount());
            // Only type 2 goes on to the viewer and the download.
            if (type != 2) continue;

            rv.getChildAt(3).performClick();
            Intent preview = assertPreview(page, (String) item(rv, 3), 3);
            // The viewer receives the whole list, not only the tapped image.
            assertEquals(items(rv), preview.getStringArrayListExtra("imageList"));
            ActivityController<ImagePreviewActivity> viewer = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup();
            assertEquals(item(rv, 3), viewer.get().getCurrentImage());
            // The download goes to a folder named after the app under the public Pictures
            // directory.
            File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    page.getString(R.string.app_name));
            tapText(viewer.get().getWindow().getDecorView(), "下载");
            // The download runs asynchronously, so the test waits for any toast before checking
            // its text.
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
            // Exactly one file lands in the album folder.
            assertEquals(1, album.list().length);
            tapText(viewer.get().getWindow().getDecorView(), "关闭");
            assertTrue(viewer.get().isFinishing());
        }
    }

    @Test
    public void permissionGateRefusedThenGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_DEFAULT leaves all-files access ungranted, so the grid tap opens the dialog.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = page(main, ImageFrament.class);
        RecyclerView grid = home.findViewById(R.id.list2);

        grid.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapText(dialog.getWindow().getDecorView(), "否");
        idle();
        assertFalse(dialog.isShowing());
        // Refusing closes the dialog and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The refused image is dropped: 更多 then opens its page, not that image.
        home.findViewById(R.id.qtv_more).performClick();
        idle();
        assertEquals(ImageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        grid.getChildAt(1).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        idle();
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // After the grant, pausing and resuming lets the held tap open the viewer with item 1's
        // image.
        controller.pause().resume();
        assertPreview(main, ((DataModel) item(grid, 1)).image, 0);
    }

    /** Lays the activity out on its whole window and returns its decor view. */
    static View show(Activity activity) {
        // The first idle runs pending posts, so the views exist before they are measured.
        idle();
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY at the display size gives the decor the full window regardless of its layout
        // params.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        // The second idle runs work the layout pass posted, such as list binding.
        idle();
        return decor;
    }

    /** Lays MainActivity out and returns the view of its page of that class. */
    static View page(MainActivity main, Class<?> type) {
        show(main);
        // Returns the first fragment of that type; its view may be null if the fragment has none.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    /** Idles, then checks that the viewer was started with that image at that index. */
    static Intent assertPreview(Activity from, String image, int index) {
        idle();
        // Takes the next started intent off the queue, so each call checks only one start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(image, next.getStringArrayListExtra("imageList").get(index));
        // A missing index extra reads as -1 and fails the check.
        assertEquals(index, next.getIntExtra("index", -1));
        return next;
    }

    static Object item(RecyclerView list, int position) {
        // The adapter must be a BaseQuickAdapter; any other adapter makes the cast throw.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    static List<Object> items(RecyclerView list) {
        // A new ArrayList, so later changes to the adapter's data do not change the result.
        return new ArrayList<>(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }
}
