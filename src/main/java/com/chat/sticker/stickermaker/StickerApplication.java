/*
 * Sets up app-wide services when the process starts: the ad request configuration, the Mobile Ads
 * SDK, the app-open ad manager and Fresco image loading.
 */
package com.chat.sticker.stickermaker;

import android.util.Log;

import com.chat.sticker.stickermaker.utils.ViewUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class StickerApplication extends AppApplication {

    /**
     * Static so the manager lives as long as the process; its constructor registers it for
     * callbacks, so nothing else needs to call it.
     */
    private static AppOpenManager appOpenManager;


    @Override
    public void onCreate() {
        super.onCreate();
        // Applied before initialize so the configuration covers every later ad request.
        MobileAds.setRequestConfiguration(
                ViewUtils.add_RequestConfiguration());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("MobileAds initializationStatus ",""+initializationStatus.toString());
            }
        });

        // Created in onCreate before any activity starts, so it receives the splash screen's
        // onActivityStarted.
        appOpenManager = new AppOpenManager(this);


        Fresco.initialize(this);

    }

}
