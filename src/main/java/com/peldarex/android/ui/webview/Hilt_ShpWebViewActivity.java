/*
 * The constructor registers a context-available listener; inject casts the component to
 * ShpWebViewInjector and injects the ShpWebViewActivity once, and the injected flag turns later
 * calls into no-ops.
 */
package com.peldarex.android.ui.webview;

import acceptoffer.ActivityInjector;

import com.peldarex.android.ui.ShpBasicActivity;

public abstract class Hilt_ShpWebViewActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpWebViewActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjector(this, 4));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ShpWebViewInjector) generatedComponent()).inject((ShpWebViewActivity) this);
        }
    }
}
