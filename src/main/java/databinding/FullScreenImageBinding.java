/*
 * Binds the full-screen image screen. inflate builds the tree from its layout and passes the root
 * to bind, which finds three children by id and stops at the first one that is missing. The
 * private constructor then stores them. Filling the container is left to other code.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_full_screen_image.xml: the close and share icons and the container that receives the photo view.
 */
public final class FullScreenImageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView closeButton;

    public final FrameLayout container;

    /**
     * This field is found under the id shareButton, not under an id that matches the field's name.
     */
    public final ImageView image;

    private FullScreenImageBinding(ConstraintLayout rootView, ImageView closeButton, FrameLayout container, ImageView image) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
        this.image = image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FullScreenImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached only after inflating with attach set to false, so parent must not be
     * null when attachToParent is true.
     */
    public static FullScreenImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up in this order: closeButton, container, shareButton. The first one
     * missing throws, and later ones are not searched.
     */
    public static FullScreenImageBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.shareButton;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView must be a ConstraintLayout, or this cast throws a ClassCastException after all
        // three lookups succeed.
        return new FullScreenImageBinding((ConstraintLayout) rootView, closeButton, container, image);
    }
}
