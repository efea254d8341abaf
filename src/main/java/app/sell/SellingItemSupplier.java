/*
 * Supplies one of four values for a selling-item activity, chosen by a fixed kind code set at
 * construction: the view binding for the activity's layout, a call that finishes the activity, the
 * item id from the launching intent, or the category icon size in pixels. Each invoke recomputes
 * its value from the activity's current state, and nothing is cached between calls. Kind 0
 * inflates a fresh view tree on every call and throws when any required child is absent, so
 * callers get either a fully populated binding or an exception.
 */
package app.sell;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.SellingItemBinding;
import app.resources6.Dimen;
import app.resources10.Layout2;
import app.resources6.ViewIds;
import app.ui.binding3.MultiLayoutBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.core.customviews.DeliveryOptionsView;
import com.peldarex.android.core.customviews.StateTextView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.listing.sell.SellingItemActivity;
import com.peldarex.android.feature.listing.ui.CollectionOnlyView;
import com.peldarex.android.feature.listing.ui.DescriptionView;
import com.peldarex.android.feature.listing.ui.TitleView;
import com.peldarex.android.feature.listing.ui.itemdetails.ItemDetailsView;

/**
 * Function0 is implemented raw, so invoke returns Object and callers cast to what the kind
 * implies: a SellingItemBinding, a String, a boxed Integer or, for kind 1, the value returned
 * there.
 */
public final class SellingItemSupplier implements Function0 {
    /**
     * Selects the branch in invoke: 0 binding, 1 finish, 2 item id, and every other value,
     * negative ones included, falls to the dimension branch.
     */
    public final int kind;
    /**
     * The activity every branch reads from or acts on; invoke dereferences it in all four
     * branches, so it must be non-null.
     */
    public final SellingItemActivity activity;

    /**
     * The kind is stored unchecked; an out-of-range code is not rejected here and simply selects
     * the default branch in invoke.
     */
    public SellingItemSupplier(SellingItemActivity sellingItemActivity, int i) {
        this.kind = i;
        this.activity = sellingItemActivity;
    }

    @Override
    public final Object invoke() {
        SellingItemActivity sellingItemActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = SellingItemActivity.DEFAULT_INT;
                // Inflated with no parent and attachToRoot false, so the root gets no parent
                // layout params and is not added to any view group; whoever uses the binding must
                // attach the root itself.
                View inflate = sellingItemActivity.getLayoutInflater().inflate(Layout2.activity_selling_item, null, false);
                // i2 always holds the id of the lookup in progress; when a lookup returns null the
                // nested ifs are left with i2 unchanged, and the code after them uses it to name
                // the missing view.
                int i2 = ViewIds.carPropertiesHolder;
                // findChildViewById searches the descendants of the inflated root; the cast
                // assumes the layout declares a FrameLayout with this id, and a different view
                // class would throw ClassCastException here rather than the missing-view error.
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i2);
                // A present view continues to the next lookup, so lookups run in this fixed order
                // and stop at the first missing one.
                if (frameLayout != null) {
                    i2 = ViewIds.categoryBottomShadow;
                    // Typed as plain View, so any view class with this id passes the check.
                    View findChildViewById = ViewBindings.findChildViewById(inflate, i2);
                    if (findChildViewById != null) {
                        i2 = ViewIds.categoryTypeDivider;
                        View findChildViewById2 = ViewBindings.findChildViewById(inflate, i2);
                        if (findChildViewById2 != null) {
                            i2 = ViewIds.categoryTypeView;
                            StateTextView stateTextView = (StateTextView) ViewBindings.findChildViewById(inflate, i2);
                            if (stateTextView != null) {
                                i2 = ViewIds.collectionAvailabilityContainer;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, i2);
                                if (frameLayout2 != null) {
                                    i2 = ViewIds.collectionAvailabilityView;
                                    // Custom view classes are cast directly; the layout entry must
                                    // be exactly this class or a subclass of it.
                                    CollectionOnlyView collectionOnlyView = (CollectionOnlyView) ViewBindings.findChildViewById(inflate, i2);
                                    if (collectionOnlyView != null) {
                                        i2 = ViewIds.deliveryOptionsCard;
                                        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, i2);
                                        if (materialCardView != null) {
                                            i2 = ViewIds.deliveryOptionsContainer;
                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate, i2);
                                            if (frameLayout3 != null) {
                                                i2 = ViewIds.deliveryOptionsView;
                                                DeliveryOptionsView deliveryOptionsView = (DeliveryOptionsView) ViewBindings.findChildViewById(inflate, i2);
                                                if (deliveryOptionsView != null) {
                                                    i2 = ViewIds.descriptionInputView;
                                                    DescriptionView descriptionView = (DescriptionView) ViewBindings.findChildViewById(inflate, i2);
                                                    if (descriptionView != null) {
                                                        i2 = ViewIds.fragmentContainerBottomShadow;
                                                        View findChildViewById3 = ViewBindings.findChildViewById(inflate, i2);
                                                        if (findChildViewById3 != null) {
                                                            i2 = ViewIds.itemConditionShadowBottom;
                                                            View findChildViewById4 = ViewBindings.findChildViewById(inflate, i2);
                                                            if (findChildViewById4 != null) {
                                                                i2 = ViewIds.itemConditionShadowTop;
                                                                View findChildViewById5 = ViewBindings.findChildViewById(inflate, i2);
                                                                if (findChildViewById5 != null) {
                                                                    i2 = ViewIds.itemConditionView;
                                                                    StateTextView stateTextView2 = (StateTextView) ViewBindings.findChildViewById(inflate, i2);
                                                                    if (stateTextView2 != null) {
                                                                        i2 = ViewIds.itemDetailsContainer;
                                                                        FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(inflate, i2);
                                                                        if (frameLayout4 != null) {
                                                                            i2 = ViewIds.itemDetailsView;
                                                                            ItemDetailsView itemDetailsView = (ItemDetailsView) ViewBindings.findChildViewById(inflate, i2);
                                                                            if (itemDetailsView != null) {
                                                                                i2 = ViewIds.listingHousingHolder;
                                                                                View findChildViewById6 = ViewBindings.findChildViewById(inflate, i2);
                                                                                if (findChildViewById6 != null) {
                                                                                    // The holder is passed to
                                                                                    // MultiLayoutBinding.bindAreaRooms at once, and the
                                                                                    // binding keeps the resulting nested binding instead
                                                                                    // of the raw view.
                                                                                    MultiLayoutBinding bindAreaRooms = MultiLayoutBinding.bindAreaRooms(findChildViewById6);
                                                                                    i2 = ViewIds.overlayView;
                                                                                    FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(inflate, i2);
                                                                                    if (frameLayout5 != null) {
                                                                                        i2 = ViewIds.photosFragment;
                                                                                        // photosFragment, pointOfSaleHolder, postageInfoLine
                                                                                        // and priceCurrencyHolder are only checked for
                                                                                        // presence: each must exist or creation fails, but
                                                                                        // none is handed to the binding constructor.
                                                                                        if (((FragmentContainerView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                                                                                            i2 = ViewIds.pointOfSaleHolder;
                                                                                            if (((FragmentContainerView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                                                                                                i2 = ViewIds.postageInfoLine;
                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                                                                                                    i2 = ViewIds.priceCurrencyHolder;
                                                                                                    if (((FragmentContainerView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                                                                                                        i2 = ViewIds.saveButton;
                                                                                                        ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, i2);
                                                                                                        if (shparkleButton != null) {
                                                                                                            i2 = ViewIds.scrollView;
                                                                                                            // NestedScrollView comes from androidx.core, so the
                                                                                                            // layout must use that class rather than the
                                                                                                            // platform ScrollView for the cast to succeed.
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, i2);
                                                                                                            if (nestedScrollView != null) {
                                                                                                                i2 = ViewIds.selectCategoryView;
                                                                                                                StateTextView stateTextView3 = (StateTextView) ViewBindings.findChildViewById(inflate, i2);
                                                                                                                if (stateTextView3 != null) {
                                                                                                                    i2 = ViewIds.titleInputView;
                                                                                                                    TitleView titleView = (TitleView) ViewBindings.findChildViewById(inflate, i2);
                                                                                                                    if (titleView != null) {
                                                                                                                        i2 = ViewIds.toolbar;
                                                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, i2);
                                                                                                                        if (materialToolbar != null) {
                                                                                                                            // Reached only when all 27 lookups succeed; the root
                                                                                                                            // is cast to LinearLayout, so the layout's top
                                                                                                                            // element must be one, and the arguments follow
                                                                                                                            // lookup order without the four presence-only views.
                                                                                                                            return new SellingItemBinding((LinearLayout) inflate, frameLayout, findChildViewById, findChildViewById2, stateTextView, frameLayout2, collectionOnlyView, materialCardView, frameLayout3, deliveryOptionsView, descriptionView, findChildViewById3, findChildViewById4, findChildViewById5, stateTextView2, frameLayout4, itemDetailsView, bindAreaRooms, frameLayout5, shparkleButton, nestedScrollView, stateTextView3, titleView, materialToolbar);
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
                // Any failed lookup lands here. Example: if deliveryOptionsView is absent, i2
                // equals ViewIds.deliveryOptionsView, and getResourceName yields its full
                // package:type/entry name for the message.
                String resourceName = inflate.getResources().getResourceName(i2);
                // Thrown as NullPointerException so a layout that lacks a required view fails at
                // creation rather than leaving null fields in the binding.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                int i3 = SellingItemActivity.DEFAULT_INT;
                // finish only requests that the activity close; it returns immediately, and the
                // constant below is returned right after.
                sellingItemActivity.finish();
                return Gd.H_2.a;
            case 2:
                int i4 = SellingItemActivity.DEFAULT_INT;
                // Reads the "ItemId" string extra from the intent the activity currently holds; a
                // missing extra, or one stored under that key with a non-String type, yields null.
                String stringExtra = sellingItemActivity.getIntent().getStringExtra("ItemId");
                // Null becomes an empty string, so callers never receive null from this branch; an
                // empty result means no id was supplied, or an empty one was.
                return stringExtra == null ? "" : stringExtra;
            default:
                int i5 = SellingItemActivity.DEFAULT_INT;
                // Covers kind 3 and any other unlisted value. getDimensionPixelSize converts the
                // dimension to whole pixels for the current display density, rounding, and a
                // non-zero size never rounds down to 0; the int is returned boxed as Integer.
                return sellingItemActivity.getResources().getDimensionPixelSize(Dimen.category_icon_size);
        }
    }
}
