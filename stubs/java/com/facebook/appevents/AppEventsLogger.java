// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt): sends no event.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
