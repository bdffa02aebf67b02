/* Stand-in for the AppLovin mediation adapter of Google Mobile Ads (not served): called members only. */
package com.applovin.mediation;

public class ApplovinAdapter {
}
