package com.facebook;

/** Stand-in for the Facebook SDK's GraphRequestBatch: runs its requests in order. */
public class GraphRequestBatch {
    private final GraphRequest[] requests;

    public GraphRequestBatch(GraphRequest... requests) {
        this.requests = requests;
    }

    public void executeAsync() {
        for (GraphRequest r : requests)
            r.executeAsync();
    }
}
