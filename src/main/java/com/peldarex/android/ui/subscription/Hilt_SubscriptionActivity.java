package com.peldarex.android.ui.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import nd.c_2;

import od.j;

import rd.b_2;

public abstract class Hilt_SubscriptionActivity extends AppCompatActivity implements b_2 {
    public j extrasHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SubscriptionActivity() {
        super();
        // Added in the constructor so the listener fires when a context first becomes available,
        // during onCreate and ahead of subclass code.
        this.addOnContextAvailableListener(new ContextInjector(this, 17));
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
        // Applications not implementing b_2 skip this block, leaving extrasHolder null. onDestroy
        // checks for that.
        if(this.getApplication() instanceof b_2) {
            this.extrasHolder = this.getComponentManager().b();
            if(this.extrasHolder.a()) {
                // Filled only when extrasHolder.a() is true, after super.onCreate has completed.
                this.extrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        j holder = this.extrasHolder;
        if(holder != null) {
            // Drops the stored extras so they are not held past this activity's destruction.
            holder.a = null;
        }
    }

    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }
}
