package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for MoPub's banner view: a real FrameLayout. loadAd fills it and tells the listener,
 * when one is set, or, with no ad unit id, reports the failure.
 */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String unitId = "";
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener l) {
        listener = l;
    }

    public void loadAd() {
        if (listener == null)
            return;
        if (unitId.isEmpty())
            listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        else
            listener.onBannerLoaded(this);
    }
}
