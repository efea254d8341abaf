// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// a full-screen ad (none is ever loaded, so none is shown).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
