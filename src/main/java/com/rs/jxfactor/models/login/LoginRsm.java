/*
 * Gson model of the user plugin's reply to login and cookie checks. The constructor fills only the
 * cookie and its name, leaving status, error and user null.
 */
package com.rs.jxfactor.models.login;

public class LoginRsm {
    private String status;
    private String error;
    private String cookie;
    /**
     * There is no SerializedName here, so the field name must match the JSON key exactly.
     */
    private String cookie_name;
    private User user;

    public LoginRsm(String cookie, String cookieName) {
        this.cookie = cookie;
        this.cookie_name = cookieName;
    }

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getCookie() {
        return cookie;
    }

    public String getCookieName() {
        return cookie_name;
    }

    public User getUser() {
        return user;
    }
}
