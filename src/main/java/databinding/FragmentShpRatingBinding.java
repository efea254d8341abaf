/*
 * Groups the rating screen's views and an int variant into one object. The public constructor
 * copies each argument into a final field without checks, and getRoot returns the outer
 * RelativeLayout. Nothing here inflates or looks up views, and the binding keeps no other state.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.ui.customviews.ClickableRatingView;
import com.peldarex.android.ui.customviews.ShpRatingProfileView;

/**
 * Views of the rating fragment; ShpRatingFragment looks them up and passes them in with the variant it was built for.
 */
public final class FragmentShpRatingBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * This field is typed as a RelativeLayout here, so the caller must pass a RelativeLayout.
     */
    public final RelativeLayout loadingProgressBarContainer;

    public final RelativeLayout notRateBtn;

    public final LinearLayout prerateHolder;

    public final RelativeLayout rateBtn;

    public final EditText rateComment;

    public final TextView rateCommentCharcount;

    public final LinearLayout rateHolder;

    public final ClickableRatingView rateStars;

    public final TextView rateStarsSubtitle;

    public final TextView ratingItemTitle;

    public final ShpRatingProfileView ratingProfileView;

    public final Toolbar ratingToolbar;

    /**
     * The variant is stored as given; nothing here limits its range or reads it.
     */
    public final int variant;

    /**
     * Four parameters are RelativeLayouts (the root, the loading container and both buttons), two
     * are LinearLayouts and three are TextViews. Any reordered call within those types compiles,
     * so arguments must follow this order.
     */
    public FragmentShpRatingBinding(RelativeLayout rootView, RelativeLayout loadingProgressBarContainer, RelativeLayout notRateBtn, LinearLayout prerateHolder, RelativeLayout rateBtn, EditText rateComment, TextView rateCommentCharcount, LinearLayout rateHolder, ClickableRatingView rateStars, TextView rateStarsSubtitle, TextView ratingItemTitle, ShpRatingProfileView ratingProfileView, Toolbar ratingToolbar, int variant) {
        this.rootView = rootView;
        this.loadingProgressBarContainer = loadingProgressBarContainer;
        this.notRateBtn = notRateBtn;
        this.prerateHolder = prerateHolder;
        this.rateBtn = rateBtn;
        this.rateComment = rateComment;
        this.rateCommentCharcount = rateCommentCharcount;
        this.rateHolder = rateHolder;
        this.rateStars = rateStars;
        this.rateStarsSubtitle = rateStarsSubtitle;
        this.ratingItemTitle = ratingItemTitle;
        this.ratingProfileView = ratingProfileView;
        this.ratingToolbar = ratingToolbar;
        this.variant = variant;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
