/*
 * Not a stand-in: a bridge into Play Billing 7.1.1 (served, on the class path). app.resources2.TaskRunnable (kind 3)
 * holds the billing service connection's timeout step (the library's zzba.zzb: Play's own shrunk names, real), which
 * the shrinker merged into the app after widening the access of the members it uses. This class sits in the billing
 * package and hands each step on to the library unchanged; the members that javac does not see (the connection's
 * outer client, the client's static accessors, the private setup-finished report) are reached by reflection.
 */
package com.android.billingclient.api;

import android.content.ServiceConnection;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BillingServiceConnectionAccess {
    private BillingServiceConnectionAccess() {
    }

    /** The billing client that the connection serves. */
    public static BillingClientImpl billingClient(ServiceConnection connection) {
        return (BillingClientImpl) get(zzba.class, "zza", connection);
    }

    public static void setConnectionState(BillingClientImpl billingClient, int state) {
        call(BillingClientImpl.class, "zzZ", null, new Class<?>[] {BillingClientImpl.class, int.class}, billingClient, state);
    }

    /** The result the library reports when the service connection times out. */
    public static BillingResult serviceTimeoutResult() {
        return zzcj.zzn;
    }

    public static void logFailure(BillingClientImpl billingClient, int reason, int operation, BillingResult result) {
        call(BillingClientImpl.class, "zzau", null,
                new Class<?>[] {BillingClientImpl.class, int.class, int.class, BillingResult.class},
                billingClient, reason, operation, result);
    }

    /** Reports the setup result to the connection's BillingClientStateListener. */
    public static void reportSetupFinished(ServiceConnection connection, BillingResult result) {
        call(zzba.class, "zzc", connection, new Class<?>[] {BillingResult.class}, result);
    }

    private static Object get(Class<?> owner, String name, Object receiver) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(receiver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(Class<?> owner, String name, Object receiver, Class<?>[] types, Object... args) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
