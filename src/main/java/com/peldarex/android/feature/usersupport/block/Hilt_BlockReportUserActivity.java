package com.peldarex.android.feature.usersupport.block;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import nd.c_2;

import od.j;

import rd.b_2;

/**
 * The constructor registers ActivityInjector, which runs inside super.onCreate before the
 * component manager is read below.
 */
public abstract class Hilt_BlockReportUserActivity extends AppCompatActivity implements b_2 {
    public volatile od.b_2 componentManager;
    public j extrasHolder;
    public final Object component = new Object();
    public boolean injected = false;

    public Hilt_BlockReportUserActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 25));
    }

    @Override
    public final Object q() {
        return getActivityComponentManager().q();
    }

    // Lazily creates the component manager with double-checked locking.
    public final od.b_2 getActivityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.component) {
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
        // Without an Application implementing b_2, extrasHolder stays null, and onDestroy then
        // skips clearing it.
        if (getApplication() instanceof b_2) {
            j holder = getActivityComponentManager().b();
            this.extrasHolder = holder;
            if (holder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            // Drops the extras reference held by the holder once this activity is destroyed.
            extrasHolder.a = null;
        }
    }
}
