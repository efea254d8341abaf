/*
 * Binds the store layout, activity_store_aggressive_design, to typed fields: the header texts, app
 * bar, collapsing toolbar, header container, toolbar, item title, the two product containers and
 * the progress bar. inflate builds the tree, optionally attaches it to a parent, and passes the
 * root to bind. bind looks up ten ids in field order and throws a NullPointerException for the
 * first one absent. The four app bar views are found under ids prefixed iapStore while their
 * fields drop that prefix, so renaming an id means changing the lookup, not the field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_store_aggressive_design.xml: the collapsing header with its title and description, the toolbar, the item title, the product lists and the progress bar.
 */
public final class StoreBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns it with that type, so
     * callers need no cast.
     */
    public final CoordinatorLayout rootView;

    public final TextView headerDescription;

    public final TextView headerTitle;

    /**
     * This field and the next three are filled from iapStoreAppBar, iapStoreCollapsingToolbar,
     * iapStoreHeader and iapStoreToolbar, so their names do not match the layout ids.
     */
    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ConstraintLayout header;

    public final MaterialToolbar toolbar;

    public final TextView itemTitle;

    /**
     * productsContainer and specialProductsContainer are separate LinearLayouts, each found by its
     * own id and each required by bind.
     */
    public final LinearLayout productsContainer;

    public final ProgressBar progressBar;

    public final LinearLayout specialProductsContainer;

    /**
     * Several parameters share a type (three TextViews, two LinearLayouts), so arguments in the
     * wrong slot compile and bind the wrong view; nothing is checked for null.
     */
    public StoreBinding(CoordinatorLayout rootView, TextView headerDescription, TextView headerTitle, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ConstraintLayout header, MaterialToolbar toolbar, TextView itemTitle, LinearLayout productsContainer, ProgressBar progressBar, LinearLayout specialProductsContainer) {
        this.rootView = rootView;
        this.headerDescription = headerDescription;
        this.headerTitle = headerTitle;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.header = header;
        this.toolbar = toolbar;
        this.itemTitle = itemTitle;
        this.productsContainer = productsContainer;
        this.progressBar = progressBar;
        this.specialProductsContainer = specialProductsContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with no parent: the root gets no parent layout params and
     * stays detached.
     */
    public static StoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that parent
        // while inflate still returns the root itself; addView then attaches it. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_store_aggressive_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a CoordinatorLayout containing all ten ids. Lookups run in field
     * order and the first null ends the method, so later views are never searched.
     */
    public static StoreBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.headerDescription;
        TextView headerDescription = ViewBindings.findChildViewById(rootView, id);
        if (headerDescription == null) {
            // For a missing header description, the message ends with the full resource name from
            // getResourceName, of the form package:id/headerDescription.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.headerTitle;
        TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
        if (headerTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The local name appBar differs from the id looked up; the next three steps follow the
        // same pattern.
        id = R.id.iapStoreAppBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iapStoreCollapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iapStoreHeader;
        ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iapStoreToolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.itemTitle;
        TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.productsContainer;
        LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
        if (productsContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.specialProductsContainer;
        LinearLayout specialProductsContainer = ViewBindings.findChildViewById(rootView, id);
        if (specialProductsContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast happens only after all ten views were found, so a wrong root type shows up as
        // ClassCastException rather than a missing-view message.
        return new StoreBinding((CoordinatorLayout) rootView, headerDescription, headerTitle, appBar, collapsingToolbar, header, toolbar, itemTitle, productsContainer, progressBar, specialProductsContainer);
    }
}
