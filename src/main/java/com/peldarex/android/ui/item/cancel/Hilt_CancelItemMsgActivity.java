/*
 * Activity base that connects this screen to a dependency container. The constructor registers an
 * injector that runs once the activity's context exists. componentManager() lazily builds a single
 * ActivityComponentManager, and generatedComponent() and onCreate both read through it. onCreate
 * takes a saved-state holder from that manager only when the application is itself a component
 * manager, and onDestroy clears any holder that was stored.
 */
package com.peldarex.android.ui.item.cancel;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CancelItemMsgActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CancelItemMsgActivity() {
        // The listener fires when the context becomes available, which happens during
        // super.onCreate, so its work is done before the holder lookup in onCreate runs.
        addOnContextAvailableListener(new ActivityInjector(this, 26));
    }

    public final ActivityComponentManager componentManager() {
        // This is double-checked locking. The volatile read skips the lock once the manager is
        // set, and the second check inside the lock stops two threads that both saw null from each
        // building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the activity and the platform's own default factory to Hilt, which returns the
        // factory that view models are created with. The default factory is handed in as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a component manager, the holder stays null, and that is why
        // onDestroy checks it before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // Only a holder that reports invalid is given the activity's default creation extras.
            // A holder that is already valid is left unchanged.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        // A null holder here means onCreate skipped the branch above, so there is nothing to
        // clear.
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
