package com.peldarex.android.ui;

import app.callbacks.ContextInjector;

/**
 * Base for ShpConnectFacebookAccountActivity. The injector (case 24) fills the fields behind the injected flag.
 */
public abstract class Hilt_ShpConnectFacebookAccountActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpConnectFacebookAccountActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ContextInjector(this, 24));
    }
}
