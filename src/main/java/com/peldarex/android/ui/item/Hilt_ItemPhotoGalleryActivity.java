package com.peldarex.android.ui.item;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import nd.c_2;

import od.j;

import rd.b_2;

/**
 * Base for ItemPhotoGalleryActivity. It owns the lazily built component manager and
 * creation-extras holder.
 */
public abstract class Hilt_ItemPhotoGalleryActivity extends AppCompatActivity implements b_2 {
    /**
     * Volatile so getComponentManager()'s unlocked read never sees a partly built manager.
     */
    public volatile od.b_2 componentManagerInstance;
    public final Object componentLock;
    public j creationExtrasHolder;
    public boolean injected;

    public Hilt_ItemPhotoGalleryActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 16));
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
        // Applications that are not b_2 skip this, leaving creationExtrasHolder null.
        if (getApplication() instanceof b_2) {
            creationExtrasHolder = this.getComponentManager().b();
            // Extras are stored only when creationExtrasHolder.a() is true, and only after
            // super.onCreate has run.
            if (creationExtrasHolder.a()) {
                creationExtrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creationExtrasHolder != null) {
            // Drops the stored extras on destroy. Null-checked because onCreate may never have set
            // the holder.
            creationExtrasHolder.a = null;
        }
    }

    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }
}
