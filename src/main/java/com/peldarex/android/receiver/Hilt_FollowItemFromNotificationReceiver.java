/*
 * Fills the dependencies of FollowItemFromNotificationReceiver on the first onReceive call for an
 * instance. It supplies an IO dispatcher, a coroutine scope from the application component and a
 * FollowUseCase built over a new items repository. Double-checked locking on injectionLock keeps
 * this to one run.
 */
package com.peldarex.android.receiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di2.AppModule;

import di.AppComponent;

import follow.FollowUseCase;

import kotlinx.coroutines.CoroutineScope;

public abstract class Hilt_FollowItemFromNotificationReceiver extends BroadcastReceiver {
    /**
     * volatile, and set to true only after the three assignments, so a reader that sees true also
     * sees them.
     */
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.injectionLock) {
                if (!this.injected) {

                    FollowItemFromNotificationReceiver followItemFromNotificationReceiver =
                            (FollowItemFromNotificationReceiver) this;
                    AppComponent appComponent =
                            (AppComponent) BroadcastReceiverComponentManager.generatedComponent(context);

                    // Taken from a static AppModule method, not from the component's providers.
                    followItemFromNotificationReceiver.dispatcher =
                            AppModule.provideIoDispatcher();

                    followItemFromNotificationReceiver.coroutineScope =
                            (CoroutineScope) appComponent.coroutineScopeProvider.get();
                    // A new use case and repository are built for each receiver instance rather
                    // than fetched from a provider.
                    followItemFromNotificationReceiver.followUseCase =
                            new FollowUseCase(AppComponent.createItemsRepository(appComponent));

                    this.injected = true;
                }
            }
        }
    }
}
