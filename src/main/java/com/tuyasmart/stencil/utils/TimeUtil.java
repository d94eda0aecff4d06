package com.tuyasmart.stencil.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date texts and the greeting for the time of day.
 */
public class TimeUtil {

    /**
     * The current date and time in the system's date format and 12/24-hour setting.
     */
    public static String getSystemFormatDateTime() {
        Date now = new Date();
        Context context = TuyaSdk.getApplication();
        return DateFormat.getDateFormat(context).format(now) + " " + DateFormat.getTimeFormat(context).format(now);
    }

    public static String getHelloString(Context context, Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) {
            return context.getString(R.string.stencil_greet_morning);
        } else if (hour >= 12 && hour < 18) {
            return context.getString(R.string.stencil_greet_afternoon);
        }
        return context.getString(R.string.stencil_greet_evening);
    }
}
