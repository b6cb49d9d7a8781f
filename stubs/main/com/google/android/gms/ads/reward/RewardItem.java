package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' reward item: the amount a watched video grants. */
public class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
