package com.peldarex.android.settings.follow;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import nd.c_2;

import od.j;

import rd.b_2;

/**
 * Builds at most one component manager per instance; extras stored in onCreate are cleared in
 * onDestroy.
 */
public abstract class Hilt_FollowingActivity extends AppCompatActivity implements b_2 {
    public j extrasHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_FollowingActivity() {
        // The listener is registered here so it runs when a context becomes available, before
        // onCreate.
        addOnContextAvailableListener(new ContextInjector(this, 8));
    }

    @Override // rd.b_2
    public final Object q() {
        return getComponentManager().q();
    }

    public final od.b_2 getComponentManager() {
        // Double-checked: volatile lets other threads see a finished manager, and the lock stops
        // two callers from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new od.b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof b_2) {
            j asExtraHolder = getComponentManager().b();
            this.extrasHolder = asExtraHolder;
            if (asExtraHolder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        j extrasHolder = this.extrasHolder;
        // Null when the application does not implement b_2, since onCreate then never sets the
        // holder.
        if (extrasHolder != null) {
            extrasHolder.a = null;
        }
    }
}
