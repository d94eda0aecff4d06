package com.tuyasmart.stencil.utils;

/**
 * The temperature unit the user chose, and conversion of Celsius texts into it.
 */
public class TemperatureUtils {

    public static final String TEMPER_CELSIUS_SIGN = "℃";
    public static final String TEMPER_FAHRENHEIT_SIGN = "℉";
    private static final String KEY_TEMP_UNIT = "tempUnit";

    public static void setTempUnit(String sign) {
        PreferencesGlobalUtil.set(KEY_TEMP_UNIT, sign);
    }

    public static String getTempUnit() {
        String sign = PreferencesGlobalUtil.getString(KEY_TEMP_UNIT);
        return sign == null ? TEMPER_CELSIUS_SIGN : sign;
    }

    public static boolean isFahrenheit() {
        return TEMPER_FAHRENHEIT_SIGN.equals(getTempUnit());
    }

    /**
     * Converts a Celsius text to the chosen unit, rounded to whole degrees; a text that is no
     * number comes back unchanged.
     */
    public static String getLocalTemp(String celsius) {
        if (!isFahrenheit() || celsius == null) {
            return celsius;
        }
        try {
            return String.valueOf(Math.round(Double.parseDouble(celsius.trim()) * 9 / 5 + 32));
        } catch (NumberFormatException e) {
            return celsius;
        }
    }
}
