/*
 * Static helpers for an Android app: logging Firebase Analytics events, checking for an active
 * network connection, and building and showing an AdMob adaptive banner. The banner path starts in
 * Adaptiv_BannerAd_LinearLayout, which creates an AdView and adds it to a container. It then calls
 * loadBanner, which combines the request from get_adrequest with the width-based size from
 * getAdSize, attaches a logging listener and starts the load. add_RequestConfiguration stands
 * apart and returns a G-rated content configuration for the caller to apply. No state is kept
 * between calls.
 */
package com.chat.sticker.stickermaker.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.chat.sticker.stickermaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

/**
 * Holds only static methods, and the private constructor below stops instances from being created.
 */
public final class ViewUtils {

    private ViewUtils() {

        //not called
    }

    /**
     * Logs an event named by Msg with an empty parameter bundle. Any exception thrown while
     * getting the instance or logging is written to the log instead of reaching the caller.
     */
    public static void set_FirebaseAnalytics_Events(AppCompatActivity activity, String Msg) {
        try {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent(Msg, bundle);

            Log.e("set_FirebaseAnalytics_Events logEvent : ", " " + Msg);
        } catch (Exception e) {
            Log.e("set_FirebaseAnalytics_Events logEvent : ", "" + e.toString());
        }
    }


    /**
     * Returns true only when the active network is connected over Wi-Fi or mobile (below API 23),
     * or has a cellular, Wi-Fi or VPN transport (API 23 and up). A missing service, no active
     * network or any exception yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                // getActiveNetwork needs API 23, so older devices fall back to the NetworkInfo
                // type check. On either path an ethernet-only connection counts as unavailable.
                if (Build.VERSION.SDK_INT < 23) {
                    final NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

                    if (ni != null) {
                        return (ni.isConnected() && (ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_MOBILE));
                    }
                } else {
                    final Network n = connectivityManager.getActiveNetwork();

                    if (n != null) {

                        final NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(n);


                        // If the capabilities lookup returns null, the NullPointerException is
                        // swallowed by the catch below and available stays false.
                        available = (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                    }
                }
            } catch (Exception e) {
            }
        }

        return available;
    }

    /**
     * Caps served ads at the G content rating. The configuration is only built here, so it has no
     * effect until the caller applies it.
     */
    public static RequestConfiguration add_RequestConfiguration() {
        return new RequestConfiguration.Builder()
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();

    }

    /**
     * Adds mediation extras for the AdColony and AppLovin adapters, with AppLovin audio muted. The
     * activity argument is not read.
     */
    public static AdRequest get_adrequest(Activity activity) {
        Bundle extras = new AppLovinExtras.Builder().setMuteAudio(true).build();

        AdRequest.Builder builder = new AdRequest.Builder();


        builder.addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build());
        builder.addNetworkExtrasBundle(ApplovinAdapter.class, extras);

        return builder.build();
    }

    /**
     * The container is made visible before the ad loads, so it stays shown even if the load later
     * fails. Exceptions while creating or adding the view are only logged.
     */
    public static void Adaptiv_BannerAd_LinearLayout(Context context, Activity activity, LinearLayout adContainer) {

        try {
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = new AdView(context);
            mAdView.setAdUnitId(context.getString(R.string.GOOGLE_Admob_BANNERS_KEY));
            adContainer.addView(mAdView);

            loadBanner(mAdView, activity);

        } catch (Exception e) {
            Log.e("Adaptiv_BannerAd Exception :", e.toString());

        }

    }

    /**
     * The ad size must be set on the view before loadAd is called. The listener only logs, so a
     * failed load leaves the empty view in its container.
     */
    public static void loadBanner(AdView mAdView, Activity activity) {
        AdRequest adRequest = get_adrequest(activity);
        mAdView.setAdSize(getAdSize(activity));
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("banner_admob ", " onAdLoaded ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.e("banner_admob ", " toString " + adError.toString());
                Log.e("banner_admob ", " getMessage " + adError.getMessage());
                Log.e("banner_admob ", " getCode " + adError.getCode());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.e("banner_admob ", " onAdOpened");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.e("banner_admob ", " onAdClicked");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.e("banner_admob ", " onAdClosed");
            }
        });
        mAdView.loadAd(adRequest);
    }


    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width. For example, 1080 px at density 2.75 gives
        // 392.7, which the int cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
