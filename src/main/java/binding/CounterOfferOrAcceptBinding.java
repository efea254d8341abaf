/*
 * Collects the profile header's views in final fields that the constructor fills once, with no
 * lookup of its own. Callers reach each part by name. getRoot narrows its type to
 * ConstraintLayout, so constraint changes can be applied to the root without a cast.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.core.customviews.FollowersAndPurchasesStatsView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.wallet.WalletEntryView;
import com.peldarex.android.premium.PremiumEntryView;
import com.peldarex.android.ui.customviews.ClickableRatingView;

/**
 * View binding of fragment_profile_header.xml: the profile header's avatar, names, bio, rating,
 * stats, wallet and premium entries and its follow, more and share buttons. The root layout is
 * also held as profileHeaderLayout.
 */
public final class CounterOfferOrAcceptBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * This is passed separately from rootView. The constructor does not check that the two are the
     * same object, so a caller that relies on that must pass the same layout twice.
     */
    public final ConstraintLayout profileHeaderLayout;
    public final ImageView profileHeaderAvatar;
    public final TextView profileHeaderBio;
    /**
     * A ConstraintLayout Guideline is an invisible line that other views are constrained to; it
     * draws nothing itself.
     */
    public final Guideline profileHeaderBottomGuideline;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so
     * changing its visibility shows or hides those views together rather than one by one.
     */
    public final Group profileHeaderButtonsGroup;
    public final ShparkleButton profileHeaderFollow;
    public final ShparkleButton profileHeaderMore;
    public final TextView profileHeaderName;
    public final PremiumEntryView profileHeaderPremium;
    public final TextView profileHeaderPremiumUserBadge;
    public final ClickableRatingView profileHeaderRatingView;
    public final TextView profileHeaderRatingsText;
    /**
     * Two share controls are held, both ShparkleButton, and the second is named for text.
     */
    public final ShparkleButton profileHeaderShare;
    public final ShparkleButton profileHeaderShareText;
    public final FollowersAndPurchasesStatsView profileHeaderStats;
    public final TextView profileHeaderUsername;
    public final ConstraintLayout profileHeaderUsernameContainer;
    /**
     * The wallet and premium entries are custom views, so their content is set through their own
     * methods rather than through this binding.
     */
    public final WalletEntryView profileHeaderWallet;

    /**
     * Nineteen arguments are stored in the given order. Many share a type (TextView,
     * ShparkleButton, ConstraintLayout), so swapped arguments compile and wire the wrong view.
     */
    public CounterOfferOrAcceptBinding(ConstraintLayout rootView, ConstraintLayout profileHeaderLayout,
            ImageView profileHeaderAvatar, TextView profileHeaderBio, Guideline profileHeaderBottomGuideline,
            Group profileHeaderButtonsGroup, ShparkleButton profileHeaderFollow, ShparkleButton profileHeaderMore,
            TextView profileHeaderName, PremiumEntryView profileHeaderPremium, TextView profileHeaderPremiumUserBadge,
            ClickableRatingView profileHeaderRatingView, TextView profileHeaderRatingsText,
            ShparkleButton profileHeaderShare, ShparkleButton profileHeaderShareText,
            FollowersAndPurchasesStatsView profileHeaderStats, TextView profileHeaderUsername,
            ConstraintLayout profileHeaderUsernameContainer, WalletEntryView profileHeaderWallet) {
        this.rootView = rootView;
        this.profileHeaderLayout = profileHeaderLayout;
        this.profileHeaderAvatar = profileHeaderAvatar;
        this.profileHeaderBio = profileHeaderBio;
        this.profileHeaderBottomGuideline = profileHeaderBottomGuideline;
        this.profileHeaderButtonsGroup = profileHeaderButtonsGroup;
        this.profileHeaderFollow = profileHeaderFollow;
        this.profileHeaderMore = profileHeaderMore;
        this.profileHeaderName = profileHeaderName;
        this.profileHeaderPremium = profileHeaderPremium;
        this.profileHeaderPremiumUserBadge = profileHeaderPremiumUserBadge;
        this.profileHeaderRatingView = profileHeaderRatingView;
        this.profileHeaderRatingsText = profileHeaderRatingsText;
        this.profileHeaderShare = profileHeaderShare;
        this.profileHeaderShareText = profileHeaderShareText;
        this.profileHeaderStats = profileHeaderStats;
        this.profileHeaderUsername = profileHeaderUsername;
        this.profileHeaderUsernameContainer = profileHeaderUsernameContainer;
        this.profileHeaderWallet = profileHeaderWallet;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
