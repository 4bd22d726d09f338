/*
 * Hosts TabFrament in a bare AppCompatActivity on a 411×2000 dp screen and checks its category
 * chips, type pages, image taps, banner and shortcuts. Each chip tap must move the pager, restyle
 * all six chips and show that type's images as read from the database. Opening a banner image
 * depends on the all-files storage permission: refusing the dialog drops the image, while
 * accepting leads to the system settings screen and, once the permission is granted, a resume
 * opens the viewer. The four shortcuts start ImageActivity with their index as type.
 */
package com.prisanex.elf;

import static com.prisanex.elf.TestSupport.idle;
import static com.prisanex.elf.TestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanex.elf.activity.ImageActivity;
import com.prisanex.elf.entity.DataModel;
import com.prisanex.elf.fragment.TabFrament;
import com.prisanex.elf.util.SQLdm;
import com.youth.banner.Banner;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The category tab: chips switch the type pages; image, banner and shortcut taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TabTest {

    /** Ads on with the SDK ready; butterknife's static click debounce on. */
    @Before
    public void adsAndClicksOn() throws Exception {
        // Ads on with the SDK ready, so the video-ad gates in front of image taps go on instead of
        // stopping.
        TestSupport.adsOn();
        TestSupport.enableClicks();
    }

    @Test
    public void chipsSwitchPagesAndTapsReachViewerAndImageActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The all-files storage op starts at its default mode, so the permission is not yet
        // granted when the banner is tapped.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup creates the views.
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        TabFrament tab = new TabFrament();
        // commitNow attaches the fragment synchronously, so its view exists straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        View root = tab.requireView();
        RecyclerView chips = root.findViewById(R.id.btnList);
        ViewPager pager = root.findViewById(R.id.pager);

        String[] names = {"美女", "风景", "明星", "游戏", "动漫", "科幻"};
        // Type code each chip's page queries, in chip order; for example 动漫 at position 4 uses
        // "1".
        String[] types = {"3", "2", "5", "7", "1", "6"};
        for (int i = 0; i < 6; i++) {
            // Chip 0 is already selected when the fragment opens, so only the later chips are
            // clicked.
            if (i > 0) chips.getChildAt(i).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            for (int c = 0; c < 6; c++) {
                TextView title = chips.getChildAt(c).findViewById(R.id.title);
                assertEquals(names[c], title.getText().toString());
                assertEquals(c == i, title.isSelected());
                assertEquals(c == i, chips.getChildAt(c).findViewById(R.id.check).getVisibility() == View.VISIBLE);
                // Pixel size divided by scaledDensity gives sp: 18 for the selected chip, 15 for
                // the rest.
                assertEquals(c == i ? 18f : 15f, title.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
            }
            // The pager adapter tags each page fragment "android:switcher:<pager id>:<position>",
            // which finds the grid of page i.
            RecyclerView grid = tab.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).requireView().findViewById(R.id.rv);
            List<String> expected = new ArrayList<>();
            for (DataModel m : SQLdm.queryImageType(types[i])) expected.add(m.image);
            assertEquals(expected, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData());
            // Only the 动漫 page also opens an image, its fourth item.
            if (i != 4) continue;
            grid.findViewHolderForAdapterPosition(3).itemView.performClick();
            // A grid tap opens the viewer with that single image at index 0, not the whole page
            // list.
            assertPreview(activity, expected.get(3));
        }

        Banner banner = root.findViewById(R.id.banner);
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The view of the slide currently shown by the banner's inner ViewPager2.
        View slide = slides.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem());
        slide.performClick();
        // Refused, the banner image is dropped: a shortcut then opens its page, not that image.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        // With the banner image dropped, this shortcut starts ImageActivity rather than the
        // viewer.
        assertTrue(root.findViewById(R.id.qib1).performClick());
        idle();
        assertEquals(ImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        slide.performClick();
        // Accepting leads to the system all-files access settings screen.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        idle();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Granting the permission and then pausing and resuming makes the fragment open the viewer
        // with the current banner image.
        host.pause().resume();
        assertPreview(activity, (String) banner.getAdapter().getRealData(banner.getCurrentItem()));

        int[] shortcuts = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4};
        // Shortcut index equals the type extra, 0 to 3.
        for (int type = 0; type < 4; type++) {
            assertTrue(root.findViewById(shortcuts[type]).performClick());
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("type", -1));
        }
    }

    /** Idles, then checks that the viewer was started with that image alone. */
    private static void assertPreview(AppCompatActivity from, String image) {
        // The start is posted, so the looper runs before the intent is read.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The viewer receives its images under "imageList" and the start position under "index".
        assertEquals(Collections.singletonList(image), next.getStringArrayListExtra("imageList"));
        assertEquals(0, next.getIntExtra("index", -1));
    }
}
