package com.peldarex.elisa.login;

import Aa.b;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import wa.c_2;

import xa.j_2;

/**
 * No fields are assigned here. The first context-available callback only forces the component to
 * be created, once.
 */
public abstract class Hilt_EmailConfirmationActivity extends AppCompatActivity implements b {
    public volatile xa.b generatedComponentManager;
    public final Object componentLock = new Object();
    public j_2 componentManager;
    public boolean injected = false;

    public Hilt_EmailConfirmationActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is set before n() runs, so a second callback does nothing even if the
                // first one threw.
                if (!injected) {
                    injected = true;
                    n();
                }
            }
        });
    }

    public final xa.b getGeneratedComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new xa.b(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object n() {
        return getGeneratedComponentManager().n();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getApplication() instanceof b) {
            this.componentManager = getGeneratedComponentManager().b();
            if (this.componentManager.a()) {
                this.componentManager.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * Unlike the sell activity base, this is not final, so a subclass may override it and must
     * call super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (componentManager != null) {
            componentManager.a = null;
        }
    }
}
