/*
 * A mutable holder whose fields are set one at a time through setters, with no checks; any field
 * never set keeps its default of 0, null or false. Because it implements Serializable, a whole
 * item can be written with Java serialization.
 */
package com.services.model;

import java.io.Serializable;

/**
 * One movie or live channel, from the lists, the detail answer or the favourites table.
 */
public class ChannelItem implements Serializable {

    /**
     * FavouriteDbHelper stores this in an INTEGER column, and its deleteById and exists match it
     * by its text form.
     */
    private int id;
    private String title;
    private String rating;
    /**
     * Held as text; FavouriteDbHelper reads it from the liat column.
     */
    private String viewCount;
    private String image;
    /**
     * FavouriteDbHelper.getAllChannels sets only id, title, rating, view count and image, so this
     * and the fields below stay null or false for favourites.
     */
    private String url;
    private String description;
    private String subtitle;
    private String trailer;
    /**
     * Stays false unless setLive(true) is called.
     */
    private boolean live;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }


    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }



    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }



    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
