package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request. The stand-in serves only test ads, so the test
 * devices a request names change nothing.
 */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
