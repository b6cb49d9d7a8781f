package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's GameRequestContent: a message, and the recipients' user ids as "to". */
public class GameRequestContent extends ShareContent {
    public static class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setMessage(String message) {
            content.params.putString("message", message);
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            content.params.putStringArrayList("to", new ArrayList<>(recipients));
            return this;
        }

        public GameRequestContent build() {
            return content;
        }
    }
}
