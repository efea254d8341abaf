package com.peldarex.android.ads.appstartad;

import Aa.b;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import wa.c_2;

import xa.j_2;

import listeners.ContextAvailableListener;

public abstract class Hilt_ShpStartAdActivity extends AppCompatActivity implements b {
  public volatile xa.b componentManager;

  public final Object componentManagerLock = new Object();

  public j_2 injector;

  public boolean injected = false;

  public Hilt_ShpStartAdActivity() {
    // Registered in the constructor so the listener is already in place when the context becomes
    // available during super.onCreate.
    addOnContextAvailableListener(new ContextAvailableListener(this, 0));
  }

  /**
   * Returns the component manager for this activity, creating it on first use.
   */
  public final xa.b getComponentManager() {
    // Double-checked locking: volatile plus the second null check inside the lock ensure only one
    // instance is ever created and published fully built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new xa.b(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object n() {
    return getComponentManager().n();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getApplication() instanceof b) {
      injector = getComponentManager().b();
      if (injector.a()) {
        injector.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a b, because onCreate skips that step.
    if (injector != null) {
      injector.a = null;
    }
  }
}
