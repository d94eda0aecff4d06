package com.tuyasmart.stencil.bean;

/**
 * A menu row ready to show: texts, whether a tap acts, the menu id, and whether it opens a section.
 */
public class MenuBean {
    private final String title;
    private final String subTitle;
    private final boolean clickable;
    private final int target;
    private final boolean sectionStart;

    public MenuBean(String title, String subTitle, boolean clickable, int target, boolean sectionStart) {
        this.title = title;
        this.subTitle = subTitle;
        this.clickable = clickable;
        this.target = target;
        this.sectionStart = sectionStart;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isClickable() {
        return clickable;
    }

    public int getTarget() {
        return target;
    }

    public boolean isSectionStart() {
        return sectionStart;
    }
}
