/*
 * Holds six views of a screen built around a web view, with its toolbar, loading spinner, save
 * button and call-to-action card. Whoever creates it passes the views in, and getRoot returns the
 * ConstraintLayout root.
 */
package app.binding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class KYCTier2HelpCenterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout ctaCard;
    public final ProgressBar loadingSpinner;
    public final ShparkleButton saveButton;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    /**
     * Each argument is stored unchanged, with no lookup or null check, so a null passed here stays
     * null in its field.
     */
    public KYCTier2HelpCenterBinding(ConstraintLayout rootView, FrameLayout ctaCard, ProgressBar loadingSpinner, ShparkleButton saveButton, MaterialToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.ctaCard = ctaCard;
        this.loadingSpinner = loadingSpinner;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
