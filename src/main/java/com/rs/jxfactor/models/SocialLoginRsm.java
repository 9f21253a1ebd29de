/*
 * Holds a social login response: status, nsg, cookie, wp_user_id, user_login and a nested
 * GoogleUser. Each is exposed only through a getter; the class itself never assigns them.
 */
package com.rs.jxfactor.models;

public class SocialLoginRsm {

    private String status;
    private String nsg;

    private String cookie;
    private int wp_user_id;

    private  String user_login;

    private GoogleUser user;


    public GoogleUser getUser () {
        return user;
    }

    public String getStatus () {
        return status;
    }

    public String getNsg () {
        return nsg;
    }

    public int getWp_user_id () {
        return wp_user_id;
    }

    public String getCookie () {
        return cookie;
    }

    public String getUser_login () {
        return user_login;
    }
}
