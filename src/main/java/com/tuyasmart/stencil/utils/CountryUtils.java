package com.tuyasmart.stencil.utils;

import java.util.Locale;

/**
 * Where the user is, by the region of the phone's locale.
 */
public class CountryUtils {

    /** True unless the locale's region is mainland China. */
    public static boolean isForeign() {
        return !Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
    }
}
