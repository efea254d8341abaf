package com.peldarex.elisa.buynow.voucher;

import Aa.b;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import listeners.ContextListener;

import wa.c_2;

import xa.j_2;

public abstract class Hilt_AvailableVouchersActivity extends AppCompatActivity implements b {
    public j_2 savedStateHolder;
    public volatile xa.b componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AvailableVouchersActivity() {
        addOnContextAvailableListener(new ContextListener(this, 24));
    }

    @Override
    public final Object n() {
        return getComponentManager().n();
    }

    public final xa.b getComponentManager() {
        // The volatile field lets this unlocked check see a fully built instance. The second check
        // under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new xa.b(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements b. Otherwise savedStateHolder
        // stays null, which onDestroy allows for.
        if (getApplication() instanceof b) {
            savedStateHolder = getComponentManager().b();
            if (savedStateHolder.a()) {
                savedStateHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            // Drops the extras set in onCreate so the holder no longer references them after
            // destroy.
            savedStateHolder.a = null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
