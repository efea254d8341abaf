package com.peldarex.android.core.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.activity.ActivityInjector;

import nd.c_2;

import od.j;

import rd.b_2;

public abstract class Hilt_FullScreenImageActivity extends AppCompatActivity implements b_2 {
    public j savedStateHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_FullScreenImageActivity() {
        // The injector is registered in the constructor, so it is in place before the activity's
        // context becomes available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    public final od.b_2 getComponentManager() {
        // This is double-checked locking. The field is volatile and is checked again under the
        // lock, so racing threads create only one manager. Later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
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
        // If the application does not implement b_2, savedStateHolder stays null, and onDestroy
        // allows for that.
        if (getApplication() instanceof b_2) {
            savedStateHolder = getComponentManager().b();
            if (savedStateHolder.a()) {
                savedStateHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j holder = savedStateHolder;
        if (holder != null) {
            // Drops the creation extras that onCreate stored, so the holder no longer references
            // them after destroy.
            holder.a = null;
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }
}
