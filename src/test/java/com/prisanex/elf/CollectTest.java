/*
 * Robolectric UI tests that collect wallpapers with the check mark on the home grid and un-collect
 * them on the collected page. They check the icon each row shows, the order of the collected list,
 * what SQLdm.queryCollect(1) returns and what a newly built MainActivity shows. Page, item and
 * preview lookups reuse HomeTest's static helpers. Those helpers lay the activity out and idle
 * before each lookup, so rows always reflect the latest state. The second test also takes a
 * collected row through the all-files storage dialog before the viewer opens.
 */
package com.prisanex.elf;

import static com.prisanex.elf.HomeTest.assertPreview;
import static com.prisanex.elf.HomeTest.item;
import static com.prisanex.elf.HomeTest.page;
import static com.prisanex.elf.TestSupport.find;
import static com.prisanex.elf.TestSupport.idle;
import static com.prisanex.elf.TestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.prisanex.elf.ad.AdConfig;
import com.prisanex.elf.adapter.CollectAdapter;
import com.prisanex.elf.entity.DataModel;
import com.prisanex.elf.fragment.CollectFrament;
import com.prisanex.elf.fragment.ImageFrament;
import com.prisanex.elf.util.SQLdm;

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

/** The check mark stores a wallpaper in data.db; 收藏 lists what is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CollectTest {

    @Before
    public void adsOff() {
        // adDisable is a static flag, so it stays set for any later test in the same process;
        // DrawTest sets it back to false in its own setup.
        AdConfig.adDisable = true;
    }

    @Test
    public void collectTwoOnHomeThenUncollectOneIn收藏() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a and b are read before any tap so their ids can be compared with the collected list
        // afterwards.
        RecyclerView grid = page(main, ImageFrament.class).findViewById(R.id.list2);
        DataModel a = (DataModel) item(grid, 0);
        DataModel b = (DataModel) item(grid, 5);
        // mark() gives the resource id the check drawable was created from, so this compares icons
        // rather than view state.
        assertEquals(R.mipmap.a_icon_uncheck, mark(grid, 0));
        tapMark(main, ImageFrament.class, 0);
        tapMark(main, ImageFrament.class, 5);
        // After tapMark relays out the page, the rebound rows show the checked icon for both taps.
        assertEquals(R.mipmap.a_icon_check, mark(grid, 0));
        assertEquals(R.mipmap.a_icon_check, mark(grid, 5));

        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        // page() lays the activity out again after the tab switch, so the collected grid is bound
        // before it is read.
        RecyclerView collected = page(main, CollectFrament.class).findViewById(R.id.list2);
        // The collected list follows the order of collecting: a, tapped first, comes before b.
        assertEquals(Arrays.asList(a.id, b.id), ids(collected));
        assertEquals(R.mipmap.a_icon_check, mark(collected, 1));

        // Un-collecting a from the collected page must update that page, the home grid and the
        // stored rows together.
        tapMark(main, CollectFrament.class, 0);
        assertEquals(Arrays.asList(b.id), ids(collected));
        // The home grid's row for a switches back to the unchecked icon, so the home page also
        // reloads after a change made on the other page.
        assertEquals(R.mipmap.a_icon_uncheck, mark(grid, 0));
        assertEquals(Arrays.asList(b.id), ids(SQLdm.queryCollect(1)));

        // A second MainActivity built from scratch reads the stored collection, which shows the
        // change outlives the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList(b.id), ids((RecyclerView) page(again, CollectFrament.class).findViewById(R.id.list2)));
    }

    @Test
    public void emptyThenCollectedTapGoesThroughGatesToPreview() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With nothing collected, the collected page shows the 暂无收藏 text.
        assertNotNull(find(page(main, CollectFrament.class), "暂无收藏"));

        DataModel a = (DataModel) item(page(main, ImageFrament.class).findViewById(R.id.list2), 3);
        tapMark(main, ImageFrament.class, 3);
        RecyclerView collected = page(main, CollectFrament.class).findViewById(R.id.list2);
        // After one collect, the empty-state text is gone from the collected grid.
        assertNull(find(collected, "暂无收藏"));

        // MODE_DEFAULT leaves all-files access ungranted, so the tap below opens the confirm
        // dialog instead of the viewer.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        collected.getChildAt(0).performClick();
        idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        idle();
        // Taking the settings intent off the queue leaves the viewer intent as the next one for
        // assertPreview.
        shadowOf(main).getNextStartedActivity(); // the all-files settings screen
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Granting and then pausing and resuming lets the held tap go on to the viewer with a's
        // image at index 0.
        controller.pause().resume();
        assertPreview(main, a.image, 0);
    }

    /** Taps the check mark of that item in the page's grid and lets the pages reload. */
    private static void tapMark(MainActivity main, Class<?> type, int position) {
        RecyclerView list = page(main, type).findViewById(R.id.list2);
        list.getChildAt(position).findViewById(R.id.check).performClick();
        page(main, type);
    }

    /**
     * Reads the resource id of the check drawable in the row at that child position, through
     * Robolectric's drawable shadow.
     */
    private static int mark(RecyclerView list, int position) {
        ImageView check = list.getChildAt(position).findViewById(R.id.check);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    /**
     * The adapter must be a CollectAdapter; any other adapter type makes the cast throw
     * ClassCastException.
     */
    private static List<Long> ids(RecyclerView list) {
        return ids(((CollectAdapter) list.getAdapter()).getData());
    }

    /**
     * Keeps the list order, so callers can compare order as well as content; an empty list gives
     * an empty result.
     */
    private static List<Long> ids(List<DataModel> models) {
        List<Long> ids = new ArrayList<>();
        for (DataModel m : models) ids.add(m.id);
        return ids;
    }
}
