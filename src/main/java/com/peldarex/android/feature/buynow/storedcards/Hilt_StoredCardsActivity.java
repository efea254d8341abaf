package com.peldarex.android.feature.buynow.storedcards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import nd.c_2;

import od.j;

import app.paymentsuccess.ui.ActivityContextListener;

import rd.b_2;

public abstract class Hilt_StoredCardsActivity extends AppCompatActivity implements b_2 {
    public volatile od.b_2 componentManager;
    public final Object componentLock = new Object();
    public j extrasHolder;
    public boolean injected = false;

    public Hilt_StoredCardsActivity() {
        // The listener is registered in the constructor so it exists before onCreate makes the
        // context available.
        addOnContextAvailableListener(new ActivityContextListener(this, 2));
    }

    public final od.b_2 getComponentManager() {
        // The volatile field plus the lock means this method builds at most one manager, and other
        // threads see it fully constructed.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new od.b_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This condition short-circuits, so extrasHolder stays null unless the application
        // implements b_2. That is why onDestroy checks it for null.
        if ((getApplication() instanceof b_2) && (extrasHolder = getComponentManager().b()).a()) {
            extrasHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            // Drops the creation extras stored in onCreate once the activity is destroyed.
            extrasHolder.a = null;
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }
}
