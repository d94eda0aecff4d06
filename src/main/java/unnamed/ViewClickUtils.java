package unnamed;

import android.view.View;

/**
 * Showing, hiding and click listeners of views.
 */
public class ViewClickUtils {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
        view.setVisibility(View.GONE);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * Does exactly what setClickListener does.
     */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
