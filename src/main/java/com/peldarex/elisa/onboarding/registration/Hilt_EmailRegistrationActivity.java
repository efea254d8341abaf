package com.peldarex.elisa.onboarding.registration;

import Aa.b;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import listeners.ContextAvailableListener;

import wa.c_2;

import xa.j_2;

public abstract class Hilt_EmailRegistrationActivity extends AppCompatActivity
    
    implements b {
    public volatile xa.b componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public j_2 extrasHolder;

    public Hilt_EmailRegistrationActivity() {
        super();
        // Registered in the constructor so it is in place before super.onCreate reports the
        // context as available.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 4));
    }

    public final xa.b getComponentManager() {
        // Double-checked: once the volatile field is set, the lock is skipped. The locked recheck
        // stops two threads from each creating a manager.
        if(this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized(componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new xa.b(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object n() {
        return this.getComponentManager().n();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the application implements b. extrasHolder then stays null, which
        // onDestroy allows for.
        if(this.getApplication() instanceof b) {
            j_2 holder = this.getComponentManager().b();
            this.extrasHolder = holder;
            if(holder.a()) {
                holder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j_2 holder = this.extrasHolder;
        if(holder != null) {
            // Releases the stored creation extras so the holder keeps nothing from this destroyed
            // activity.
            holder.a = null;
        }
    }
}
