// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// the stand-in banner never sends app events, so no callback is declared.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
}
