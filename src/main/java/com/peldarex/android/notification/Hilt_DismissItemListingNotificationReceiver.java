/*
 * Injects a NotificationGroupStore into the DismissItemListingNotificationReceiver subclass on its
 * first broadcast. The store comes from the AppComponent reached through the receiving context.
 */
package com.peldarex.android.notification;

import di.AppComponent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notifications.store.NotificationGroupStore;


public abstract class Hilt_DismissItemListingNotificationReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The check is doubled on the volatile injected flag so the store is looked up only once,
        // even when broadcasts overlap. The cast requires this object to be a
        // DismissItemListingNotificationReceiver, or it throws.
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    AppComponent entryPoint =
                        (AppComponent) BroadcastReceiverComponentManager.generatedComponent(context);
                    ((DismissItemListingNotificationReceiver)this).listingNotificationsManager =
                        (NotificationGroupStore) entryPoint
                            .notificationGroupStoreProvider.get();
                    injected = true;
                }
            }
        }
    }
}
