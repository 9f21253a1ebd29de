/*
 * Holds one post, built either from a category-posts JSON object or with only a type set. The JSON
 * constructor maps the title into a Title and the thumbnail URL into an Image. It also joins the
 * category titles into a single string, and any missing required key aborts construction with a
 * JSONException.
 */
package com.rs.jxfactor.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Post {

    private String id;

    private String date;

    private String category = "";

    String type;

    private Title title;


    private Image better_featured_image;

    private embed _embedded;

    private String thumbnail;

    private String author;
    private String link;


    /**
     * "id", "title", "date", "author.name", "url" and "categories" are required; a missing one
     * throws. "thumbnail_images" is optional.
     */
    public Post(JSONObject post) throws JSONException {
        try {
            id = String.valueOf (post.getInt ("id"));
            type = "post";
            title = new Title ();
            title.setRendered (post.getString ("title"));
            better_featured_image = new Image ();
            JSONObject sizes = post.optJSONObject ("thumbnail_images");
            // When there is no "1536x1536" entry, the Image is still created but its source URL
            // stays null.
            if (sizes != null && sizes.has ("1536x1536"))
                better_featured_image.setSource_url (sizes.getJSONObject ("1536x1536").getString ("url"));
            // Only the space between the date and time becomes "T", so "YYYY-MM-DD hh:mm:ss" turns
            // into "YYYY-MM-DDThh:mm:ss".
            date = post.getString ("date").replace (" ", "T");
            author = post.getJSONObject ("author").getString ("name");
            link = post.getString ("url");
            for (int i =0; i < post.getJSONArray ("categories").length (); i++) {
                // Each title is added with a leading space: with categories "News" and "Podcasts"
                // the result is " News Podcasts", and with none it stays "".
                category += " " + post.getJSONArray ("categories").getJSONObject (i).getString ("title");
            }
        } catch (JSONException e) {
            e.printStackTrace ();
            // The exception is logged and then rethrown, so no partly built Post reaches the
            // caller.
            throw e;
        }

    }


    /**
     * Sets only the type; every other field stays null except category, which is "".
     */
    public Post(String type) {
        this.type = type;
    }
    public Title getTitle () {
        return title;
    }

    public Image getBetter_featured_image () {
        return better_featured_image;
    }

    public embed get_embedded () {
        return _embedded;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getThumbnail () {
        return thumbnail;
    }

    public String getDate () {
        return  date;
    }

    public String getCategory () {
        return  category;
    }

    public String getAuthor () {
        return  author;
    }

    public String getLink () {
        return  link;
    }

}
