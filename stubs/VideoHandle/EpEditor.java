// Stand-in for the video-editing library's editor: each edit is one run of Debian's ffmpeg.
package VideoHandle;

import Jni.FFmpegCmd;
import Jni.VideoUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * Each edit builds an ffmpeg argument list and hands it to FFmpegCmd.exec on a worker thread, with
 * the input's ffprobe duration in milliseconds for progress; execCmd splits its command on single
 * spaces.
 */
public class EpEditor {
    public enum PTS { ALL }

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        FFmpegCmd.exec(cmd.split(" "), duration, listener);
    }

    public static void changePTS(String in, String out, float speed, PTS pts, OnEditorListener listener) {
        FFmpegCmd.exec(new String[]{"ffmpeg", "-y", "-i", in, "-filter_complex",
                "[0:v]setpts=PTS/" + speed + "[v];[0:a]atempo=" + speed + "[a]", "-map", "[v]", "-map", "[a]", out},
                (long) (VideoUitls.getDuration(in) / speed), listener);
    }

    public static void music(String videoIn, String musicIn, String out, float videoVolume, float musicVolume,
                             OnEditorListener listener) {
        FFmpegCmd.exec(new String[]{"ffmpeg", "-y", "-i", videoIn, "-i", musicIn, "-filter_complex",
                "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + musicVolume
                        + "[a1];[a0][a1]amix=inputs=2:duration=first:normalize=0[a]",
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", out}, VideoUitls.getDuration(videoIn), listener);
    }

    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-i", video.path));
        String filter = "";
        String last = "[0:v]";
        for (int i = 1; i <= video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i - 1);
            cmd.addAll(List.of("-i", draw.picPath));
            filter += String.format("[%d:v]scale=%d:%d[p%d];%s[p%d]overlay=%d:%d[v%d];",
                    i, draw.width, draw.height, i, last, i, draw.x, draw.y, i);
            last = "[v" + i + "]";
        }
        cmd.addAll(List.of("-filter_complex", filter + last + "null[v]", "-map", "[v]", "-map", "0:a?", "-c:a", "copy", option.outPath));
        FFmpegCmd.exec(cmd.toArray(new String[0]), VideoUitls.getDuration(video.path), listener);
    }
}
