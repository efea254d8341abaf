package com.peldarex.android.ui.webview;

import U3.ShpWebViewContextListener;
import U3.ShpWebViewInjector;

import com.peldarex.android.ui.ShpBasicActivity;

public abstract class Hilt_ShpWebViewActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpWebViewActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ShpWebViewContextListener(this));
    }

    @Override
    public final void requestInjection() {
        if (!this.injected) {
            this.injected = true;
            ((ShpWebViewInjector) generatedComponent()).inject((ShpWebViewActivity) this);
        }
    }
}
