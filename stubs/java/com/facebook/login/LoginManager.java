// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt): signs in with the
// account that AccessToken reads, at once, with no sign-in screen.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<AccessToken> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(FacebookCallback<AccessToken> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token;
        try {
            token = AccessToken.signIn();
        } catch (Exception e) {
            callback.onError(new FacebookException(e.getMessage()));
            return;
        }
        AccessToken.setCurrentAccessToken(token);
        if (token == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(token);
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
