/*
 * Binds the country-selection list screen. inflate creates activity_paypal_country_selection and
 * passes the root to bind. bind resolves the loading bar, the RecyclerView and the toolbar under a
 * LinearLayout root. It throws a NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_paypal_country_selection.xml: the toolbar, the country list and its loading bar.
 */
public final class CountrySelectionBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Found under the id loadingBar, not progressBar.
     */
    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public CountrySelectionBinding(LinearLayout rootView, ProgressBar progressBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root is returned unattached.
     */
    public static CountrySelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountrySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than parent. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_paypal_country_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; otherwise the last line throws ClassCastException after the
     * lookups succeed.
     */
    public static CountrySelectionBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The lookups start with the loading bar rather than the toolbar. So if both loadingBar
        // and toolbar were absent, the error would name loadingBar.
        id = R.id.loadingBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // All three lookups succeeded, so every argument is non-null.
        return new CountrySelectionBinding((LinearLayout) rootView, progressBar, recyclerView, toolbar);
    }
}
