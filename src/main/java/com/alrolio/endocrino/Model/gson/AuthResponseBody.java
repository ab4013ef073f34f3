package com.alrolio.endocrino.Model.gson;

/**
 * Reply of POST /api/user/auth. token opens the database archive and the user's requests; token2
 * is the seed of the database password; message explains a refusal.
 */
public class AuthResponseBody {

    private String token;
    private String token2;
    private String message;

    public String getToken() {
        return token;
    }

    public String getToken2() {
        return token2;
    }

    public String getMessage() {
        return message;
    }
}
