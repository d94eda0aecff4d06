package com.tuya.smart.homepage.family.adapter.item;

/**
 * A tab of the home page: its title.
 */
public interface IHomeFuncItem {
    String getTitle();
}
