package com.tuya.smart.homepage.family.bean;

/**
 * Tip row of a room with no devices or groups.
 */
public class HomeUIEmpty implements IHomeUIItem {
}
