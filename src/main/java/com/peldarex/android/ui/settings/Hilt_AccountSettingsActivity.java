package com.peldarex.android.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import nd.c_2;

import od.j;

import rd.b_2;

public abstract class Hilt_AccountSettingsActivity extends AppCompatActivity implements b_2 {
    public j extrasHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AccountSettingsActivity() {
        super();
        // Registered in the constructor so it runs once the activity first has a context, which
        // happens inside onCreate before the subclass body runs.
        this.addOnContextAvailableListener(new ContextInjector(this, 15));
    }

    // Lazily creates the component manager with double-checked locking.
    public final od.b_2 getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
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
        // Only an application implementing b_2 yields a holder. Otherwise extrasHolder stays null,
        // which onDestroy allows for.
        if(this.getApplication() instanceof b_2) {
            this.extrasHolder = this.getComponentManager().b();
            if(this.extrasHolder.a()) {
                // Set only when extrasHolder.a() is true, and only after super.onCreate has run.
                this.extrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j holder = this.extrasHolder;
        if(holder != null) {
            // Clearing the extras keeps the holder from referencing them after this activity is
            // destroyed.
            holder.a = null;
        }
    }

    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }
}
