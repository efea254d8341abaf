// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves here:
// the bridge an APS creative talks to the app through. No creative is ever shown, so a message from one
// (app.resources.ActionRunnable kind 24 posts it) changes nothing.
package com.amazon.aps.ads.util.adview;

public final class ApsAdViewWebBridge {
    public static void a(ApsAdViewWebBridge bridge, String message) {
    }
}
