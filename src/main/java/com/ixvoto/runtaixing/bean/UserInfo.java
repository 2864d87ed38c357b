package com.ixvoto.runtaixing.bean;

/**
 * The logged-in user as login returns it; username is the phone number, isSeller "1" marks a
 * seller.
 */
public class UserInfo {

    private String id;
    private String username;
    private String token;
    private String isSeller;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getIsSeller() {
        return isSeller;
    }
}
