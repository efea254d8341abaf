/*
 * Holds the ConstraintLayout root and one ImageView of an inflated layout. An int variant records
 * which of two constructors built it, and getRoot returns the stored root for every variant.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
    // Tells which of the two layouts this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView imageView;

    /**
     * The two-argument form tags the binding 1 and the four-argument form tags it 0, and only this
     * tag tells them apart afterwards.
     */
    public ConstraintImageBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.variant = 1;
        this.rootView = constraintLayout;
        this.imageView = imageView;
    }

    public ConstraintImageBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
