/*
 * Robolectric tests of HeadActivity, MemeActivity and MoreActivity, one activity per type or
 * clickPos. Each checks the title and list against its source: a json asset, an ImageModel list or
 * rows of data.db. In each test one position taps an item. The local assertPreview then checks
 * that the viewer got that page's whole list and the tapped index. Head taps pass the storage
 * dialog and a pause and resume after the grant; meme and more taps reach the viewer after one
 * idle.
 */
package com.prisanex.elf;

import static com.prisanex.elf.TestSupport.idle;
import static com.prisanex.elf.TestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prisanex.elf.activity.HeadActivity;
import com.prisanex.elf.activity.MemeActivity;
import com.prisanex.elf.activity.MoreActivity;
import com.prisanex.elf.entity.ImageModel;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The avatar, meme and sticker pages: titles, images, a tap through the gate to the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PagesTest {

    /** Ads on, SDK ready: the video-ad gate loads (no fill) and goes on. */
    @Before
    public void adsOn() {
        // Runs before each test; the video-ad gate then loads, gets no fill and goes on.
        TestSupport.adsOn();
    }

    @Test
    public void headTypesListTheirJsonAndTapPassesPermissionGate() throws Exception {
        // titles and files are paired by type index; files name the asset json/<name>.json that
        // the type lists.
        String[] titles = {"潮男头像", "女孩头像", "文字头像", "可爱头像", "情侣头像", "个性头像", "精选头像", "动漫头像"};
        String[] files = {"男生", "女生", "文字", "可爱", "情侣", "个性", "精选", "动漫"};
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Becomes true once any type shows its urls in a different order from the json; the final
        // assert needs at least one such type.
        boolean shuffled = false;
        for (int type = 0; type < 8; type++) {
            HeadActivity.startJump(from, type);
            ActivityController<HeadActivity> head = Robolectric.buildActivity(HeadActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup();
            RecyclerView rv = show(head.get());
            assertEquals(titles[type], title(head.get()));
            JSONArray json = new JSONArray(new String(app.getAssets().open("json/" + files[type] + ".json")
                    .readAllBytes(), StandardCharsets.UTF_8));
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) urls.add(json.getJSONObject(i).getString("sourceUrl"));
            // items returns a copy, so sorting it below leaves the adapter's order untouched.
            List<String> shown = items(rv);
            shuffled |= !urls.equals(shown);
            // Sorting both lists by natural order compares them as sets of urls with duplicates
            // counted, ignoring order.
            shown.sort(null);
            urls.sort(null);
            assertEquals(urls, shown);
            // Only the last type, 动漫, goes on to tap an item.
            if (type != 7) continue;

            rv.getChildAt(2).performClick();
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
            idle();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    shadowOf(head.get()).getNextStartedActivity().getAction());
            shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
            head.pause().resume();
            // The viewer gets the page's list in its shown order, with the tapped index 2.
            assertPreview(head.get(), items(rv), 2);
        }
        assertTrue(shuffled);
    }

    @Test
    public void memeTypesListImageModelAndTapOpensPreview() {
        // Index 6 is a clickPos with no case; it expects an empty title and an empty list.
        String[] titles = {"风趣幽默", "女孩偏爱", "可爱萌娃", "恶搞沙雕", "人气积累", "似曾相识", ""};
        List<List<String>> lists = Arrays.asList(ImageModel.getHumorData(), ImageModel.getGirlData(),
                ImageModel.getCuteKidData(), ImageModel.getSpoofData(), ImageModel.getPopularData(),
                ImageModel.getFamiliarData(), new ArrayList<>());
        for (int pos = 0; pos < 7; pos++) { // 6: an unknown clickPos
            MemeActivity meme = Robolectric.buildActivity(MemeActivity.class,
                    new Intent().putExtra("clickPos", pos)).setup().get();
            RecyclerView rv = show(meme);
            assertEquals(titles[pos], title(meme));
            // Each list is compared in order with its ImageModel source.
            assertEquals(lists.get(pos), items(rv));
            if (pos != 4) continue;
            rv.getChildAt(5).performClick();
            // Position 4 is the one that taps an item; the viewer opens with no dialog.
            assertPreview(meme, lists.get(pos), 5);
        }
    }

    @Test
    public void moreTypesListDataDbAndTapPassesVideoGate() {
        String[] titles = {"哆啦A梦", "百合花", "布丁兔", "土豆仔"};
        // The same data.db file is opened read-only to compute the expected rows for each title.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("data.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (int pos = 0; pos < 4; pos++) {
            MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                    new Intent().putExtra("clickPos", pos)).setup().get();
            RecyclerView rv = show(more);
            assertEquals(titles[pos], title(more));
            List<String> expected = new ArrayList<>();
            // The page must list rows in the order this query returns them, since the lists are
            // compared in order.
            try (Cursor c = db.rawQuery("select img from datamodel where type = ?", new String[]{titles[pos]})) {
                while (c.moveToNext()) expected.add(c.getString(0));
            }
            assertEquals(expected, items(rv));
            if (pos != 2) continue;
            rv.getChildAt(7).performClick();
            // The tap at position 7 opens the viewer directly, after one idle.
            assertPreview(more, expected, 7);
        }
        // Closed only after the loop; a failed assertion inside it leaves the database open.
        db.close();
    }

    /**
     * Idles so pending posts run, then returns the activity's list; no extra layout pass is done
     * here.
     */
    private static RecyclerView show(Activity activity) {
        idle();
        return activity.findViewById(R.id.rv);
    }

    private static String title(Activity activity) {
        // A null title becomes an empty string, which the unknown clickPos case expects.
        CharSequence title = ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle();
        return title == null ? "" : title.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> items(RecyclerView rv) {
        return new ArrayList<>(((BaseQuickAdapter<String, ?>) rv.getAdapter()).getData());
    }

    /** Idles, then checks that the viewer was started with that list at that index. */
    private static void assertPreview(Activity from, List<String> images, int index) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The whole list is compared here, where HomeTest's assertPreview checks one element.
        assertEquals(images, next.getStringArrayListExtra("imageList"));
        assertEquals(index, next.getIntExtra("index", -1));
    }
}
