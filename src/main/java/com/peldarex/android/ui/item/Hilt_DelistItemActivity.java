/*
 * Hilt base for DelistItemActivity. The constructor registers an ActivityInjector as a
 * context-available listener, and inject copies dependencies from the component into the
 * subclass's fields. inject takes three fields from AppComponent providers and createAuthService.
 * It builds an AddressRepository from the IO dispatcher and the API provider, and sets dialog from
 * AppModule.provideIoDispatcher().
 */
package com.peldarex.android.ui.item;

import acceptoffer.ActivityInjector;

import account.AddressRepository;

import com.peldarex.android.ui.ShpBasicActivity;

import di.AppComponent;
import app.resources10.AppComponentImpl;

import items.DelistItemEntryPoint;


import app.di2.AppModule;

import app.network.api.PeldarexApi;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Base for DelistItemActivity. inject casts this to it, so other subclasses fail with
 * ClassCastException.
 */
public abstract class Hilt_DelistItemActivity extends ShpBasicActivity {
    /**
     * Set before any field is filled, so inject does its work at most once per activity instance.
     */
    public boolean injected;

    public Hilt_DelistItemActivity() {
        this.injected = false;
        // The listener runs when the activity's context becomes available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 15));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            final DelistItemEntryPoint entryPoint = (DelistItemEntryPoint)this.generatedComponent();
            final DelistItemActivity delistItemActivity = (DelistItemActivity)this;
            // The same component object must be both DelistItemEntryPoint and AppComponentImpl;
            // otherwise ClassCastException is thrown with injected already true.
            final AppComponentImpl appComponent = (AppComponentImpl) entryPoint;
            final AppComponent appComponent2 = appComponent.appComponent;
            delistItemActivity.sessionTracker = appComponent2.sessionTrackerProvider.get();
            delistItemActivity.authService = appComponent.createAuthService();
            delistItemActivity.locationProvider = appComponent2.locationProviderProvider.get();
            final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            // Throws NullPointerException before the repository is built if the IO dispatcher is
            // null.
            dagger.internal.Preconditions.checkNotNull(ioDispatcher);
            // A new AddressRepository per injection, as ShpRatingActivity builds its own.
            delistItemActivity.helper = new AddressRepository(ioDispatcher, (PeldarexApi) appComponent2
                    .peldarexApiProvider
                    .get());
            // This field is filled directly from AppModule.provideIoDispatcher(), not from a
            // component provider.
            delistItemActivity.dialog = AppModule.provideIoDispatcher();
        }
    }
}
