package com.peldarex.android.receiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import entrypoints.FollowItemEntryPoint;

import app.di2.AppModule;

import di.AppComponent;

import scope.ApplicationScope;

/**
 * Base for the follow receiver: on the first onReceive call it fills three subclass fields from
 * the application component.
 */
public abstract class Hilt_FollowItemFromNotificationReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // The volatile flag lets later broadcasts skip the lock. The recheck inside the lock keeps
        // two threads from both running the assignments below.
        if (!this.injected) {
            synchronized (this.injectionLock) {
                if (!this.injected) {
                    FollowItemEntryPoint followItemEntryPoint =
                            (FollowItemEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);

                    FollowItemFromNotificationReceiver followItemFromNotificationReceiver =
                            (FollowItemFromNotificationReceiver) this;
                    AppComponent appComponent =
                            (AppComponent) followItemEntryPoint;

                    followItemFromNotificationReceiver.notificationRepository =
                            AppModule.provideIoDispatcher();

                    followItemFromNotificationReceiver.coroutineScope =
                            (ApplicationScope) appComponent.applicationScopeProvider.get();
                    followItemFromNotificationReceiver.followUseCase =
                            appComponent.provideCoreAccountRepository();

                    // Written last, so any thread that sees true also sees all three fields
                    // already set.
                    this.injected = true;
                }
            }
        }
    }
}
