// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt): hands the link to
// a share intent instead of Facebook's composer.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode { AUTOMATIC, NATIVE, WEB, FEED }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content, Mode mode) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.contentTitle);
        intent.putExtra(Intent.EXTRA_TEXT, content.contentDescription + "\n" + content.contentUrl);
        intent.putExtra("image_url", String.valueOf(content.imageUrl));
        activity.startActivity(intent);
    }
}
