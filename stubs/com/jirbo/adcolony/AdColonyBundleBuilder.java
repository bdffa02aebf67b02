/* Stand-in for the AdColony mediation adapter of Google Mobile Ads (not served): called members only. */
package com.jirbo.adcolony;

import android.os.Bundle;

public class AdColonyBundleBuilder {
    public static Bundle build() {
        return new Bundle();
    }
}
