/*
 * Lets a window draw into the display cutout on short edges and sizes a placeholder view to the
 * cutout's top safe inset, so later content starts below the cutout.
 */
package com.sk.weichat.helper;

import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CutoutHelper {
    public static void setWindowOut(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }

    public static void initCutoutHolderTop(Window window, View holder) {
        window.getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            DisplayCutout cutout = insets.getDisplayCutout();
            // Height 0 when the insets carry no cutout; the holder needs layout params, which it
            // has once added to a parent.
            holder.getLayoutParams().height = cutout == null ? 0 : cutout.getSafeInsetTop();
            holder.requestLayout();
            return v.onApplyWindowInsets(insets);
        });
    }
}
