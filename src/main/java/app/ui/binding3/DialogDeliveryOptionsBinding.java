/*
 * Inflates or binds the delivery options layout. Both inflate overloads end in bind, which looks
 * up six views below the root and throws a NullPointerException at the first one absent. Only when
 * all six are found is the binding built around the root, cast to LinearLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_dialog_delivery_options.xml under the names DialogDeliveryOptionsActivity
 * reads: the toolbar, the list of delivery options and the submit button, and the progress, title and
 * description views that DeliveryOptionsHandler fills.
 */
public final class DialogDeliveryOptionsBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    public final RecyclerView recyclerView;

    public final ShparkleButton submitButton;

    public final ProgressBar progress;

    public final TextView title;

    public final TextView description;

    /**
     * Parameter order matches the order bind finds the views in. The assignments run in another
     * order, which changes nothing, since each one only stores its argument.
     */
    public DialogDeliveryOptionsBinding(LinearLayout rootView, MaterialToolbar toolbar, RecyclerView recyclerView, ShparkleButton submitButton, ProgressBar progress, TextView title, TextView description) {
        this.rootView = rootView;
        this.progress = progress;
        this.title = title;
        this.description = description;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDeliveryOptionsBinding inflate(LayoutInflater inflater) {
        // Shorthand for an unattached inflate with no parent.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
     */
    public static DialogDeliveryOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so inflate returns the layout's own root rather
        // than parent, and bind searches the right view. Parent, when given, still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_dialog_delivery_options, parent, false);
        if (attachToParent) {
            // Added after inflation and before bind, so the attached view is the same one the
            // binding wraps.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDeliveryOptionsBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submitButton;
        ShparkleButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout's top element to be a LinearLayout; bind called on another
        // root type that holds all six ids throws ClassCastException here.
        return new DialogDeliveryOptionsBinding((LinearLayout) rootView, toolbar, recyclerView, submitButton, progress, title, description);
    }
}
