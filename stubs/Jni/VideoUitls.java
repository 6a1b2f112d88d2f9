// Stand-in for the video-editing library's media info: asks Debian's ffprobe.
package Jni;

public class VideoUitls {
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).start();
            return (long) (Double.parseDouble(new String(process.getInputStream().readAllBytes()).trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
