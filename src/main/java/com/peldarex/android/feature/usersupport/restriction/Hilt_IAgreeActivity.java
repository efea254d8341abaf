package com.peldarex.android.feature.usersupport.restriction;

import injection.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import nd.c_2;

import od.j;

import rd.b_2;

/**
 * The injector is registered in the constructor and fires inside super.onCreate, ahead of the
 * holder lookup below.
 */
public abstract class Hilt_IAgreeActivity extends AppCompatActivity implements b_2 {
    public volatile od.b_2 componentManager;
    public j extrasHolder;
    public final Object component = new Object();
    public boolean injected = false;

    public Hilt_IAgreeActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 0));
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
        // If the Application does not implement b_2, extrasHolder stays null, which onDestroy
        // tolerates.
        if (getApplication() instanceof b_2) {
            j holder = getActivityComponentManager().b();
            this.extrasHolder = holder;
            if (holder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        j extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            // Clears the extras kept by the holder. This onDestroy is not final, so subclass
            // overrides must call super.
            extrasHolder.a = null;
        }
    }
}
