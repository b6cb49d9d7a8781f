package com.facebook.share.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** Stand-in for the Facebook SDK's SharePhotoContent: its photos' bitmaps, as "photos". */
public class SharePhotoContent extends ShareContent {
    public static class Builder {
        private final SharePhotoContent content = new SharePhotoContent();
        private final ArrayList<Bitmap> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo.bitmap);
            return this;
        }

        /**
         * Returns the same object every call, unlike the SDK's build.
         */
        public SharePhotoContent build() {
            content.params.putParcelableArrayList("photos", photos);
            return content;
        }
    }
}
