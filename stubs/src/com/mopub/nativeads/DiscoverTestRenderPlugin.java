// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here: the switch of
// the test layouts for native ads in the discover feed (no MoPub ad is rendered here).
package com.mopub.nativeads;

public class DiscoverTestRenderPlugin {
    private static boolean active = false;

    public static void setActive(boolean active) {
        DiscoverTestRenderPlugin.active = active;
    }
}
