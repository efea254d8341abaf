/*
 * Inflates or binds the coming-soon billboard and checks that its top and bottom buttons and its
 * close icon are present. Both inflate overloads end in bind, which looks up the three children in
 * turn and throws on the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_coming_soon_billboard.xml: its two buttons and the close icon.
 */
public final class ActivityComingSoonBillboardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ShparkleButton bottomButton;

    public final ImageView closeButton;

    public final ShparkleButton topButton;

    private ActivityComingSoonBillboardBinding(ConstraintLayout rootView, ShparkleButton bottomButton, ImageView closeButton, ShparkleButton topButton) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.closeButton = closeButton;
        this.topButton = topButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityComingSoonBillboardBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes do not become layout params, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityComingSoonBillboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params while attaching waits for the next line;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_coming_soon_billboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityComingSoonBillboardBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.bottomButton;
        // Only rootView's children are searched, and a rootView that is not a ViewGroup yields
        // null.
        ShparkleButton bottomButton = ViewBindings.findChildViewById(rootView, id);
        if (bottomButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The close icon's id is close, not closeButton, so searching the layout for the field's
        // name finds nothing.
        id = R.id.close;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.topButton;
        ShparkleButton topButton = ViewBindings.findChildViewById(rootView, id);
        if (topButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new ActivityComingSoonBillboardBinding((ConstraintLayout) rootView, bottomButton, closeButton, topButton);
    }
}
