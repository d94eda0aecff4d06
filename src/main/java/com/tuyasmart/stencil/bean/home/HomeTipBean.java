/*
 * Mutable holder for the home header tip, filled through setters. Until set, the texts are null
 * and imageId is 0.
 */
package com.tuyasmart.stencil.bean.home;

/**
 * The home header's tip: time, greeting and day or night picture.
 */
public class HomeTipBean {
    private String timeText;
    private String greetText;
    private int imageId;

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getGreetText() {
        return greetText;
    }

    public void setGreetText(String greetText) {
        this.greetText = greetText;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
