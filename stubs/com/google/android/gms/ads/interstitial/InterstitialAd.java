/* Stand-in for the Google Mobile Ads SDK (not served in a usable form): plain placeholder, no network. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(context, adUnitId, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        showAd(activity, () -> { });
    }
}
