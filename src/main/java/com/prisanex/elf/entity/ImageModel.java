package com.prisanex.elf.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The meme images of each MemeActivity category: placeholder images bundled in assets/img.
 */
public class ImageModel {

    /**
     * 风趣幽默
     */
    public static List<String> getData() {
        return images(1);
    }

    /**
     * 恶搞沙雕
     */
    public static List<String> getData1() {
        return images(10);
    }

    /**
     * 女孩偏爱
     */
    public static List<String> getDatas5() {
        return images(4);
    }

    /**
     * 可爱萌娃
     */
    public static List<String> getDatas6() {
        return images(7);
    }

    /**
     * 人气积累
     */
    public static List<String> getDatas8() {
        return images(13);
    }

    /**
     * 似曾相识
     */
    public static List<String> getDatas9() {
        return images(16);
    }

    /**
     * Nine images starting at number first, wrapping after the 20 bundled ones.
     */
    private static List<String> images(int first) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            list.add("file:///android_asset/img/" + ((first - 1 + i) % 20 + 1) + ".png");
        }
        return list;
    }
}
