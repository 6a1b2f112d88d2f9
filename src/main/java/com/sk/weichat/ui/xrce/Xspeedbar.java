/*
 * Row of five speed steps labelled 0.5x to 1.5x in quarter steps; a touch colors that step and
 * reports its index 0 to 4, and the 1.0x step, index 2, starts selected.
 */
package com.sk.weichat.ui.xrce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Xspeedbar extends LinearLayout {
    private OnChangeListener listener;

    public Xspeedbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            TextView step = new TextView(context);
            step.setText((0.5f + 0.25f * i) + "x");
            step.setGravity(Gravity.CENTER);
            step.setPadding(0, 16, 0, 16);
            int index = i;
            step.setOnClickListener(v -> select(index));
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The listener is still null here, so this initial selection is not reported.
        select(2);
    }

    private void select(int select) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == select ? 0xFFFFC107 : 0xFFFFFFFF);
        }
        // Only one listener is held; addOnChangeListener replaces any earlier one.
        if (listener != null) listener.change(select);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void change(int select);
    }
}
