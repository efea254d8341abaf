/*
 * Fills a search activity's fields from its component once per instance. The constructor registers
 * a ContextInjector to run when a context becomes available, and inject() takes the component from
 * the generatedComponent() this class inherits, then reads its app component for shared providers.
 * Some fields get provider instances, while others get objects built on each injection from those
 * providers and new helpers.
 */
package com.peldarex.android.ui.search.search;

import android.app.Application;

import app.network.api.PeldarexApi;
import app.network.api.PeldarexApi2;

import app.callbacks2.CallbackDispatcher;

import app.payment.dropin.ScreenTracker;

import com.google.gson.Gson;
import com.peldarex.android.core.network.NetworkGsonFactory;
import com.peldarex.android.ui.ShpBasicActivity;

import kotlinx.coroutines.Dispatchers;

import di.AppComponent;
import app.resources10.AppComponentImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import app.dispatch.HelpService;

import session.PingSessionManager;

import app.callbacks.ContextInjector;

import app.resources2.LocationProvider;

import app.mapper.RemoteEntityMapper;

import app.di2.AppModule;

import account.SavedSearchRepository;

import app.bridge.ActionRouter;

import app.compat.SchedulerProvider;

import search.SearchComponent1;

import app.session.SessionTracker;

public abstract class Hilt_ShpSearchActivity extends ShpBasicActivity {
  public boolean injected = false;

  public Hilt_ShpSearchActivity() {
    addOnContextAvailableListener(new ContextInjector(this, 9));
  }

  @Override
  public final void inject() {
    // The flag is set before the fields are filled, so any later call returns without touching
    // them.
    if (!injected) {
      // Fill the activity's dependencies once from its component.
      injected = true;
      // The component must be both a SearchComponent1 and an AppComponentImpl; any other type
      // throws ClassCastException.
      SearchComponent1 componentImpl = (SearchComponent1) generatedComponent();
      ShpSearchActivity untypedActivity = (ShpSearchActivity) this;
      AppComponentImpl appComponentImpl = (AppComponentImpl) componentImpl;
      AppComponent appComponent = appComponentImpl.appComponent;
      untypedActivity.locationProvider = (LocationProvider) appComponent.locationProviderProvider.get();
      untypedActivity.authService = appComponentImpl.createAuthService();
      untypedActivity.sessionTracker = (SessionTracker) appComponent.sessionTrackerProvider.get();
      untypedActivity.searchRepository = AppModule.provideIoDispatcher();
      // The IO dispatcher is checked for null before it goes into the SavedSearchRepository built
      // below with the API, a new Gson and a new mapper.
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      dagger.internal.Preconditions.checkNotNull(dispatcher);
      PeldarexApi peldarexApi = (PeldarexApi) appComponent.peldarexApiProvider.get();
      Gson gson = NetworkGsonFactory.createGson();
      RemoteEntityMapper remoteEntityMapper = AppComponent.createCarPropertyPipeline();
      untypedActivity.tracker = new SavedSearchRepository(dispatcher, peldarexApi, gson, remoteEntityMapper);
      AppComponent appComponent2 = appComponentImpl.appComponent;
      PeldarexApi2 peldarexApi2 = (PeldarexApi2) appComponent2.peldarexApi2Provider.get();
      // HelpService gets its own new ActionRouter on each injection rather than a shared one.
      ActionRouter actionRouter = new ActionRouter(12);
      untypedActivity.searchSuggestionService = new HelpService(peldarexApi2, actionRouter);
      untypedActivity.schedulerProvider = (SchedulerProvider) appComponent.scheduler.get();
      // The application comes from the app component's context holder and backs a new
      // CallbackDispatcher.
      Application application = AppModule.provideApplication(appComponent2.contextHolder);
      untypedActivity.settingsStore = new CallbackDispatcher(application);
      untypedActivity.identityManager = (PingSessionManager) appComponent.identityManagerHolderProvider.get();
    }
  }
}
