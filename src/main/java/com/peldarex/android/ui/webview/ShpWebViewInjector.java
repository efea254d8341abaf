package com.peldarex.android.ui.webview;

/**
 * Injects ShpWebViewActivity's fields; the activity component implements it.
 */
public interface ShpWebViewInjector {
    void inject(ShpWebViewActivity activity);
}
