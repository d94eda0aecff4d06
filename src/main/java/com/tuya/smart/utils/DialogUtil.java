package com.tuya.smart.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.tuyasmart.stencil.R;

/**
 * The app's plain alert dialogs.
 */
public class DialogUtil {

    /** Shows a title and message with one confirm button. */
    public static AlertDialog showMessageDialog(Context context, String title, String message) {
        AlertDialog dialog = createDialog(context, title, message, context.getString(R.string.ty_confirm), null, null, null);
        dialog.show();
        return dialog;
    }

    /**
     * Builds (does not show) a dialog; a button is added only when its text is given.
     */
    public static AlertDialog createDialog(Context context, String title, String message, String positiveText,
                                           String negativeText, DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /** Shows a confirm/cancel question; both buttons report to the listener. */
    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = createDialog(context, null, message, context.getString(R.string.ty_confirm),
                context.getString(R.string.ty_cancel), listener, listener);
        dialog.show();
        return dialog;
    }
}
