package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens the feedback screen (route "feedback") about a device.
 */
public class FeedbackHelper {

    public static void gotoFeedback(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_devid", devId);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "feedback").putExtras(bundle));
    }
}
