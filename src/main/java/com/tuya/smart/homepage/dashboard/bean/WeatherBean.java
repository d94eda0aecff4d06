/*
 * Plain holder of the weather fields shown on the dashboard, each with a getter and a setter.
 */
package com.tuya.smart.homepage.dashboard.bean;

/**
 * The weather at the home's location: city, condition, temperature in Celsius and icon.
 */
public class WeatherBean {
    private String city;
    private String condition;
    /**
     * The temperature is stored as text, so callers must parse it to get a number.
     */
    private String temp;
    private String inIconUrl;

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCondition() { return condition; }
    public void setCondition(String condition) { this.condition = condition; }
    public String getTemp() { return temp; }
    public void setTemp(String temp) { this.temp = temp; }
    public String getInIconUrl() { return inIconUrl; }
    public void setInIconUrl(String inIconUrl) { this.inIconUrl = inIconUrl; }
}
