/*
 * Sets up dependency injection for an activity through Hilt's ActivityComponentManager, which is
 * created on first request and reused after that. The constructor registers an ActivityInjector to
 * run once a context is available. onCreate attaches the component's SavedStateHandleHolder when
 * the application itself provides a component, and onDestroy clears that holder again.
 */
package com.peldarex.android.ui.login.helpandprivacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.alvavel.ActivityInjector;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HelpAndPrivacyActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in getComponentManager hands other threads a fully
   * built manager, never a half-constructed one.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder componentSaveStateHolder;

  public boolean injected = false;

  public Hilt_HelpAndPrivacyActivity() {
    addOnContextAvailableListener(new ActivityInjector(this, 20));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The first check skips the lock once the manager exists; the second, inside the lock, stops
    // two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With an application that is not a GeneratedComponentManager the holder is never set, which
    // is why onDestroy checks it for null before clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentSaveStateHolder = getComponentManager().getSavedStateHandleHolder();
      if (componentSaveStateHolder.isInvalid()) {
        componentSaveStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (componentSaveStateHolder != null) {
      componentSaveStateHolder.clear();
    }
  }
}
