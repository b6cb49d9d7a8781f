package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the Facebook SDK's AppInviteDialog. */
public class AppInviteDialog extends ActivityDialog<AppInviteDialog.Result> {
    public static class Result {
    }

    public AppInviteDialog(Activity activity) {
        super(activity, 0xFB02, "com.facebook.APP_INVITE");
    }

    /**
     * Drops data, which the SDK's Result keeps.
     */
    @Override
    Result result(Intent data) {
        return new Result();
    }
}
