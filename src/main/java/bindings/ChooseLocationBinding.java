package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding of activity_choose_location.xml: the collapsing header with its title and body,
 * and the two buttons (turn on location, enter it by hand). ChooseLocationActivity looks the views
 * up and builds it; the buttons stay View-typed because the screen casts them.
 */
public final class ChooseLocationBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView body;
    public final ImageView headerBackground;
    public final AppBarLayout locationAppBar;
    public final View manualLocationButton;
    public final CollapsingToolbarLayout profileCollapsingToolbar;
    public final TextView title;
    public final View turnOnLocationButton;

    public ChooseLocationBinding(CoordinatorLayout rootView, TextView body, ImageView headerBackground, AppBarLayout locationAppBar,
            View manualLocationButton, CollapsingToolbarLayout profileCollapsingToolbar, TextView title, View turnOnLocationButton) {
        this.rootView = rootView;
        this.body = body;
        this.headerBackground = headerBackground;
        this.locationAppBar = locationAppBar;
        this.manualLocationButton = manualLocationButton;
        this.profileCollapsingToolbar = profileCollapsingToolbar;
        this.title = title;
        this.turnOnLocationButton = turnOnLocationButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
