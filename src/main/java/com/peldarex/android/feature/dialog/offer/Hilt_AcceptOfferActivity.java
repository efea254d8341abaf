/*
 * Gives an AppCompatActivity a lazily built Hilt ActivityComponentManager, which both
 * generatedComponent and the view-model factory go through. The constructor registers an
 * ActivityInjector that runs when a context becomes available. onCreate stores the manager's
 * SavedStateHandleHolder in extrasHolder, and onDestroy clears it, so onCreate has to run first
 * for anything to be cleared.
 */
package com.peldarex.android.feature.dialog.offer;
import acceptoffer.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;




public abstract class Hilt_AcceptOfferActivity extends AppCompatActivity
    
    implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public Hilt_AcceptOfferActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking on the volatile field. The second null test under
        // componentLock stops two threads that both saw null from each building its own manager.
        if(this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized(componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is itself a Hilt component holder.
        // Otherwise extrasHolder stays null and onDestroy skips clear.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // Extras are set only on an invalid holder, so a holder that already has valid extras
            // keeps them.
            if(holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        if(holder != null) {
            holder.clear();
        }
    }
}
