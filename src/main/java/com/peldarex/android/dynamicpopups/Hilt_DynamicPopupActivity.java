/*
 * Base activity that supplies an activity-level dependency component, created once on first use
 * and guarded by componentLock. onCreate gives that component's saved-state holder the activity's
 * default ViewModel creation extras when the holder is invalid, and onDestroy clears the holder.
 * Requests for the default ViewModel factory return Hilt's activity factory wrapped around the
 * superclass factory. Both generatedComponent() and onCreate go through getComponentManager(), so
 * they share the same manager.
 */
package com.peldarex.android.dynamicpopups;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DynamicPopupActivity extends AppCompatActivity implements
                                                                          GeneratedComponentManager<Object> {

    //region :: Fields
    public SavedStateHandleHolder injectionHolder;
    /**
     * Volatile so that an unsynchronized reader never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_DynamicPopupActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Adding the listener in the constructor guarantees it is registered before the
        // context-available callback can fire.
        this.addOnContextAvailableListener(new ActivityInjector(this, 7));
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The fast path avoids the lock after the first call. The second null test under the lock
        // keeps a single manager even when several threads arrive at once.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    //endregion

    //region :: ComponentActivity Overrides
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement GeneratedComponentManager, injectionHolder is left null, and onDestroy
        // skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder extrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            this.injectionHolder = extrasHolder;
            // Only an invalid holder is given new extras.
            if (extrasHolder.isInvalid()) {
                this.injectionHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    //endregion

    //region :: ComponentActivity Overrides
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory delegates to the superclass factory for any ViewModel it does not build
        // itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion

    //region :: AppCompatActivity Overrides
    @Override
    public final void onDestroy() {
        // The holder is cleared only after the superclass has finished its own teardown.
        super.onDestroy();
        final SavedStateHandleHolder injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.clear();
        }
    }
    //endregion
}
