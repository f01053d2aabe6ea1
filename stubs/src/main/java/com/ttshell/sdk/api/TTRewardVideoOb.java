// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api;

import android.app.Activity;

import com.ttshell.sdk.api.model.TTObSlot;

public class TTRewardVideoOb {

    public interface RewardObInteractionListener {
        void onObShow();

        void onObVideoBarClick();

        void onObClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onVideoError();

        void onSkippedVideo();
    }

    private final TTObSlot mSlot;
    private RewardObInteractionListener mListener;

    TTRewardVideoOb(TTObSlot slot) {
        mSlot = slot;
    }

    public void setRewardObInteractionListener(RewardObInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The listener is dropped in this stub, unlike the SDK, which reports the download of an
     * advertised app through it.
     */
    public void setDownloadListener(TTObAppDownloadListener listener) {
    }

    /**
     * Plays through as a user who watches to the end.
     */
    public void showRewardVideoOb(Activity activity) {
        mListener.onObShow();
        mListener.onVideoComplete();
        mListener.onRewardVerify(true, mSlot.mRewardAmount, mSlot.mRewardName);
        mListener.onObClose();
    }
}
