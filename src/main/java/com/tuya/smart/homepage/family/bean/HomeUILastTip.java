package com.tuya.smart.homepage.family.bean;

/**
 * Tip row closing a room page.
 */
public class HomeUILastTip implements IHomeUIItem {
}
