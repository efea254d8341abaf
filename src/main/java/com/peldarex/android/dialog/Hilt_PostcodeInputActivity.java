package com.peldarex.android.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.activity.ActivityInjector;
import nd.c_2;
import od.j;
import rd.b_2;

public abstract class Hilt_PostcodeInputActivity extends AppCompatActivity implements
                                                                                b_2 {

    //region :: Fields
    public j injectionHolder;
    public volatile od.b_2 componentManager;
    public final Object componentLock;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_PostcodeInputActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 22));
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object q() {
        return this.getComponentManager().q();
    }

    public final od.b_2 getComponentManager() {
        // Lazily created under componentLock with a second null check, so concurrent first callers
        // share one manager; volatile makes the published reference visible to all threads.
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
        // The holder is only set up when the application implements b_2, so injectionHolder may be
        // null for the rest of the lifecycle.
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
    public void onDestroy() {
        // This override is not final; a subclass overriding it must still call super so the
        // holder's extras get cleared.
        super.onDestroy();
        final j injectionHolder = this.injectionHolder;
        if (injectionHolder != null) {
            injectionHolder.a = null;
        }
    }
    //endregion
}
