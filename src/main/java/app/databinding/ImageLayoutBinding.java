package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a root layout and one icon view. getRoot always returns rootLayout.
 */
public final class ImageLayoutBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;

    public ImageLayoutBinding(ConstraintLayout rootLayout, ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
