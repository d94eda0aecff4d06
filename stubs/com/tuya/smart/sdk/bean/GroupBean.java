package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the home SDK's group bean: a named set of device ids, held by TuyaCloud. */
public class GroupBean {
    private long id;
    private String name;
    private String productId;
    private List<String> devIds = new ArrayList<>();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public List<String> getDevIds() { return devIds; }
    public void setDevIds(List<String> devIds) { this.devIds = new ArrayList<>(devIds); }
    public int getDeviceNum() { return devIds.size(); }
}
