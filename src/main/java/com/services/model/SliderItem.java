package com.services.model;

import java.io.Serializable;

/**
 * One slide of the home slider: the home feed sets homeTitle, homeBanner and homeUrl, the slider
 * reads title, imageUrl and link.
 */
public class SliderItem implements Serializable {

    private String title;
    private String imageUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setHomeTitle(String homeTitle) {
        this.title = homeTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setHomeBanner(String homeBanner) {
        this.imageUrl = homeBanner;
    }

    public String getLink() {
        return link;
    }

    public void setHomeUrl(String homeUrl) {
        this.link = homeUrl;
    }
}
