package com.ralnezo.shapeyou.Models;

/**
 * A user's record, saved at user/<uid> on the first sign-in and with the username at
 * user/<uid>/data, which Home greets the user with.
 */
public class Users {
    private String id;
    private String username;

    public Users() {
    }

    public Users(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
