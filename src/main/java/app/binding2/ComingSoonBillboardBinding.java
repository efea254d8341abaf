/*
 * Holds a ConstraintLayout root, two ShparkleButtons, a close ImageView and a gradient view
 * exactly as passed to its constructor. It does no inflation, lookup or null checking of its own.
 */
package app.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class ComingSoonBillboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton bottomButton;
    public final ImageView close;
    /**
     * Typed as plain View, so any view class fits this field.
     */
    public final View topBackgroundGradient;
    public final ShparkleButton topButton;

    public ComingSoonBillboardBinding(ConstraintLayout rootView, ShparkleButton bottomButton, ImageView close, View topBackgroundGradient, ShparkleButton topButton) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.close = close;
        this.topBackgroundGradient = topBackgroundGradient;
        this.topButton = topButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
