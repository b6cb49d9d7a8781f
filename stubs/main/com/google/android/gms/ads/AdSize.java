package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad sizes: the stand-in's ads draw nothing, so a size is a tag. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
