/*
 * Not a stand-in: a bridge into Play Billing 7.1.1 (served, on the class path). app.iap.handlers.CallbackAdapter
 * (buildFlowParams, kind 27) holds a copy of the library's own BillingFlowParams.Builder.build() that the shrinker
 * merged into the app; it runs the library's null check on the product list, creates the params and fills their
 * private fields. The library reaches those only through synthetic members that source cannot name, so this class
 * hands the same steps on to the library's classes by reflection: the check class, the private constructors and
 * fields of the params and the subscription update, and the private fields of the subscription-update builder.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzco;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class BillingFlowParamsAccess {
    private BillingFlowParamsAccess() {
    }

    /** The library's check that no entry of the product list is null (zzce). */
    @SuppressWarnings("unchecked")
    public static Consumer<Object> productParamsCheck() {
        try {
            Constructor<?> constructor = Class.forName("com.android.billingclient.api.zzce").getDeclaredConstructor();
            constructor.setAccessible(true);
            return (Consumer<Object>) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BillingFlowParams newParams() {
        return create(BillingFlowParams.class);
    }

    /** Whether the first product carries a package name of its own (the params' first flag). */
    public static void setFirstProductFlag(BillingFlowParams params, boolean value) {
        write(params, "zza", value);
    }

    public static void setSubscriptionUpdate(BillingFlowParams params, BillingFlowParams.SubscriptionUpdateParams update) {
        write(params, "zzd", update);
    }

    public static void setSkuDetailsList(BillingFlowParams params, ArrayList<?> skuDetails) {
        write(params, "zzf", skuDetails);
    }

    public static void setProductDetailsParams(BillingFlowParams params, zzco list) {
        write(params, "zze", list);
    }

    public static BillingFlowParams.SubscriptionUpdateParams newSubscriptionUpdate(String oldPurchaseToken, int replacementMode) {
        BillingFlowParams.SubscriptionUpdateParams update = create(BillingFlowParams.SubscriptionUpdateParams.class);
        write(update, "zza", oldPurchaseToken);
        write(update, "zzc", replacementMode);
        return update;
    }

    public static String oldPurchaseToken(BillingFlowParams.SubscriptionUpdateParams.Builder builder) {
        return (String) read(builder, "zza");
    }

    public static boolean allowsNoOldPurchase(BillingFlowParams.SubscriptionUpdateParams.Builder builder) {
        return (Boolean) read(builder, "zzc");
    }

    public static int replacementMode(BillingFlowParams.SubscriptionUpdateParams.Builder builder) {
        return (Integer) read(builder, "zzd");
    }

    private static <T> T create(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object read(Object target, String name) {
        try {
            return field(target, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object target, String name, Object value) {
        try {
            field(target, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
