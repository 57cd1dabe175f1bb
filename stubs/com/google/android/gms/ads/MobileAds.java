// Stand-in for the Google Mobile Ads SDK's MobileAds, which can't be had here: it logs the app
// id it is given and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialized for " + applicationId);
    }
}
