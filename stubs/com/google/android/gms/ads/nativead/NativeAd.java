/* Stand-in for the Google Mobile Ads SDK (not served in a usable form): plain placeholder, no network. */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final String headline;
    private final String callToAction;

    public NativeAd(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * This getter and the icon, price and store getters always return null in this stub, whereas
     * the SDK fills them from the loaded ad when it carries those assets.
     */
    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    /** One blank grey image. */
    public List<Image> getImages() {
        List<Image> images = new ArrayList<>();
        images.add(new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.LTGRAY);
            }
        });
        return images;
    }

    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
