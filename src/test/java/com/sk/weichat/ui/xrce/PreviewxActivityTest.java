/*
 * Robolectric tests that drive PreviewxActivity against files made by a real ffmpeg on the PATH: a
 * 2 s 160x120 test-pattern video with a tone, a 3 s tone track and an avatar, in one temp
 * directory an HTTP server serves during each test. Each test opens the screen with no music name
 * and music id "7", acts through clicks, and lets time pass with run; the server and
 * ShadowMediaPlayer state are reset after each.
 */
package com.sk.weichat.ui.xrce;

import static com.sk.weichat.ui.xrce.PreviewxStart.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.sk.weichat.R;
import com.sk.weichat.util.RecorderUtils;
import com.sun.net.httpserver.HttpServer;

import fm.jiecao.jcvideoplayer_lib.JCVideoViewbyXuan;
import Jni.VideoUitls;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewxActivityTest {
    static File dir;
    static String video;
    HttpServer server;
    PreviewxActivity a;

    static String ffmpeg(String args) throws Exception {
        // Arguments are split on single spaces, so no path may contain one; the exit code is not
        // checked, and the returned path is the last argument resolved in the temp directory.
        new ProcessBuilder(("ffmpeg -y " + args).split(" ")).directory(dir).start().waitFor();
        return new File(dir, args.substring(args.lastIndexOf(' ') + 1)).getPath();
    }

    @BeforeClass
    public static void files() throws Exception {
        dir = Files.createTempDirectory("preview").toFile();
        video = ffmpeg("-f lavfi -i testsrc=d=2:s=160x120:r=10 -f lavfi -i sine=d=2 -shortest v.mp4");
        ffmpeg("-f lavfi -i sine=f=880:d=3 a.m4a");
        new File(dir, "avatar").mkdir();
        // Served as avatar/10001.png, matching the user id PreviewxStart.host stores.
        Files.copy(new File("src/main/res/mipmap/icon.png").toPath(), new File(dir, "avatar/10001.png").toPath());
    }

    @Before
    public void open() throws Exception {
        server = PreviewxStart.host(dir.getPath());
        a = PreviewxStart.open(video, null, "7");
    }

    @After
    public void reset() {
        server.stop(0);
        ShadowMediaPlayer.resetStaticState();
    }

    void click(View view, long ms) throws Exception {
        view.performClick();
        run(ms);
    }

    void run(long ms) throws Exception {
        PreviewxStart.run(a, ms);
    }

    View view(int id) {
        return a.findViewById(id);
    }

    String playing() {
        return ((JCVideoViewbyXuan) view(R.id.x_video)).mCurrUrl;
    }

    void letVolumeGoAt(int value) throws Exception {
        View bar = view(R.id.bar_volume);
        // Sends only a release at that fraction of the width, then gives the edit 3 s.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * value / 100f, 0, 0));
        run(3000);
    }

    static double meanVolume(String file) throws Exception {
        Process p = new ProcessBuilder(("ffmpeg -i " + file + " -af volumedetect -f null -").split(" ")).redirectErrorStream(true).start();
        // volumedetect reports on stderr, merged here; the regex keeps the number after
        // "mean_volume: ".
        return Double.parseDouble(new String(p.getInputStream().readAllBytes()).replaceAll("(?s).*mean_volume: (\\S+) dB.*", "$1"));
    }

    ViewGroup dialog() {
        // First child of the latest dialog's content: the ListView for music, the vertical root
        // for covers.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void playsWithProgressCoversAndAvatar() throws Exception {
        // With a null music name the label shows the original sound.
        assertEquals("Original sound", text(a, R.id.tv_bgname));
        run(2500);
        assertEquals(video, playing());
        assertTrue(((ProgressBar) view(R.id.xpb_pro)).getProgress() > 0);
        assertTrue(new File(RecorderUtils.getThumbPath(video, 8)).exists());
        assertNotNull(((ImageView) view(R.id.iv_disc)).getDrawable());
    }

    @Test
    public void backClosesExceptWhileWaiting() throws Exception {
        // While the wait dialog is up back is ignored; the back button still closes.
        a.showWaitDialog(true, "");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        click(view(R.id.ll_back), 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void filterShowsToast() throws Exception {
        click(view(R.id.ll_filter), 0);
        assertEquals("功能开发开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeBroadcastCloses() throws Exception {
        a.sendBroadcast(new Intent("com.shangxin.weichat.action.colse_trill"));
        run(100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void speedEncodesOnceAndOneXPlaysOriginal() throws Exception {
        ViewGroup bar = (ViewGroup) view(R.id.bar_change);
        click(view(R.id.ll_effect), 0);
        // Child 4 is 1.5x, so the 2000 ms video should last about 1333 ms.
        click(bar.getChildAt(4), 0);
        assertTrue(bar.isShown() && text(a, R.id.tv_loading).startsWith("Editing"));
        run(3000);
        String fast = playing();
        assertEquals(1333, VideoUitls.getDuration(fast), 200);
        // 1.0x plays the original at once, and 1.5x again reuses the first file with no overlay,
        // so each speed is encoded once.
        click(bar.getChildAt(2), 100);
        assertEquals(video, playing());
        click(bar.getChildAt(4), 0);
        assertFalse(view(R.id.ll_loding).isShown());
        assertEquals(fast, playing());
    }

    @Test
    public void volumeAt80IsLouderAndKeepsSpeed() throws Exception {
        click(view(R.id.ll_effect), 0);
        // Child 3 is 1.25x; after the volume edit the file must still last 2000 / 1.25 = 1600 ms
        // and be about 9 dB louder.
        click(((ViewGroup) view(R.id.bar_change)).getChildAt(3), 3000);
        click(view(R.id.ll_volume), 100);
        letVolumeGoAt(80);
        assertEquals(meanVolume(video) + 9, meanVolume(playing()), 1);
        assertEquals(1600, VideoUitls.getDuration(playing()), 200);
    }

    @Test
    public void failedEditAndCompressionAreShown() throws Exception {
        String gone = ffmpeg("-i " + video + " gone.mp4");
        a = PreviewxStart.open(gone, null, null);
        // Deleted after opening, so both the edit and the compression fail and the original path
        // is passed on.
        new File(gone).delete();
        click(view(R.id.ll_volume), 100);
        letVolumeGoAt(80);
        assertEquals("Edit failed", ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.ll_loding).isShown());
        click(view(R.id.ll_next), 2000);
        assertEquals("Compression failed, the original video is used", ShadowToast.getTextOfLatestToast());
        assertEquals(gone, shadowOf(a).getNextStartedActivity().getStringExtra("video_path"));
    }

    @Test
    public void musicMixesPickedTrackOnce() throws Exception {
        click(view(R.id.ll_music), 1000);
        ((ListView) dialog()).performItemClick(null, 0, 0);
        run(3000);
        assertTrue(text(a, R.id.tv_bgname).startsWith("a "));
        String mixed = playing();
        assertNotEquals(video, mixed);
        // Picking the same track again must not start a new mix.
        click(view(R.id.ll_music), 1000);
        ((ListView) dialog()).performItemClick(null, 0, 0);
        run(1000);
        assertEquals(mixed, playing());
    }

    @Test
    public void confirmedCoverIsHandedOn() throws Exception {
        click(view(R.id.ll_cover), 0);
        // Before the thumbs exist the cover button only shows a wait toast.
        assertEquals("Loading covers, please wait", ShadowToast.getTextOfLatestToast());
        run(2000);
        click(view(R.id.ll_cover), 100);
        // Frame 2 of the cover bar is 3.jpg, previewed in iv_thumb while picking.
        click(((ViewGroup) dialog().getChildAt(0)).getChildAt(2), 100);
        assertTrue(view(R.id.iv_thumb).isShown());
        // Child 1 of the button row is OK, which hides the preview and keeps 3.jpg for the next
        // screen.
        click(((ViewGroup) dialog().getChildAt(1)).getChildAt(1), 100);
        assertFalse(view(R.id.iv_thumb).isShown());
        click(view(R.id.ll_next), 3000);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("video_thumb").endsWith("/3.jpg"));
    }

    @Test
    public void nextCompressesThenOpensRelease() throws Exception {
        click(view(R.id.ll_next), 0);
        assertTrue(text(a, R.id.tv_loading).startsWith("Compressing"));
        run(3000);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Both videos last about 2000 ms, the compressed one under a new path, and the music id
        // passes through.
        assertEquals(2000, next.getLongExtra("video_length", 0), 100);
        assertEquals(2000, VideoUitls.getDuration(next.getStringExtra("video_path")), 100);
        assertNotEquals(video, next.getStringExtra("video_path"));
        assertEquals("7", next.getStringExtra("music_id"));
        assertTrue(a.isFinishing());
    }
}
