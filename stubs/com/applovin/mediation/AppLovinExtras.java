/* Stand-in for the AppLovin mediation adapter of Google Mobile Ads (not served): called members only. */
package com.applovin.mediation;

import android.os.Bundle;

public class AppLovinExtras {
    public static class Builder {
        private boolean muteAudio;

        public Builder setMuteAudio(boolean muteAudio) {
            this.muteAudio = muteAudio;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mute_audio", muteAudio);
            return bundle;
        }
    }
}
