/*
 * Writes user unit choices. Pressure and wind speed strings go straight to global preferences
 * without checking, while temperature is normalized to one of TemperatureUtils' two sign
 * constants.
 */
package unnamed;

import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;
import com.tuyasmart.stencil.utils.TemperatureUtils;

public final class TemperatureUnitSetting {

    public static void setPressureUnit(String unit) {
        PreferencesGlobalUtil.set("pressureUnit", unit);
    }

    public static void setWindSpeedUnit(String unit) {
        PreferencesGlobalUtil.set("windspeedUnit", unit);
    }

    public static void setTemperatureUnit(String unit) {
        // Both the library constant and the literal "°F" or "°C" are accepted; any other string
        // leaves the temperature unit untouched.
        if (!TemperatureUtils.TEMPER_FAHRENHEIT_SIGN.equals(unit) && !"°F".equals(unit)) {
            if (TemperatureUtils.TEMPER_CELSIUS_SIGN.equals(unit) || "°C".equals(unit)) {
                TemperatureUtils.setTempUnit(TemperatureUtils.TEMPER_CELSIUS_SIGN);
            }
        } else {
            TemperatureUtils.setTempUnit(TemperatureUtils.TEMPER_FAHRENHEIT_SIGN);
        }

    }
}
