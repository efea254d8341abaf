package com.peldarex.android.ui.iap;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import nd.c_2;

import od.j;

import rd.b_2;

/**
 * Base for ShpIAPOverlayActivity. It holds a lazily built component manager and the
 * creation-extras holder.
 */
public abstract class Hilt_ShpIAPOverlayActivity extends AppCompatActivity implements b_2 {
    /**
     * Volatile for the double-checked creation in getComponentManager().
     */
    public volatile od.b_2 componentManagerInstance;
    public final Object componentLock;
    public j creationExtrasHolder;
    public boolean injected;

    public Hilt_ShpIAPOverlayActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 11));
    }

    // Lazily creates the component manager with double-checked locking.
    public final od.b_2 getComponentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new od.b_2(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a b_2, the holder is never fetched and stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof b_2) {
            creationExtrasHolder = this.getComponentManager().b();
            if (creationExtrasHolder.a()) {
                // Set only after super.onCreate, and only when creationExtrasHolder.a() returns
                // true.
                creationExtrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creationExtrasHolder != null) {
            // Cleared on destroy so the holder keeps no extras from this activity instance. The
            // null check covers activities whose holder was never fetched.
            creationExtrasHolder.a = null;
        }
    }

    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }
}
