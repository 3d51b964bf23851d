// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt): the signed-in account.
//
// The account comes from the JSON file that the system property "facebook.account" names, which a
// run or a test provides:
//   {"id": "...", "name": "...", "email": "...", "gender": "...", "age_range": {"min": 21},
//    "friends": [{"id": "...", "name": "..."}, ...]}
// "friends" are the account's friends who use the app, as the friends request answers them.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    private static AccessToken current;
    final JSONObject account;

    AccessToken(JSONObject account) {
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return account.optString("id");
    }

    /** Reads the account of the system property "facebook.account"; null when there is none. */
    public static AccessToken signIn() throws Exception {
        String path = System.getProperty("facebook.account");
        if (path == null) {
            return null;
        }
        byte[] json = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
        return new AccessToken(new JSONObject(new String(json, "UTF-8")));
    }
}
