// Stand-in for the video-editing library's listener (not served by any registry here).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
