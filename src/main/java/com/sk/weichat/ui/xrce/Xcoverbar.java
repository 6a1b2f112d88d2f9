/*
 * Row of eight equally wide, 64dp-tall cover frames built from a numbered path pattern; touching
 * one dims the others and records its path as the current pick, which setCovers clears.
 */
package com.sk.weichat.ui.xrce;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sk.weichat.util.DisplayUtil;

public class Xcoverbar extends LinearLayout {
    private final OnChangeListener listener;
    private String mCurr;

    public Xcoverbar(Context context, OnChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setCovers(String pattern) {
        removeAllViews();
        mCurr = null;
        for (int i = 1; i <= 8; i++) {
            // With a pattern ending in "/%d.jpg" the frames load 1.jpg through 8.jpg, so child
            // index 2 holds 3.jpg.
            String path = String.format(pattern, i);
            ImageView frame = new ImageView(getContext());
            frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(path).into(frame);
            frame.setOnClickListener(v -> {
                for (int j = 0; j < getChildCount(); j++) {
                    // The touched frame goes to full opacity and every other frame to 0.4.
                    getChildAt(j).setAlpha(getChildAt(j) == v ? 1f : 0.4f);
                }
                mCurr = path;
                listener.change(path);
            });
            addView(frame, new LayoutParams(0, DisplayUtil.dip2px(getContext(), 64), 1));
        }
    }

    public String getCurr() {
        return mCurr;
    }

    public interface OnChangeListener {
        void change(String curr);

        void confirm(String curr);

        void cancel();
    }
}
