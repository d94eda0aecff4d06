package unnamed;

import android.content.Context;

import java.util.Calendar;

/**
 * Tells day from night by the local hour: day runs from 6:00 to 18:00.
 */
public class DayTimeUtils {

    public static boolean isDaytime(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }
}
