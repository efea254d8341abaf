/*
 * Base activity that keeps one lazily built ActivityComponentManager and exposes its component
 * through generatedComponent(). onCreate links the component's saved-state holder to this
 * activity's default ViewModel creation extras when the holder reports invalid, and onDestroy
 * clears the holder again. The default ViewModel factory comes from Hilt, with the superclass
 * factory as its fallback. getComponentManager() is the only place the manager is created, so
 * every caller shares the same instance.
 */
package com.peldarex.android.feature.address;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AddressActivity extends AppCompatActivity implements
                                                                    GeneratedComponentManager<Object> {

    //region :: Fields
    public SavedStateHandleHolder injectionHolder;
    /**
     * Volatile is needed because the first check reads this field without holding componentLock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_AddressActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The listener is registered during construction, ahead of the point in onCreate where the
        // context becomes available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 21));
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Checking before and again inside the lock means the lock is taken only while no manager
        // exists, and two racing threads still end up with one manager.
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
        // The holder is only taken when the application implements GeneratedComponentManager; otherwise injectionHolder
        // stays null and onDestroy skips it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder extrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            this.injectionHolder = extrasHolder;
            // Extras are set only on an invalid holder; otherwise the holder's current extras are
            // kept.
            if (extrasHolder.isInvalid()) {
                this.injectionHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    //endregion

    //region :: ComponentActivity Overrides
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels that Hilt does not supply are created by the superclass factory passed in
        // here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion

    //region :: AppCompatActivity Overrides
    @Override
    public final void onDestroy() {
        // Teardown of the superclass comes first, then the holder is cleared if onCreate stored
        // one.
        super.onDestroy();
        final SavedStateHandleHolder injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.clear();
        }
    }
    //endregion
}
