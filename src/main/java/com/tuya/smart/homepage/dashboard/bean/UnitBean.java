package com.tuya.smart.homepage.dashboard.bean;

import java.util.LinkedHashMap;

/**
 * The unit choices of one dashboard field: a title and label-to-value pairs in display order.
 */
public class UnitBean {
    private String title;
    private LinkedHashMap<String, String> map;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public LinkedHashMap<String, String> getMap() { return map; }
    public void setMap(LinkedHashMap<String, String> map) { this.map = map; }
}
