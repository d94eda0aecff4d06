package com.tuya.smart.homepage.family.bean;

/**
 * One row of a room page: a device or group, or a tip.
 */
public interface IHomeUIItem {
}
