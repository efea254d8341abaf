/*
 * Binds the user profile layout to typed fields for its ads card, app bar, collapsing toolbar,
 * discover placeholder and toolbar. inflate is the only factory. It inflates user_profile with no
 * parent, looks the five views up in a chain of nested checks, and returns the binding from the
 * innermost branch once all are found. Any null drops out of the chain to one shared throw, which
 * names the id being looked up when the chain failed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.core.customviews.DynamicToolbar;
import com.peldarex.android.R;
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

    /**
     * Without a parent the root gets no parent layout params and is not attached; the caller adds
     * it to its container.
     */
    public static UserProfileBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.user_profile, null, false);
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.userProfileAdsContainer;
        MaterialCardView adsContainer = ViewBindings.findChildViewById(root, id);
        // Each check guards the next lookup, so views after the first missing one are never
        // searched. For example, if the app bar is absent, id still holds R.id.userProfileAppBar
        // when control reaches the throw.
        if (adsContainer != null) {
            id = R.id.userProfileAppBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar != null) {
                id = R.id.userProfileCollapsingToolbar;
                CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(root, id);
                if (collapsingToolbar != null) {
                    id = R.id.userProfileDiscoverPlaceholder;
                    DiscoverPlaceHolderView discoverPlaceholder = ViewBindings.findChildViewById(root, id);
                    if (discoverPlaceholder != null) {
                        id = R.id.userProfileToolbar;
                        DynamicToolbar toolbar = ViewBindings.findChildViewById(root, id);
                        if (toolbar != null) {
                            // Reached only when all five lookups succeed; the root must be a
                            // ConstraintLayout or this cast throws ClassCastException.
                            return new UserProfileBinding((ConstraintLayout) root, adsContainer, appBar, collapsingToolbar, discoverPlaceholder, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, since the single success path returns above;
        // getResourceName turns id into its full package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
