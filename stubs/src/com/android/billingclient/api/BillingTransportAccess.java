/*
 * Not a stand-in: a bridge into Play Billing 7.1.1 (served, on the class path). app.iap.handlers.CallbackAdapter
 * (kind 26) holds a copy of the billing library's own event logger that the shrinker merged into the app; it keeps
 * the library's data-transport sender (zzcn, package-private: Play's own shrunk name, real) and hands it the log
 * events. This class sits in the billing package and creates and calls that sender unchanged.
 */
package com.android.billingclient.api;

import android.content.Context;
import com.google.android.gms.internal.play_billing.zzlk;

public final class BillingTransportAccess {
    private BillingTransportAccess() {
    }

    /** The sender of the PLAY_BILLING_LIBRARY log events; it marks itself unavailable when setup fails. */
    public static Object create(Context context) {
        return new zzcn(context);
    }

    public static void send(Object transport, zzlk event) {
        ((zzcn) transport).zza(event);
    }
}
