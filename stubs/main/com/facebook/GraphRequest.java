package com.facebook;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest: answered at once from graph, edges by path (e.g.
 * "/7/friends", "/7/apprequests", each a list of nodes with an "id") that a run fills as Facebook's
 * servers would hold them. "me" is the token's user; with no token the answer is an error; DELETE
 * "/id" removes that node.
 */
public class GraphRequest {
    public static final Map<String, JSONArray> graph = new HashMap<>();

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken token;
    private final String path;
    private final HttpMethod method;
    private final Callback callback;

    public GraphRequest(AccessToken token, String path, Bundle parameters, HttpMethod method, Callback callback) {
        this.token = token;
        this.path = path;
        this.method = method;
        this.callback = callback;
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, final GraphJSONArrayCallback callback) {
        return new GraphRequest(token, "/me/friends", null, HttpMethod.GET, r ->
                callback.onCompleted(r.getJSONObject() == null ? null : r.getJSONObject().optJSONArray("data"), r));
    }

    public void executeAsync() {
        callback.onCompleted(new GraphResponse(token == null ? null : answer(path.replace("/me/", "/" + token.userId + "/"))));
    }

    private JSONObject answer(String p) {
        try {
            if (method == HttpMethod.GET) {
                JSONArray edge = graph.get(p);
                return new JSONObject().put("data", edge == null ? new JSONArray() : edge);
            }
            boolean found = false;
            for (JSONArray edge : graph.values())
                for (int i = edge.length() - 1; i >= 0; i--)
                    if (("/" + edge.getJSONObject(i).getString("id")).equals(p)) {
                        edge.remove(i);
                        found = true;
                    }
            return new JSONObject().put("success", found);
        } catch (JSONException e) {
            return null;
        }
    }
}
