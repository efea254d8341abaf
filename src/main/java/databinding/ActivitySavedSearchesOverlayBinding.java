/*
 * Holds the saved searches overlay's views in public final fields. The constructor stores what the
 * caller passes and performs no lookup or null check, and getRoot returns the ConstraintLayout
 * root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.ui.search.views.SearchToolbar;
import com.peldarex.elisa.custom.views.components.buttons.ShparkleButton;

/**
 * View binding of activity_saved_searches_overlay.xml: the saved searches tutorial overlay. The
 * activity looks the views up itself and hands them in.
 */
public final class ActivitySavedSearchesOverlayBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView firstImage;

    public final ShparkleButton ctaButton;

    public final LinearLayout linearLayout;

    /**
     * Plain View, so the caller may pass any kind of view here.
     */
    public final View separator;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final SearchToolbar searchToolbar;

    /**
     * firstImage, secondImage and thirdImage share the ImageView type, so only the parameter
     * order, not the types, keeps them from being swapped.
     */
    public ActivitySavedSearchesOverlayBinding(ConstraintLayout rootView, ImageView firstImage, ShparkleButton ctaButton, LinearLayout linearLayout, View separator, ImageView secondImage, ImageView thirdImage, SearchToolbar searchToolbar) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.ctaButton = ctaButton;
        this.linearLayout = linearLayout;
        this.separator = separator;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.searchToolbar = searchToolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
