package com.peldarex.android.dynamicpopups;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;
import nd.c_2;
import od.j;
import rd.b_2;

public abstract class Hilt_DynamicPopupActivity extends AppCompatActivity implements
                                                                          b_2 {

    //region :: Fields
    public j injectionHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_DynamicPopupActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 7));
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }

    public final od.b_2 getComponentManager() {
        // Double-checked locking: volatile lets later calls read without locking, and the inner
        // check stops a second manager being built by a thread that waited on the lock.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new od.b_2(this);
                }
            }
        }
        return this.componentManager;
    }
    //endregion

    //region :: ComponentActivity Overrides
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement b_2, injectionHolder is left null, and onDestroy
        // skips clearing it.
        if (this.getApplication() instanceof b_2) {
            j extrasHolder = this.getComponentManager().b();
            this.injectionHolder = extrasHolder;
            if (extrasHolder.a()) {
                this.injectionHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }
    //endregion

    //region :: ComponentActivity Overrides
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion

    //region :: AppCompatActivity Overrides
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the field after super.onDestroy() releases the extras captured in onCreate.
        final j injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.a = null;
        }
    }
    //endregion
}
