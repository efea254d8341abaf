/*
 * Base activity that lazily creates one ActivityComponentManager per instance and exposes its
 * component through generatedComponent(). In onCreate, the activity passes its default ViewModel
 * creation extras to the component's saved-state holder when that holder is invalid. The default
 * ViewModel factory is Hilt's activity factory. Unlike the other members, onDestroy is not final,
 * so an override that skips super.onDestroy() also skips clearing the holder.
 */
package com.peldarex.android.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.activity.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PostcodeInputActivity extends AppCompatActivity implements
                                                                                GeneratedComponentManager<Object> {

    //region :: Fields
    public SavedStateHandleHolder injectionHolder;
    /**
     * Marked volatile because it is read outside the lock in getComponentManager(); only the first
     * creation is synchronized.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_PostcodeInputActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The listener is attached at construction so it is ready before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 22));
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // If the first check sees a manager, it is returned directly. Otherwise the check is
        // repeated under the lock so at most one manager is ever assigned.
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
        // The holder is only set up when the application implements GeneratedComponentManager, so injectionHolder may be
        // null for the rest of the lifecycle.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder extrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            this.injectionHolder = extrasHolder;
            // Extras are replaced only when the holder says it is invalid.
            if (extrasHolder.isInvalid()) {
                this.injectionHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    //endregion

    //region :: ComponentActivity Overrides
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the fallback inside Hilt's factory, so ViewModels outside
        // Hilt's reach are still created the usual way.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion

    //region :: AppCompatActivity Overrides
    @Override
    public void onDestroy() {
        // super.onDestroy() runs before the holder is cleared.
        super.onDestroy();
        final SavedStateHandleHolder injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.clear();
        }
    }
    //endregion
}
