/*
 * Maps the unrestriction screen's layout onto typed views. inflate creates the tree detached and
 * passes its root to bind, which resolves four ids beneath that root and casts each to its field's
 * type. bind fails fast with an exception rather than returning a binding with a null field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_unrestriction_action.xml: toolbar, the scrolling reason text and the
 * action button under it.
 */
public final class UnrestrictionActionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ScrollView scrollView;
    public final TextView reasonView;
    public final Button actionButton;

    public UnrestrictionActionBinding(LinearLayout rootView, MaterialToolbar toolbar, ScrollView scrollView, TextView reasonView, Button actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.reasonView = reasonView;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UnrestrictionActionBinding inflate(LayoutInflater inflater) {
        // Passing null as parent and false for attach means the layout's root gets no parent
        // layout params until the caller attaches it.
        return bind(inflater.inflate(R.layout.activity_unrestriction_action, null, false));
    }

    public static UnrestrictionActionBinding bind(View rootView) {
        int[] ids = {R.id.toolbar, R.id.scrollView, R.id.reasonView, R.id.actionButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Positions follow the id array: views[2] is the reason text and views[3] the action
        // button, which must be an android.widget.Button or a subclass of it.
        return new UnrestrictionActionBinding((LinearLayout) rootView, (MaterialToolbar) views[0], (ScrollView) views[1], (TextView) views[2], (Button) views[3]);
    }
}
