/*
 * Binds three unrelated layouts through one class. An int variant set by each constructor records
 * which layout it is, and twelve slots plus two root-named fields are filled differently for each.
 * The one factory method, inflateFollowersStats, builds variant 1: it inflates the stats layout
 * into the given view, requires fifteen child IDs in a fixed nested order, and throws
 * NullPointerException naming the first one missing. The variant 0 and variant 2 getters read
 * slots by cast without checking the variant. getRoot picks rootView or altRootView as the variant
 * requires.
 */
package app.ui.binding3;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.peldarex.android.core.customviews.DynamicToolbar;
import com.peldarex.android.core.customviews.FollowersAndPurchasesStatsView;
import com.peldarex.android.core.customviews.MyPeldarexEntryView;
import com.peldarex.android.core.customviews.PeldarexInputView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView;

import app.databinding.LayoutOnlyBinding;
import placeholderbinding.SectionsPlaceholderBinding;

public final class StatsViewBinding implements ViewBinding {
    // Selects which layout this binding holds and which field is its root.
    public final int variant;
    /**
     * This is the root for variants 0 and 1. In variant 2 it holds an inner LinearLayout, and the
     * real root sits in altRootView.
     */
    public final ViewGroup rootView;
    /**
     * This is the root only in variant 2. Variant 0 keeps a second LinearLayout here, and variant
     * 1 keeps the TextView found under followersAndPurchasesStatsBought.
     */
    public final View altRootView;
    /**
     * Declared Object, like ninthView and eleventhView, because variant 2 stores bindings rather
     * than views in these three slots.
     */
    public final Object firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;
    public final Object ninthView;
    public final View tenthView;
    public final Object eleventhView;
    /**
     * This slot holds the ScrollView in variant 0, the sold subtitle TextView in variant 1 and the
     * DynamicToolbar in variant 2, which shows how one slot can mean three things.
     */
    public final View twelfthView;

    /**
     * Variant 0: the outer LinearLayout becomes rootView and the inner one altRootView, while the
     * other parameters land in slots out of parameter order. For example, the ShparkleButton goes
     * to tenthView and the trailing plain View to firstView. The variant 0 getters follow this
     * mapping.
     */
    public StatsViewBinding(LinearLayout linearLayout, PeldarexInputView peldarexInputView, PeldarexInputView peldarexInputView2, PeldarexInputView peldarexInputView3, ShparkleButton shparkleButton, ZalsaLorDealCardView zalsaLorDealCardView, PeldarexInputView peldarexInputView4, PeldarexInputView peldarexInputView5, PeldarexInputView peldarexInputView6, LinearLayout linearLayout2, ScrollView scrollView, PeldarexInputView peldarexInputView7, PeldarexInputView peldarexInputView8, View view) {
        this.variant = 0;
        this.rootView = linearLayout;
        this.secondView = peldarexInputView;
        this.thirdView = peldarexInputView2;
        this.fourthView = peldarexInputView3;
        this.tenthView = shparkleButton;
        this.eleventhView = zalsaLorDealCardView;
        this.fifthView = peldarexInputView4;
        this.sixthView = peldarexInputView5;
        this.seventhView = peldarexInputView6;
        this.altRootView = linearLayout2;
        this.twelfthView = scrollView;
        this.eighthView = peldarexInputView7;
        this.ninthView = peldarexInputView8;
        this.firstView = view;
    }

    // Named views of variant 0, the sender address form (fragment_royal_mail_address).
    public PeldarexInputView getAddressView() { return (PeldarexInputView) secondView; }
    /**
     * Each getter casts its slot at run time without checking the variant. On a binding of another
     * variant it either returns that variant's object or throws ClassCastException when the stored
     * object is not of the cast type.
     */
    public PeldarexInputView getCityView() { return (PeldarexInputView) thirdView; }
    public PeldarexInputView getCompanyNameView() { return (PeldarexInputView) fourthView; }
    public ShparkleButton getCtaButton() { return (ShparkleButton) tenthView; }
    public ZalsaLorDealCardView getDealCardView() { return (ZalsaLorDealCardView) eleventhView; }
    public PeldarexInputView getEmailAddressView() { return (PeldarexInputView) fifthView; }
    public PeldarexInputView getPhoneNumberView() { return (PeldarexInputView) sixthView; }
    public PeldarexInputView getPostCodeView() { return (PeldarexInputView) seventhView; }
    public LinearLayout getPostcodeCityContainer() { return (LinearLayout) altRootView; }
    public ScrollView getScrollView() { return (ScrollView) twelfthView; }
    public PeldarexInputView getSecondAddressView() { return (PeldarexInputView) eighthView; }
    public PeldarexInputView getSenderNameView() { return (PeldarexInputView) ninthView; }
    public View getShadow() { return (View) firstView; }
    // Variant 2 (the profile screen) slots, in the order its constructor fills them.
    public FrameLayout getAdContainer() { return (FrameLayout) secondView; }
    public MyPeldarexEntryView getMySavedSearches() { return (MyPeldarexEntryView) thirdView; }
    public MyPeldarexEntryView getMyPeldarexBuying() { return (MyPeldarexEntryView) fourthView; }
    public MyPeldarexEntryView getMyPeldarexSelling() { return (MyPeldarexEntryView) fifthView; }
    public MyPeldarexEntryView getMyPeldarexWatching() { return (MyPeldarexEntryView) sixthView; }
    public AppBarLayout getProfileAppBar() { return (AppBarLayout) seventhView; }
    public CollapsingToolbarLayout getProfileCollapsingToolbar() { return (CollapsingToolbarLayout) eighthView; }
    public FragmentContainerView getProfileHeader() { return (FragmentContainerView) tenthView; }
    public DynamicToolbar getProfileToolbar() { return (DynamicToolbar) twelfthView; }
    public SectionsPlaceholderBinding getSectionsContainerPlaceholder() { return (SectionsPlaceholderBinding) firstView; }
    /**
     * This reads rootView, which in variant 2 is the inner LinearLayout and not the view getRoot
     * returns.
     */
    public LinearLayout getSectionsContainer() { return (LinearLayout) rootView; }

    /**
     * Variant 1, the shape inflateFollowersStats builds: the stats view becomes rootView, and
     * thirteen found views fill altRootView and then firstView through twelfthView in argument
     * order.
     */
    public StatsViewBinding(ViewGroup viewGroup, TextView textView, View view, TextView textView2, TextView textView3, Group group, TextView textView4, TextView textView5, View view2, Group group2, TextView textView6, TextView textView7, View view3, TextView textView8) {
        this.variant = 1;
        this.rootView = viewGroup;
        this.altRootView = textView;
        this.firstView = view;
        this.secondView = textView2;
        this.thirdView = textView3;
        this.fourthView = group;
        this.fifthView = textView4;
        this.sixthView = textView5;
        this.seventhView = view2;
        this.eighthView = group2;
        this.ninthView = textView6;
        this.tenthView = textView7;
        this.eleventhView = view3;
        this.twelfthView = textView8;
    }

    /**
     * Variant 2 swaps the roles seen in variant 0: the ConstraintLayout root goes to altRootView
     * and the LinearLayout to rootView. Two LayoutOnlyBinding objects occupy ninthView and
     * eleventhView, and the placeholder binding occupies firstView.
     */
    public StatsViewBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, MyPeldarexEntryView myPeldarexEntryView, MyPeldarexEntryView myPeldarexEntryView2, MyPeldarexEntryView myPeldarexEntryView3, MyPeldarexEntryView myPeldarexEntryView4, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, LayoutOnlyBinding layoutOnlyBinding, FragmentContainerView fragmentContainerView, LayoutOnlyBinding layoutOnlyBinding2, DynamicToolbar dynamicToolbar, LinearLayout linearLayout, SectionsPlaceholderBinding rootBinding) {
        this.variant = 2;
        this.altRootView = constraintLayout;
        this.secondView = frameLayout;
        this.thirdView = myPeldarexEntryView;
        this.fourthView = myPeldarexEntryView2;
        this.fifthView = myPeldarexEntryView3;
        this.sixthView = myPeldarexEntryView4;
        this.seventhView = appBarLayout;
        this.eighthView = collapsingToolbarLayout;
        this.ninthView = layoutOnlyBinding;
        this.tenthView = fragmentContainerView;
        this.eleventhView = layoutOnlyBinding2;
        this.twelfthView = dynamicToolbar;
        this.rootView = linearLayout;
        this.firstView = rootBinding;
    }

    public static StatsViewBinding inflateFollowersStats(LayoutInflater layoutInflater, FollowersAndPurchasesStatsView followersAndPurchasesStatsView) {
        // With a non-null parent and no attach flag, the inflated views are added as children of
        // the stats view, which is then searched directly.
        layoutInflater.inflate(LayoutIds.view_followers_and_purchases_stats, followersAndPurchasesStatsView);
        // The fifteen lookups run through the bought, followers, following and sold IDs, each
        // nested inside the last. n is reset before every lookup, so if only the followers
        // subtitle is missing, n equals ViewIds.followersAndPurchasesStatsFollowersSubtitle when
        // the nesting unwinds, and the exception names it.
        int n = ViewIds.followersAndPurchasesStatsBought;
        TextView textView = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
        if (textView != null) {
            n = ViewIds.followersAndPurchasesStatsBoughtDiv;
            View view = ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
            if (view != null) {
                n = ViewIds.followersAndPurchasesStatsBoughtGroup;
                Group boughtGroup = (Group)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                if (boughtGroup != null) {
                    n = ViewIds.followersAndPurchasesStatsBoughtSubtitle;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                    if (textView2 != null) {
                        n = ViewIds.followersAndPurchasesStatsFollowers;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                        if (textView3 != null) {
                            n = ViewIds.followersAndPurchasesStatsFollowersGroup;
                            Group group = (Group)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                            if (group != null) {
                                n = ViewIds.followersAndPurchasesStatsFollowersSubtitle;
                                TextView textView4 = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                if (textView4 != null) {
                                    n = ViewIds.followersAndPurchasesStatsFollowing;
                                    TextView textView5 = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                    if (textView5 != null) {
                                        n = ViewIds.followersAndPurchasesStatsFollowingDiv;
                                        View view2 = ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                        if (view2 != null) {
                                            n = ViewIds.followersAndPurchasesStatsFollowingGroup;
                                            Group group2 = (Group)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                            if (group2 != null) {
                                                n = ViewIds.followersAndPurchasesStatsFollowingSubtitle;
                                                TextView textView6 = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                                if (textView6 != null) {
                                                    n = ViewIds.followersAndPurchasesStatsSold;
                                                    TextView textView7 = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                                    if (textView7 != null) {
                                                        n = ViewIds.followersAndPurchasesStatsSoldDiv;
                                                        View view3 = ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                                        if (view3 != null) {
                                                            n = ViewIds.followersAndPurchasesStatsSoldGroup;
                                                            Group soldGroup = (Group)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                                            if (soldGroup != null) {
                                                                n = ViewIds.followersAndPurchasesStatsSoldSubtitle;
                                                                TextView textView8 = (TextView)ViewBindings.findChildViewById(followersAndPurchasesStatsView, n);
                                                                if (textView8 != null) {
                                                                    // Argument order here decides which slot each view
                                                                    // lands in. Swapping two arguments of the same type
                                                                    // would still compile and would move views between
                                                                    // slots without any error.
                                                                    return new StatsViewBinding(followersAndPurchasesStatsView, textView, view, textView2, textView3, group, textView4, textView5, view2, group2, textView6, textView7, view3, textView8);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup has returned null, so n always names the ID that failed.
        String resourceName = followersAndPurchasesStatsView.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 both return rootView: the outer LinearLayout and the stats view
        // respectively. Variant 2 and any other value take the default branch and return
        // altRootView as a ConstraintLayout, because in variant 2 rootView is only the inner
        // LinearLayout.
        switch (this.variant) {
            case 0:
                return (LinearLayout)this.rootView;
            case 1:
                return this.rootView;
            default:
                return (ConstraintLayout)this.altRootView;
        }
    }
}
