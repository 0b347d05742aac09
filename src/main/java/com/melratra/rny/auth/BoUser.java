package com.melratra.rny.auth;

/**
 * A user profile as stored under user/&lt;uid&gt;. userId is the node's key, not a stored field.
 */
public class BoUser {
    private String name;
    private String contactNumber;
    private String password;
    private transient String userId;

    public String getName() {
        return name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Password has a setter but no getter here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
