/*
 * The constructor registers a context-available listener; requestInjection casts the component to
 * MainActivityInjector and injects the MainActivity, and the injected flag turns repeat calls into
 * no-ops.
 */
package com.peldarex.android.ui.tab;

import M3.MainActivityContextListener;
import M3.MainActivityInjector;

import com.peldarex.android.ui.ShpBasicMenuActivity;

public abstract class Hilt_MainActivity extends ShpBasicMenuActivity {
    public boolean injected;

    public Hilt_MainActivity() {
        this.injected = false;
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final void requestInjection() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
        }
    }
}
