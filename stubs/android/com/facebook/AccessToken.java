// Stand-in for the Facebook SDK's com.facebook.AccessToken (a sign-in service): the token and the
// profile fields (id, name, email) that the answer to the login intent carried.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;
    private final String name;
    private final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
