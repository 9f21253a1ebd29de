/*
 * Holds five values for one list entry: an int image, title, date, name and category. All are set
 * once in the constructor; there are no setters, so they cannot change afterward.
 */
package com.rs.jxfactor.models;

public class Model {
    public Model(int image, String Title, String Date, String name, String category) {
        this.image = image;
        this.Title = Title;
        this.Date = Date;
        this.name = name;
        this.category = category;
    }

     public int getImage() {
        return image;
    }

     public String getTitle() {
        return Title;
    }

     public String getDate() {
        return Date;
    }

     public String getName() {
        return name;
    }

     public String getCategory() {
        return category;
    }

    int image;

    String Title;
    String Date;
    String name;
    String category;
}
