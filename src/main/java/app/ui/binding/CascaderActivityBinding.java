/*
 * Inflates the cascader layout without a parent and wraps its root with the clear button and
 * content frame found inside it. The root is cast to ConstraintLayout, so the layout's top element
 * must be one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding for the views that its factory looks up.
 */
public final class CascaderActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView clearButton;
    public final FrameLayout contentFrameLayout;

    public CascaderActivityBinding(ConstraintLayout rootView, TextView clearButton, FrameLayout contentFrameLayout) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.contentFrameLayout = contentFrameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CascaderActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is returned unattached, and its own layout_ attributes are
        // not resolved against any parent.
        View root = inflater.inflate(R.layout.activity_cascader, null, false);
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.clearButton;
        TextView clearButton = ViewBindings.findChildViewById(root, id);
        if (clearButton != null) {
            id = R.id.contentFrameLayout;
            FrameLayout contentFrameLayout = ViewBindings.findChildViewById(root, id);
            if (contentFrameLayout != null) {
                // Reached only when both lookups succeed; for example, if clearButton is found but
                // the frame is not, id is still R.id.contentFrameLayout at the throw.
                return new CascaderActivityBinding((ConstraintLayout) root, clearButton, contentFrameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
