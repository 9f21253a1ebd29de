/*
 * Holds one term name behind a setter and getter.
 */
package com.rs.jxfactor.models;

public class term {
    public void setName (String name) {
        this.name = name;
    }

    public String getName () {
        return name;
    }

    String name;
}
