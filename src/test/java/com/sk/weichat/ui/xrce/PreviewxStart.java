/*
 * Shared harness and a runnable start for the preview screen: host prepares media durations,
 * sign-in and an optional file server, open builds the activity from intent extras, and run
 * advances it while printing a one-line summary each time the screen changes. start reads the
 * system properties video, music_name, music_id, server_dir and seconds, which defaults to 8.
 */
package com.sk.weichat.ui.xrce;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sun.net.httpserver.HttpServer;

import fm.jiecao.jcvideoplayer_lib.JCVideoViewbyXuan;
import Jni.VideoUitls;
import server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** The start, Robolectric hosting the screen; its options are in the README. */
@RunWith(RobolectricTestRunner.class)
public class PreviewxStart {
    private static String shown;

    static HttpServer host(String dir) throws Exception {
        // Each data source reports the real duration of its file, read by VideoUitls, and prepares
        // with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                (int) VideoUitls.getDuration(ReflectionHelpers.getField(ds, "dataSource")), 0));
        // commit writes synchronously, so the activity finds user 10001 and its token when it
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
                .putString("user_id", "10001").putString("token", "token10001").commit();
        // No directory means no server and a null return.
        return dir == null ? null : AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.api_server), new File(dir));
    }

    static PreviewxActivity open(String video, String musicName, String musicId) {
        Intent intent = new Intent().putExtra("file_path", video).putExtra("music_name", musicName).putExtra("music_id", musicId);
        return Robolectric.buildActivity(PreviewxActivity.class, intent).setup().get();
    }

    static void run(PreviewxActivity a, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            // Real sleep lets worker threads such as ffmpeg runs and downloads progress while the
            // looper clock moves the same 50 ms; ms 0 runs no step.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(a).peekNextStartedActivity();
            String screen = "music: " + text(a, R.id.tv_bgname) + " | overlay: "
                    + (a.findViewById(R.id.ll_loding).isShown() ? text(a, R.id.tv_loading) : "-")
                    + " | toast: " + ShadowToast.getTextOfLatestToast()
                    + " | avatar: " + (((ImageView) a.findViewById(R.id.iv_disc)).getDrawable() != null)
                    + " | progress: " + ((ProgressBar) a.findViewById(R.id.xpb_pro)).getProgress() / 100 + "/10 | playing: " + ((JCVideoViewbyXuan) a.findViewById(R.id.x_video)).mCurrUrl
                    + (a.isFinishing() ? " | closed" : "") + (next == null ? "" : " | started " + next.getExtras());
            // shown is static, so a line prints only when the screen changed, even across calls.
            if (!screen.equals(shown)) System.out.println(shown = screen);
        }
    }

    static String text(PreviewxActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        HttpServer server = host(System.getProperty("server_dir"));
        PreviewxActivity a = open(System.getProperty("video"), System.getProperty("music_name"), System.getProperty("music_id"));
        run(a, Long.getLong("seconds", 8) * 1000);
        if (server != null) server.stop(0);
    }
}
