package com.tuyasmart.stencil.bean;

/**
 * One entry of a menu section as the builders write it: title, optional sub title, "1" when it
 * can be tapped, and the menu id (as text) a tap sends.
 */
public class IMenuBean {
    private final String title;
    private final String subTitle;
    private final String click;
    private final String target;

    public IMenuBean(String title, String subTitle, String click, String target) {
        this.title = title;
        this.subTitle = subTitle;
        this.click = click;
        this.target = target;
    }

    public IMenuBean(String title, String click, String target) {
        this(title, null, click, target);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getClick() {
        return click;
    }

    public String getTarget() {
        return target;
    }
}
