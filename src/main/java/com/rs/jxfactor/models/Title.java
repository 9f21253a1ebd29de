/*
 * Holds one rendered title string behind a setter and getter.
 */
package com.rs.jxfactor.models;

public class Title {
    public void setRendered (String rendered) {
        this.rendered = rendered;
    }

    public String getRendered() {
        return rendered;
    }

    String rendered;
}
