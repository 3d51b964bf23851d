// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt): answers the profile
// and friends requests from the signed-in account (see AccessToken).
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects);
    }

    private final Runnable answer;

    private GraphRequest(Runnable answer) {
        this.answer = answer;
    }

    /** The profile: id, name, email, gender, age_range. */
    public static GraphRequest newMeRequest(final AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(new Runnable() {
            public void run() {
                JSONObject me = new JSONObject();
                for (String field : new String[] {"id", "name", "email", "gender", "age_range"}) {
                    try {
                        me.putOpt(field, token.account.opt(field));
                    } catch (org.json.JSONException e) {
                        throw new FacebookException(e.getMessage());
                    }
                }
                callback.onCompleted(me);
            }
        });
    }

    /** The account's friends who use the app. */
    public static GraphRequest newMyFriendsRequest(final AccessToken token, final GraphJSONArrayCallback callback) {
        return new GraphRequest(new Runnable() {
            public void run() {
                JSONArray friends = token.account.optJSONArray("friends");
                callback.onCompleted(friends == null ? new JSONArray() : friends);
            }
        });
    }

    /** Answers on the calling thread. */
    public void executeAndWait() {
        answer.run();
    }
}
