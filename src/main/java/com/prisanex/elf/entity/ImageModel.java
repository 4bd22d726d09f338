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
    public static List<String> getHumorData() {
        return images(1);
    }

    /**
     * 恶搞沙雕
     */
    public static List<String> getSpoofData() {
        return images(10);
    }

    /**
     * 女孩偏爱
     */
    public static List<String> getGirlData() {
        return images(4);
    }

    /**
     * 可爱萌娃
     */
    public static List<String> getCuteKidData() {
        return images(7);
    }

    /**
     * 人气积累
     */
    public static List<String> getPopularData() {
        return images(13);
    }

    /**
     * 似曾相识
     */
    public static List<String> getFamiliarData() {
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
