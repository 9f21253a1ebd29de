/*
 * A player's card: names, height and weight labels with their values, position, avatar and page
 * link. It is Serializable, so it can travel in an Intent extra or a Bundle.
 */
package com.rs.jxfactor.models.players;

import java.io.Serializable;

public class Players implements Serializable {
    String fName;
    String lName;
    String height;
    String heightValue;
    String weight;
    String weightValue;
    String position;
    String avatar;
    String link;

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getName() {
        // Joins the names with one space. A null part prints as "null", so first name "Ann" with
        // no last name gives "Ann null".
        return fName + " " + lName;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightValue() {
        return heightValue;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightValue() {
        return weightValue;
    }

    public String getPosition() {
        return position;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLink() {
        return link;
    }
}
