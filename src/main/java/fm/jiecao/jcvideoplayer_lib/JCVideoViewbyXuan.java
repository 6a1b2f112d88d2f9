/*
 * Plays one URL at a time through a MediaPlayer drawn on this surface and reports each state
 * change to the single OnJcvdListener, which must be set before play, pause, stop or reset, since
 * they and the player callbacks call it directly. The surface holder comes from the surface
 * callbacks, so a player made before the surface exists is attached when it appears.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The app's looping video player. mCurrState: 0 normal, 2 playing, 5 paused. */
public class JCVideoViewbyXuan extends SurfaceView implements SurfaceHolder.Callback {
    public int mCurrState;
    public String mCurrUrl;
    private MediaPlayer mPlayer;
    private SurfaceHolder mHolder;
    private int mDuration;
    private OnJcvdListener mListener;

    public JCVideoViewbyXuan(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void addOnJcvdListener(OnJcvdListener listener) {
        mListener = listener;
    }

    public void play(String url) {
        // An empty url resumes a paused player or else replays the last url from the start; with
        // neither, nothing happens.
        if (TextUtils.isEmpty(url)) {
            if (mPlayer != null && mCurrState == 5) {
                mPlayer.start();
                started();
            } else if (mCurrUrl != null) {
                play(mCurrUrl);
            }
            return;
        }
        release();
        mCurrUrl = url;
        mPlayer = new MediaPlayer();
        mPlayer.setDisplay(mHolder);
        mPlayer.setOnPreparedListener(mp -> {
            mDuration = mp.getDuration();
            mp.start();
            started();
        });
        mPlayer.setOnCompletionListener(mp -> {
            mListener.onCompletion();
            // State goes to 0 before started(), so the listener sees a fresh start rather than a
            // resume.
            mCurrState = 0;
            mp.start();
            started();
        });
        // error() returns true, telling MediaPlayer the error is handled, so the completion
        // callback does not follow.
        mPlayer.setOnErrorListener((mp, what, extra) -> error());
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            error();
        }
    }

    private void started() {
        // the listener reads mCurrState to tell a resume (5) from a start
        mListener.onPrepared();
        mCurrState = 2;
    }

    private boolean error() {
        release();
        mListener.onError();
        return true;
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mCurrState = 5;
            mListener.onPause();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            release();
            // The url is kept, so play with an empty url afterwards starts it again from the
            // beginning.
            mListener.onPause();
        }
    }

    public void reset() {
        release();
        mListener.onReset();
    }

    private void release() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
        mCurrState = 0;
    }

    public long getDuration() {
        // Milliseconds from the last prepare, 0 before the first; release leaves it as is.
        return mDuration;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mPlayer != null) mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        // Detached so the player no longer draws to the destroyed surface.
        if (mPlayer != null) mPlayer.setDisplay(null);
    }
}
