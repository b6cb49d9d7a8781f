package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for the Facebook SDK's ShareLinkContent: a link with its title, image and description. */
public class ShareLinkContent extends ShareContent {
    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri url) {
            content.params.putParcelable("contentUrl", url);
            return this;
        }

        public Builder setContentTitle(String title) {
            content.params.putString("contentTitle", title);
            return this;
        }

        public Builder setImageUrl(Uri url) {
            content.params.putParcelable("imageUrl", url);
            return this;
        }

        public Builder setContentDescription(String description) {
            content.params.putString("contentDescription", description);
            return this;
        }

        /**
         * Returns the same object every call; the SDK's build makes a new one.
         */
        public ShareLinkContent build() {
            return content;
        }
    }
}
