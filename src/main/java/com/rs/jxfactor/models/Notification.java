/*
 * A notification topic with a display name, a slug and a selected flag that only setSelected
 * changes.
 */
package com.rs.jxfactor.models;

public class Notification {
    String name;
    String slug;
    boolean selected;

    public Notification(String name, String slug) {
        this.name = name;
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
