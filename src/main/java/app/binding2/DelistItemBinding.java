/*
 * Binds the delist-item screen. inflate creates delist_item_activity and hands its root to bind.
 * bind resolves eight required child views in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Fields are final, and no lookups happen after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of delist_item_activity.xml: the toolbar, the scrolling reason list with its radio group, the comment box with its character counter, and the confirm button.
 */
public final class DelistItemBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout.
     */
    public final LinearLayout rootView;

    /**
     * Found by its own id among the root's descendants. The lookup never matches the root itself,
     * so this is a different view from rootView.
     */
    public final LinearLayout rootLayout;

    public final MaterialToolbar toolbar;

    public final ScrollView scrollView;

    public final RadioGroup reasonsGroup;

    /**
     * Found under the id reportComment, separate from the reportText field.
     */
    public final LinearLayout reportComment;

    public final EditText reportText;

    public final TextView limitText;

    /**
     * A plain Button, not the ShparkleButton used by the other screens here.
     */
    public final Button deListConfirm;

    /**
     * Stores the references unchecked; bind is what guarantees they are non-null.
     */
    public DelistItemBinding(LinearLayout rootView, LinearLayout rootLayout, MaterialToolbar toolbar, ScrollView scrollView, RadioGroup reasonsGroup, LinearLayout reportComment, EditText reportText, TextView limitText, Button deListConfirm) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.reasonsGroup = reasonsGroup;
        this.reportComment = reportComment;
        this.reportText = reportText;
        this.limitText = limitText;
        this.deListConfirm = deListConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); the root is not attached.
     */
    public static DelistItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DelistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root, not parent. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.delist_item_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ViewGroup for any lookup to succeed, and a LinearLayout for the final
     * cast.
     */
    public static DelistItemBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // rootLayout is looked up first. So if both it and deListConfirm were absent, the error
        // would name rootLayout.
        id = R.id.rootLayout;
        LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.reasonsGroup;
        RadioGroup reasonsGroup = ViewBindings.findChildViewById(rootView, id);
        if (reasonsGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.reportComment;
        LinearLayout reportComment = ViewBindings.findChildViewById(rootView, id);
        if (reportComment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.reportText;
        EditText reportText = ViewBindings.findChildViewById(rootView, id);
        if (reportText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.limitText;
        TextView limitText = ViewBindings.findChildViewById(rootView, id);
        if (limitText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deListConfirm;
        Button deListConfirm = ViewBindings.findChildViewById(rootView, id);
        if (deListConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // All eight lookups succeeded, so every argument is non-null.
        return new DelistItemBinding((LinearLayout) rootView, rootLayout, toolbar, scrollView, reasonsGroup, reportComment, reportText, limitText, deListConfirm);
    }
}
