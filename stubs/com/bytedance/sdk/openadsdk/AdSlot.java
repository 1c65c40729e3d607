/*
 * Stand-in for the ad SDK that the app's ad helpers (csj/) call; no registry serves it. Only the
 * members the helpers call; it has no ads: every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String codeId;
    private int orientation;

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adSlot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
