package com.services.model;

/**
 * One category: the feeds set cid, categoryName and categoryImage, the adapters read id, name and
 * image.
 */
public class CategoryItem {

    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public void setCid(int cid) {
        this.id = cid;
    }

    public String getName() {
        return name;
    }

    public void setCategoryName(String categoryName) {
        this.name = categoryName;
    }

    public String getImage() {
        return image;
    }

    public void setCategoryImage(String categoryImage) {
        this.image = categoryImage;
    }
}
