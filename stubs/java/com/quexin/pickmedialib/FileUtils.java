// Stand-in for the media-picker library's FileUtils (not served by any registry): creates folders.
package com.quexin.pickmedialib;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder and its parents when missing; true when the folder exists afterwards.
     */
    public static boolean createFolder(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
