/*
 * Holds one image source URL, readable and writable through accessors.
 */
package com.rs.jxfactor.models;

public class Image {
    public void setSource_url (String source_url) {
        this.source_url = source_url;
    }

    public String getSource_url() {
        return source_url;
    }

    String source_url;
}
