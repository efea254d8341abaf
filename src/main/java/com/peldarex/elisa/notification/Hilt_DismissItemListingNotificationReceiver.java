package com.peldarex.elisa.notification;

import entrypoints.ReceiverEntryPoint;

import Oa.g_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import location.LocationPermissionState;

import components.ReceiverComponentImpl;

/**
 * Injection runs on the first onReceive only, so subclass overrides must call super before using
 * listingNotificationsManager.
 */
public abstract class Hilt_DismissItemListingNotificationReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked so injection happens once. The volatile flag lets later broadcasts skip
        // the lock.
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    ReceiverEntryPoint entryPoint =
                        (ReceiverEntryPoint) g_2.X(context);
                    ((DismissItemListingNotificationReceiver)this).listingNotificationsManager =
                        (LocationPermissionState) ((ReceiverComponentImpl)entryPoint)
                            .locationPermissionStateProvider.get();
                    injected = true;
                }
            }
        }
    }
}
