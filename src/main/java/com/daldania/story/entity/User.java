package com.daldania.story.entity;

/**
 * A LeanCloud user. The password is only sent on register; sessionToken comes back on login.
 */
public class User extends BaseEntity {
    private String username;
    private String password;
    private String sessionToken;

    public String getPassword() {
        return password;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
