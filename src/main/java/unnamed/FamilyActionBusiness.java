package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the rest of the app about changes made on the family screens.
 */
public class FamilyActionBusiness {
    /** Broadcast (within the app) after a home's address was saved. */
    public static final String ACTION_ADDRESS_CHANGED = "com.tuya.smart.family.ADDRESS_CHANGED";

    public void notifyAddressChanged(Context context) {
        context.sendBroadcast(new Intent(ACTION_ADDRESS_CHANGED).setPackage(context.getPackageName()));
    }
}
