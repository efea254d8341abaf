/*
 * Provides an abstract AppCompatActivity base owning one ActivityComponentManager, which it
 * creates on demand and uses for the generated component, the saved-state holder and the default
 * view-model factory. The constructor registers a context-available listener before any lifecycle
 * callback. onCreate stores the manager's holder and fills its extras if needed. onDestroy clears
 * that holder. Every access goes through componentManager(), so the component, holder and factory
 * all rely on the same manager.
 */
package com.peldarex.elisa.usersupport.restriction.action;

import dagger.hilt.internal.GeneratedComponentManager;

import contextlisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_UnrestrictionActionActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    /**
     * A dedicated lock object guards creation of the manager, so creation does not synchronize on
     * the activity itself.
     */
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_UnrestrictionActionActivity() {
        super();
        // Registered in the constructor so it is in place before the first context callback.
        addOnContextAvailableListener(new ContextAvailableListener(this, 28));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The short-circuit means the holder is fetched, and the field set, only when the
        // application is a GeneratedComponentManager. Extras are filled only if it is invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied to a local, then cleared only if non-null. The field is left null when the
        // application is not a GeneratedComponentManager.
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
                // This check repeats the outer one under the lock, so a thread that waited for the
                // lock reuses the manager just built.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass default factory, which serves as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
