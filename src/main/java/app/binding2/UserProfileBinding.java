package app.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.core.customviews.DynamicToolbar;
import com.peldarex.android.core.customviews.discoverplaceholder.DiscoverPlaceHolderView;

/**
 * View binding for the views that its factory looks up.
 */
public final class UserProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView userProfileAdsContainer;
    public final AppBarLayout userProfileAppBar;
    public final CollapsingToolbarLayout userProfileCollapsingToolbar;
    public final DiscoverPlaceHolderView userProfileDiscoverPlaceholder;
    public final DynamicToolbar userProfileToolbar;

    public UserProfileBinding(ConstraintLayout rootView, MaterialCardView userProfileAdsContainer, AppBarLayout userProfileAppBar, CollapsingToolbarLayout userProfileCollapsingToolbar, DiscoverPlaceHolderView userProfileDiscoverPlaceholder, DynamicToolbar userProfileToolbar) {
        this.rootView = rootView;
        this.userProfileAdsContainer = userProfileAdsContainer;
        this.userProfileAppBar = userProfileAppBar;
        this.userProfileCollapsingToolbar = userProfileCollapsingToolbar;
        this.userProfileDiscoverPlaceholder = userProfileDiscoverPlaceholder;
        this.userProfileToolbar = userProfileToolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
