/*
 * Wires an activity into Hilt's ActivityComponentManager, which is made lazily and kept for the
 * activity's lifetime. An ActivityContextListener is registered in the constructor to run once a
 * context exists. onCreate fetches the component's SavedStateHandleHolder and gives it creation
 * extras when it is invalid, and onDestroy clears it.
 */
package com.peldarex.android.ui.profile;

import app.paymentsuccess.ui.ActivityContextListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProfileCompletionActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile so that getComponentManager's double-checked locking never lets another thread see a
   * partly built manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder componentSaveStateHolder;

  public boolean injected = false;

  public Hilt_ProfileCompletionActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this, 1));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Checked outside the lock for speed and again inside it, so racing threads still end up
    // sharing a single manager.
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
    // When the application does not implement GeneratedComponentManager, the holder stays null and
    // onDestroy leaves it alone.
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
