package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

/**
 * Dialogs of the family screens.
 */
public class FamilyDialogUtils {

    /**
     * A text field prefilled with {@code value}. Confirm hands the text to the listener and closes
     * the dialog only when the listener returns true; cancel closes it.
     */
    public static AlertDialog simpleInputDialog(Activity activity, int titleRes, String message, String value,
                                                int cancelRes, int confirmRes, final DialogListener listener) {
        final EditText input = new EditText(activity);
        input.setText(value);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titleRes).setMessage(message)
                .setView(input).setNegativeButton(cancelRes, (d, w) -> listener.onCancel())
                .setPositiveButton(confirmRes, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener.onConfirm(input.getText().toString())) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /** Answers of an input dialog. */
    public interface DialogListener {
        boolean onConfirm(String text);

        void onCancel();
    }
}
