/*
 * View binding that holds direct references to a header layout's views: the ConstraintLayout root,
 * an AppBarLayout with a MaterialToolbar, title and subtitle texts, a FrameLayout container, an
 * image and a ShparkleButton. The constructor only stores the views it is given; nothing here
 * inflates or looks them up. getRoot hands back the ConstraintLayout.
 */
package app.ui.header;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

public final class ScreenHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final AppBarLayout appBar;
    public final TextView subtitleText;
    public final FrameLayout container;
    public final ShparkleButton actionButton;
    public final ImageView imageView;
    public final MaterialToolbar toolbar;

    /**
     * Stores each argument as given, with no null checks, so the caller decides which views the
     * binding points at.
     */
    public ScreenHeaderBinding(ConstraintLayout rootLayout, TextView titleText, AppBarLayout appBar, TextView subtitleText, FrameLayout container, ShparkleButton actionButton, ImageView imageView, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.appBar = appBar;
        this.subtitleText = subtitleText;
        this.container = container;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // The ViewBinding root is the ConstraintLayout passed first to the constructor.
        return this.rootLayout;
    }
}
