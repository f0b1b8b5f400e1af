// Stand-in for the Facebook SDK: the token and user id returned by the sign-in screen.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;

    AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
