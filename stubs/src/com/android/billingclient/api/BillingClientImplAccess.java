/*
 * Not a stand-in: a bridge into Play Billing 7.1.1 (served, on the class path). makeoffer.TaskRunnable (kinds 2, 4, 5
 * and 6) holds the billing client's timeout steps for queryPurchasesAsync, queryProductDetailsAsync and
 * acknowledgePurchase and its purchases-updated step (BillingClientImpl.zzal, zzaj, zzab and zzac: Play's own shrunk
 * names, real), which the shrinker merged into the app after widening the access of the members they use. This class
 * sits in the billing package and hands each member on to the library unchanged; the client's private failure
 * logging and its broadcast manager are reached by reflection. The client itself is package-private, so callers hold it as a BillingClient.
 */
package com.android.billingclient.api;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BillingClientImplAccess {
    /** The result the library reports when a call to the billing service times out. */
    public static final BillingResult SERVICE_TIMEOUT = zzcj.zzn;

    private BillingClientImplAccess() {
    }

    /** Logs a failed billing operation with its reason, as the client does itself. */
    public static void logFailure(BillingClient billingClient, int reason, int operation, BillingResult result) {
        try {
            Method method = BillingClientImpl.class.getDeclaredMethod("zzbe", int.class, int.class, BillingResult.class);
            method.setAccessible(true);
            method.invoke(billingClient, reason, operation, result);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The PurchasesUpdatedListener that the client's broadcast manager holds, or null. */
    public static PurchasesUpdatedListener purchasesUpdatedListener(BillingClient billingClient) {
        try {
            Field field = BillingClientImpl.class.getDeclaredField("zze");
            field.setAccessible(true);
            return ((zzn) field.get(billingClient)).zzd();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
