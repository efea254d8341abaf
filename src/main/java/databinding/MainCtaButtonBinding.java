/*
 * Binds the main call-to-action button layout: a FrameLayout root holding a text label and a
 * progress bar. inflate builds the layout and passes its root to bind. bind requires both children
 * and then builds the binding, using the root for two fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of main_cta_button.xml: the button's container, its label and its progress indicator.
 */
public final class MainCtaButtonBinding implements ViewBinding {

    public final FrameLayout rootView;

    /**
     * The same object as rootView, because bind passes the cast root for both, so a change made
     * through either field affects one view.
     */
    public final FrameLayout container;

    public final ProgressBar peldarexButtonProgressBar;

    public final TextView peldarexButtonTextView;

    private MainCtaButtonBinding(FrameLayout rootView, FrameLayout container, ProgressBar peldarexButtonProgressBar, TextView peldarexButtonTextView) {
        this.rootView = rootView;
        this.container = container;
        this.peldarexButtonProgressBar = peldarexButtonProgressBar;
        this.peldarexButtonTextView = peldarexButtonTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MainCtaButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root by hand, so bind gets the layout root. If
        // attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.main_cta_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the progress bar first, then the label, and throws on the first one absent. The
     * root must be a FrameLayout, or the cast throws ClassCastException once both lookups have
     * passed.
     */
    public static MainCtaButtonBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.peldarexButtonProgressBar;
        ProgressBar peldarexButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (peldarexButtonProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.peldarexButtonTextView;
        TextView peldarexButtonTextView = ViewBindings.findChildViewById(rootView, id);
        if (peldarexButtonTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new MainCtaButtonBinding((FrameLayout) rootView, (FrameLayout) rootView, peldarexButtonProgressBar, peldarexButtonTextView);
    }
}
