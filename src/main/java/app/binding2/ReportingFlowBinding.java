/*
 * Inflates or wraps the report-flow layout and holds its root ConstraintLayout and its toolbar.
 * Callers either call inflate, which builds the view tree and hands the new root to bind, or call
 * bind on a tree they already have. bind throws a NullPointerException naming the toolbar id when
 * that view is absent, and a ClassCastException when the root is not a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_report_flow.xml under the names ReportingFlowActivity reads: the root and the toolbar.
 */
public final class ReportingFlowBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public ReportingFlowBinding(ConstraintLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ReportingFlowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReportingFlowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build the root's layout
        // params from it. The root is then added by hand, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_report_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReportingFlowBinding bind(View rootView) {
        // Only views below rootView are searched, not rootView itself, so the toolbar id must sit
        // on a descendant.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ReportingFlowBinding((ConstraintLayout) rootView, toolbar);
    }
}
