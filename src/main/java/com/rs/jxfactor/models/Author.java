/*
 * Holds one author's name behind a getter and setter.
 */
package com.rs.jxfactor.models;

public class Author {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
