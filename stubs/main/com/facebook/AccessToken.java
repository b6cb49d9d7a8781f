package com.facebook;

/** Stand-in for the Facebook SDK's access token: the signed-in user's id, and which token is current. */
public class AccessToken {
    private static AccessToken current;
    final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
