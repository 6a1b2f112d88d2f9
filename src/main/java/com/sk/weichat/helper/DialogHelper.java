/*
 * Keeps at most one progress dialog in a static field: showing dismisses the previous one first,
 * and dismissing with none shown does nothing.
 */
package com.sk.weichat.helper;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogHelper {
    private static ProgressDialog dialog;

    public static void showDefaultMessageProgressDialog(Context context) {
        dismissProgressDialog();
        dialog = ProgressDialog.show(context, null, null, true);
    }

    public static void dismissProgressDialog() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
