/*
 * Gson model of a post's embedded data: its authors and its term groups.
 */
package com.rs.jxfactor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class embed {
    List<Author> author;

    /**
     * "wp:term" is not a valid Java name, so the key is mapped here.
     */
    @SerializedName("wp:term")
    List<List<term>> wpTerm;

    public List<Author> getAuthor() {
        return author;
    }

    public List<List<term>> getWpTerm() {
        return wpTerm;
    }
}
