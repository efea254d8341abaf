package com.peldarex.android.ui.item;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import nd.c_2;

import od.j;

import rd.b_2;

/**
 * Base for UserRatingsActivity. It holds a lazily built component manager and the creation-extras
 * holder.
 */
public abstract class Hilt_UserRatingsActivity extends AppCompatActivity implements b_2 {
    /**
     * Volatile for the double-checked creation in getComponentManager().
     */
    public volatile od.b_2 componentManagerInstance;
    public final Object componentLock;
    public j creationExtrasHolder;
    public boolean injected;

    public Hilt_UserRatingsActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 20));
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
        // Without a b_2 application the holder stays null, which onDestroy checks for.
        if (getApplication() instanceof b_2) {
            creationExtrasHolder = this.getComponentManager().b();
            // Extras are set only when creationExtrasHolder.a() returns true, after
            // super.onCreate.
            if (creationExtrasHolder.a()) {
                creationExtrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (creationExtrasHolder != null) {
            // Clears the stored extras when this activity instance is destroyed.
            creationExtrasHolder.a = null;
        }
    }

    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }
}
