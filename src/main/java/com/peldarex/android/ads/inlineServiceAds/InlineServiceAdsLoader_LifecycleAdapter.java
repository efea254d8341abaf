/*
 * Relays the Lifecycle ON_DESTROY event to the loader's onLifecycleDestroy and ignores every other
 * event.
 */
package com.peldarex.android.ads.inlineServiceAds;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class InlineServiceAdsLoader_LifecycleAdapter implements GeneratedAdapter {
    private InlineServiceAdsLoader mReceiver;

    InlineServiceAdsLoader_LifecycleAdapter(InlineServiceAdsLoader inlineServiceAdsLoader) {
        this.mReceiver = inlineServiceAdsLoader;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // Nothing runs when z is true. When a logger is given, approveCall must approve the call
        // first, which keeps one dispatch from calling the method twice. Without a logger the call
        // always goes ahead.
        if (!z && event == Lifecycle.Event.ON_DESTROY) {
            if (!z2 || methodCallsLogger.approveCall("onLifecycleDestroy", 1)) {
                this.mReceiver.onLifecycleDestroy();
            }
        }
    }
}
