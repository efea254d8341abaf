/*
 * Binds a view that already exists to its container child; there is no inflate method. The root is
 * kept as a plain View without a cast, so bind accepts any root type.
 */
package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * Binds an image row whose container child the caller sizes.
 */
public final class ImageContainerBinding implements ViewBinding {

    public final View rootView;

    public final View container;

    private ImageContainerBinding(View rootView, View container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * bind throws a NullPointerException naming the container id when that child is absent;
     * otherwise it returns a binding whose two fields are both non-null.
     */
    public static ImageContainerBinding bind(View rootView) {
        int id = R.id.container;
        View container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ImageContainerBinding(rootView, container);
    }
}
