/*
 * The launcher screen. It stays up while AppOpenManager loads and shows the app-open ad, which
 * then calls call_start_main_screen to move on to the pack list. It also starts the Mobile Ads SDK
 * once consent allows it, which records IS_CONSENT for AppApplication's later starts.
 */
package com.chat.sticker.stickermaker.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.main.Stickers_PackList_Activity;
import com.chat.sticker.stickermaker.utils.AppAdmob;

public class SplashScreen_Activity extends AppCompatActivity {

    /** True while the splash screen is up. */
    public static boolean isExist = false;
    /** The running splash screen. */
    public static AppCompatActivity appCompatActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsm_activity_splash_screen);
        isExist = true;
        appCompatActivity = this;
        AppAdmob.Companion.initializeMobileSDK(this, null);
    }

    @Override
    protected void onDestroy() {
        if (appCompatActivity == this) {
            isExist = false;
            appCompatActivity = null;
        }
        super.onDestroy();
    }

    public static void call_start_main_screen(AppCompatActivity activity) {
        activity.startActivity(new Intent(activity, Stickers_PackList_Activity.class));
        activity.finish();
    }
}
