package com.peldarex.android.ui.tab;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import nd.c_2;

import od.j;

import rd.b_2;

public abstract class Hilt_GappTabActivity extends FragmentActivity implements b_2 {
    public j extrasHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_GappTabActivity() {
        super();
        // Hooked up at construction so it runs as soon as a context exists, inside onCreate before
        // subclass code.
        this.addOnContextAvailableListener(new ContextInjector(this, 18));
    }

    // Lazily creates the component manager with double-checked locking.
    public final od.b_2 getComponentManager() {
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new od.b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an application implementing b_2, no holder is fetched and extrasHolder remains
        // null.
        if(this.getApplication() instanceof b_2) {
            this.extrasHolder = this.getComponentManager().b();
            if(this.extrasHolder.a()) {
                // Read only after super.onCreate, and only when extrasHolder.a() is true.
                this.extrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        j holder = this.extrasHolder;
        if(holder != null) {
            // Releases the extras once the activity is destroyed. A null holder means onCreate
            // skipped setup.
            holder.a = null;
        }
    }

    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }
}
