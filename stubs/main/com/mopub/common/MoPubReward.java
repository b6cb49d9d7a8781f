package com.mopub.common;

/** Stand-in for MoPub's reward: the amount a completed video grants. */
public class MoPubReward {
    private final int amount;

    public MoPubReward(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
