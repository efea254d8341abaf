/*
 * Supplies the dependency-injection plumbing for an activity: it lazily creates a single
 * ActivityComponentManager per instance, exposes that manager's generated component, routes the
 * default ViewModel factory through Hilt, and ties a SavedStateHandleHolder to the activity's
 * lifetime. The constructor registers a context-available listener, which runs inside
 * super.onCreate, so it runs before onCreate touches the holder. onCreate fetches the holder and
 * fills it with creation extras, and onDestroy clears it.
 */
package com.peldarex.android.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.paymentsuccess.ui.ActivityContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NotificationPreferencesActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile so that a thread reading it outside the lock in getComponentManager sees a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_NotificationPreferencesActivity() {
        // Registered in the constructor so the listener is in place before the framework
        // dispatches context availability during onCreate.
        addOnContextAvailableListener(new ActivityContextListener(this, 3));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock once the field is set, and the
        // inner test stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, so ViewModels Hilt does not handle
        // still come from the default one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that is itself a GeneratedComponentManager yields a holder, so
        // otherwise extrasHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder asExtraHolder = getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = asExtraHolder;
            // Extras are supplied only while the holder reports itself invalid; a holder that is
            // not invalid is left as it is.
            if (asExtraHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        // The holder is cleared after super.onDestroy has finished.
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        // Null when the application does not implement GeneratedComponentManager, since onCreate then never sets the
        // holder.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
