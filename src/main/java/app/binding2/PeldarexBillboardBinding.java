/*
 * Holds a toolbar, its logo image, a web view and a RelativeLayout for loading, all under a
 * FrameLayout root. The constructor stores the given views as they are, with no null checks.
 * getRoot returns the root it was given.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class PeldarexBillboardBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialToolbar toolbar;
    public final ImageView toolbarLogo;
    public final WebView webView;
    /**
     * Typed as RelativeLayout, so ProgressBar methods are not available on it directly.
     */
    public final RelativeLayout webViewLoadingProgressBar;

    public PeldarexBillboardBinding(FrameLayout rootView, MaterialToolbar toolbar, ImageView toolbarLogo, WebView webView, RelativeLayout webViewLoadingProgressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarLogo = toolbarLogo;
        this.webView = webView;
        this.webViewLoadingProgressBar = webViewLoadingProgressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
