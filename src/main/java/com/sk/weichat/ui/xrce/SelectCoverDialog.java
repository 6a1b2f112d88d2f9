/*
 * Bottom dialog holding an Xcoverbar above a cancel and an OK button; show(pattern) fills the bar,
 * then the listener hears change on each pick, confirm with the picked path, or cancel.
 */
package com.sk.weichat.ui.xrce;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class SelectCoverDialog extends Dialog {
    private final Xcoverbar coverbar;

    public SelectCoverDialog(Context context, Xcoverbar.OnChangeListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        coverbar = new Xcoverbar(context, listener);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> cancel());
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dismiss();
            // Dismissing does not fire the cancel listener, so OK reports only confirm; the path
            // is null when nothing was picked since the last setCovers.
            listener.confirm(coverbar.getCurr());
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(confirm);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(coverbar);
        root.addView(buttons);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        // Fires for the cancel button and for back, since both cancel the dialog.
        setOnCancelListener(dialog -> listener.cancel());
    }

    public void show(String pattern) {
        coverbar.setCovers(pattern);
        show();
    }
}
