package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

/**
 * Stand-in for what the Facebook SDK's dialogs have in common: show starts Facebook's activity for
 * a result with the content's params; RESULT_OK gives onSuccess with the result read from the
 * returned intent, anything else onCancel.
 */
abstract class ActivityDialog<R> {
    final Activity activity;
    private final int requestCode;
    private final String action;

    ActivityDialog(Activity activity, int requestCode, String action) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.action = action;
    }

    abstract R result(Intent data);

    public void registerCallback(CallbackManager manager, final FacebookCallback<R> callback) {
        manager.register(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK)
                callback.onSuccess(result(data));
            else
                callback.onCancel();
        });
    }

    public void show(ShareContent content) {
        activity.startActivityForResult(new Intent(action).putExtras(content.params), requestCode);
    }
}
