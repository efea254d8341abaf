package com.peldarex.android.feature.address;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;
import nd.c_2;
import od.j;
import rd.b_2;

public abstract class Hilt_AddressActivity extends AppCompatActivity implements
                                                                    b_2 {

    //region :: Fields
    public j injectionHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_AddressActivity() {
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
        // Double-checked locking: the volatile field allows a lock-free fast path, and rechecking
        // under the lock stops two managers being created.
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
        // The holder is only taken when the application implements b_2; otherwise injectionHolder
        // stays null and onDestroy skips it.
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
        // Nulling the holder's field after destroy releases the creation extras captured in
        // onCreate.
        final j injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.a = null;
        }
    }
    //endregion
}
