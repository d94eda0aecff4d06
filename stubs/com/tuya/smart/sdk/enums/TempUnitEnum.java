package com.tuya.smart.sdk.enums;

/** Stand-in for the home SDK's temperature unit of the user. */
public enum TempUnitEnum {
    Celsius, Fahrenheit
}
