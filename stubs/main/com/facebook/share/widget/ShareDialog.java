package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog: link content always shows (the web fallback), other
 * content only when Facebook's app is installed; the result's "postId".
 */
public class ShareDialog extends ActivityDialog<Sharer.Result> {
    public ShareDialog(Activity activity) {
        super(activity, 0xFB01, "com.facebook.SHARE");
    }

    public boolean canShow(Class<?> contentType) {
        if (contentType == ShareLinkContent.class)
            return true;
        try {
            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    Sharer.Result result(Intent data) {
        return new Sharer.Result(data.getStringExtra("postId"));
    }
}
