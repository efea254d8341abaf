/*
 * Hilt base for ShpRatingActivity. An ActivityInjector is registered in the constructor, and
 * inject fills ten fields of the subclass. Some fields come from AppComponent providers. Others
 * are built new on each injection: a RemoteEntityMapper, a MultiTaskHandler over the API provider
 * and a UserRatingsMapper, and an AddressRepository on the IO dispatcher. The scope field comes
 * from AppModule.provideIoDispatcher().
 */
package com.peldarex.android.ui.item;

import acceptoffer.ActivityInjector;

import account.AddressRepository;

import com.peldarex.android.ui.ShpBasicActivity;

import di.AppComponent;
import app.resources10.AppComponentImpl;

import app.item.ui.ItemEventMarker;


import app.mapper2.RemoteEntityMapper;
import app.resources5.Mapper;
import app.mapper2.UserRatingsMapper;

import app.di2.AppModule;

import kotlinx.coroutines.Dispatchers;

import app.dispatch.MultiTaskHandler;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network.api.PeldarexApi;

/**
 * Base for ShpRatingActivity. inject casts this to it, so other subclasses fail on
 * injection.
 */
public abstract class Hilt_ShpRatingActivity extends ShpBasicActivity {
    /**
     * Set before any dependency is resolved, so a second call to inject returns at once.
     */
    public boolean injected;

    public Hilt_ShpRatingActivity() {
        this.injected = false;
        // The listener runs when the activity's context becomes available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 19));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            final ItemEventMarker entryPoint = (ItemEventMarker)this.generatedComponent();
            final ShpRatingActivity shpRatingActivity = (ShpRatingActivity)this;
            // The entry point object must also be an AppComponentImpl, or ClassCastException is
            // thrown here.
            final AppComponentImpl appComponent = (AppComponentImpl) entryPoint;
            final AppComponent appComponent2 = appComponent.appComponent;
            shpRatingActivity.sessionTracker = appComponent2.sessionTrackerProvider.get();
            shpRatingActivity.authService = appComponent.createAuthService();
            shpRatingActivity.locationProvider = appComponent2.locationProviderProvider.get();
            shpRatingActivity.scope = AppModule.provideIoDispatcher();
            // A new mapper per injection, cast to the Mapper type of the field; the int argument
            // is passed as given.
            shpRatingActivity.ratingMapper = (Mapper) new RemoteEntityMapper(23);
            // This reads the same appComponent field again, so appComponent3 and appComponent2
            // refer to one object.
            final AppComponent appComponent3 = appComponent.appComponent;
            // UserRatingsMapper takes the media stages and the media URL pipeline, and
            // MultiTaskHandler pairs it with the API provider's instance.
            shpRatingActivity.postRatingsService = new MultiTaskHandler(appComponent3.peldarexApi2Provider.get(), new UserRatingsMapper(appComponent3.createMediaStages(), appComponent3.createMediaUrlPipeline()));
            final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            // Throws NullPointerException before the repository is built if the IO dispatcher is
            // null.
            dagger.internal.Preconditions.checkNotNull(ioDispatcher);
            shpRatingActivity.ratingRepository = new AddressRepository(ioDispatcher, (PeldarexApi) appComponent3
                    .peldarexApiProvider
                    .get());
            shpRatingActivity.schedulerProvider = appComponent2.scheduler.get();
            // createAppSettings is called on each injection, not taken from a provider.
            shpRatingActivity.appReviewSharedPreferences = appComponent2.createAppSettings();
            shpRatingActivity.tracker = appComponent2.identityManagerHolderProvider.get();
        }
    }
}
