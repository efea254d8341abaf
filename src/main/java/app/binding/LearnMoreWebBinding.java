/*
 * Binds the learn-more web screen. inflate turns the layout into views, and bind finds the toolbar
 * and the web view under the root, throwing when either is missing, before it wraps them with the
 * root in one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_learn_more_web.xml: the toolbar and the web view.
 */
public final class LearnMoreWebBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    public final WebView webView;

    public LearnMoreWebBinding(ConstraintLayout rootView, MaterialToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LearnMoreWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LearnMoreWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params and adding the view
        // stays under the attachToParent check.
        View root = inflater.inflate(R.layout.activity_learn_more_web, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which needs a non-null parent; the
            // single-argument inflate passes null and false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LearnMoreWebBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        // findChildViewById searches the root's descendants; a missing view gives null, which
        // leads to the NullPointerException below that names the resource.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        return new LearnMoreWebBinding((ConstraintLayout) rootView, toolbar, webView);
    }
}
