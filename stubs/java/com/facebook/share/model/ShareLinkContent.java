// Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt): a link to share.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK class, which keeps these values private behind getters such as getContentUrl(),
 * this stub exposes them as public final fields and has no getters.
 */
public class ShareLinkContent {
    public final Uri contentUrl;
    public final String contentTitle;
    public final Uri imageUrl;
    public final String contentDescription;

    private ShareLinkContent(Builder b) {
        contentUrl = b.contentUrl;
        contentTitle = b.contentTitle;
        imageUrl = b.imageUrl;
        contentDescription = b.contentDescription;
    }

    public static class Builder {
        private Uri contentUrl;
        private String contentTitle;
        private Uri imageUrl;
        private String contentDescription;

        public Builder setContentUrl(Uri uri) {
            contentUrl = uri;
            return this;
        }

        public Builder setContentTitle(String title) {
            contentTitle = title;
            return this;
        }

        public Builder setImageUrl(Uri uri) {
            imageUrl = uri;
            return this;
        }

        public Builder setContentDescription(String description) {
            contentDescription = description;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
