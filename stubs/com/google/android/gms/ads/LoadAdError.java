/* Stand-in for the Google Mobile Ads SDK (not served in a usable form): plain placeholder, no network. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

}
