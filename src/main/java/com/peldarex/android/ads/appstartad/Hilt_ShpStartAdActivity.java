/*
 * Base activity that injects DevSettings and ties the activity's component to its lifecycle. The
 * constructor registers a context-available callback that reads devSettingsProvider through
 * generatedComponent(), and generatedComponent() lazily creates the ActivityComponentManager
 * through getComponentManager(). onCreate then takes the SavedStateHandleHolder from that manager
 * and onDestroy clears it, so the injector field is state shared between those two callbacks.
 */
package com.peldarex.android.ads.appstartad;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;



import app.devtools.DevSettings;
import app.resources10.AppComponentImpl;

public abstract class Hilt_ShpStartAdActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread reading a non-null value also sees the fully built manager created
   * under componentManagerLock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder injector;

  /**
   * Guards the constructor's callback: once this is true, later context-available events leave
   * devSettings untouched.
   */
  public boolean injected = false;

  public Hilt_ShpStartAdActivity() {
    addOnContextAvailableListener(context -> {
      // Injects once, from the application component the activity component holds.
      if (!injected) {
        injected = true;
        ((ShpStartAdActivity) this).devSettings =
            ((AppComponentImpl) generatedComponent()).appComponent.devSettingsProvider.get();
      }
    });
  }

  /**
   * Returns the component manager for this activity, creating it on first use.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The holder is fetched only when the Application implements GeneratedComponentManager;
    // otherwise injector stays null and onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      injector = getComponentManager().getSavedStateHandleHolder();
      if (injector.isInvalid()) {
        injector.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (injector != null) {
      injector.clear();
    }
  }
}
