/*
 * Inflates or wraps the web-view screen layout and keeps its toolbar, logo, WebView, progress bar
 * and accept panel. inflate hands the inflated root to bind. bind finds the five child views in
 * order and throws a NullPointerException with the first missing id's resource name. Otherwise it
 * casts the root to LinearLayout and builds the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_peldarex_webview.xml: the toolbar, the logo, the web view with its loading progress bar and the accept panel below it.
 */
public final class ShpWebViewBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    /**
     * Found under R.id.peldarexLogo.
     */
    public final ImageView logo;

    public final WebView webview;

    /**
     * Found under R.id.webviewProgressBar, separate from the WebView's own id.
     */
    public final ProgressBar progressBar;

    /**
     * Found under R.id.webview_accept_view; the field name follows its LinearLayout type rather
     * than the id.
     */
    public final LinearLayout webviewAcceptLayout;

    public ShpWebViewBinding(LinearLayout rootView, MaterialToolbar toolbar, ImageView logo, WebView webview, ProgressBar progressBar, LinearLayout webviewAcceptLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logo = logo;
        this.webview = webview;
        this.progressBar = progressBar;
        this.webviewAcceptLayout = webviewAcceptLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShpWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the parent only supplies layout params; a null parent with
     * attachToParent true fails at addView.
     */
    public static ShpWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_peldarex_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShpWebViewBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The toolbar must be a MaterialToolbar, because the generic lookup casts at assignment
        // and throws ClassCastException for other types.
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.peldarexLogo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webview;
        WebView webview = ViewBindings.findChildViewById(rootView, id);
        if (webview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webviewProgressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webview_accept_view;
        LinearLayout webviewAcceptLayout = ViewBindings.findChildViewById(rootView, id);
        if (webviewAcceptLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // All five checks have passed, so only the root cast can still fail here.
        return new ShpWebViewBinding((LinearLayout) rootView, toolbar, logo, webview, progressBar, webviewAcceptLayout);
    }
}
