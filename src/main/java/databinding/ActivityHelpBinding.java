/*
 * Binds the help screen's layout to typed fields: inflate builds the tree from
 * R.layout.activity_help, and bind resolves the content container, the progress bar and the
 * toolbar by id. bind throws a NullPointerException naming the first missing id. It requires a
 * ConstraintLayout root because it casts it, and callers may run it directly on a tree they
 * inflated themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_help.xml: the topic container, the loading indicator and the toolbar.
 */
public final class ActivityHelpBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.contentContainer.
     */
    public final FrameLayout container;

    /**
     * Bound from R.id.loadingProgressBar.
     */
    public final ProgressBar loadingView;

    public final MaterialToolbar toolbar;

    private ActivityHelpBinding(ConstraintLayout rootView, FrameLayout container, ProgressBar loadingView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to inflate only for layout params. The root is attached afterwards by
     * addView, only when attachToParent is true, which then needs a non-null parent.
     */
    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHelpBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.contentContainer;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingProgressBar;
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs last, so a wrong root type surfaces as ClassCastException only after all
        // three ids were found.
        return new ActivityHelpBinding((ConstraintLayout) rootView, container, loadingView, toolbar);
    }
}
