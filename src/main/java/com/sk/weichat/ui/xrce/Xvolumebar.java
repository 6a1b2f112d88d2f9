/*
 * Listening replaces the seek bar's own listener with one that acts only on touch release, passing
 * getProgress to the change listener.
 */
package com.sk.weichat.ui.xrce;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Volume 0 to 100, 50 unchanged; reported when the user lets go. */
public class Xvolumebar extends SeekBar {

    public Xvolumebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(50);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging reports nothing; only this final value reaches the listener.
                listener.change(getProgress());
            }
        });
    }

    public interface OnChangeListener {
        void change(int curr);
    }
}
