package com.peldarex.android.ui;

import app.callbacks.ContextInjector;

/**
 * Base for ShpBillboardActivity. The injector (case 23) calls inject(), which runs once.
 */
public abstract class Hilt_ShpBillboardActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpBillboardActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ContextInjector(this, 23));
    }

    // Runs the base injection once; later calls do nothing.
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            super.inject();
        }
    }
}
