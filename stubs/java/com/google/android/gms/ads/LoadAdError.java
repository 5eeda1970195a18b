/* Stand-in for the Google Mobile Ads SDK, which no registry serves at a version that has this class. There is no ad service here: every load fails. */
package com.google.android.gms.ads;

public class LoadAdError {
}
