package com.prisanex.elf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps into the album folder.
 */
public class ImageUtils {

    /**
     * Writes the bitmap as a new PNG (named by the time) into the folder, creating the folder,
     * and hands it to the media scanner.
     *
     * @return the new file's path, or null when it could not be written
     */
    public static String saveBitmapPNG(Context context, Bitmap bitmap, String folder) {
        File dir = new File(folder);
        dir.mkdirs();
        long time = System.currentTimeMillis();
        File file = new File(dir, "IMG_" + time + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + time + "_" + i + ".png");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{"image/png"}, null);
        return file.getAbsolutePath();
    }
}
