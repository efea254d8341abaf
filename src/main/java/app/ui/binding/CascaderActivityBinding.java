package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
