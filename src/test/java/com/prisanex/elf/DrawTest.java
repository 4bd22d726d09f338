/*
 * Robolectric tests of the drawing board page, run with native graphics so bitmaps hold real
 * pixels that can be read back. openBoard builds MainActivity, moves the pager to index 2 and
 * stores the DrawFragment's view in root. It then waits until the editable image has a drawable.
 * Every test works through root and the image() and shown() helpers. strokeAt sends touch events
 * to the paint panel and maps the view point back to bitmap pixels through the inverse image
 * matrix, so pixel checks hit the stroke even after a zoom. The tests cover merging and undo/redo,
 * saving behind the storage dialog, picking a template, pen and eraser widths, and the colour
 * grid.
 */
package com.prisanex.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.elf.activity.AddImageActivity;
import com.prisanex.elf.ad.AdActivity;
import com.prisanex.elf.ad.AdConfig;
import com.prisanex.elf.fragment.DrawFragment;
import com.prisanex.elf.util.ThisUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.xinlan.imageeditlibrary.editimage.view.PaintView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The drawing board (third tab): strokes and undo/redo, saving to the album, picking a template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class DrawTest {
    /**
     * Kept as a controller so tests can pause and resume MainActivity after a permission is
     * granted.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set in openBoard to the DrawFragment's view; if no such fragment is found it stays null and
     * every lookup through it fails.
     */
    private View root;

    /** Opens 画板 and waits for template sc01 on the canvas. */
    @Before
    public void openBoard() {
        // Both ad values are static, so each test sets them again rather than inheriting what
        // another test left.
        AdConfig.adDisable = false;
        AdActivity.lastWatchVideo = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((QMUIViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
        // Idling lets the page switch create the fragment before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DrawFragment) root = f.requireView();
        }
        // The template reaches the image view only later, so every test starts after the drawable
        // is set.
        TestSupport.waitFor(() -> image().getDrawable() != null);
    }

    @Test
    public void strokeMergesThroughZoomIntoBitmapThenUndoRedo() {
        ImageViewTouch image = image();
        Bitmap template = shown();
        // Mapping the template's own bounds through the image matrix gives the rectangle it covers
        // on screen.
        RectF fit = new RectF(0, 0, template.getWidth(), template.getHeight());
        image.getImageViewMatrix().mapRect(fit);
        // Fit-to-view: one side of the mapped template matches the view within a pixel; the other
        // may be smaller.
        assertTrue(Math.abs(fit.width() - image.getWidth()) < 1 || Math.abs(fit.height() - image.getHeight()) < 1);
        assertEquals(image.getWidth() / 2f, fit.centerX(), 1);
        assertEquals(image.getHeight() / 2f, fit.centerY(), 1);
        ViewGroup panel = root.findViewById(R.id.redo_undo_panel);
        View undo = panel.getChildAt(0);
        View redo = panel.getChildAt(1);
        // With no merge yet, the history is empty, so both undo and redo are disabled.
        assertFalse(undo.isEnabled() || redo.isEnabled());

        // The stroke lands 60 view pixels right and below the centre after a 2x zoom; strokeAt
        // maps it through the inverse matrix, so at points to the template pixel under the stroke.
        image.zoomTo(2f, image.getWidth() / 2f, image.getHeight() / 2f);
        int[] at = strokeAt(image.getWidth() / 2f + 60, image.getHeight() / 2f + 60);
        // The pixel must not already be black; otherwise the later black check would prove
        // nothing.
        assertNotEquals(Color.BLACK, template.getPixel(at[0], at[1]));
        root.findViewById(R.id.qib_graffiti_sure).performClick();
        // The merge installs a new Bitmap object, so waiting on identity rather than pixels
        // detects it.
        TestSupport.waitFor(() -> shown() != template);
        assertEquals(Color.BLACK, shown().getPixel(at[0], at[1]));
        // A pixel near the corner, far from the stroke, keeps the template's value after the
        // merge.
        assertEquals(template.getPixel(2, 2), shown().getPixel(2, 2));
        // After the merge, the paint layer's bitmap is cleared.
        assertNull(((PaintView) root.findViewById(R.id.paint_panel)).getPaintBit());
        // One merge gives one undo step and nothing to redo.
        assertTrue(undo.isEnabled() && !redo.isEnabled());

        undo.performClick();
        // Undo brings back the template pixel and makes only redo available; redo then puts the
        // black pixel back.
        assertEquals(template.getPixel(at[0], at[1]), shown().getPixel(at[0], at[1]));
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        redo.performClick();
        assertEquals(Color.BLACK, shown().getPixel(at[0], at[1]));
        assertTrue(undo.isEnabled() && !redo.isEnabled());
    }

    @Test
    public void saveAsksForStorageThenWritesMergedPng() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_DEFAULT leaves all-files access ungranted, so saving first shows the permission
        // dialog.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // The stroke is left unmerged; the black pixel in the saved file below shows that saving
        // merges it.
        int[] at = strokeAt(image().getWidth() / 2f, image().getHeight() / 2f);
        root.findViewById(R.id.qib_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 取消 only closes the dialog; the next save tap has to show it again.
        button(dialog, "取消").performClick();
        assertFalse(dialog.isShowing());

        root.findViewById(R.id.qib_save).performClick();
        button(ShadowDialog.getLatestDialog(), "授权").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(main.get()).getNextStartedActivity();
        // 授权 starts the system screen for all-files access for this app.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // A slow merge: holding the main queue's lock keeps the merge thread from posting its result
        // while the looper's clock runs a second on. Nothing may be saved before that result.
        synchronized (Looper.getMainLooper().getQueue()) {
            // Resuming after the grant carries on with the save that was waiting for the
            // permission.
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // No toast has been shown yet, so nothing has been written while the merge result is
            // held back.
            assertNull(ShadowToast.getTextOfLatestToast());
        }
        TestSupport.waitFor(() -> "保存成功！可在系统相册查看~".equals(ShadowToast.getTextOfLatestToast()));
        // The app's image folder holds exactly one file after the save; listFiles gives null if
        // the folder is missing, and then this line throws.
        File[] saved = new File(((App) app).getImgPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // The decoded PNG is black at the stroke's bitmap point, so the file holds the merged
        // image.
        assertEquals(Color.BLACK, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(at[0], at[1]));
    }

    @Test
    public void addPicksTemplateAndBackKeepsCanvas() {
        Bitmap before = shown();
        ShadowActivity.IntentForResult request = openAdd();
        AddImageActivity add = Robolectric.buildActivity(AddImageActivity.class, request.intent).setup().get();
        // Going back from the picker without choosing must leave the canvas unchanged.
        add.onBackPressed();
        // Robolectric does not deliver results between activities on its own, so the picker's
        // result code and intent are handed to MainActivity here.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The same Bitmap instance is still shown, so a cancelled pick does not reload the canvas.
        assertSame(before, shown());

        request = openAdd();
        add = Robolectric.buildActivity(AddImageActivity.class, request.intent).setup().get();
        assertEquals("素材模板", ((QMUITopBarLayout) add.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        RecyclerView list = add.findViewById(R.id.list);
        // The template picker lists 12 items.
        assertEquals(12, list.getAdapter().getItemCount());
        list.getChildAt(4).performClick();
        // Tapping a template finishes the picker with a result at once.
        assertTrue(add.isFinishing());
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestSupport.waitFor(() -> shown() != before);
        BitmapFactory.Options raw = new BitmapFactory.Options();
        // inScaled false decodes the resource at its own pixel size, so sameAs can compare it
        // pixel for pixel with what the board shows.
        raw.inScaled = false;
        // ThisUtils.getModel().get(4) is the resource id of the fifth template, the one tapped
        // above.
        assertTrue(shown().sameAs(BitmapFactory.decodeResource(add.getResources(), ThisUtils.getModel().get(4), raw)));
    }

    @Test
    public void penAndEraserSwitchAndSeekBarSetsWidth() {
        PaintView paint = root.findViewById(R.id.paint_panel);
        ImageView pen = root.findViewById(R.id.qib_graffiti_p);
        ImageView eraser = root.findViewById(R.id.qib_graffiti_e);
        SeekBar seek = root.findViewById(R.id.seekbar_graffiti);
        eraser.performClick();
        assertTrue(paint.isEraser() && eraser.isSelected() && !pen.isSelected());
        assertEquals(R.mipmap.draw_ic_graffiti_e_s, shadowOf(eraser.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.draw_ic_graffiti_p, shadowOf(pen.getDrawable()).getCreatedFromResId());
        // The seek bar shows width minus 10, so progress 20 below sets an eraser width of 30.
        assertEquals((int) paint.getEraserWidth() - 10, seek.getProgress());
        seek.setProgress(20);
        // The width is taken only when tracking stops, so the test calls that listener method
        // itself after setProgress.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(30f, paint.getEraserWidth(), 0);

        pen.performClick();
        assertTrue(!paint.isEraser() && pen.isSelected() && !eraser.isSelected());
        assertEquals(R.mipmap.draw_ic_graffiti_p_s, shadowOf(pen.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.draw_ic_graffiti_e, shadowOf(eraser.getDrawable()).getCreatedFromResId());
        // Switching to the pen loads the pen width into the seek bar, minus the same offset of 10.
        assertEquals((int) paint.getPaintWidth() - 10, seek.getProgress());
        seek.setProgress(0);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // Progress 0 gives a pen width of 10, while the eraser keeps its own width of 30.
        assertEquals(10f, paint.getPaintWidth(), 0);
        assertEquals(30f, paint.getEraserWidth(), 0);
        eraser.performClick();
        // Switching back to the eraser shows 20 again, its width of 30 minus 10.
        assertEquals(20, seek.getProgress());
    }

    @Test
    public void colourGridChecksTappedColourAndSetsPen() {
        RecyclerView grid = root.findViewById(R.id.recycler_graffiti_color);
        // The colour grid offers 18 swatches, and the first one is checked before any tap.
        assertEquals(18, grid.getAdapter().getItemCount());
        assertEquals(0, checkedSwatch(grid));
        grid.getChildAt(3).performClick();
        // Idling lets the adapter rebind the rows, so the check moves to the tapped swatch.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, checkedSwatch(grid));
        // The stroke is read back from the paint layer's own bitmap at the same coordinates,
        // before any merge.
        strokeAt(100, 100);
        // ThisUtils.getGraffitiColor().get(3) is the colour int of the tapped swatch; the pen must
        // draw in it.
        assertEquals((int) ThisUtils.getGraffitiColor().get(3),
                ((PaintView) root.findViewById(R.id.paint_panel)).getPaintBit().getPixel(100, 100));
    }

    /** The only swatch whose check mark shows. */
    private static int checkedSwatch(RecyclerView grid) {
        // Stays -1 when no visible row shows a check; a second visible check fails the
        // assertEquals inside the loop. Only rows that are laid out as children are searched.
        int checked = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.qiv2_item).getVisibility() == View.VISIBLE) {
                assertEquals(-1, checked);
                checked = i;
            }
        }
        return checked;
    }

    /**
     * Taps the add button, waits until MainActivity starts an activity for a result and checks
     * that the target is AddImageActivity. The request is taken off the queue so the next call
     * sees only its own request.
     */
    private ShadowActivity.IntentForResult openAdd() {
        root.findViewById(R.id.add_btn).performClick();
        TestSupport.waitFor(() -> shadowOf(main.get()).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(AddImageActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** Draws a short line centred on a view point; returns that point in bitmap pixels. */
    private int[] strokeAt(float x, float y) {
        View panel = root.findViewById(R.id.paint_panel);
        // All three events share one timestamp; down at x-10, move at x and up at x+10 draw a
        // 20-pixel horizontal line centred on the point.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 10, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 10, y, 0));
        float[] p = {x, y};
        // Inverting the image matrix turns view coordinates into bitmap coordinates: if the matrix
        // scales by 2 and shifts by 100 on x, view point (300, 50) maps to (100, 25). The casts
        // then drop the fractions.
        Matrix inverse = new Matrix();
        image().getImageViewMatrix().invert(inverse);
        inverse.mapPoints(p);
        return new int[]{(int) p[0], (int) p[1]};
    }

    /** The dialog's action with exactly this text (the title also holds 授权). */
    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches on contained text, so the exact-equality check below is what
        // picks the button over the title.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * The image view that shows the canvas bitmap and applies the zoom matrix.
     */
    private ImageViewTouch image() {
        return root.findViewById(R.id.image_edit);
    }

    /**
     * The drawable must be a BitmapDrawable; any other drawable type makes the cast throw.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) image().getDrawable()).getBitmap();
    }
}
