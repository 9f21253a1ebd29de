/*
 * Holds a user's numeric id, login, email, display name, registered value and picture link. Each
 * is exposed only through a getter; the class itself never assigns them.
 */
package com.rs.jxfactor.models;

public class GoogleUser {
    int ID;

    String user_login;
    String email;
    String display_name;
    String registered;

    String picture;

    public int getID () {
        return ID;
    }

    public String getPicture () {
        return picture;
    }

    public String getUser_login () {
        return user_login;
    }

    public String getEmail () {
        return email;
    }

    public String getDisplay_name () {
        return display_name;
    }

    public String getRegistered () {
        return registered;
    }
}
