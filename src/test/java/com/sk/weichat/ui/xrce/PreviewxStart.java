package com.sk.weichat.ui.xrce;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sun.net.httpserver.HttpServer;

import fm.jiecao.jcvideoplayer_lib.JCVideoViewbyXuan;
import Jni.VideoUitls;
import server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * The start. Android hosts the screen and Robolectric is the host here: this does the host's part,
 * serves -Dserver_dir with the app server stand-in, opens the screen on -Dvideo (-Dmusic_name,
 * -Dmusic_id), touches the views whose ids -Dclick names, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewxStart {
    private static String shown;

    /** The player learns each file's length; sign-in's stand-in saves the signed-in user. */
    static HttpServer host(String dir) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                (int) VideoUitls.getDuration(ReflectionHelpers.getField(ds, "dataSource")), 0));
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
                .putString("user_id", "10001").putString("token", "token10001").commit();
        return dir == null ? null : AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.api_server), new File(dir));
    }

    static PreviewxActivity open(String video, String musicName, String musicId) {
        Intent intent = new Intent().putExtra("file_path", video).putExtra("music_name", musicName).putExtra("music_id", musicId);
        return Robolectric.buildActivity(PreviewxActivity.class, intent).setup().get();
    }

    /** Runs the main looper for ms of real time, printing the screen when it changes. */
    static void run(PreviewxActivity a, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(a).peekNextStartedActivity();
            String screen = "music: " + text(a, R.id.tv_bgname)
                    + (a.findViewById(R.id.ll_loding).getVisibility() == View.VISIBLE ? " | overlay: " + text(a, R.id.tv_loading) : "")
                    + " | toast: " + ShadowToast.getTextOfLatestToast()
                    + " | avatar: " + (((ImageView) a.findViewById(R.id.iv_disc)).getDrawable() != null)
                    + " | playing: " + ((JCVideoViewbyXuan) a.findViewById(R.id.x_video)).mCurrUrl
                    + (a.isFinishing() ? " | closed" : "") + (next == null ? "" : " | started " + next.getExtras());
            if (!screen.equals(shown)) System.out.println(shown = screen);
        }
    }

    static String text(PreviewxActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        HttpServer server = host(System.getProperty("server_dir"));
        String video = System.getProperty("video");
        PreviewxActivity a = open(video, System.getProperty("music_name"), System.getProperty("music_id"));
        run(a, Math.max(VideoUitls.getDuration(video), 3000));
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            System.out.println("> " + id);
            a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
            run(a, 3000);
        }
        if (server != null) server.stop(0);
    }
}
