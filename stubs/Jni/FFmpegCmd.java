// Stand-in for the video-editing library's ffmpeg runner: runs Debian's ffmpeg on a worker thread.
package Jni;

import VideoHandle.OnEditorListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.LocalTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {
    private static final Pattern TIME = Pattern.compile("time=(\\d\\d:\\d\\d:\\d\\d\\.\\d+)");

    /** Runs the command line (its first word "ffmpeg"); progress is ffmpeg's time over duration (ms). */
    public static void exec(String[] cmd, long duration, OnEditorListener listener) {
        new Thread(() -> {
            try {
                Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    Matcher m = TIME.matcher(line);
                    if (m.find() && duration > 0) listener.onProgress(LocalTime.parse(m.group(1)).toNanoOfDay() / 1e6f / duration);
                }
                if (process.waitFor() == 0) listener.onSuccess();
                else listener.onFailure();
            } catch (Exception e) {
                listener.onFailure();
            }
        }).start();
    }
}
