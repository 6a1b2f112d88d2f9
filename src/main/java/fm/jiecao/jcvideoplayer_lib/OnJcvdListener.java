/*
 * Callbacks from JCVideoViewbyXuan; onPrepared comes on each start, resume and loop restart.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface OnJcvdListener {
    void onPrepared();

    void onCompletion();

    void onPause();

    void onError();

    void onReset();
}
