/*
 * Previews a recorded video, lets the user re-encode it with a new speed, volume or background
 * music and pick a cover frame, then compresses it and hands the result to ReleasexActivity. Three
 * path fields form a chain: mVideoPath is the base, mSpeedPath is the base at the chosen speed,
 * and mCurrPath is the newest output that plays and is published. Encoder callbacks run off the
 * main thread and report only by posting codes to handler. Codes up to 100 are progress
 * percentages for the wait overlay, and larger codes hide it. A broadcast registered in onCreate
 * and unregistered in onDestroy can close the screen.
 */
package com.sk.weichat.ui.xrce;

import Jni.FFmpegCmd;
import Jni.VideoUitls;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.CutoutHelper;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.trill.MarqueTextView;
import com.sk.weichat.ui.trill.ReleasexActivity;
import com.sk.weichat.util.AsyncUtils;
import com.sk.weichat.util.DisplayUtil;
import com.sk.weichat.util.FastBlurUtil;
import com.sk.weichat.util.FileUtil;
import com.sk.weichat.util.RecorderUtils;
import com.sk.weichat.util.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoViewbyXuan;
import fm.jiecao.jcvideoplayer_lib.OnJcvdListener;

import java.io.File;

public class PreviewxActivity extends BaseActivity implements View.OnClickListener {

    private JCVideoViewbyXuan mVideoView;
    private LinearLayout mWaitDialog;
    private TextView mTvLoading;
    private RelativeLayout mRlTop;
    private RelativeLayout mRlBottom;
    private MarqueTextView mTvBgmName;
    private Xspeedbar mSpeedBar;
    private Xvolumebar mVolumeBar;
    private Xpreprogressbar progressbar;
    private SelectMusicDialog mSelectDialog;
    //控制栏
    private ImageView mAvatarImg;
    //文件路径
    private String mVideoPath;
    /**
     * Latest output; it is what replays after an edit and what compressVideo takes as input.
     */
    private String mCurrPath;
    /**
     * Base video at the current speed; changeVolume encodes from this so that volume changes never
     * stack.
     */
    private String mSpeedPath;
    private String mCurrBgmName;
    private String mCurrBgmId;
    private String mCurrBgmPath;
    private String mHintText;
    private SelectCoverDialog coverDialog;
    private ImageView iv_thumb;
    /**
     * Format pattern for the eight generated cover frames; start fills it with 1 to get the first
     * frame.
     */
    private String mCoverPath;
    /**
     * Cover state: 0 before generation starts, 1016 while frames are generated, and 1013 once they
     * are ready.
     */
    private int loadCover;
    /**
     * Cover the user confirmed; when it is empty, start picks a fallback.
     */
    private String thumbPath;

    /**
     * Finishes this screen when the close action registered in broadcast() arrives.
     */
    BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    // what <= 100 is a progress percentage, larger values are result codes
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001: // music
                case 1005: // speed
                case 1009: // volume
                    // Replays mCurrPath, which the success callbacks have already pointed at the
                    // new output, or left unchanged if the edit failed.
                    mVideoView.play(mCurrPath);
                    break;
                //change speed
                case 1006:
                    showToast(getString(R.string.edit_failed));
                    break;
                // vol
                case 1010:
                    showToast(getString(R.string.edit_failed));
                    break;
                case 1003:
                    Log.e("xuan", "压缩成功" + mCurrPath);
                    // Publishes the compressed file that onSuccess stored in mCurrPath.
                    start(mCurrPath);
                    break;
                case 1004:
                    Log.e("xuan", "压缩失败" + mCurrPath);
                    showToast(getString(R.string.compre_failure));
                    // On failure mCurrPath still names the uncompressed input, so that file is
                    // published instead.
                    start(mCurrPath);
                    break;
                case 1017:
                    Log.e("xuan", "添加水印成功" + mCurrPath);
                    start(mCurrPath);
                    break;
                case 1018:
                    Log.e("xuan", "添加水印失败" + mCurrPath);
                    start(mCurrPath);
                    break;
                case 1013: // cover loaded
                    // The dialog opens only if covers were already marked ready; the first 1013
                    // only records that they are ready.
                    if (loadCover == 1013) {
                        coverDialog.show(mCoverPath);
                        mVideoView.pause();
                        iv_thumb.setVisibility(View.VISIBLE);
                    }
                    loadCover = 1013;
                    break;
                case 1014:
                    findViewById(R.id.ll_cover).setVisibility(View.GONE);
                    break;

                default:
                    // A progress value from 0 to 100, shown after the hint that showWaitDialog
                    // stored.
                    mTvLoading.setText(mHintText + " " + msg.what + "%");
                    break;
            }
            if (msg.what > 100) {
                // Any result code ends the operation, so the wait overlay is hidden whether the
                // edit worked or failed.
                showWaitDialog(false, "");
            }
            // Returning false lets the Handler's own handleMessage run too, and a plain Handler
            // does nothing there.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CutoutHelper.setWindowOut(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewx);
        mVideoPath = getIntent().getStringExtra("file_path");
        mCurrBgmName = getIntent().getStringExtra("music_name");
        mCurrBgmId = getIntent().getStringExtra("music_id");
        // Every edit starts from the recorded file; a missing file is only logged below.
        mSpeedPath = mCurrPath = mVideoPath;
        if (!new File(mCurrPath).exists()) {
            Log.e("xuan", "onCreate: 视频文件不存在");
        }
        Log.e("xuan", "onCreate: "+mVideoPath);
        init();
        broadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) mVideoView.stop();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while an encode is running, so the user can't leave while a callback may
        // still post to this screen.
        if (mWaitDialog.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in broadcast(), which onCreate calls exactly once.
        unregisterReceiver(closeReceiver);
    }

    private void broadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shangxin.weichat.action.colse_trill");
        registerReceiver(closeReceiver, intentFilter);
    }

    private void init() {
        CutoutHelper.initCutoutHolderTop(getWindow(), findViewById(R.id.vCutoutHolder));
        mVideoView = findViewById(R.id.x_video);
        mWaitDialog = findViewById(R.id.ll_loding);
        mTvLoading = findViewById(R.id.tv_loading);
        mRlTop = findViewById(R.id.rl_control_top);
        mRlBottom = findViewById(R.id.rl_control_bottom);
        mSpeedBar = findViewById(R.id.bar_change);
        mTvBgmName = findViewById(R.id.tv_bgname);
        mVolumeBar = findViewById(R.id.bar_volume);
        iv_thumb = findViewById(R.id.iv_thumb);
        iv_thumb.setVisibility(View.GONE);
        progressbar = findViewById(R.id.xpb_pro);
        mVideoView.addOnJcvdListener(new OnJcvdListener() {
            @Override
            public void onPrepared() {
                // Edit paths reset mCurrState to 0 before replaying, so the progress bar takes the
                // two-argument branch for freshly loaded files.
                if (mVideoView.mCurrState == 5) {
                    progressbar.play(mVideoView.getDuration());
                } else {
                    progressbar.play(0L, mVideoView.getDuration());
                }
                // loadCover is still 0 only on the first prepare, because loadCover() sets it to
                // 1016 at once, so covers are generated once, from the first file played.
                if (loadCover == 0) {
                    loadCover(mVideoView.mCurrUrl, mVideoView.getDuration());
                }

            }

            @Override
            public void onCompletion() {
                progressbar.clear();
            }

            @Override
            public void onPause() {
                progressbar.cancelProgressTimer();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onReset() {

            }
        });

        mAvatarImg = findViewById(R.id.iv_disc);
        AvatarHelper.getInstance().displayAvatar(coreManager.getSelf().getUserId(), mAvatarImg, true);
        findViewById(R.id.ll_music).setOnClickListener(this);
        findViewById(R.id.ll_volume).setOnClickListener(this);
        findViewById(R.id.ll_effect).setOnClickListener(this);
        findViewById(R.id.ll_cover).setOnClickListener(this);
        findViewById(R.id.ll_filter).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_next).setOnClickListener(this);
        // The listener makes the overlay clickable, and onClick has no case for it, so touches on
        // it are used up instead of reaching the controls beneath.
        mWaitDialog.setOnClickListener(this);
        //初始化video
        mVideoView.play(mVideoPath);
        mTvBgmName.setText(TextUtils.isEmpty(mCurrBgmName) ? getString(R.string.Original_Sound) : mCurrBgmName);
        //Item改变
        mSpeedBar.addOnChangeListener(select -> {
            // The bar index maps to speeds in steps of 0.25: index 0 gives 0.5, 2 gives 1.0
            // (original) and 4 gives 1.5.
            float speed = 0.5f + 0.25f * select;
            Log.e("xuan", "init: 选择速度" + speed);
            changeSpeed(speed);

        });
        mVolumeBar.addOnChangeListener(curr -> {
            // Maps 0–100 around a neutral 50: curr 50 gives 0, 100 gives 15 and 0 gives -15, and
            // the int cast truncates toward zero, so 55 gives 1 and 45 gives -1.
            int vol = (int) (3 * ((curr - 50) / 10f));
            Log.e("xuan", "选择音量 Volume: " + vol);
            changeVolume(vol);
        });
        //音乐选则
        mSelectDialog = new SelectMusicDialog(this, info -> {
            // Choosing the same track again does nothing, which avoids a needless re-encode.
            if (!info.path.equals(mCurrBgmPath)) {
                mCurrBgmPath = info.path;
                mCurrBgmName = info.getName();
                // The name is written three times with spaces between them to fill the scrolling
                // text view.
                mTvBgmName.setText(info.getName() + "  " + info.getName() + "   " + info.getName());
                changeMusic(mCurrBgmPath);
            }
        }, getToken(), getAppConfig().GET_MUSIC_LIST, getAppConfig().downloadUrl);
        coverDialog = new SelectCoverDialog(this, new Xcoverbar.OnChangeListener() {
            @Override
            public void change(String curr) {
                Glide.with(PreviewxActivity.this).load(curr).into(iv_thumb);
            }

            @Override
            public void confirm(String curr) {
                // Saved for start(), where it takes priority over the generated and fallback
                // thumbnails.
                thumbPath = curr;
                Log.e("xuan", "init: 选择封面" + curr);
                iv_thumb.setVisibility(View.GONE);
                mVideoView.play("");
            }

            @Override
            public void cancel() {
                iv_thumb.setVisibility(View.GONE);
                mVideoView.play("");
            }
        });
        // Both bars start hidden; onClick toggles one and hides the other, so at most one is
        // visible at a time.
        mVolumeBar.setVisibility(View.GONE);
        mSpeedBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_music:
                mSelectDialog.show();
                break;
            case R.id.ll_volume: //音量
                mSpeedBar.setVisibility(View.GONE);
                mVolumeBar.setVisibility(mVolumeBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_effect: //速度
                mVolumeBar.setVisibility(View.GONE);
                mSpeedBar.setVisibility(mSpeedBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_cover:
                // Covers open only when ready (1013); while they are still generating (1016) a
                // hint is shown, and before generation nothing happens.
                if (loadCover == 1013) {
                    coverDialog.show(mCoverPath);
                    mVideoView.pause();
                    iv_thumb.setVisibility(View.VISIBLE);
                } else if (loadCover == 1016) {
                    // covers are still being generated
                    ToastUtil.showToast(mContext, getString(R.string.tip_load_cover));
                }
                break;
            case R.id.ll_filter:
                showToast("功能开发开发中");
                break;
            case R.id.ll_next:
                onNext();
                break;
        }
    }

    /**
     * 加载预览封面
     *
     * @param inPath
     */
    private void loadCover(String inPath, long time) {
        // Set before the encoder starts, so later prepares don't start generation again and cover
        // clicks show the "loading" hint.
        loadCover = 1016;
        String thumb = RecorderUtils.getThumb(inPath);
        String out = RecorderUtils.getThumbPath(inPath);
        String cmd = RecorderUtils.ffmpegFindThumbMultipleCmd(inPath,
                out, time / 1000f, 8);
        EpEditor.execCmd(cmd, time, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mCoverPath = out;
                mVideoView.mCurrState = 0;
                handler.sendEmptyMessage(1013);
                Log.e("xuan", "FFmpeg_EpMedia:封面 获取成功" + out);

            }

            @Override
            public void onFailure() {
                Log.e("xuan", "FFmpeg_EpMedia:封面 获取失败--->" + mVideoView.getDuration());
                // fall back to grabbing 8 frames with MediaMetadataRetriever
                AsyncUtils.doAsync(this, onEditorListenerAsyncContext -> {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(inPath);
                    for (int i = 0; i < 8; i++) {
                        // getFrameAtTime takes microseconds, hence the factor of 1000. For a
                        // duration of 8000 the times are 8000/8=1000, 1142, 1333, 1600, 2000,
                        // 2666, 4000 and 8000, so the frames cluster toward the start.
                        Bitmap frameBitmap = mmr.getFrameAtTime(mVideoView.getDuration() / (8 - i) * 1000);
                        // Frames are numbered 1 to 8, matching the numbers that start() fills into
                        // mCoverPath.
                        FileUtil.saveFileByBitmap(frameBitmap, thumb, RecorderUtils.getThumbPath(inPath, i + 1));
                        if (i == 7) {
                            // Released after the last frame, once the retriever is no longer
                            // needed.
                            mmr.release();
                        }
                    }
                    mCoverPath = out;
                    mVideoView.mCurrState = 0;
                    // Same completion code as the FFmpeg path, so the handler treats both sources
                    // alike.
                    handler.sendEmptyMessage(1013);
                    Log.e("xuan", "FFmpeg_EpMedia:封面 获取成功" + out);

                });
            }

            @Override
            public void onProgress(float v) {
                Log.e("xuan", "FFmpeg_EpMedia:封面中");

            }
        });
    }

    /**
     * 改变速度
     *
     * @param speed
     */
    private void changeSpeed(float speed) {
        // Normal speed reuses the recorded file without encoding and replays it through the same
        // 1005 code.
        if (speed == 1.0f) {
            mSpeedPath = mCurrPath = mVideoPath;
            mVideoView.mCurrState = 0;
            handler.sendEmptyMessage(1005);
            return;
        }
        // The output name depends on the speed, so each speed is encoded once and reused from disk
        // later.
        File file = new File(RecorderUtils.changeFileNameBySpeed(mVideoPath, speed));
        // Built from mVideoPath, so a speed change drops any volume change held in mCurrPath;
        // music survives because changeMusic moves mVideoPath to its mixed output.
        mSpeedPath = mCurrPath = file.getAbsolutePath();
        if (file.exists()) {
            mVideoView.mCurrState = 0;
            mVideoView.play(file.getAbsolutePath());
            return;
        }
        //改变
        showWaitDialog(true, getString(R.string.modified));
        EpEditor.changePTS(mVideoPath, file.getAbsolutePath(), speed, EpEditor.PTS.ALL, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mVideoView.mCurrState = 0;
                handler.sendEmptyMessage(1005);
            }

            @Override
            public void onFailure() {
                // Falls back to the original paths so that mCurrPath never points at a partial
                // output.
                mSpeedPath = mCurrPath = mVideoPath;
                handler.sendEmptyMessage(1006);
            }

            @Override
            public void onProgress(float v) {
                int pro = Math.round(v * 100);
                // Values above 100 would be read as result codes, so they are never posted as
                // progress.
                if (pro <= 100) handler.sendEmptyMessage(pro);
            }
        });
    }

    //修改音量
    private void changeVolume(int volume) {
        showWaitDialog(true, getString(R.string.modified));
        // Stops playback before the output file, whose name is the same on every call, is written
        // again.
        mVideoView.stop();
        // Always encodes from mSpeedPath, so a new volume keeps the speed and replaces the previous
        // volume rather than stacking on it.
        String out = RecorderUtils.changeFileName(mVideoPath, "vol");
        String[] cmd = RecorderUtils.ffmpegVolumeCmd(mSpeedPath, out, volume);
        // The encode reads mSpeedPath, so its duration is what progress is scaled against.
        long duration = VideoUitls.getDuration(mSpeedPath);
        FFmpegCmd.exec(cmd, duration, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mCurrPath = out;
                mVideoView.mCurrState = 0;
                handler.sendEmptyMessage(1009);
                Log.e("xuan", "onProgress: 修改声音成功" + out);
            }

            @Override
            public void onFailure() {
                // mCurrPath is left unchanged, so the last good file stays current.
                handler.sendEmptyMessage(1010);
                Log.e("xuan", "onProgress: 修改声音失败");
            }

            @Override
            public void onProgress(float v) {
                // Clamped to 0–100 so a progress value can never be read as a result code.
                int pro = Math.max(Math.min(Math.round(v * 100), 100), 0);
                handler.sendEmptyMessage(pro);
            }
        });

    }


    //更换音乐
    private void changeMusic(String musicPath) {
        // A new file named by time for each mix, so earlier results are never overwritten.
        String outfilePath = RecorderUtils.getVideoFileByTime();
        EpEditor.music(mCurrPath, musicPath, outfilePath, 0f, 1f, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mCurrPath = outfilePath;
                // The mixed file becomes the new base for all three paths, so later speed and
                // volume edits keep the music.
                mSpeedPath = mVideoPath = mCurrPath;
                mVideoView.mCurrState = 0;
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onFailure() {
                // Uses the success code too, which replays the unchanged mCurrPath.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onProgress(float v) {
                int pro = Math.max(Math.min(Math.round(v * 100), 100), 0);
                handler.sendEmptyMessage(pro);
            }
        });
    }


    //下一步
    private void onNext() {
        compressVideo();
    }

    /**
     * 压缩视频
     */
    private void compressVideo() {
        showWaitDialog(true, getString(R.string.compressed));
        String out = RecorderUtils.getVideoFileByTime();
        String[] cmd = RecorderUtils.ffmpegCompressCmd(mCurrPath, out);
        long duration = VideoUitls.getDuration(mCurrPath);
        FFmpegCmd.exec(cmd, duration, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mCurrPath = out;
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(1004);
            }

            @Override
            public void onProgress(float v) {
                int pro = Math.round(v * 100);
                // Only values below 100 are posted, so the overlay tops out at 99% until the
                // result code hides it.
                if (pro < 100) handler.sendEmptyMessage(pro);
                Log.e("xuan", "onProgress: 压缩中" + pro);

            }
        });

    }

    /**
     * 加水印
     *
     * @param filePath
     */
    private void appendWatermark(String filePath) {
        DialogHelper.showDefaultMessageProgressDialog(mContext);
        // Uses the same name each call, derived from mVideoPath with a "waterMark" suffix, and
        // shows the generic progress dialog instead of the wait overlay.
        String out = RecorderUtils.changeFileName(mVideoPath, "waterMark");
        Bitmap bitmap = FastBlurUtil.drawableToBitmap(getResources().getDrawable(R.mipmap.icon));
        // Draws the app icon on the video, placed and sized with the dip values 10, 10, 20 and 20
        // converted to pixels.
        EpVideo epVideo = new EpVideo(filePath)
                .addDraw(new EpDraw(FileUtil.getDesignationFilePath("app_logo", bitmap),
                        DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10),
                        DisplayUtil.dip2px(mContext, 20), DisplayUtil.dip2px(mContext, 20), false));
        EpEditor.exec(epVideo, new EpEditor.OutputOption(out), new OnEditorListener() {
            @Override
            public void onSuccess() {
                DialogHelper.dismissProgressDialog();
                mCurrPath = out;
                handler.sendEmptyMessage(1017);
            }

            @Override
            public void onFailure() {
                DialogHelper.dismissProgressDialog();

                // Publishing goes ahead either way; on failure mCurrPath still holds the input
                // without the watermark.
                handler.sendEmptyMessage(1018);
            }

            @Override
            public void onProgress(float v) {

            }
        });
    }

    private void start(String filePath) {
        mVideoView.stop();
        mVideoView.reset();
        // Thumbnail priority: the cover the user confirmed, then the first generated frame, then
        // one that RecorderUtils extracts from the file.
        if (TextUtils.isEmpty(thumbPath)) {
            if (TextUtils.isEmpty(mCoverPath)) {
                thumbPath = RecorderUtils.saveThumb(filePath);
            } else {
                thumbPath = String.format(mCoverPath, 1);
            }
        }
        Intent intent = new Intent(this, ReleasexActivity.class);
        intent.putExtra("video_path", filePath);
        intent.putExtra("video_length", mVideoView.getDuration());
        intent.putExtra("video_thumb", thumbPath);
        // A music id is only sent when the recording arrived with one in the starting intent.
        if (!TextUtils.isEmpty(mCurrBgmId)) intent.putExtra("music_id", mCurrBgmId);
        startActivity(intent);
        // Finishing keeps Back on the next screen from returning to this editor.
        finish();
    }

    public void setControlVisible(boolean show) {
        // INVISIBLE keeps the controls' layout space, so nothing moves when they come back.
        int visible = show ? View.VISIBLE : View.INVISIBLE;
        mRlBottom.setVisibility(visible);
        mRlBottom.setVisibility(visible);
        mRlTop.setVisibility(visible);
        mRlTop.setVisibility(visible);
    }

    /**
     * 等待弹框的显示
     *
     * @param isShow
     * @param hintText
     */
    public void showWaitDialog(boolean isShow, String hintText) {
        // Hiding uses INVISIBLE, and onBackPressed checks for VISIBLE, so Back works again once
        // the overlay is hidden.
        mWaitDialog.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        if (isShow) {
            // Kept so that later progress updates from handler can put the same prefix in front of
            // the percentage.
            mHintText = hintText;
            mTvLoading.setText(hintText + " 0%");
        }
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
