/*
 * Single-method listener; implementers put whatever follows the finished reward in
 * onRewardSuccessShow.
 */
package com.vr9.cv62.tvl.callback;

/**
 * Told when the reward sequence has finished.
 */
public interface RewardCallback {
    void onRewardSuccessShow();
}
