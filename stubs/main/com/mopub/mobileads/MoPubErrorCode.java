package com.mopub.mobileads;

/** Stand-in for MoPub's error codes: the stand-in's only failure is a request it cannot fill. */
public enum MoPubErrorCode {
    NO_FILL
}
