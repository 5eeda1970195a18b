/* Stand-in for the Google Mobile Ads SDK, which no registry serves at a version that has this class. There is no ad service here: every load fails. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
