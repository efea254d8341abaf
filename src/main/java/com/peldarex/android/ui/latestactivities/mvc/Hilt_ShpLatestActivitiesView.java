/*
 * Gives ShpLatestActivitiesView a LinearLayout base that fills its fields from the dependency
 * graph. Each of the three constructors calls inject() right after the superclass constructor, so
 * the fields are set before the subclass constructor body runs. inject() gets the view's component
 * through generatedComponent(), which builds a ViewComponentManager on first use. It then reads
 * providers from two parents of that component: the app-level AppComponent for shared services,
 * and the AppComponentImpl for the API used by a new ItemRepository. The injected flag makes
 * repeated calls do nothing.
 */
package com.peldarex.android.ui.latestactivities.mvc;

import app.resources2.LocationProvider;

import app.network.api.PeldarexApi;

import account.ItemRepository;

import app.di2.AppModule;

import app.compat.SchedulerProvider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.resources5.MediaUrlProvider;

import app.payment.dropin.ScreenTracker;

import watchlist.WatchlistComponent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.mapper2.RemoteItemMapper;

import kotlinx.coroutines.CoroutineDispatcher;

import app.resources10.AppComponentImpl;
import di.AppComponent;
import app.resources10.ComponentImpl3;

import app.account.SessionManager2;

import app.session2.SessionHolder;

public abstract class Hilt_ShpLatestActivitiesView extends LinearLayout implements GeneratedComponentManager {
    /**
     * Null until the first generatedComponent() call, which creates it; later calls reuse the same
     * manager.
     */
    public ViewComponentManager componentManager;
    /**
     * Set to true before any field is assigned, so a second call to inject() returns at once.
     */
    public boolean injected;

    public Hilt_ShpLatestActivitiesView(Context context) {
        super(context);
        inject();
    }

    public Hilt_ShpLatestActivitiesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public Hilt_ShpLatestActivitiesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inject();
    }

    // Fills the view's dependencies from the generated component, only once.
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The same component object is cast to WatchlistComponent and then to ComponentImpl3;
            // if it is not both, a ClassCastException stops injection with injected already true.
            WatchlistComponent latestActivitiesComponent = (WatchlistComponent) generatedComponent();
            ShpLatestActivitiesView view = (ShpLatestActivitiesView) this;
            ComponentImpl3 component = (ComponentImpl3) latestActivitiesComponent;
            // The dispatcher comes from a static AppModule method rather than from the component.
            view.dispatcher = AppModule.provideEventTracker();
            AppComponent appComponent = component.component;
            view.coroutineScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
            view.schedulerProvider = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
            AppComponentImpl appComponentImpl = component.activityComponent;
            // checkNotNull throws a NullPointerException if the IO dispatcher is null, before the
            // repository is built.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            dagger.internal.Preconditions.checkNotNull(dispatcher);
            AppComponent parentAppComponent = appComponentImpl.appComponent;
            PeldarexApi peldarexApi = (PeldarexApi) parentAppComponent.peldarexApiProvider.get();
            RemoteItemMapper remoteItemMapper = parentAppComponent.remoteItemMapper();
            // A new ItemRepository is built on every injection from the IO dispatcher, the API
            // from the parent AppComponent and that component's item mapper.
            view.questionApi = new ItemRepository(dispatcher, peldarexApi, remoteItemMapper);
            // latestActivitiesConverter and session each call get() on the same provider. Whether
            // they share one instance depends on that provider's scope.
            SessionManager2 sessionManager = (SessionManager2) appComponent.sessionManagerProvider.get();
            view.latestActivitiesConverter = new SessionHolder(sessionManager);
            view.session = (SessionManager2) appComponent.sessionManagerProvider.get();
            view.locationManager = (LocationProvider) appComponent.locationProviderProvider.get();
            view.mediaUrl = (MediaUrlProvider) appComponent.mediaUrlProviderProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazy creation without locking, unlike the activity bases that use double-checked
        // locking.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
