/*
 * Supplies fixed option lists of color values, mipmap and drawable resource ids, and crop and
 * frame models. Each getter fills its own static list on the first call that finds it empty, then
 * returns that same list object every time, so the contents are shared process-wide and any change
 * a caller makes is seen by every later caller. Several lists are built by formatting numbered
 * resource names and resolving them through App.getContext(), so those getters need a usable
 * context when they first run. The two hot special-effect lists are filled together by one random
 * draw and stay index-aligned.
 */
package com.prisanex.elf.util;

import android.graphics.Color;

import com.prisanex.elf.App;
import com.prisanex.elf.R;
import com.prisanex.elf.entity.CanvasCropModel;
import com.prisanex.elf.entity.CanvasFrameModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ThisUtils {

    private static final ArrayList<CanvasCropModel> cropModels = new ArrayList<>();

    /**
     * The isEmpty check makes the fill run only once; if a caller empties the returned list, the
     * next call fills it again with the same five models in the same order.
     */
    public static ArrayList<CanvasCropModel> getCropModels() {
        if (cropModels.isEmpty()) {
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop01, R.mipmap.ic_crop01_c, 0, 0));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop02, R.mipmap.ic_crop02_c, 10, 10));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop03, R.mipmap.ic_crop03_c, 4, 5));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop04, R.mipmap.ic_crop04_c, 9, 16));
            cropModels.add(new CanvasCropModel(R.mipmap.ic_crop05, R.mipmap.ic_crop05_c, 16, 9));
        }
        return cropModels;
    }

    private static final ArrayList<Integer> canvasColors = new ArrayList<>();

    /**
     * These are packed ARGB ints from literals and Color.parseColor, usable directly as color
     * values with no resource lookup.
     */
    public static ArrayList<Integer> getCanvasColors() {
        if (canvasColors.isEmpty()) {
            // 背景色
            canvasColors.add(0xff000000);
            canvasColors.add(0xffffffff);
            canvasColors.add(Color.parseColor("#525252"));
            canvasColors.add(Color.parseColor("#F94141"));
            canvasColors.add(Color.parseColor("#EDC124"));
            canvasColors.add(Color.parseColor("#108D33"));
            canvasColors.add(Color.parseColor("#0D80EA"));
            canvasColors.add(Color.parseColor("#5161F2"));
            canvasColors.add(Color.parseColor("#8F52EE"));
            canvasColors.add(0xffff0000);
            canvasColors.add(Color.parseColor("#FF6422"));
            canvasColors.add(Color.parseColor("#EFFF39"));
            canvasColors.add(Color.parseColor("#BDFA3B"));
            canvasColors.add(Color.parseColor("#437E08"));
            canvasColors.add(Color.parseColor("#0DB478"));
            canvasColors.add(Color.parseColor("#22AAA2"));
            canvasColors.add(Color.parseColor("#4C10F6"));
            canvasColors.add(Color.parseColor("#FC9898"));
        }
        return canvasColors;
    }

    /**
     * A separate list with the same eighteen values in the same order as canvasColors, so editing
     * one list leaves the other untouched.
     */
    private static final ArrayList<Integer> graffitiColor = new ArrayList<>();

    public static ArrayList<Integer> getGraffitiColor() {
        if (graffitiColor.isEmpty()) {
            graffitiColor.add(0xff000000);
            graffitiColor.add(0xffffffff);
            graffitiColor.add(Color.parseColor("#525252"));
            graffitiColor.add(Color.parseColor("#F94141"));
            graffitiColor.add(Color.parseColor("#EDC124"));
            graffitiColor.add(Color.parseColor("#108D33"));
            graffitiColor.add(Color.parseColor("#0D80EA"));
            graffitiColor.add(Color.parseColor("#5161F2"));
            graffitiColor.add(Color.parseColor("#8F52EE"));
            graffitiColor.add(0xffff0000);
            graffitiColor.add(Color.parseColor("#FF6422"));
            graffitiColor.add(Color.parseColor("#EFFF39"));
            graffitiColor.add(Color.parseColor("#BDFA3B"));
            graffitiColor.add(Color.parseColor("#437E08"));
            graffitiColor.add(Color.parseColor("#0DB478"));
            graffitiColor.add(Color.parseColor("#22AAA2"));
            graffitiColor.add(Color.parseColor("#4C10F6"));
            graffitiColor.add(Color.parseColor("#FC9898"));
        }
        return graffitiColor;
    }

    private static final ArrayList<CanvasFrameModel> frameModels = new ArrayList<>();

    public static ArrayList<CanvasFrameModel> getFrameModels() {
        if (frameModels.isEmpty()) {
            // The first model passes the same id twice, while each later model pairs an
            // ic_canvas_frameNN id with its ic_canvas_frame_dNN id; ten models in all.
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame_none, R.mipmap.ic_canvas_frame_none));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame01, R.mipmap.ic_canvas_frame_d01));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame02, R.mipmap.ic_canvas_frame_d02));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame03, R.mipmap.ic_canvas_frame_d03));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame04, R.mipmap.ic_canvas_frame_d04));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame05, R.mipmap.ic_canvas_frame_d05));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame06, R.mipmap.ic_canvas_frame_d06));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame07, R.mipmap.ic_canvas_frame_d07));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame08, R.mipmap.ic_canvas_frame_d08));
            frameModels.add(new CanvasFrameModel(R.mipmap.ic_canvas_frame09, R.mipmap.ic_canvas_frame_d09));
        }
        return frameModels;
    }

    private static final List<Integer> textureList = new ArrayList<>();

    /**
     * Twenty ids in numeric order, so index i holds daNN with NN = i + 1, for example index 0 is
     * da01 and index 19 is da20.
     */
    public static List<Integer> getTextureList() {
        if (textureList.isEmpty()) {
            textureList.add(R.mipmap.da01);
            textureList.add(R.mipmap.da02);
            textureList.add(R.mipmap.da03);
            textureList.add(R.mipmap.da04);
            textureList.add(R.mipmap.da05);
            textureList.add(R.mipmap.da06);
            textureList.add(R.mipmap.da07);
            textureList.add(R.mipmap.da08);
            textureList.add(R.mipmap.da09);
            textureList.add(R.mipmap.da10);
            textureList.add(R.mipmap.da11);
            textureList.add(R.mipmap.da12);
            textureList.add(R.mipmap.da13);
            textureList.add(R.mipmap.da14);
            textureList.add(R.mipmap.da15);
            textureList.add(R.mipmap.da16);
            textureList.add(R.mipmap.da17);
            textureList.add(R.mipmap.da18);
            textureList.add(R.mipmap.da19);
            textureList.add(R.mipmap.da20);
        }
        return textureList;
    }

    private static final List<Integer> colorList = new ArrayList<>();

    /**
     * Unlike getCanvasColors and getColorList, these are R.color resource ids, not color values,
     * so each must be resolved through resources (for example ContextCompat.getColor) before
     * drawing with it.
     */
    public static List<Integer> getColorList2() {
        if (colorList.isEmpty()) {
            colorList.add(R.color.black);
            colorList.add(R.color.white);
            colorList.add(R.color.c_e02020);
            colorList.add(R.color.c_fa6400);
            colorList.add(R.color.c_f7b500);
            colorList.add(R.color.c_6dd400);
            colorList.add(R.color.c_44d7b6);
            colorList.add(R.color.c_32c5ff);
            colorList.add(R.color.c_0091ff);
            colorList.add(R.color.c_6236ff);
            colorList.add(R.color.c_b620e0);
            colorList.add(R.color.c_ffc0cb);
            colorList.add(R.color.c_800080);
            colorList.add(R.color.c_4169e1);
            colorList.add(R.color.c_00ffff);
            colorList.add(R.color.c_ff8c00);
            colorList.add(R.color.c_8b4513);
            colorList.add(R.color.c_ffd700);
            colorList.add(R.color.c_708090);
            colorList.add(R.color.topBar);
        }
        return colorList;
    }

    private static final List<Integer> gradientList = new ArrayList<>();

    /**
     * The order is not numeric: gradient_10 sits at index 4, so index 5 holds gradient_5 and index
     * 9 holds gradient_9; callers picking by index get this order, not the file number.
     */
    public static List<Integer> getGradientList() {
        if (gradientList.isEmpty()) {
            gradientList.add(R.drawable.gradient_1);
            gradientList.add(R.drawable.gradient_2);
            gradientList.add(R.drawable.gradient_3);
            gradientList.add(R.drawable.gradient_4);
            gradientList.add(R.drawable.gradient_10);
            gradientList.add(R.drawable.gradient_5);
            gradientList.add(R.drawable.gradient_6);
            gradientList.add(R.drawable.gradient_7);
            gradientList.add(R.drawable.gradient_8);
            gradientList.add(R.drawable.gradient_9);
        }
        return gradientList;
    }

    private static final List<Integer> anglePosList = new ArrayList<>();

    /**
     * Seventeen ids, angle_01 to angle_17 at indexes 0 to 16; getAnglePosXList holds the angle_x_
     * ids in the same count and order, so one index selects the same numeric suffix in both lists.
     */
    public static List<Integer> getAnglePosList() {
        if (anglePosList.isEmpty()) {
            anglePosList.add(R.mipmap.angle_01);
            anglePosList.add(R.mipmap.angle_02);
            anglePosList.add(R.mipmap.angle_03);
            anglePosList.add(R.mipmap.angle_04);
            anglePosList.add(R.mipmap.angle_05);
            anglePosList.add(R.mipmap.angle_06);
            anglePosList.add(R.mipmap.angle_07);
            anglePosList.add(R.mipmap.angle_08);
            anglePosList.add(R.mipmap.angle_09);
            anglePosList.add(R.mipmap.angle_10);
            anglePosList.add(R.mipmap.angle_11);
            anglePosList.add(R.mipmap.angle_12);
            anglePosList.add(R.mipmap.angle_13);
            anglePosList.add(R.mipmap.angle_14);
            anglePosList.add(R.mipmap.angle_15);
            anglePosList.add(R.mipmap.angle_16);
            anglePosList.add(R.mipmap.angle_17);
        }
        return anglePosList;
    }

    private static final List<Integer> anglePosXList = new ArrayList<>();

    public static List<Integer> getAnglePosXList() {
        if (anglePosXList.isEmpty()) {
            anglePosXList.add(R.mipmap.angle_x_01);
            anglePosXList.add(R.mipmap.angle_x_02);
            anglePosXList.add(R.mipmap.angle_x_03);
            anglePosXList.add(R.mipmap.angle_x_04);
            anglePosXList.add(R.mipmap.angle_x_05);
            anglePosXList.add(R.mipmap.angle_x_06);
            anglePosXList.add(R.mipmap.angle_x_07);
            anglePosXList.add(R.mipmap.angle_x_08);
            anglePosXList.add(R.mipmap.angle_x_09);
            anglePosXList.add(R.mipmap.angle_x_10);
            anglePosXList.add(R.mipmap.angle_x_11);
            anglePosXList.add(R.mipmap.angle_x_12);
            anglePosXList.add(R.mipmap.angle_x_13);
            anglePosXList.add(R.mipmap.angle_x_14);
            anglePosXList.add(R.mipmap.angle_x_15);
            anglePosXList.add(R.mipmap.angle_x_16);
            anglePosXList.add(R.mipmap.angle_x_17);
        }
        return anglePosXList;
    }

    // 颜色
    private static final List<Integer> COLOR_LIST = new ArrayList<>();

    /**
     * Seventeen ARGB color values starting with Color.WHITE and Color.BLACK, a different palette
     * from getCanvasColors and getGraffitiColor.
     */
    public static List<Integer> getColorList() {
        if (COLOR_LIST.isEmpty()) {
            COLOR_LIST.add(Color.WHITE);
            COLOR_LIST.add(Color.BLACK);
            COLOR_LIST.add(Color.parseColor("#838383"));
            COLOR_LIST.add(Color.parseColor("#C2B4B4"));
            COLOR_LIST.add(Color.parseColor("#F4BEBE"));
            COLOR_LIST.add(Color.parseColor("#FF5C5C"));
            COLOR_LIST.add(Color.parseColor("#FB1D1D"));
            COLOR_LIST.add(Color.parseColor("#FBFE54"));
            COLOR_LIST.add(Color.parseColor("#D9DD10"));
            COLOR_LIST.add(Color.parseColor("#A2F637"));
            COLOR_LIST.add(Color.parseColor("#0FD25D"));
            COLOR_LIST.add(Color.parseColor("#00E0FF"));
            COLOR_LIST.add(Color.parseColor("#007BFF"));
            COLOR_LIST.add(Color.parseColor("#001AFF"));
            COLOR_LIST.add(Color.parseColor("#6A00FF"));
            COLOR_LIST.add(Color.parseColor("#D000FF"));
            COLOR_LIST.add(Color.parseColor("#FF00B7"));
        }
        return COLOR_LIST;
    }

    // 边框
    private static final List<Integer> FRAME_LIST = new ArrayList<>(); // small
    private static final List<Integer> FRAME_BIG_LIST = new ArrayList<>(); // big

    /**
     * Index 0 is the fixed ic_frame_add entry and the numbered frames follow at indexes 1 to 30,
     * giving 31 entries, so frame number k sits at index k.
     */
    public static List<Integer> getFrameList() {
        if (FRAME_LIST.isEmpty()) {
            FRAME_LIST.add(R.mipmap.ic_frame_add);
            for (int i = 1; i <= 30; i++) {
                // Zero-padded to two digits: i = 7 looks up bkxiao07 and i = 30 looks up bkxiao30.
                String name = String.format(Locale.CHINA, "bkxiao%02d", i);
                // getIdentifier returns 0 when no mipmap has that name, and that 0 is stored like
                // any other id.
                int mId = App.getContext().getResources().getIdentifier(name, "mipmap", App.getContext().getPackageName());
                FRAME_LIST.add(mId);
            }
        }
        return FRAME_LIST;
    }

    /**
     * Same 31-entry layout as getFrameList, so index k in both lists comes from the same number k,
     * except index 0, which here holds the literal int 0xffffffff instead of a resource id; code
     * reading this list must treat index 0 apart from the rest.
     */
    public static List<Integer> getFrameBigList() {
        if (FRAME_BIG_LIST.isEmpty()) {
            FRAME_BIG_LIST.add(0xffffffff);
            for (int i = 1; i <= 30; i++) {
                String name = String.format(Locale.CHINA, "bkda%02d", i);
                int mId = App.getContext().getResources().getIdentifier(name, "mipmap", App.getContext().getPackageName());
                FRAME_BIG_LIST.add(mId);
            }
        }
        return FRAME_BIG_LIST;
    }

    // 贴纸
    private static final List<Integer> STICKER_LIST = new ArrayList<>(); // small
    private static final List<Integer> STICKER_BIG_LIST = new ArrayList<>(); // big

    public static List<Integer> getStickerList() {
        if (STICKER_LIST.isEmpty()) {
            // %02d sets only a minimum width, so i = 9 gives tzxiao09 but i = 100 gives tzxiao100,
            // with three digits; 102 ids in all.
            for (int i = 1; i <= 102; i++) {
                String name = String.format(Locale.CHINA, "tzxiao%02d", i);
                int mId = App.getContext().getResources().getIdentifier(name, "mipmap", App.getContext().getPackageName());
                STICKER_LIST.add(mId);
            }
        }
        return STICKER_LIST;
    }

    /**
     * Mirrors getStickerList with the tzda prefix, so both lists have 102 entries and index k in
     * each comes from number k + 1.
     */
    public static List<Integer> getStickerBigList() {
        if (STICKER_BIG_LIST.isEmpty()) {
            for (int i = 1; i <= 102; i++) {
                String name = String.format(Locale.CHINA, "tzda%02d", i);
                int mId = App.getContext().getResources().getIdentifier(name, "mipmap", App.getContext().getPackageName());
                STICKER_BIG_LIST.add(mId);
            }
        }
        return STICKER_BIG_LIST;
    }

    // 特效
    private static final List<Integer> SPECIAL_EFFECTS_LIST = new ArrayList<>(); // small
    private static final List<Integer> SPECIAL_EFFECTS_BIG_LIST = new ArrayList<>(); // big

    /**
     * Fifty-eight ids, txxiao01 to txxiao58; loadHot takes its random index range from the size of
     * this list.
     */
    public static List<Integer> getSpecialEffectsList() {
        if (SPECIAL_EFFECTS_LIST.isEmpty()) {
            for (int i = 1; i <= 58; i++) {
                String name = String.format(Locale.CHINA, "txxiao%02d", i);
                int mId = App.getContext().getResources().getIdentifier(name, "mipmap", App.getContext().getPackageName());
                SPECIAL_EFFECTS_LIST.add(mId);
            }
        }
        return SPECIAL_EFFECTS_LIST;
    }

    /**
     * Same numbering with the txda prefix; loadHot reads this list at the indexes it draws from
     * getSpecialEffectsList, so the two must stay equal in length.
     */
    public static List<Integer> getSpecialEffectsBigList() {
        if (SPECIAL_EFFECTS_BIG_LIST.isEmpty()) {
            for (int i = 1; i <= 58; i++) {
                String name = String.format(Locale.CHINA, "txda%02d", i);
                int mId = App.getContext().getResources().getIdentifier(name, "mipmap", App.getContext().getPackageName());
                SPECIAL_EFFECTS_BIG_LIST.add(mId);
            }
        }
        return SPECIAL_EFFECTS_BIG_LIST;
    }

    // 特效热门
    private static final List<Integer> SPECIAL_EFFECTS_HOT_LIST = new ArrayList<>(); // small
    private static final List<Integer> SPECIAL_EFFECTS_HOT_BIG_LIST = new ArrayList<>(); // big

    /**
     * Only an empty list triggers loadHot, so the random picks are made once and reused on later
     * calls; because loadHot refills both hot lists, emptying either one and calling its getter
     * redraws the picks for both.
     */
    public static List<Integer> getSpecialEffectsHotList() {
        if (SPECIAL_EFFECTS_HOT_LIST.isEmpty()) {
            loadHot();
        }
        return SPECIAL_EFFECTS_HOT_LIST;
    }

    /**
     * Calling this first also fills the small hot list, so the two getters return lists from one
     * draw whichever runs first.
     */
    public static List<Integer> getSpecialEffectsHotBigList() {
        if (SPECIAL_EFFECTS_HOT_BIG_LIST.isEmpty()) {
            loadHot();
        }
        return SPECIAL_EFFECTS_HOT_BIG_LIST;
    }

    // 随机挑选15个不重复的特效作为热门
    private static void loadHot() {
        // Both lists are cleared first because loadHot can run when only one of them was emptied;
        // without this the other would gain a second set of entries.
        SPECIAL_EFFECTS_HOT_LIST.clear();
        SPECIAL_EFFECTS_HOT_BIG_LIST.clear();
        List<Integer> hotIndexList = new ArrayList<>();
        Random random = new Random();
        // Any of the 58 effects can be picked. With 15 wanted, the loop always ends, and
        // contains() keeps every pick distinct.
        while (hotIndexList.size() < 15) {
            // With 58 effects, nextInt(58) yields 0 to 57, a valid index into both effect lists.
            int index = random.nextInt(getSpecialEffectsList().size());
            if (!hotIndexList.contains(index)) {
                hotIndexList.add(index);
            }
        }
        // Reading the same index from both effect lists keeps the hot lists aligned: position j in
        // each comes from the same effect number, in draw order.
        for (int index : hotIndexList) {
            SPECIAL_EFFECTS_HOT_LIST.add(getSpecialEffectsList().get(index));
            SPECIAL_EFFECTS_HOT_BIG_LIST.add(getSpecialEffectsBigList().get(index));
        }
    }

    private static final ArrayList<Integer> model = new ArrayList<>();

    // 模板
    public static ArrayList<Integer> getModel() {
        // Unlike the other getters this clears and refills on every call while returning the same
        // shared list, so a list a caller got earlier is also reset to the twelve sc01 to sc12 ids
        // and loses any changes made to it.
        model.clear();
        model.add(R.mipmap.sc01);
        model.add(R.mipmap.sc02);
        model.add(R.mipmap.sc03);
        model.add(R.mipmap.sc04);
        model.add(R.mipmap.sc05);
        model.add(R.mipmap.sc06);
        model.add(R.mipmap.sc07);
        model.add(R.mipmap.sc08);
        model.add(R.mipmap.sc09);
        model.add(R.mipmap.sc10);
        model.add(R.mipmap.sc11);
        model.add(R.mipmap.sc12);
        return model;
    }
}
