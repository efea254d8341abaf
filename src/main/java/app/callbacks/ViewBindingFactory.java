/*
 * Builds, on demand, one of several screen view bindings or small values, chosen by the kind
 * number given at construction together with a source object. invoke switches on kind and casts
 * source to the type that case expects. In the binding cases it inflates a layout with no parent,
 * then looks up each required child id in a fixed order. The first missing id ends the chain and
 * is reported through a NullPointerException that names that id's resource; when every lookup
 * succeeds, a binding object is built from the found views. Other kinds start or finish an
 * activity, read a dialog argument or return a plain value, and no result is kept between calls.
 */
package app.callbacks;

import app.binding2.AccountSettingsBinding;
import app.binding2.BillboardBinding;
import app.binding2.CarSpecsBinding;
import app.binding2.EmailSettingsBinding;
import app.binding2.FacebookFollowingBinding;
import app.binding2.FollowersBinding;
import app.binding2.FollowingBinding;
import app.binding2.MainActivityBinding;
import app.binding2.ProgressBinding;
import app.binding2.ShpSearchBinding;
import app.binding2.PeldarexBillboardBinding;
import app.binding2.SimpleRelativeBinding;
import app.binding2.SingleLinearBinding;
import app.binding2.SubscriptionBinding;
import app.binding2.TermsConditionsBinding;
import app.binding2.UserProfileBinding;

import kotlin.Unit;

import app.databinding.AddLabelInformationBinding;
import app.databinding.ChooseLocationBinding;
import app.databinding.ContentBinding;
import app.databinding.ImageLayoutBinding;

import app.resources10.Layout2;
import app.resources10.ViewIds;

import app.resources9.LayoutResources;
import app.resources9.ResourceIds;

import app.resources.LayoutIds;

import app.ui.binding.MultiLayoutBinding;
import app.ui.binding3.DialogActivityBinding;
import app.ui.header.AvailableVouchersBinding;
import app.ui.header.ManualVoucherBinding;


import app.binding.LearnMoreWebBinding;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.account.TermsConditionsActivity;
import com.peldarex.android.billboard.BillboardActivity;
import com.peldarex.android.core.common.webview.WebViewActivity;
import com.peldarex.android.core.customviews.BannerView;
import com.peldarex.android.core.customviews.DynamicToolbar;
import com.peldarex.android.core.customviews.ImageCarouselView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.discoverplaceholder.DiscoverPlaceHolderView;
import com.peldarex.android.core.customviews.searchview.SearchView;
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity;
import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity;
import com.peldarex.android.feature.dialog.DialogActivity;
import com.peldarex.android.feature.dialog.delivery.state.DeliveryStateView;
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheet;
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheetReview;
import com.peldarex.android.feature.dialog.viewholder.DialogChatInputView;
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity;
import com.peldarex.android.feature.location.ui.ChooseLocationActivity;
import com.peldarex.android.feature.location.ui.LocationMapActivity;
import com.peldarex.android.item.carspecs.CarSpecsActivity;
import com.peldarex.android.login.dialogs.EditEmailAddressDialog;
import com.peldarex.android.mellevan.TrendingSearchesView;
import com.peldarex.android.settings.email.EmailSettingsActivity;
import com.peldarex.android.settings.follow.FacebookFollowingActivity;
import com.peldarex.android.settings.follow.FollowersActivity;
import com.peldarex.android.settings.follow.FollowingActivity;
import com.peldarex.android.shipping.BuyPostageLabelActivity;
import com.peldarex.android.ui.ShpBillboardActivity;
import com.peldarex.android.ui.ShpConnectFacebookAccountActivity;
import com.peldarex.android.ui.ShpConnectGoogleAccountActivity;
import com.peldarex.android.ui.ShpUserProfileActivity;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.search.search.ShpSearchActivity;
import com.peldarex.android.ui.search.views.SearchToolbar;
import com.peldarex.android.ui.search.views.PeldarexSearchToolbar;
import com.peldarex.android.ui.settings.AccountSettingsActivity;
import com.peldarex.android.ui.subscription.SubscriptionActivity;
import com.peldarex.android.ui.tab.MainActivity;

// Shared lazy initializer: kind selects which view binding or value is produced from source.
public final class ViewBindingFactory implements Function0 {

    /**
     * The object each case casts to its own expected type: an activity, a dialog, a view holder, a
     * context, a view, a string or a snapshot list. The constructor stores it without inspecting
     * it, so a source of the wrong class for its kind only fails, with a ClassCastException, when
     * invoke runs. Case 13 returns it unchanged, and case 15 accepts null.
     */
    public final Object source;
    /**
     * Selects the switch branch in invoke. Values 0 through 28 each have their own case. Any other
     * value, including negatives, falls to the default branch, which treats source as a
     * LocationMapActivity.
     */
    public final int kind;

    /**
     * Only stores both arguments. Nothing is validated or computed here, so a wrong pairing of
     * source and kind is only discovered later, inside invoke.
     */
    public ViewBindingFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * The result type depends on kind: a binding, a TextView, a string, a LayoutInflater, a boxed
     * Integer or Unit, so each caller must cast to what its kind produces. The binding cases throw
     * NullPointerException when a required child is absent. Any case throws ClassCastException if
     * source is of another type. Because Function0 is implemented raw, the declared return type is
     * Object.
     */
    @Override
    public final Object invoke() {
        // Shared result for the cases that act only through a side effect, starting an activity or
        // finishing one, so that they still return a non-null value.
        Unit unit = Unit.INSTANCE;
        // Only case 20 assigns this. It stays null when the dialog has no arguments bundle or no
        // string under the key, and that case's final conditional turns null into an empty string.
        String email = null;
        Object source = this.source;
        // Every case either returns or throws, so no branch falls through into the next. The
        // braces give each case its own scope, which lets view, viewId and missingId be declared
        // again in every case.
        switch (this.kind) {
            case 0: {
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root, detached and not attached to the activity here. The root is cast to
                // FrameLayout only at the constructor call, after all lookups have passed, so a
                // root of another type throws ClassCastException at that point.
                View view = ((TermsConditionsActivity) source).getLayoutInflater().inflate(Layout2.activity_terms_conditions, null, false);
                // viewId is updated before each lookup, so whichever lookup returns null, viewId
                // already holds the id that failed. The order below therefore decides which id is
                // reported when several are absent. For example, if both declineGdpr and
                // progressBar are missing, only declineGdpr is named, because the chain stops at
                // the first failure.
                int viewId = ViewIds.acceptGdpr;
                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(view, viewId);
                // findChildViewById searches the views below the inflated root and returns null
                // when none carries the id. The nested ifs mean success requires every check to
                // pass, and any failure drops out of the nesting to the shared throw after it.
                if (shparkleButton != null) {
                    viewId = ViewIds.adyenIAcceptTerms;
                    // The cast applies to whatever view carries the id. A view of an unrelated
                    // class with this id throws ClassCastException instead of being reported as
                    // missing; only a null result leads to the missing-view message.
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView != null) {
                        viewId = ViewIds.adyenTerms;
                        // Views checked without being stored, here adyenTerms and later
                        // peldarexTerms, must still exist for binding to succeed. Dropping such a
                        // check lets a layout without that view bind.
                        if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                            viewId = ViewIds.declineGdpr;
                            Button button = (Button) ViewBindings.findChildViewById(view, viewId);
                            if (button != null) {
                                // The progress bar must exist under this layout's root. Case 11
                                // and case 27 also look up a progressBar id from the same id
                                // class, each in its own layout.
                                viewId = ViewIds.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                                if (progressBar != null) {
                                    viewId = ViewIds.peldarexIAcceptTerms;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (textView2 != null) {
                                        viewId = ViewIds.peldarexTerms;
                                        if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                            viewId = ViewIds.termsMessageBody;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (textView3 != null) {
                                                viewId = ViewIds.termsMessageTitle;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (textView4 != null) {
                                                    // The root is passed first, then the seven stored
                                                    // views in lookup order. Six of them are TextViews
                                                    // or share a neighbour's type, so the order must
                                                    // mirror the binding constructor's parameters
                                                    // exactly: a swapped pair would still compile and
                                                    // would bind the wrong views.
                                                    return new TermsConditionsBinding((FrameLayout) view, shparkleButton, textView, button, progressBar, textView2, textView3, textView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null, because the success path returns
                // from inside the nesting. getResourceName turns the integer id into its full name
                // in package:type/entry form, so the message names the view rather than a bare
                // number. If the id were unknown to those resources, getResourceName would itself
                // throw Resources.NotFoundException.
                String missingId = view.getResources().getResourceName(viewId);
                // Each id-chain case below ends with this same exception type and message prefix,
                // so one handler for NullPointerException covers a failed binding from any of
                // them.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 1: {
                // Same pattern as case 0, but the layout and ids come from the resources9 classes
                // instead of resources10, and the root is later cast to ConstraintLayout.
                View view = ((AvailableVouchersActivity) source).getLayoutInflater().inflate(LayoutResources.activity_available_vouchers, null, false);
                int viewId = ResourceIds.emptyView;
                View view2 = ViewBindings.findChildViewById(view, viewId);
                if (view2 != null) {
                    // The empty-state container is turned into its own nested binding as soon as
                    // it is found, before the remaining ids are checked. Whatever that nested bind
                    // does therefore happens even when a later lookup fails and the whole case
                    // throws.
                    MultiLayoutBinding multiLayoutBinding = MultiLayoutBinding.bindEmptyState(view2);
                    viewId = ResourceIds.enterManualCode;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView != null) {
                        viewId = ResourceIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                        if (recyclerView != null) {
                            viewId = ResourceIds.scrollView;
                            // The scroll view is stored, while the list above it is stored
                            // separately. Both are required, so a layout that drops the scroll
                            // wrapper fails here with scrollView in the message.
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, viewId);
                            if (nestedScrollView != null) {
                                viewId = ResourceIds.toolbarHelp;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView2 != null) {
                                    viewId = ResourceIds.toolbarTitle;
                                    // toolbarTitle, vouchersDescription and vouchersHeader must
                                    // exist but are not passed to the binding. Only the views held
                                    // in locals reach the constructor.
                                    if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                        viewId = ResourceIds.voucherToolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                                        if (materialToolbar != null) {
                                            viewId = ResourceIds.vouchersDescription;
                                            if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                viewId = ResourceIds.vouchersHeader;
                                                if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                    // Seven arguments: the root first, then the nested
                                                    // empty-state binding, followed by five stored views
                                                    // in lookup order. textView and textView2 share a
                                                    // type, so swapping them would compile and silently
                                                    // bind the wrong views.
                                                    return new AvailableVouchersBinding((ConstraintLayout) view, multiLayoutBinding, textView, recyclerView, nestedScrollView, textView2, materialToolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 2: {
                // Manual voucher entry, with six lookups on the resources9 ids. toolbarHelp and
                // toolbarTitle are the same constants case 1 uses, each looked up in its own
                // layout.
                View view = ((ManualVoucherActivity) source).getLayoutInflater().inflate(LayoutResources.activity_manual_voucher, null, false);
                int viewId = ResourceIds.applyButton;
                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(view, viewId);
                if (shparkleButton != null) {
                    // The toolbar found here is a MaterialToolbar under the manualCodeToolbar id.
                    // Case 1 keeps its toolbar under voucherToolbar, so each activity's toolbar
                    // code must use its own id.
                    viewId = ResourceIds.manualCodeToolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                    if (materialToolbar != null) {
                        viewId = ResourceIds.toolbarHelp;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView != null) {
                            viewId = ResourceIds.toolbarTitle;
                            // As in case 1, the title is only checked for presence. The binding
                            // receives the help view but not the title.
                            if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                viewId = ResourceIds.voucherCode;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, viewId);
                                if (textInputLayout != null) {
                                    viewId = ResourceIds.voucherCodeText;
                                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
                                    if (textInputEditText != null) {
                                        // The edit text is looked up from the root rather than
                                        // from inside the input layout, so it is found anywhere
                                        // below the root. The six arguments follow lookup order,
                                        // with the root cast to ConstraintLayout last of all.
                                        return new ManualVoucherBinding((ConstraintLayout) view, shparkleButton, materialToolbar, textView, textInputLayout, textInputEditText);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 3: {
                // Email preferences: five switches and a toolbar, all required and all taken from
                // the resources10 ids.
                View view = ((EmailSettingsActivity) source).getLayoutInflater().inflate(Layout2.activity_email_settings, null, false);
                int viewId = ViewIds.dealConfirmationSwitch;
                SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, viewId);
                if (switchMaterial != null) {
                    viewId = ViewIds.promotionsAndDiscountSwitch;
                    SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(view, viewId);
                    if (switchMaterial2 != null) {
                        viewId = ViewIds.searchAlertSwitch;
                        SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBindings.findChildViewById(view, viewId);
                        if (switchMaterial3 != null) {
                            // The switch locals are numbered in lookup order, and that order must
                            // match the binding constructor. All five share one type, so a
                            // reordering would still compile and would wire each preference to the
                            // wrong switch.
                            viewId = ViewIds.sellBuyActivitySwitch;
                            SwitchMaterial switchMaterial4 = (SwitchMaterial) ViewBindings.findChildViewById(view, viewId);
                            if (switchMaterial4 != null) {
                                viewId = ViewIds.peldarexNewsSwitch;
                                SwitchMaterial switchMaterial5 = (SwitchMaterial) ViewBindings.findChildViewById(view, viewId);
                                if (switchMaterial5 != null) {
                                    viewId = ViewIds.toolbar;
                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                                    if (materialToolbar != null) {
                                        // The root is cast to LinearLayout here. If the layout's
                                        // top element is another type, this cast throws
                                        // ClassCastException after every lookup has already
                                        // passed.
                                        return new EmailSettingsBinding((LinearLayout) view, switchMaterial, switchMaterial2, switchMaterial3, switchMaterial4, switchMaterial5, materialToolbar);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 4: {
                // Seventeen required children, all from the app.resources id class, and every one
                // of them is passed to the binding. A missing child reports the first absent id in
                // this order.
                View view = ((DialogActivity) source).getLayoutInflater().inflate(app.resources.LayoutIds.activity_dialog, null, false);
                int viewId = app.resources.ViewIds.banner;
                BannerView bannerView = (BannerView) ViewBindings.findChildViewById(view, viewId);
                if (bannerView != null) {
                    viewId = app.resources.ViewIds.chatDimmer;
                    // Views kept only as View, such as the dimmers, the shadow and the line above
                    // the chat input, accept any view class in the layout, because no cast narrows
                    // them.
                    View view2 = ViewBindings.findChildViewById(view, viewId);
                    if (view2 != null) {
                        viewId = app.resources.ViewIds.chatInputContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                        if (frameLayout != null) {
                            viewId = app.resources.ViewIds.deliveryState;
                            // The delivery state view and its container are separate required ids.
                            // The view must be a DeliveryStateView, while the container only has
                            // to be a FrameLayout.
                            DeliveryStateView deliveryStateView = (DeliveryStateView) ViewBindings.findChildViewById(view, viewId);
                            if (deliveryStateView != null) {
                                viewId = app.resources.ViewIds.deliveryStateContainer;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                                if (frameLayout2 != null) {
                                    viewId = app.resources.ViewIds.deliveryStateShadowBottom;
                                    View view3 = ViewBindings.findChildViewById(view, viewId);
                                    if (view3 != null) {
                                        viewId = app.resources.ViewIds.dialogChatInputView;
                                        DialogChatInputView dialogChatInputView = (DialogChatInputView) ViewBindings.findChildViewById(view, viewId);
                                        if (dialogChatInputView != null) {
                                            viewId = app.resources.ViewIds.dialogDimmer;
                                            View view4 = ViewBindings.findChildViewById(view, viewId);
                                            if (view4 != null) {
                                                viewId = app.resources.ViewIds.fbsDefault;
                                                FloatingBottomSheet floatingBottomSheet = (FloatingBottomSheet) ViewBindings.findChildViewById(view, viewId);
                                                if (floatingBottomSheet != null) {
                                                    viewId = app.resources.ViewIds.fbsReview;
                                                    FloatingBottomSheetReview floatingBottomSheetReview = (FloatingBottomSheetReview) ViewBindings.findChildViewById(view, viewId);
                                                    if (floatingBottomSheetReview != null) {
                                                        viewId = app.resources.ViewIds.lineAboveChatInput;
                                                        View view5 = ViewBindings.findChildViewById(view, viewId);
                                                        if (view5 != null) {
                                                            viewId = app.resources.ViewIds.recyclerView;
                                                            // The list and its swipe-to-refresh wrapper are
                                                            // looked up separately from the root, so each must
                                                            // carry its own id. Finding one does not imply the
                                                            // other is present.
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                                                            if (recyclerView != null) {
                                                                viewId = app.resources.ViewIds.swipeRefreshLayout;
                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, viewId);
                                                                if (swipeRefreshLayout != null) {
                                                                    viewId = app.resources.ViewIds.toolbar;
                                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                                                                    if (materialToolbar != null) {
                                                                        viewId = app.resources.ViewIds.toolbarDimmer;
                                                                        View view6 = ViewBindings.findChildViewById(view, viewId);
                                                                        if (view6 != null) {
                                                                            viewId = app.resources.ViewIds.toolbarHelp;
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                            if (textView != null) {
                                                                                viewId = app.resources.ViewIds.toolbarTitle;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                if (textView2 != null) {
                                                                                    // Eighteen arguments: the root first, then the
                                                                                    // seventeen children in the exact order they were
                                                                                    // looked up. Several neighbours share the View or
                                                                                    // TextView type, so the compiler would not catch a
                                                                                    // swapped pair.
                                                                                    return new DialogActivityBinding((ConstraintLayout) view, bannerView, view2, frameLayout, deliveryStateView, frameLayout2, view3, dialogChatInputView, view4, floatingBottomSheet, floatingBottomSheetReview, view5, recyclerView, swipeRefreshLayout, materialToolbar, view6, textView, textView2);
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
                // With this many nested checks, the reported id is the first one absent in the
                // order above. For example, a layout lacking only toolbarDimmer reports that id
                // even though the toolbar before it is present.
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 5: {
                // Car specification pager: the pager, a loading progress bar and a tab layout,
                // each required, with a LinearLayout root.
                View view = ((CarSpecsActivity) source).getLayoutInflater().inflate(Layout2.car_specs_activity, null, false);
                int viewId = ViewIds.fragmentPager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, viewId);
                if (viewPager2 != null) {
                    viewId = ViewIds.loadingProgressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                    if (progressBar != null) {
                        viewId = ViewIds.tabLayout;
                        // A short chain. A missing tab layout reports tabLayout, while a missing
                        // pager stops at the first lookup and reports fragmentPager, whatever the
                        // state of the other two.
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, viewId);
                        if (tabLayout != null) {
                            // The root and the three stored views are passed in lookup order.
                            // Their types all differ, so a misordered call would not compile.
                            return new CarSpecsBinding((LinearLayout) view, viewPager2, progressBar, tabLayout);
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 6: {
                // Unlike the other binding cases, this one checks a nested holder, then a switch
                // inside that holder, then three root-level views. It builds its result by
                // delegating to the binding class's static bind method.
                View view = ((FacebookFollowingActivity) source).getLayoutInflater().inflate(Layout2.activity_facebook_following, null, false);
                int viewId = ViewIds.autoFollowToggleHolder;
                View view2 = ViewBindings.findChildViewById(view, viewId);
                if (view2 != null) {
                    viewId = ViewIds.auto_follow_friends_switch;
                    // The switch lookup is scoped to the holder view, so a switch with this id
                    // elsewhere in the layout does not satisfy it. It must be a descendant of the
                    // auto-follow holder.
                    SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view2, viewId);
                    if (switchMaterial != null) {
                        // The holder is cast to LinearLayout here, after its switch is found, so a
                        // holder of another type throws ClassCastException at this point.
                        SingleLinearBinding singleLinearBinding = new SingleLinearBinding((LinearLayout) view2, 1);
                        viewId = ViewIds.listEmptyMessage;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView != null) {
                            // The list, the empty message and the refresh wrapper are searched
                            // from the layout root again, not from the holder. They may sit
                            // anywhere below the root.
                            viewId = ViewIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                            if (recyclerView != null) {
                                viewId = ViewIds.swipeRefreshLayout;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, viewId);
                                if (swipeRefreshLayout != null) {
                                    // The result comes from the static bind method applied to the
                                    // root, not from the locals found above. Those lookups act as
                                    // presence checks before it runs.
                                    return FacebookFollowingBinding.bind(view);
                                }
                            }
                        }
                    } else {
                        // Reached only when the holder exists but lacks the switch, and the name
                        // is resolved through the holder's resources. A missing holder, or a
                        // failure in any later root-level lookup, drops out of the nesting instead
                        // and reaches the shared throw below, with viewId holding the id that
                        // failed.
                        String missingId = view2.getResources().getResourceName(viewId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 7: {
                // Followers list: an empty-list message, the list, its swipe-to-refresh wrapper
                // and a toolbar. All four are required and all are passed to the binding in lookup
                // order.
                View view = ((FollowersActivity) source).getLayoutInflater().inflate(Layout2.activity_followers, null, false);
                int viewId = ViewIds.listEmptyMessage;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    viewId = ViewIds.recyclerView;
                    // The ids for the list, the empty message and the refresh wrapper are the same
                    // constants used in cases 6 and 8, each looked up in its own layout.
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                    if (recyclerView != null) {
                        viewId = ViewIds.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, viewId);
                        if (swipeRefreshLayout != null) {
                            viewId = ViewIds.toolbar;
                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                            if (materialToolbar != null) {
                                return new FollowersBinding((LinearLayout) view, textView, recyclerView, swipeRefreshLayout, materialToolbar);
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 8: {
                // Following list: like case 7, but with a friends-button container and its icon in
                // front. The icon must exist but is not stored.
                View view = ((FollowingActivity) source).getLayoutInflater().inflate(Layout2.activity_following, null, false);
                int viewId = ViewIds.facebookFriendsBtn;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
                if (relativeLayout != null) {
                    viewId = ViewIds.facebookIcon;
                    // The icon is cast to ImageView inside the check. A view of another class
                    // carrying this id therefore throws ClassCastException instead of being
                    // reported as missing.
                    if (((ImageView) ViewBindings.findChildViewById(view, viewId)) != null) {
                        viewId = ViewIds.listEmptyMessage;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView != null) {
                            viewId = ViewIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                            if (recyclerView != null) {
                                viewId = ViewIds.swipeRefreshLayout;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, viewId);
                                if (swipeRefreshLayout != null) {
                                    viewId = ViewIds.toolbar;
                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                                    if (materialToolbar != null) {
                                        // The relative container comes second, ahead of the list
                                        // views, matching the lookup order. The root is cast to
                                        // LinearLayout at this call.
                                        return new FollowingBinding((LinearLayout) view, relativeLayout, textView, recyclerView, swipeRefreshLayout, materialToolbar);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 9: {
                // View.findViewById returns null when no labelTextView exists under itemView.
                // Unlike the binding cases, this result is returned unchecked, so a caller can
                // receive null instead of an exception. source must be a RecyclerView.ViewHolder.
                return (TextView) ((RecyclerView.ViewHolder) source).itemView.findViewById(ViewIds.labelTextView);
            }
            case 10: {
                // Search screen, with eleven lookups. filter_item_header, search_scrollview and
                // trending_searches_item_header are presence checks only; the other eight,
                // together with the root, feed the binding.
                View view = ((ShpSearchActivity) source).getLayoutInflater().inflate(Layout2.shp_search_activity, null, false);
                int viewId = ViewIds.filter_item_header;
                if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                    viewId = ViewIds.savedSearchesRecyclerView;
                    // The saved-searches list is the first view actually stored. A missing header
                    // before it reports filter_item_header even though that view never reaches the
                    // binding.
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                    if (recyclerView != null) {
                        viewId = ViewIds.melleVanHeaderContainer;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
                        if (relativeLayout != null) {
                            viewId = ViewIds.melleVanSpace;
                            View view2 = ViewBindings.findChildViewById(view, viewId);
                            if (view2 != null) {
                                // The root is cast here, in the middle of the chain, after the
                                // first four children are found. A root of another type therefore
                                // throws ClassCastException at this point, before any later
                                // missing id could be reported.
                                LinearLayout linearLayout = (LinearLayout) view;
                                viewId = ViewIds.search_fragment_container;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                                if (frameLayout != null) {
                                    viewId = ViewIds.search_scrollview;
                                    if (((ScrollView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                        viewId = ViewIds.showAllButton;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (textView != null) {
                                            viewId = ViewIds.toolbar;
                                            // The toolbar id is cast to PeldarexSearchToolbar here.
                                            // The element in shp_search_activity must be that
                                            // class or a subclass, or the cast throws.
                                            PeldarexSearchToolbar peldarexSearchToolbar = (PeldarexSearchToolbar) ViewBindings.findChildViewById(view, viewId);
                                            if (peldarexSearchToolbar != null) {
                                                viewId = ViewIds.trending_searches;
                                                TrendingSearchesView trendingSearchesView = (TrendingSearchesView) ViewBindings.findChildViewById(view, viewId);
                                                if (trendingSearchesView != null) {
                                                    viewId = ViewIds.trending_searches_header_container;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (relativeLayout2 != null) {
                                                        viewId = ViewIds.trending_searches_item_header;
                                                        if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                            // The binding receives the root and eight stored
                                                            // children. The three presence-only views cannot be
                                                            // reached through it.
                                                            return new ShpSearchBinding(linearLayout, recyclerView, relativeLayout, view2, frameLayout, textView, peldarexSearchToolbar, trendingSearchesView, relativeLayout2);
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
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 11: {
                // Postage label purchase: the only required child is the progress bar, bound
                // together with a ConstraintLayout root. A missing bar reports progressBar.
                View view = ((BuyPostageLabelActivity) source).getLayoutInflater().inflate(Layout2.activity_buy_postage_label, null, false);
                int viewId = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                if (progressBar != null) {
                    // The two-argument binding holds only the root and the bar. Any other views in
                    // this layout can be reached only through the root.
                    return new ProgressBinding((ConstraintLayout) view, progressBar);
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 12: {
                // source must be a Context, for example an activity; anything else makes this cast
                // throw ClassCastException.
                Context context = (Context) source;
                // The intent targets the item screen with one boolean extra set to true and
                // carries no other data. The key string must match the one the receiving activity
                // reads.
                context.startActivity(
                        new Intent(context, ShpItemActivity.class)
                                .putExtra("launch_premium_flow", true));
                // Unit is returned once startActivity has returned. An exception from
                // startActivity propagates to the caller instead.
                return unit;
            }
            case 13: {
                // Returns source as given. The cast only checks that it is a String or null, so a
                // null source yields null.
                return (String) source;
            }
            case 14: {
                // Returns the list's element count at the moment of the call, autoboxed to Integer
                // because invoke returns Object. The count is read on every invoke, not at
                // construction, so later additions and removals show up.
                return ((SnapshotStateList) source).size();
            }
            case 15: {
                // Unlike the other cases, this one tolerates a null source: casting null succeeds,
                // and the check below skips finish.
                Activity activity = (Activity) source;
                if (activity != null) {
                    activity.finish();
                }
                // Unit is returned whether or not an activity was finished, so the caller cannot
                // tell the two outcomes apart from the result.
                return unit;
            }
            case 16: {
                // Location chooser, the deepest case. It checks root children, then descends into
                // the included bottom sheet, checks its children and builds a nested binding for
                // the sheet. Then it returns to the root for the map-area views. viewId tracks the
                // current id across both levels, so the reported name is right wherever the chain
                // stops.
                View view = ((ChooseYourLocationActivity) source).getLayoutInflater().inflate(LayoutIds.choose_location_activity, null, false);
                int viewId = app.resources2.ViewIds.backArrow;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView != null) {
                    viewId = app.resources2.ViewIds.bottomSheet;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, viewId);
                    if (coordinatorLayout != null) {
                        viewId = app.resources2.ViewIds.bottom_sheet_map;
                        // The bottom-sheet include is kept as a plain View. Every lookup from here
                        // up to the nested binding searches below it, not the whole layout.
                        View view2 = ViewBindings.findChildViewById(view, viewId);
                        if (view2 != null) {
                            viewId = app.resources2.ViewIds.addLabelInformation;
                            // An id that exists only at root level does not satisfy these sheet
                            // lookups. For example, a title placed outside the sheet would fail
                            // the title check and be reported as missing.
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view2, viewId);
                            if (constraintLayout != null) {
                                viewId = app.resources2.ViewIds.addLabelTitle;
                                if (((TextView) ViewBindings.findChildViewById(view2, viewId)) != null) {
                                    // The sheet's root is cast to ConstraintLayout only after two
                                    // of its children are found. It becomes the first argument of
                                    // the nested binding.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view2;
                                    viewId = app.resources2.ViewIds.dragHandle;
                                    if (((BottomSheetDragHandleView) ViewBindings.findChildViewById(view2, viewId)) != null) {
                                        viewId = app.resources2.ViewIds.infoIcon;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view2, viewId);
                                        if (imageView2 != null) {
                                            viewId = app.resources2.ViewIds.labelHome;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view2, viewId);
                                            if (imageView3 != null) {
                                                viewId = app.resources2.ViewIds.labelHomeCopy;
                                                if (((TextView) ViewBindings.findChildViewById(view2, viewId)) != null) {
                                                    viewId = app.resources2.ViewIds.labelOther;
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view2, viewId);
                                                    if (imageView4 != null) {
                                                        viewId = app.resources2.ViewIds.labelOtherCopy;
                                                        if (((TextView) ViewBindings.findChildViewById(view2, viewId)) != null) {
                                                            viewId = app.resources2.ViewIds.labelPartner;
                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view2, viewId);
                                                            if (imageView5 != null) {
                                                                viewId = app.resources2.ViewIds.labelPartnerCopy;
                                                                if (((TextView) ViewBindings.findChildViewById(view2, viewId)) != null) {
                                                                    viewId = app.resources2.ViewIds.labelWork;
                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view2, viewId);
                                                                    if (imageView6 != null) {
                                                                        viewId = app.resources2.ViewIds.labelWorkCopy;
                                                                        if (((TextView) ViewBindings.findChildViewById(view2, viewId)) != null) {
                                                                            viewId = app.resources2.ViewIds.locationHeader;
                                                                            // The sheet's text views are kept or only checked
                                                                            // depending on the chain. The four label copy texts
                                                                            // must exist, but only their icons are stored.
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view2, viewId);
                                                                            if (textView != null) {
                                                                                viewId = app.resources2.ViewIds.locationSuggestionInformation;
                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view2, viewId);
                                                                                if (linearLayout != null) {
                                                                                    viewId = app.resources2.ViewIds.noResultsBody;
                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view2, viewId);
                                                                                    if (textView2 != null) {
                                                                                        viewId = app.resources2.ViewIds.noResultsHeader;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view2, viewId);
                                                                                        if (textView3 != null) {
                                                                                            viewId = app.resources2.ViewIds.otherLabelContainer;
                                                                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view2, viewId);
                                                                                            if (textInputLayout != null) {
                                                                                                viewId = app.resources2.ViewIds.otherLabelEditText;
                                                                                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view2, viewId);
                                                                                                if (textInputEditText != null) {
                                                                                                    viewId = app.resources2.ViewIds.pencilIcon;
                                                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view2, viewId);
                                                                                                    if (imageView7 != null) {
                                                                                                        viewId = app.resources2.ViewIds.pinIcon;
                                                                                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view2, viewId);
                                                                                                        if (imageView8 != null) {
                                                                                                            viewId = app.resources2.ViewIds.primaryLine;
                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view2, viewId);
                                                                                                            if (textView4 != null) {
                                                                                                                viewId = app.resources2.ViewIds.recyclerView;
                                                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view2, viewId);
                                                                                                                if (recyclerView != null) {
                                                                                                                    viewId = app.resources2.ViewIds.searchLocation;
                                                                                                                    // The search field must be the custom SearchView
                                                                                                                    // from the core views package, not the platform
                                                                                                                    // widget of that name, because the cast names the
                                                                                                                    // imported class.
                                                                                                                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(view2, viewId);
                                                                                                                    if (searchView != null) {
                                                                                                                        viewId = app.resources2.ViewIds.secondaryLine;
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view2, viewId);
                                                                                                                        if (textView5 != null) {
                                                                                                                            viewId = app.resources2.ViewIds.title;
                                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view2, viewId);
                                                                                                                            if (textView6 != null) {
                                                                                                                                // The sheet root and its nineteen checked children
                                                                                                                                // come first, in lookup order. The nine trailing
                                                                                                                                // arguments are fetched from the sheet with ids from
                                                                                                                                // the app's main R class and skip the null check.
                                                                                                                                // Any of them is null in the nested binding when the
                                                                                                                                // sheet lacks that view, and the two cast to
                                                                                                                                // ImageView still throw if a view of another class
                                                                                                                                // carries the id.
                                                                                                                                AddLabelInformationBinding addLabelInformationBinding = new AddLabelInformationBinding(constraintLayout2, constraintLayout, imageView2, imageView3, imageView4, imageView5, imageView6, textView, linearLayout, textView2, textView3, textInputLayout, textInputEditText, imageView7, imageView8, textView4, recyclerView, searchView, textView5, textView6, ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.presetCard), ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.emptyStateRow), ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.textRow), ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.shortcutRow), ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.notFoundGroup), (ImageView) ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.clearButton), (ImageView) ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.closeButton), ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.sheetConfirmButton), ViewBindings.findChildViewById(view2, com.peldarex.android.R.id.doneButton));
                                                                                                                                viewId = app.resources2.ViewIds.confirmButton;
                                                                                                                                // Back at root level: the confirm button and the map
                                                                                                                                // views are searched in the whole inflated layout,
                                                                                                                                // not inside the sheet.
                                                                                                                                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                if (shparkleButton != null) {
                                                                                                                                    viewId = app.resources2.ViewIds.divider;
                                                                                                                                    View view3 = ViewBindings.findChildViewById(view, viewId);
                                                                                                                                    if (view3 != null) {
                                                                                                                                        viewId = app.resources2.ViewIds.guideline;
                                                                                                                                        if (((Guideline) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                                                                                                            viewId = app.resources2.ViewIds.map;
                                                                                                                                            if (((FragmentContainerView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                                                                                                                viewId = app.resources2.ViewIds.mapContainer;
                                                                                                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                if (constraintLayout3 != null) {
                                                                                                                                                    viewId = app.resources2.ViewIds.mapMarker;
                                                                                                                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                    if (imageView9 != null) {
                                                                                                                                                        viewId = app.resources2.ViewIds.moveMapHint;
                                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                            // The result wraps the root, the back arrow, the
                                                                                                                                                            // coordinator, the nested sheet binding and five
                                                                                                                                                            // map-area views. The guideline and the map fragment
                                                                                                                                                            // container are only required to exist.
                                                                                                                                                            return new ContentBinding((ConstraintLayout) view, imageView, coordinatorLayout, addLabelInformationBinding, shparkleButton, view3, constraintLayout3, imageView9, textView7);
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A failure inside the sheet is also resolved through the root view's resources.
                // Both views come from one inflation with the same context, so the name resolves
                // the same way.
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 17: {
                // Account settings: four text buttons and a toolbar, all stored and passed in
                // order.
                View view = ((AccountSettingsActivity) source).getLayoutInflater().inflate(Layout2.activity_account_settings, null, false);
                int viewId = ViewIds.changePasswordButton;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    viewId = ViewIds.privacySettingsButton;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView2 != null) {
                        viewId = ViewIds.restoreInAppPurchase;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView3 != null) {
                            viewId = ViewIds.termsAndConditionsButton;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (textView4 != null) {
                                viewId = ViewIds.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                                if (materialToolbar != null) {
                                    // The four TextViews share a type, so their constructor order
                                    // must follow the lookup order, or a click handler would be
                                    // wired to the wrong row.
                                    return new AccountSettingsBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, materialToolbar);
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 18: {
                // Subscription screen, with twenty-nine lookups. Five of them, footer, headerCopy,
                // manageHeader, subscriptionDetails and subscriptionLinks, are presence checks;
                // the other twenty-four are stored.
                View view = ((SubscriptionActivity) source).getLayoutInflater().inflate(Layout2.activity_subscription, null, false);
                int viewId = ViewIds.bannerEnd;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView != null) {
                    viewId = ViewIds.footer;
                    // footer only has to exist. It is cast and discarded, so its class must still
                    // be LinearLayout or a subclass for the check to pass.
                    if (((LinearLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                        viewId = ViewIds.headerBackground;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                        if (imageView2 != null) {
                            viewId = ViewIds.headerCopy;
                            if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                viewId = ViewIds.headerCredits;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView != null) {
                                    viewId = ViewIds.headerExpirationRenewal;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (textView2 != null) {
                                        viewId = ViewIds.headerExpiresAt;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (textView3 != null) {
                                            viewId = ViewIds.headerTitle;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (textView4 != null) {
                                                viewId = ViewIds.manageBody;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (textView5 != null) {
                                                    viewId = ViewIds.manageHeader;
                                                    if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                        viewId = ViewIds.manageSubscriptionButton;
                                                        ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(view, viewId);
                                                        if (shparkleButton != null) {
                                                            viewId = ViewIds.privacyPolicyLink;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                            if (textView6 != null) {
                                                                viewId = ViewIds.profileCollapsingToolbar;
                                                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, viewId);
                                                                if (collapsingToolbarLayout != null) {
                                                                    viewId = ViewIds.subscribeButton;
                                                                    ShparkleButton shparkleButton2 = (ShparkleButton) ViewBindings.findChildViewById(view, viewId);
                                                                    if (shparkleButton2 != null) {
                                                                        viewId = ViewIds.subscriptionAppBar;
                                                                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, viewId);
                                                                        if (appBarLayout != null) {
                                                                            viewId = ViewIds.subscriptionBadge;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                            if (textView7 != null) {
                                                                                viewId = ViewIds.subscriptionDetails;
                                                                                // subscriptionDetails and subscriptionManaging are
                                                                                // both MaterialCardView, but only the managing card
                                                                                // is kept for the binding.
                                                                                if (((MaterialCardView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                                                    viewId = ViewIds.subscriptionHeader;
                                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                    if (linearLayout != null) {
                                                                                        viewId = ViewIds.subscriptionInfoContainer;
                                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                        if (linearLayout2 != null) {
                                                                                            viewId = ViewIds.subscriptionLinks;
                                                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                                                                viewId = ViewIds.subscriptionManaging;
                                                                                                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (materialCardView != null) {
                                                                                                    viewId = ViewIds.subscriptionProgress;
                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                                                                                                    if (progressBar != null) {
                                                                                                        viewId = ViewIds.subscriptionRenewalTextView;
                                                                                                        // The renewal text and the store footnote are
                                                                                                        // distinct required TextViews, stored next to each
                                                                                                        // other. Their constructor positions must not be
                                                                                                        // swapped.
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                        if (textView8 != null) {
                                                                                                            viewId = ViewIds.subscriptionStoreFootnote;
                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                            if (textView9 != null) {
                                                                                                                viewId = ViewIds.subscriptionToggleNew;
                                                                                                                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, viewId);
                                                                                                                if (materialButtonToggleGroup != null) {
                                                                                                                    viewId = ViewIds.subscriptionToolbar;
                                                                                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                                                                                                                    if (materialToolbar != null) {
                                                                                                                        viewId = ViewIds.termsLink;
                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                        if (textView10 != null) {
                                                                                                                            viewId = ViewIds.tierOne;
                                                                                                                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                                                                                                                            if (materialButton != null) {
                                                                                                                                viewId = ViewIds.tierTwo;
                                                                                                                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                if (materialButton2 != null) {
                                                                                                                                    // Twenty-five arguments, with the CoordinatorLayout
                                                                                                                                    // root first. Many neighbours are TextViews, buttons
                                                                                                                                    // or layouts of the same type, so the order must
                                                                                                                                    // mirror the constructor's parameters exactly.
                                                                                                                                    return new SubscriptionBinding((CoordinatorLayout) view, imageView, imageView2, textView, textView2, textView3, textView4, textView5, shparkleButton, textView6, collapsingToolbarLayout, shparkleButton2, appBarLayout, textView7, linearLayout, linearLayout2, materialCardView, progressBar, textView8, textView9, materialButtonToggleGroup, materialToolbar, textView10, materialButton, materialButton2);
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
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 19: {
                // Main tabbed screen, with ten lookups. The coordinator and the toolbar id are
                // presence checks; the binding gets the root and eight stored children.
                View view = ((MainActivity) source).getLayoutInflater().inflate(Layout2.activity_main, null, false);
                int viewId = ViewIds.anchor_view;
                View view2 = ViewBindings.findChildViewById(view, viewId);
                if (view2 != null) {
                    viewId = ViewIds.bottomNavigationView;
                    BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, viewId);
                    if (bottomNavigationView != null) {
                        viewId = ViewIds.filterBar;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                        if (frameLayout != null) {
                            viewId = ViewIds.filtersImageView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (imageView != null) {
                                viewId = ViewIds.home_coordinator_layout;
                                if (((CoordinatorLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                    viewId = ViewIds.itemsLoadingProgressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                                    if (progressBar != null) {
                                        // The root is cast to LinearLayout midway, after the
                                        // progress bar is found. A root of another type fails here
                                        // with ClassCastException before the remaining ids are
                                        // checked.
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        viewId = ViewIds.navHostFragment;
                                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, viewId);
                                        if (fragmentContainerView != null) {
                                            viewId = ViewIds.searchBar;
                                            // The search bar is a separate required view with its
                                            // own id. Its class is SearchToolbar, while case 10
                                            // uses another toolbar class under the toolbar id.
                                            SearchToolbar searchToolbar = (SearchToolbar) ViewBindings.findChildViewById(view, viewId);
                                            if (searchToolbar != null) {
                                                viewId = ViewIds.toolbar;
                                                // In this layout ViewIds.toolbar is a
                                                // ConstraintLayout, while several other cases cast
                                                // the same id to MaterialToolbar or
                                                // PeldarexSearchToolbar. Each cast follows the type
                                                // used in its own layout, so changing the element
                                                // type in one layout only affects that case.
                                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                    viewId = ViewIds.topBarContainer;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (linearLayout2 != null) {
                                                        // Nine arguments: the root, then the eight stored
                                                        // children in lookup order, ending with the top bar
                                                        // container.
                                                        return new MainActivityBinding(linearLayout, view2, bottomNavigationView, frameLayout, imageView, progressBar, fragmentContainerView, searchToolbar, linearLayout2);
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
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 20: {
                // Reads the dialog's arguments bundle. A dialog created without arguments gives
                // null, and the lookup is skipped.
                BaseBundle arguments = ((EditEmailAddressDialog) source).getArguments();
                if (arguments != null) {
                    // getString returns null when the key is missing or holds a value that is not
                    // a string. The next line maps that null to an empty string.
                    email = arguments.getString("email_address");
                }
                // Never returns null. For example, arguments without an email entry produce an
                // empty string rather than null, so callers can use the value directly as text.
                return email != null ? email : "";
            }
            case 21: {
                // Billboard web screen, with six lookups. toolbar_title and webview_container are
                // presence checks, and the root is cast to FrameLayout.
                View view = ((ShpBillboardActivity) source).getLayoutInflater().inflate(Layout2.activity_peldarex_billboard, null, false);
                int viewId = ViewIds.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                if (materialToolbar != null) {
                    viewId = ViewIds.toolbar_logo;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (imageView != null) {
                        viewId = ViewIds.toolbar_title;
                        // The title must exist but is not passed on, while the logo before it is
                        // kept. A missing title reports toolbar_title.
                        if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                            viewId = ViewIds.webView;
                            // The web view is found by id below the root and stored as WebView.
                            // Its container, checked next, only has to exist.
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, viewId);
                            if (webView != null) {
                                viewId = ViewIds.webViewLoadingProgressBar;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
                                if (relativeLayout != null) {
                                    viewId = ViewIds.webview_container;
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                        // The loading indicator stored here is a RelativeLayout
                                        // container found under webViewLoadingProgressBar, not a
                                        // ProgressBar, and it is passed on with that type.
                                        return new PeldarexBillboardBinding((FrameLayout) view, materialToolbar, imageView, webView, relativeLayout);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 22: {
                // Connect-account screen: no children are looked up. The inflated root serves
                // twice, as the binding's root and as its single stored view, and it must be a
                // RelativeLayout.
                View view = ((ShpConnectFacebookAccountActivity) source).getLayoutInflater().inflate(Layout2.connect_account, null, false);
                // Should the inflated root be null, this case throws NullPointerException with the
                // message rootView instead of the id-based message the other cases use.
                if (view != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    return new SimpleRelativeBinding(relativeLayout, relativeLayout);
                }
                // Thrown only when inflate returned null. A root of the wrong class fails earlier,
                // at the RelativeLayout cast.
                throw new NullPointerException("rootView");
            }
            case 23: {
                // Identical to case 22 except for the activity type that source is cast to. Both
                // inflate the same connect_account layout, so a change to that layout affects
                // both.
                View view = ((ShpConnectGoogleAccountActivity) source).getLayoutInflater().inflate(Layout2.connect_account, null, false);
                if (view != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    return new SimpleRelativeBinding(relativeLayout, relativeLayout);
                }
                throw new NullPointerException("rootView");
            }
            case 24: {
                // User profile, with nine lookups. The header and items fragment containers and
                // the main coordinator are presence checks, and the root is a ConstraintLayout.
                View view = ((ShpUserProfileActivity) source).getLayoutInflater().inflate(Layout2.user_profile, null, false);
                int viewId = ViewIds.userProfileAdsContainer;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, viewId);
                if (materialCardView != null) {
                    viewId = ViewIds.userProfileAppBar;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, viewId);
                    if (appBarLayout != null) {
                        viewId = ViewIds.userProfileCollapsingToolbar;
                        // The collapsing toolbar and the app bar that holds it are separate
                        // required ids, both stored.
                        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, viewId);
                        if (collapsingToolbarLayout != null) {
                            viewId = ViewIds.userProfileDiscoverPlaceholder;
                            DiscoverPlaceHolderView discoverPlaceHolderView = (DiscoverPlaceHolderView) ViewBindings.findChildViewById(view, viewId);
                            if (discoverPlaceHolderView != null) {
                                viewId = ViewIds.userProfileHeader;
                                // Two different ids are both checked as FragmentContainerView
                                // here, and neither container is kept in the binding.
                                if (((FragmentContainerView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                    viewId = ViewIds.userProfileItems;
                                    if (((FragmentContainerView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                        viewId = ViewIds.userProfileMain;
                                        if (((CoordinatorLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                            viewId = ViewIds.userProfileToolbar;
                                            DynamicToolbar dynamicToolbar = (DynamicToolbar) ViewBindings.findChildViewById(view, viewId);
                                            if (dynamicToolbar != null) {
                                                // The root plus five children in lookup order,
                                                // ending with the custom toolbar.
                                                return new UserProfileBinding((ConstraintLayout) view, materialCardView, appBarLayout, collapsingToolbarLayout, discoverPlaceHolderView, dynamicToolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 25: {
                // Learn-more web page, drawn from the app.resources5 classes. Three of the five
                // lookups, the progress bar, the close icon and the title, are presence checks;
                // only the toolbar and the web view reach the binding.
                View view = ((WebViewActivity) source).getLayoutInflater().inflate(app.resources5.LayoutResources.activity_learn_more_web, null, false);
                int viewId = app.resources5.ViewIds.progressBar;
                if (((ProgressBar) ViewBindings.findChildViewById(view, viewId)) != null) {
                    viewId = app.resources5.ViewIds.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                    if (materialToolbar != null) {
                        viewId = app.resources5.ViewIds.toolbarClose;
                        if (((ImageView) ViewBindings.findChildViewById(view, viewId)) != null) {
                            viewId = app.resources5.ViewIds.toolbarTitle;
                            if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                viewId = app.resources5.ViewIds.webView;
                                WebView webView = (WebView) ViewBindings.findChildViewById(view, viewId);
                                if (webView != null) {
                                    // The binding holds just the root, the toolbar and the web
                                    // view. The presence-checked views can be reached only through
                                    // the root.
                                    return new LearnMoreWebBinding((ConstraintLayout) view, materialToolbar, webView);
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 26: {
                // Returns an inflater for the carousel view's context, which requires source to be
                // an ImageCarouselView. Nothing is inflated here.
                return LayoutInflater.from(((ImageCarouselView) source).getContext());
            }
            case 27: {
                // Billboard screen: progress bar, toolbar, close icon, title and web view, all
                // required and all stored, with a ConstraintLayout root.
                View view = ((BillboardActivity) source).getLayoutInflater().inflate(Layout2.activity_billboard, null, false);
                int viewId = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                if (progressBar != null) {
                    viewId = ViewIds.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                    if (materialToolbar != null) {
                        viewId = ViewIds.toolbarClose;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                        if (imageView != null) {
                            viewId = ViewIds.toolbarTitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (textView != null) {
                                viewId = ViewIds.webView;
                                WebView webView = (WebView) ViewBindings.findChildViewById(view, viewId);
                                if (webView != null) {
                                    // Case 25 reads ids of the same names from another resource
                                    // class and keeps only two children, while this binding keeps
                                    // all five.
                                    return new BillboardBinding((ConstraintLayout) view, progressBar, materialToolbar, imageView, textView, webView);
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 28: {
                // Location permission prompt, with seven lookups, five of them presence checks.
                // Only the two buttons, manual entry and turn on location, are kept.
                View view = ((ChooseLocationActivity) source).getLayoutInflater().inflate(LayoutIds.activity_choose_location, null, false);
                int viewId = app.resources2.ViewIds.body;
                if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                    viewId = app.resources2.ViewIds.headerBackground;
                    if (((ImageView) ViewBindings.findChildViewById(view, viewId)) != null) {
                        viewId = app.resources2.ViewIds.locationAppBar;
                        if (((AppBarLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                            viewId = app.resources2.ViewIds.manualLocationButton;
                            // The manual-entry button is the first stored view. A missing body,
                            // header background, app bar or this button stops the chain before the
                            // turn-on button is checked.
                            ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(view, viewId);
                            if (shparkleButton != null) {
                                viewId = app.resources2.ViewIds.profileCollapsingToolbar;
                                if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                    viewId = app.resources2.ViewIds.title;
                                    if (((TextView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                        viewId = app.resources2.ViewIds.turnOnLocationButton;
                                        ShparkleButton shparkleButton2 = (ShparkleButton) ViewBindings.findChildViewById(view, viewId);
                                        if (shparkleButton2 != null) {
                                            // The two buttons share a type, so the order, manual
                                            // first and turn-on second, must match the binding
                                            // constructor.
                                            return new ChooseLocationBinding((CoordinatorLayout) view, shparkleButton, shparkleButton2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // Handles kind 29 and every other value outside 0 through 28. A source that is not a
            // LocationMapActivity therefore fails with ClassCastException, not with an
            // unknown-kind error.
            default: {
                // Shares the backArrow and map ids with case 16, but looks them up in the separate
                // location_map_activity layout.
                View view = ((LocationMapActivity) source).getLayoutInflater().inflate(LayoutIds.location_map_activity, null, false);
                int viewId = app.resources2.ViewIds.backArrow;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView != null) {
                    viewId = app.resources2.ViewIds.map;
                    if (((FragmentContainerView) ViewBindings.findChildViewById(view, viewId)) != null) {
                        // Keeps only the back arrow; the map fragment container only has to exist.
                        return new ImageLayoutBinding((ConstraintLayout) view, imageView);
                    }
                }
                // If backArrow is present but the map container is missing, viewId has already
                // advanced to map, so the message names map.
                String missingId = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }
}
