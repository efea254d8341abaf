/*
 * Not a stand-in: a bridge into Play Billing 7.1.1 (served, on the class path). app.iap.handlers.CallbackAdapter
 * (kind 26) holds a copy of the billing library's own event logger that the shrinker merged into the app, and it
 * implements the library's logger interface (zzch, package-private: Play's own shrunk name, real), which a class
 * outside this package cannot name. This class implements that interface and hands each event on to the copy's
 * logFailure / logSuccess / logSessionEvent.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzkl;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.android.gms.internal.play_billing.zzlu;

public abstract class BillingLoggerAccess implements zzch {

    public abstract void logFailure(zzjz event);

    public abstract void logSuccess(zzkd event);

    public abstract void logSessionEvent(zzlq event);

    @Override
    public final void zza(zzjz event) {
        logFailure(event);
    }

    /** The copied logger keeps no per-call count in its client info; the event is logged as it is. */
    @Override
    public final void zzb(zzjz event, int count) {
        logFailure(event);
    }

    @Override
    public final void zzc(zzkd event) {
        logSuccess(event);
    }

    @Override
    public final void zzd(zzkd event, int count) {
        logSuccess(event);
    }

    /** The copied logger has no entry for these two event kinds of the newer library; they are not logged. */
    @Override
    public final void zze(zzkl event) {
    }

    @Override
    public final void zzf(zzlq event) {
        logSessionEvent(event);
    }

    @Override
    public final void zzg(zzlu event) {
    }
}
