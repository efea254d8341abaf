package com.peldarex.android.ui;

import app.callbacks.ContextInjector;

/**
 * Base for ShpConnectGoogleAccountActivity. The injector (case 25) fills the fields behind the injected flag.
 */
public abstract class Hilt_ShpConnectGoogleAccountActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpConnectGoogleAccountActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ContextInjector(this, 25));
    }
}
