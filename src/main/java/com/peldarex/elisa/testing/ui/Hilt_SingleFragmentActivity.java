/*
 * Provides an abstract AppCompatActivity base that keeps a single lazily created
 * ActivityComponentManager and delegates component access, saved-state handling and the default
 * view-model factory to it. The constructor registers a context listener. onCreate may store the
 * manager's saved-state holder, and onDestroy clears whatever holder was stored.
 * componentManager() is the only path that creates the manager, so generatedComponent and onCreate
 * see the same one.
 */
package com.peldarex.elisa.testing.ui;

import dagger.hilt.internal.GeneratedComponentManager;

import app.callbacks.ContextInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_SingleFragmentActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_SingleFragmentActivity() {
        super();
        // The listener is attached at construction time, ahead of the first context callback.
        addOnContextAvailableListener(new ContextInjector(this, 27));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The short-circuit keeps componentManager() uncalled and the holder null unless the
        // application is a GeneratedComponentManager. Extras are filled only when the holder is invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs before clearing. The local copy of the field is tested for null
        // because onCreate leaves it unset for other application types.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The null test is repeated under the lock so that only the first thread to enter
                // builds the manager. Later threads reuse it.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final. The superclass factory becomes the delegate that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
