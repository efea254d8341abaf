/*
 * Holds eight views of a screen with a toolbar, a scrolling content container, an overlay
 * FrameLayout, and a button with its header text and progress bar. All of them arrive through the
 * constructor and are kept as final public fields, and getRoot returns the ConstraintLayout root.
 */
package app.cancelbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class ActivityZalreTraBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView buttonHeaderTextView;
    public final ShparkleButton zalreTraButton;
    public final ProgressBar zalreTraProgressBar;
    public final LinearLayout contentContainer;
    public final FrameLayout overlayView;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored as passed, in field order, and nothing validates them. Only the types
     * distinguish the views, so a caller must not swap views that share a type.
     */
    public ActivityZalreTraBinding(ConstraintLayout rootView, TextView buttonHeaderTextView, ShparkleButton zalreTraButton, ProgressBar zalreTraProgressBar, LinearLayout contentContainer, FrameLayout overlayView, ScrollView scrollView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonHeaderTextView = buttonHeaderTextView;
        this.zalreTraButton = zalreTraButton;
        this.zalreTraProgressBar = zalreTraProgressBar;
        this.contentContainer = contentContainer;
        this.overlayView = overlayView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
