package com.peldarex.android.core.common.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import nd.c_2;

import od.j;

import rd.b_2;

/**
 * Base activity that creates its component manager lazily and holds a creation-extras holder until
 * the activity is destroyed.
 */
public abstract class Hilt_HiltTestActivity
        extends AppCompatActivity
        implements b_2 {
    public j creationExtrasHolder;
    public volatile od.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_HiltTestActivity() {
        // The listener is registered in the constructor so it is in place before the context
        // becomes available.
        addOnContextAvailableListener(new ContextInjector(this, 16));
    }

    /**
     * Double-checked locking on a volatile field means only one manager is ever created, even when
     * several threads call this at once.
     */
    public final od.b_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new od.b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // rd.b_2
    public final Object q() {
        return getComponentManager().q();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the application implements b_2. Otherwise
        // creationExtrasHolder stays null, which onDestroy allows for.
        if (getApplication() instanceof b_2) {
            j holder = getComponentManager().b();
            this.creationExtrasHolder = holder;
            if (holder.a()) {
                this.creationExtrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the extras reference on destroy. The null check covers the case where onCreate
        // skipped setup.
        j extrasHolder = this.creationExtrasHolder;
        if (extrasHolder != null) {
            extrasHolder.a = null;
        }
    }
}
