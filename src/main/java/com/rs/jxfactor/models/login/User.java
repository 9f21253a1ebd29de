/*
 * A site user as carried in the login reply: id, username, email and display name, all set once in
 * the constructor.
 */
package com.rs.jxfactor.models.login;

public class User {
    int id;
    String username;
    String email;
    String displayname;

    public User(int id, String username, String email, String displayname) {
        this.id = id;
        this.username = username;
        this.email = email;
        this.displayname = displayname;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayname() {
        return displayname;
    }
}
