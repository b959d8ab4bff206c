package com.ralnezo.shapeyou.Models;

/**
 * A user's record at user/<uid>/data; Home greets the user with its username.
 */
public class Users {
    private String id;
    private String username;

    public Users() {
    }

    public Users(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
