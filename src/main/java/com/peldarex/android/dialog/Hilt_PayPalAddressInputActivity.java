package com.peldarex.android.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.activity.ActivityInjector;
import nd.c_2;
import od.j;
import rd.b_2;

public abstract class Hilt_PayPalAddressInputActivity extends AppCompatActivity implements
                                                                                b_2 {

    //region :: Fields
    public j injectionHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_PayPalAddressInputActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 21));
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }

    public final od.b_2 getComponentManager() {
        // Double-checked locking: the volatile read avoids the lock after the first call, and
        // rechecking inside the lock ensures only one manager is ever created per activity.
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
        // Without an application implementing b_2, no holder is taken and injectionHolder remains
        // null; onDestroy checks for that case.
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
        // Nulling the holder's field releases the creation extras stored in onCreate once the
        // activity is gone.
        final j injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.a = null;
        }
    }
    //endregion
}
