/* Stand-in for the AdColony mediation adapter of Google Mobile Ads (not served): called members only. */
package com.jirbo.adcolony;

public class AdColonyAdapter {
}
