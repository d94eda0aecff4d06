package com.tuya.smart.homepage.family.bean;

/**
 * Tip row of a room that holds devices shared with the user.
 */
public class HomeUIShareTip implements IHomeUIItem {
}
