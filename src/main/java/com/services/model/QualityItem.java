package com.services.model;

/**
 * One row of the quality list: its label and the address it stands for.
 */
public class QualityItem {

    private String name;
    private String link;

    public QualityItem(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }
}
