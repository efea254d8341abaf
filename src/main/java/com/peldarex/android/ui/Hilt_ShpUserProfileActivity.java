package com.peldarex.android.ui;

import app.callbacks.ContextInjector;

/**
 * Base for ShpUserProfileActivity. The injector (case 26) fills the fields behind the injected flag.
 */
public abstract class Hilt_ShpUserProfileActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpUserProfileActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ContextInjector(this, 26));
    }
}
