/*
 * Plain strings filled through setters, with no checks. Implementing Serializable lets a slide be
 * written with Java serialization, as Bundle and Intent extras do for Serializable values.
 */
package com.services.model;

import java.io.Serializable;

/**
 * One slide of the home slider: its title, image address and link.
 */
public class SliderItem implements Serializable {

    private String title;
    private String imageUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
