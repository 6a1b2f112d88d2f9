// Stand-in for the video-editing library's picture to draw on a video.
package VideoHandle;

public class EpDraw {
    final String picPath;
    final int x;
    final int y;
    final int width;
    final int height;

    public EpDraw(String picPath, int x, int y, int width, int height, boolean animation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
