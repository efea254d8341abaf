/*
 * Base activity that builds its activity-level dependency component on first request, hands the
 * activity's default ViewModel creation extras to the component's saved-state holder when that
 * holder is invalid, and makes Hilt's factory the default ViewModel factory. getComponentManager()
 * is the single access path used by generatedComponent() and onCreate. onDestroy clears the holder
 * only if onCreate took one.
 */
package com.peldarex.android.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.activity.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PayPalAddressInputActivity extends AppCompatActivity implements
                                                                                GeneratedComponentManager<Object> {

    //region :: Fields
    public SavedStateHandleHolder injectionHolder;
    /**
     * Volatile publication lets the unlocked first check in getComponentManager() see either null
     * or a completely constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_PayPalAddressInputActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The context-available listener is added before onCreate can run, so it is present when
        // the activity's context is first available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 21));
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Once set, the manager is returned without locking. The repeated test inside the lock
        // keeps a second thread from replacing a manager another thread has just created.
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
        // Without an application implementing GeneratedComponentManager, no holder is taken and injectionHolder remains
        // null; onDestroy checks for that case.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder extrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            this.injectionHolder = extrasHolder;
            // A valid holder is left as it is. Only an invalid one receives this activity's
            // default creation extras.
            if (extrasHolder.isInvalid()) {
                this.injectionHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    //endregion

    //region :: ComponentActivity Overrides
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory and uses it for ViewModels that
        // Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion

    //region :: AppCompatActivity Overrides
    @Override
    public final void onDestroy() {
        // The superclass teardown runs first and the holder is cleared afterwards.
        super.onDestroy();
        final SavedStateHandleHolder injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.clear();
        }
    }
    //endregion
}
