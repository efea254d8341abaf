/*
 * One view-binding class shared by many layouts: it keeps a root view, one inner child, and an int
 * type that selects the root's concrete class in getRoot. Three static factories each inflate a
 * layout into a given parent, add it, look up required children by ID, and return a binding with
 * type 14, 10 or 6. A missing required child throws NullPointerException naming the resource. The
 * five-argument constructor fixes type 21 and keeps only the root and the content view.
 */
package app.ui.binding4;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.cashapppay.internal.ui.view.CashAppPayButtonView;
import com.adyen.checkout.cashapppay.internal.ui.view.CashAppPayView;
import com.adyen.checkout.cashapppay.internal.ui.view.CashAppPayWaitingView;
import com.adyen.checkout.issuerlist.internal.ui.view.IssuerListRecyclerView;
import com.adyen.checkout.issuerlist.internal.ui.view.IssuerListSpinnerView;
import com.adyen.checkout.twint.internal.ui.TwintView;
import com.adyen.checkout.ui.core.internal.ui.view.DefaultPayButton;
import com.google.android.material.chip.Chip;
import com.peldarex.android.ads.DfpBannerAdViewWrapper;
import com.peldarex.android.core.customviews.discoverplaceholder.DiscoverPlaceHolderView;
import com.peldarex.android.ui.search.views.PeldarexSearchToolbar;

public final class LayoutViewBinding implements ViewBinding {

    /* Selects the concrete class of the root view. */
    public final int type;

    /**
     * Stored as a plain View; getRoot casts it back by type, so the type passed in must match the
     * root's real class or getRoot throws ClassCastException.
     */
    public final View root;

    /**
     * The one child the factory looked up, returned by getContent.
     */
    public final View child;

    public LayoutViewBinding(View root, View child, int type) {
        this.type = type;
        this.root = root;
        this.child = child;
    }

    /**
     * The type is fixed at 21, so getRoot returns this root as a ConstraintLayout.
     */
    public LayoutViewBinding(ConstraintLayout constraintLayout, View contentView, ProgressBar progressBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.type = 21;
        this.root = constraintLayout;
        this.child = contentView;
    }

    public static LayoutViewBinding inflateSearchToolbar(LayoutInflater inflater, PeldarexSearchToolbar peldarexSearchToolbar) {
        // Passing the toolbar as parent with attachToRoot false gives the view layout params from
        // the toolbar; the explicit addView then attaches it.
        View view = inflater.inflate(app.resources10.Layout2.peldarex_search_toolbar, peldarexSearchToolbar, false);
        peldarexSearchToolbar.addView(view);
        int editTextId = app.resources10.ViewIds.peldarex_search_toolbar_edit_text;
        // Only the search field is required; when it is found, the binding gets type 14 and a
        // LinearLayout root.
        SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, editTextId);
        if (searchView != null) {
            return new LayoutViewBinding((LinearLayout) view, searchView, 14);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(editTextId)));
    }

    public static LayoutViewBinding inflateAdWrapper(LayoutInflater inflater, DfpBannerAdViewWrapper bannerAdViewWrapper) {
        View view = inflater.inflate(app.resources10.Layout2.banner_ad_view_wrapper, bannerAdViewWrapper, false);
        bannerAdViewWrapper.addView(view);
        int adContentId = app.resources10.ViewIds.adContent;
        // The content frame is checked first and the wording text second, so the exception names
        // whichever required view is missing first.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, adContentId);
        if (frameLayout != null) {
            int adWordingId = app.resources10.ViewIds.adWording;
            // The wording view must exist but is not kept; only the content frame becomes the
            // child, and the type is 10 with a RelativeLayout root.
            if (((TextView) ViewBindings.findChildViewById(view, adWordingId)) != null) {
                return new LayoutViewBinding((RelativeLayout) view, frameLayout, 10);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(adWordingId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(adContentId)));
    }

    /** The inner view, as the chip and single-input holders name it. */
    public final View getContent() {
        return child;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same object and only the cast differs; all types from 0 to 22
        // are listed, so default covers values outside that range, such as 23 or -1. Example: type
        // 6 gives a RelativeLayout and type 14 a LinearLayout.
        switch (this.type) {
            case 21:
                return (ConstraintLayout) this.root;
            case 1:
                return (CashAppPayView) this.root;
            case 19:
                return (TwintView) this.root;
            case 0:
                return (CashAppPayButtonView) this.root;
            case 4:
                return (FrameLayout) this.root;
            case 12:
                return (Chip) this.root;
            case 16:
                return (FrameLayout) this.root;
            case 10:
                return (RelativeLayout) this.root;
            case 7:
                return (LinearLayout) this.root;
            case 3:
                return (ConstraintLayout) this.root;
            case 11:
                return (LinearLayout) this.root;
            case 9:
                return (IssuerListSpinnerView) this.root;
            case 17:
                return (FrameLayout) this.root;
            case 5:
                return (RecyclerView) this.root;
            case 8:
                return (IssuerListRecyclerView) this.root;
            case 18:
                return (FrameLayout) this.root;
            case 20:
                return (CheckedTextView) this.root;
            case 15:
                return (LinearLayout) this.root;
            case 13:
                return (LinearLayout) this.root;
            case 14:
                return (LinearLayout) this.root;
            case 2:
                return (CashAppPayWaitingView) this.root;
            case 6:
                return (RelativeLayout) this.root;
            case 22:
                return (DefaultPayButton) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }

    public static LayoutViewBinding inflatePlaceholder(LayoutInflater inflater, DiscoverPlaceHolderView discoverPlaceHolderView) {
        // The item list RecyclerView is the required child here; the root is cast to
        // RelativeLayout and the binding gets type 6.
        View view = inflater.inflate(app.resources3.LayoutIds.view_placeholder_discover, discoverPlaceHolderView, false);
        discoverPlaceHolderView.addView(view);
        int itemListId = ViewIds.discoverPlaceHolderItemList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, itemListId);
        if (recyclerView != null) {
            return new LayoutViewBinding((RelativeLayout) view, recyclerView, 6);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(itemListId)));
    }
}
