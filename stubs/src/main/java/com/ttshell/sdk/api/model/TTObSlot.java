// Stand-in for the outside ad SDK, which no registry serves: only what TTManager and TTSplashActivity use.
package com.ttshell.sdk.api.model;

public class TTObSlot {

    public String mCodeId;
    public float mExpressWidth;
    public float mExpressHeight;
    public String mRewardName;
    public int mRewardAmount;

    public static class Builder {

        private final TTObSlot slot = new TTObSlot();

        public Builder setCodeId(String codeId) {
            slot.mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.mExpressWidth = width;
            slot.mExpressHeight = height;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.mRewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.mRewardAmount = amount;
            return this;
        }

        /**
         * This setter and the six after it keep nothing here, unlike the SDK, which sends them
         * with the request.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setObCount(int count) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public TTObSlot build() {
            return slot;
        }
    }
}
