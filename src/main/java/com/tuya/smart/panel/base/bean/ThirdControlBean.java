package com.tuya.smart.panel.base.bean;

/**
 * A third party control a device may offer; the device offers it when its attribute has the bit
 * attributeSign set.
 */
public class ThirdControlBean {
    private String id;
    private String name;
    private String icon;
    private String url;
    private int attributeSign;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getAttributeSign() { return attributeSign; }
    public void setAttributeSign(int attributeSign) { this.attributeSign = attributeSign; }
}
