// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// the reward of a watched ad (none is ever watched).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
