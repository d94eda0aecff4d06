package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal loading dialog at a time: {@link #showLoading} replaces the one shown, and
 * {@link #dismissLoading} hides it.
 */
public class LoadingUtil {
    private static ProgressDialog sDialog;

    public static void showLoading(Context context, int msgResId) {
        dismissLoading();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(context.getString(msgResId));
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void dismissLoading() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
