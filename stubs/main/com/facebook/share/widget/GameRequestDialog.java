package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/** Stand-in for the Facebook SDK's GameRequestDialog: the result's request id ("request") and recipients ("to"). */
public class GameRequestDialog extends ActivityDialog<GameRequestDialog.Result> {
    public static class Result {
        private final String requestId;
        private final List<String> recipients;

        Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, 0xFB03, "com.facebook.GAME_REQUEST");
    }

    @Override
    Result result(Intent data) {
        return new Result(data.getStringExtra("request"), data.getStringArrayListExtra("to"));
    }
}
