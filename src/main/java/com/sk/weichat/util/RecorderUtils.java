/*
 * Builds the app's media paths under "weichat/" on external storage, the ffmpeg command lines for
 * thumbs, volume and compression, and a first-frame thumbnail; the thumb path pattern is the one
 * the cover picker formats.
 */
package com.sk.weichat.util;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;

public class RecorderUtils {
    private static long lastTime;

    public static String getAppDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "weichat/" + name);
        dir.mkdirs();
        return dir.getPath();
    }

    public static synchronized String getVideoFileByTime() {
        // Strictly increasing, so two calls in the same millisecond still get distinct names, e.g.
        // 1000.mp4 then 1001.mp4.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return getAppDir("video") + "/" + lastTime + ".mp4";
    }

    public static String changeFileName(String path, String tag) {
        int dot = path.lastIndexOf('.');
        // Inserts "_tag" before the last dot: "/a/v.mp4" at speed 1.5 gives "/a/v_speed1.5.mp4";
        // the path needs a dot, since index -1 makes substring throw.
        return path.substring(0, dot) + "_" + tag + path.substring(dot);
    }

    public static String changeFileNameBySpeed(String path, float speed) {
        return changeFileName(path, "speed" + speed);
    }

    public static String getThumb(String videoPath) {
        // Dots in the file name become underscores, so v.mp4 gets the directory thumb/v_mp4.
        return getAppDir("thumb/" + new File(videoPath).getName().replace('.', '_'));
    }

    /** The thumbs' path pattern, numbered from 1 by String.format. */
    public static String getThumbPath(String videoPath) {
        return getThumb(videoPath) + "/%d.jpg";
    }

    public static String getThumbPath(String videoPath, int index) {
        return String.format(getThumbPath(videoPath), index);
    }

    public static String ffmpegFindThumbMultipleCmd(String in, String out, float seconds, int count) {
        // The frame rate is count over seconds: 8 frames over 2 s samples 4 per second and stops
        // after the 8th.
        return "ffmpeg -y -i " + in + " -vf fps=" + count / seconds + " -frames:v " + count + " " + out;
    }

    public static String[] ffmpegVolumeCmd(String in, String out, int volume) {
        // Copies the video stream as is and only changes the audio gain by the given dB.
        return new String[]{"ffmpeg", "-y", "-i", in, "-c:v", "copy", "-af", "volume=" + volume + "dB", out};
    }

    public static String[] ffmpegCompressCmd(String in, String out) {
        return new String[]{"ffmpeg", "-y", "-i", in, "-c:v", "libx264", "-crf", "28", "-preset", "veryfast", "-c:a", "aac", out};
    }

    public static String saveThumb(String videoPath) {
        String dir = getThumb(videoPath);
        try (MediaMetadataRetriever mmr = new MediaMetadataRetriever()) {
            mmr.setDataSource(videoPath);
            return FileUtil.saveFileByBitmap(mmr.getFrameAtTime(0), dir, dir + "/thumb.jpg");
        } catch (Exception e) {
            // Any failure, such as an unreadable video, gives null.
            return null;
        }
    }
}
