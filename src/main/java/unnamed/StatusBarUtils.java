package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * The status bar: its height, and letting a screen draw beneath it.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** With translucent set, the screen's content runs under a see-through status bar. */
    public static void initStatusBar(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
