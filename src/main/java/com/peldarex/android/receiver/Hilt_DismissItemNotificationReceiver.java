/*
 * Injects an ItemNotificationsManager into DismissItemNotificationReceiver the first time
 * onReceive runs on an instance, using the application component found through the broadcast's
 * context.
 */
package com.peldarex.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


import app.notifications.store.ItemNotificationsManager;

import di.AppComponent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_DismissItemNotificationReceiver extends BroadcastReceiver {

    /**
     * volatile and written last, so a thread that reads true also sees the assigned manager.
     */
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // The unlocked check skips locking after the first broadcast, and the second check inside
        // the lock stops two threads from injecting twice.
        if (!injected) {
            synchronized (injectionLock) {
                if (!injected) {
                    DismissItemNotificationReceiver dismissItemNotificationReceiver =
                            (DismissItemNotificationReceiver) this;
                    AppComponent appComponent = (AppComponent) BroadcastReceiverComponentManager.generatedComponent(context);
                    dismissItemNotificationReceiver.itemNotificationsManager =
                            (ItemNotificationsManager) appComponent.itemNotificationsManagerProvider.get();
                    injected = true;
                }
            }
        }
    }
}
