/*
 * Writes bitmaps to files, PNG when the path ends in ".png" and JPEG at quality 90 otherwise,
 * creating the directory first.
 */
package com.sk.weichat.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static String saveFileByBitmap(Bitmap bitmap, String dir, String path) {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("FileUtil", "saveFileByBitmap: " + path, e);
        }
        // Returned even when the write failed; that failure is only logged.
        return path;
    }

    public static String getDesignationFilePath(String name, Bitmap bitmap) {
        String dir = RecorderUtils.getAppDir("image");
        // Name "cover" gives <app dir>/image/cover.png.
        return saveFileByBitmap(bitmap, dir, dir + "/" + name + ".png");
    }
}
