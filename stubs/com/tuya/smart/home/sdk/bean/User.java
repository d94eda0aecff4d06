package com.tuya.smart.home.sdk.bean;

/** Stand-in for the SDK's signed-in user: phone country code and temperature unit (1 Celsius, 2 Fahrenheit). */
public class User {
    private String phoneCode;
    private int tempUnit = 1;

    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }
}
