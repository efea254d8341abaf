/*
 * Keeps view lookups for many different layouts in one ViewBinding class. An int variant tells
 * which layout an instance came from, and six shared slots change meaning with that variant. The
 * bind methods take an already inflated view, while the inflate methods first inflate a layout
 * into a given custom view and then search inside it. Both look up child IDs in a fixed nested
 * order and hand the found views to a constructor whose parameter types pick the variant and the
 * slot order. If a lookup fails they throw NullPointerException naming the first ID not found, and
 * getRoot later casts the shared root back to that variant's type.
 */
package app.ui.binding3;

import app.resources10.Layout2;
import app.resources10.ViewIds;
import app.resources3.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetToolbar;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout;
import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.peldarex.android.core.customviews.BannerView;
import com.peldarex.android.core.customviews.RatingFlexbox;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.searchview.SearchView;
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheetReview;
import com.peldarex.android.ui.iap.fragments.OverlayItemsView;
import com.peldarex.android.util.CustomRangeBar;

public final class LayoutVariantBinding implements ViewBinding {
    // Selects which layout this binding holds and how the root view is typed.
    public final int variant;
    /**
     * The variant 4 constructor accepts any View as root, so this field is typed View, while every
     * other constructor passes some ViewGroup.
     */
    public final View rootView;
    /**
     * Constructors fill these slots in their own parameter order, so a slot's meaning must be read
     * off the constructor for the variant in hand. For example, firstView is the icon ImageView in
     * variant 9 but the logo RoundCornerImageView in variant 15.
     */
    public final View firstView;
    public final View secondView;
    public final View fourthView;
    public final View fifthView;
    /**
     * Declared Object because variant 14 stores a nested LayoutVariantBinding here instead of a
     * View, so readers must cast and check what they get.
     */
    public final Object sixthView;
    public final View thirdView;

    /**
     * Generic form whose variant the caller supplies. bindSeekBarLayout uses it with 10: the icon
     * goes to firstView, the max and min icons to fourthView and fifthView, the SeekBar to
     * sixthView, and the text and title TextViews to secondView and thirdView.
     */
    public LayoutVariantBinding(ViewGroup rootView, View firstView, View fourthView, View fifthView, View sixthView, TextView secondView, TextView thirdView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * The other generic form, with ViewGroups as its third and fourth parameters. The explicit
     * casts in bindPaymentMethodItem select it, giving variant 15 with the swipe layout stored in
     * both rootView and thirdView.
     */
    public LayoutVariantBinding(ViewGroup rootView, View firstView, ViewGroup secondView, ViewGroup thirdView, View fourthView, View fifthView, View sixthView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 6, built by inflateOverlayItem: the price goes to secondView, the product
     * description to thirdView, the product icon to firstView, its FrameLayout holder to
     * fifthView, the product title to fourthView and the quantity to sixthView.
     */
    public LayoutVariantBinding(ViewGroup rootView, TextView secondView, TextView thirdView, ImageView firstView, FrameLayout fifthView, TextView fourthView, TextView sixthView) {
        this.variant = 6;
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.fourthView = fourthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 1, rooted at a ConstraintLayout, with an ImageView in firstView and TextViews in
     * secondView and thirdView. The three plain View parameters go to fourthView, fifthView and
     * sixthView.
     */
    public LayoutVariantBinding(ConstraintLayout rootView, View fourthView, ImageView firstView, View fifthView, TextView secondView, TextView thirdView, View sixthView) {
        this.variant = 1;
        this.rootView = rootView;
        this.fourthView = fourthView;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 9, built by bindDoubleSelector: the CustomRangeBar goes to fourthView, the icon to
     * firstView, the max and min icons to fifthView and sixthView, and the title and value
     * TextViews to secondView and thirdView.
     */
    public LayoutVariantBinding(LinearLayout rootView, CustomRangeBar fourthView, ImageView firstView, ImageView fifthView, ImageView sixthView, TextView secondView, TextView thirdView) {
        this.variant = 9;
        this.rootView = rootView;
        this.fourthView = fourthView;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 8 under a ConstraintLayout root. A constraint Flow helper is kept in fourthView, a
     * LinearLayout in fifthView, and ImageViews in firstView and sixthView.
     */
    public LayoutVariantBinding(ConstraintLayout rootView, TextView secondView, TextView thirdView, Flow fourthView, LinearLayout fifthView, ImageView firstView, ImageView sixthView) {
        this.variant = 8;
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.firstView = firstView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 5 takes a SwipeRefreshLayout both as the root and as fourthView, alongside a
     * FrameLayout in firstView, a TabLayout in fifthView and a ViewPager2 in sixthView.
     */
    public LayoutVariantBinding(SwipeRefreshLayout rootView, FrameLayout firstView, SwipeRefreshLayout fourthView, TextView secondView, TextView thirdView, TabLayout fifthView, ViewPager2 sixthView) {
        this.variant = 5;
        this.rootView = rootView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 2, built by inflateBanner: the background ConstraintLayout goes to fourthView, the
     * empty View to fifthView, the icon to firstView, the body to secondView, the close ImageView
     * to sixthView and the title to thirdView.
     */
    public LayoutVariantBinding(ViewGroup rootView, ConstraintLayout fourthView, View fifthView, ImageView firstView, TextView secondView, ImageView sixthView, TextView thirdView) {
        this.variant = 2;
        this.rootView = rootView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 14 is the one that puts a nested binding into sixthView. It also keeps a
     * DropInBottomSheetToolbar in firstView, two MaterialButtons in thirdView and fourthView, and
     * a ContentLoadingProgressBar in fifthView.
     */
    public LayoutVariantBinding(LinearLayout rootView, TextView secondView, DropInBottomSheetToolbar firstView, MaterialButton thirdView, MaterialButton fourthView, ContentLoadingProgressBar fifthView, LayoutVariantBinding sixthView) {
        this.variant = 14;
        this.rootView = rootView;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 0, built by inflateFloatingReview: the avatar goes to firstView, the body and title
     * TextViews to secondView and thirdView, the RatingFlexbox to fifthView, the EditText to
     * sixthView and the review button TextView to fourthView.
     */
    public LayoutVariantBinding(ViewGroup rootView, ImageView firstView, TextView secondView, TextView thirdView, RatingFlexbox fifthView, EditText sixthView, TextView fourthView) {
        this.variant = 0;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.fourthView = fourthView;
    }

    /**
     * Variant 11, rooted at a LinearLayout, with a nested LinearLayout in fifthView, an ImageView
     * in firstView and TextViews in the other four slots.
     */
    public LayoutVariantBinding(LinearLayout rootView, TextView secondView, TextView thirdView, ImageView firstView, TextView fourthView, LinearLayout fifthView, TextView sixthView) {
        this.variant = 11;
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 12, rooted at a MaterialCardView, with a ShparkleButton in fifthView and a
     * LinearLayout in sixthView.
     */
    public LayoutVariantBinding(MaterialCardView rootView, View fourthView, ImageView firstView, TextView secondView, ShparkleButton fifthView, LinearLayout sixthView, TextView thirdView) {
        this.variant = 12;
        this.rootView = rootView;
        this.fourthView = fourthView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 3, rooted at a CoordinatorLayout: a ConstraintLayout goes to firstView, a
     * RecyclerView to fourthView, a ProgressBar to fifthView and a SearchView to sixthView.
     */
    public LayoutVariantBinding(CoordinatorLayout rootView, ConstraintLayout firstView, RecyclerView fourthView, ProgressBar fifthView, TextView secondView, SearchView sixthView, TextView thirdView) {
        this.variant = 3;
        this.rootView = rootView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.secondView = secondView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 4 is the only variant whose root may be any View, and getRoot returns it without a
     * cast.
     */
    public LayoutVariantBinding(View rootView, ImageView firstView, TextView secondView, ConstraintLayout fourthView, LinearLayout fifthView, View sixthView, TextView thirdView) {
        this.variant = 4;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
    }

    /**
     * Looks up six children of an already inflated view in a fixed order, setting n before each
     * lookup so that n still holds the missing ID when one lookup returns null. For example, if
     * icon and maxIcon are found but minIcon is not, control leaves the nesting with n equal to
     * ViewIds.minIcon and the exception names that resource. The view must be a LinearLayout, but
     * that cast runs only after all six lookups succeed.
     */
    public static LayoutVariantBinding bindDoubleSelector(View view) {
        int n = ViewIds.doubleSelectorSeekbar;
        CustomRangeBar customRangeBar = (CustomRangeBar)ViewBindings.findChildViewById(view, n);
        if (customRangeBar != null) {
            n = ViewIds.icon;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
            if (imageView != null) {
                n = ViewIds.maxIcon;
                ImageView maxIconView = (ImageView)ViewBindings.findChildViewById(view, n);
                if (maxIconView != null) {
                    n = ViewIds.minIcon;
                    ImageView minIconView = (ImageView)ViewBindings.findChildViewById(view, n);
                    if (minIconView != null) {
                        n = ViewIds.title;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
                        if (textView != null) {
                            n = ViewIds.valueText;
                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, n);
                            if (textView2 != null) {
                                return new LayoutVariantBinding((LinearLayout)view, customRangeBar, imageView, maxIconView, minIconView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Follows the same pattern as bindDoubleSelector over six other IDs, with a SeekBar instead of
     * the range bar, and builds variant 10 through the first generic constructor.
     */
    public static LayoutVariantBinding bindSeekBarLayout(View view) {
        int n = ViewIds.icon;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
        if (imageView != null) {
            n = ViewIds.maxIcon;
            ImageView maxIconView = (ImageView)ViewBindings.findChildViewById(view, n);
            if (maxIconView != null) {
                n = ViewIds.minIcon;
                ImageView minIconView = (ImageView)ViewBindings.findChildViewById(view, n);
                if (minIconView != null) {
                    n = ViewIds.seekBar;
                    SeekBar seekBar = (SeekBar)ViewBindings.findChildViewById(view, n);
                    if (seekBar != null) {
                        n = ViewIds.text;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
                        if (textView != null) {
                            n = ViewIds.title;
                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, n);
                            if (textView2 != null) {
                                return new LayoutVariantBinding((LinearLayout)view, imageView, maxIconView, minIconView, seekBar, textView, textView2, 10);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires view to be an AdyenSwipeToRevealLayout. That cast runs once the logo and the
     * underlay button are found, so a view of the wrong type fails with ClassCastException there
     * rather than with the missing-ID exception.
     */
    public static LayoutVariantBinding bindPaymentMethodItem(View view) {
        int n = app.resources10.ViewIds.imageView_logo;
        RoundCornerImageView logoView = (RoundCornerImageView)ViewBindings.findChildViewById(view, n);
        if (logoView != null) {
            n = app.resources10.ViewIds.payment_method_item_underlay_button;
            FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, n);
            if (frameLayout != null) {
                AdyenSwipeToRevealLayout swipeLayout = (AdyenSwipeToRevealLayout)view;
                n = app.resources10.ViewIds.textView_amount;
                AppCompatTextView amountView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                if (amountView != null) {
                    n = app.resources10.ViewIds.textView_detail;
                    AppCompatTextView detailView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                    if (detailView != null) {
                        n = app.resources10.ViewIds.textView_title;
                        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                        if (appCompatTextView != null) {
                            // The (View) and (ViewGroup) casts leave only the second generic
                            // constructor applicable, because the first one wants TextViews in its
                            // last two view parameters. The result is variant 15, which getRoot
                            // handles in its default branch.
                            return new LayoutVariantBinding((ViewGroup)swipeLayout, (View)logoView, (ViewGroup)frameLayout, (ViewGroup)swipeLayout, (View)amountView, (View)detailView, (View)appCompatTextView, 15);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LayoutVariantBinding inflateBanner(LayoutInflater layoutInflater, BannerView bannerView) {
        // inflate with a non-null parent and no attach flag adds the inflated views as children of
        // bannerView. The lookups then search bannerView itself, and bannerView becomes the root.
        // Seven IDs must all be found.
        layoutInflater.inflate(LayoutIds.banner_view, bannerView);
        int n = app.resources3.ViewIds.bannerBackground;
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(bannerView, n);
        if (constraintLayout != null) {
            n = app.resources3.ViewIds.bannerEmptyView;
            View emptyView = ViewBindings.findChildViewById(bannerView, n);
            if (emptyView != null) {
                n = app.resources3.ViewIds.bannerIcon;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(bannerView, n);
                if (imageView != null) {
                    n = app.resources3.ViewIds.bannerInformation;
                    RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(bannerView, n);
                    if (relativeLayout != null) {
                        n = app.resources3.ViewIds.body;
                        TextView textView = (TextView)ViewBindings.findChildViewById(bannerView, n);
                        if (textView != null) {
                            n = app.resources3.ViewIds.close;
                            ImageView closeView = (ImageView)ViewBindings.findChildViewById(bannerView, n);
                            if (closeView != null) {
                                n = app.resources3.ViewIds.title;
                                TextView textView2 = (TextView)ViewBindings.findChildViewById(bannerView, n);
                                if (textView2 != null) {
                                    return new LayoutVariantBinding(bannerView, constraintLayout, emptyView, imageView, textView, closeView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = bannerView.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LayoutVariantBinding inflateFloatingReview(LayoutInflater layoutInflater, FloatingBottomSheetReview floatingBottomSheetReview) {
        // Uses the same inflate-then-find pattern for the review sheet. Seven IDs must be found,
        // and the sheet view itself becomes the variant 0 root.
        layoutInflater.inflate(app.resources.LayoutIds.floating_bottom_sheet_review, floatingBottomSheetReview);
        int n = app.resources.ViewIds.avatar;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(floatingBottomSheetReview, n);
        if (imageView != null) {
            n = app.resources.ViewIds.cardView;
            MaterialCardView materialCardView = (MaterialCardView)ViewBindings.findChildViewById(floatingBottomSheetReview, n);
            if (materialCardView != null) {
                n = app.resources.ViewIds.fbsBody;
                TextView bodyView = (TextView)ViewBindings.findChildViewById(floatingBottomSheetReview, n);
                if (bodyView != null) {
                    n = app.resources.ViewIds.fbsTitle;
                    TextView titleView = (TextView)ViewBindings.findChildViewById(floatingBottomSheetReview, n);
                    if (titleView != null) {
                        n = app.resources.ViewIds.ratingFlexBox;
                        RatingFlexbox ratingFlexbox = (RatingFlexbox)ViewBindings.findChildViewById(floatingBottomSheetReview, n);
                        if (ratingFlexbox != null) {
                            n = app.resources.ViewIds.ratingText;
                            EditText editText = (EditText)ViewBindings.findChildViewById(floatingBottomSheetReview, n);
                            if (editText != null) {
                                n = app.resources.ViewIds.reviewButton;
                                TextView textView = (TextView)ViewBindings.findChildViewById(floatingBottomSheetReview, n);
                                if (textView != null) {
                                    return new LayoutVariantBinding(floatingBottomSheetReview, imageView, bodyView, titleView, ratingFlexbox, editText, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = floatingBottomSheetReview.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LayoutVariantBinding inflateOverlayItem(LayoutInflater layoutInflater, OverlayItemsView overlayItemsView) {
        // Inflates the overlay item layout into overlayItemsView and requires six IDs, producing
        // variant 6 with overlayItemsView as root.
        layoutInflater.inflate(Layout2.iap_overlay_item, overlayItemsView);
        int n = ViewIds.iap_overlay_price;
        TextView textView = (TextView)ViewBindings.findChildViewById(overlayItemsView, n);
        if (textView != null) {
            n = ViewIds.iap_overlay_product_description;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(overlayItemsView, n);
            if (textView2 != null) {
                n = ViewIds.iap_overlay_product_icon;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(overlayItemsView, n);
                if (imageView != null) {
                    n = ViewIds.iap_overlay_product_icon_holder;
                    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(overlayItemsView, n);
                    if (frameLayout != null) {
                        n = ViewIds.iap_overlay_product_title;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(overlayItemsView, n);
                        if (textView3 != null) {
                            n = ViewIds.iap_overlay_quantity;
                            TextView textView4 = (TextView)ViewBindings.findChildViewById(overlayItemsView, n);
                            if (textView4 != null) {
                                return new LayoutVariantBinding(overlayItemsView, textView, textView2, imageView, frameLayout, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = overlayItemsView.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Variant 13, the bank account sheet: the account number field stored second. */
    public final View getAccountNumberView() {
        // Reads the slot whatever the variant, since nothing checks that variant is 13. On a
        // variant 0 binding, for example, it returns the body TextView.
        return secondView;
    }

    /** Variant 13, the bank account sheet: the IBAN field stored third. */
    public final View getIbanView() {
        // With no variant check, a variant 6 binding returns its product description TextView
        // here.
        return thirdView;
    }

    /** Variant 13, the bank account sheet: the sort code field stored sixth. */
    public final View getSortCodeView() {
        // The cast is checked only at run time, so it throws ClassCastException when sixthView
        // holds the nested binding of variant 14.
        return (View) sixthView;
    }

    @Override
    public final View getRoot() {
        // Each case casts rootView to the root type its constructor accepted; the cast returns the
        // same object and only checks its type. Variants 7, 10, 13 and 15 are set only through the
        // two constructors that take the variant as an argument. Variant 15 and any value outside
        // 0 to 14 fall to the default branch.
        switch (this.variant) {
            case 0:
                return (ViewGroup)this.rootView;
            case 1:
                return (ConstraintLayout)this.rootView;
            case 2:
                return (ViewGroup)this.rootView;
            case 3:
                return (CoordinatorLayout)this.rootView;
            case 4:
                return this.rootView;
            case 5:
                return (SwipeRefreshLayout)this.rootView;
            case 6:
                return (ViewGroup)this.rootView;
            case 7:
                return (ConstraintLayout)this.rootView;
            case 8:
                return (ConstraintLayout)this.rootView;
            case 9:
                return (LinearLayout)this.rootView;
            case 10:
                return (LinearLayout)this.rootView;
            case 11:
                return (LinearLayout)this.rootView;
            case 12:
                return (MaterialCardView)this.rootView;
            case 13:
                return (CoordinatorLayout)this.rootView;
            case 14:
                return (LinearLayout)this.rootView;
            // Throws ClassCastException unless the root is an AdyenSwipeToRevealLayout, as it is
            // for the variant 15 binding from bindPaymentMethodItem.
            default:
                return (AdyenSwipeToRevealLayout)this.rootView;
        }
    }
}
