/*
 * Holds a social login response: message, status, cookie and a nested GoogleUser, each exposed
 * only through a getter.
 */
package com.rs.jxfactor.models;

public class SocialLoginGGRsm {
    private String msg;
    private String status;
    private String cookie;

    private GoogleUser user;


    public GoogleUser getUser () {
        return user;
    }

    public String getStatus () {
        return status;
    }

    public String getCookie () {
        return cookie;
    }

    public String getMsg () {
        return msg;
    }
}
