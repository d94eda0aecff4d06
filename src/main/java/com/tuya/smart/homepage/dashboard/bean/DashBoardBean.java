/*
 * Plain holder of one dashboard row's fields, each with a getter and a setter. Every value,
 * including the reading, is a string.
 */
package com.tuya.smart.homepage.dashboard.bean;

/**
 * One dashboard row: a sensor value of a room with its unit and icon.
 */
public class DashBoardBean {
    private String id;
    private String name;
    private String roomName;
    private String fieldName;
    private String value;
    private String unit;
    private String icon;
    /**
     * show is a boxed Boolean, so it stays null until set, and unboxing it to a boolean would then
     * throw.
     */
    private Boolean show;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public Boolean getShow() { return show; }
    public void setShow(Boolean show) { this.show = show; }
}
