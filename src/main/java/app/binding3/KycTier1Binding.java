/*
 * Binds the tier-1 activity layout. inflate builds the view tree with no parent, and bind wraps
 * its root LinearLayout. The constructor then resolves five children through find, which fails
 * fast on a missing id, so a binding that exists has every field set.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_kyc_tier_1.xml: the toolbar, the scroll view holding the tier-1 input fragment and
 * the terms text, the loading indicator and the save button.
 */
public final class KycTier1Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressBar loadingView;
    public final ShparkleButton progress;
    public final ScrollView scrollView;
    public final TextView terms;
    public final MaterialToolbar toolbar;

    /**
     * Lookups run in field order, and the first absent id throws a NullPointerException naming
     * that id. The order decides only which missing id gets reported.
     */
    private KycTier1Binding(LinearLayout rootView) {
        this.rootView = rootView;
        this.loadingView = find(rootView, R.id.loadingView);
        this.progress = find(rootView, R.id.progress);
        this.scrollView = find(rootView, R.id.scrollView);
        this.terms = find(rootView, R.id.terms);
        this.toolbar = find(rootView, R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static KycTier1Binding inflate(LayoutInflater inflater) {
        // A null parent means the inflater gives the root no LayoutParams, so the code that later
        // adds it to a window or parent must supply them.
        return bind(inflater.inflate(R.layout.activity_kyc_tier_1, null, false));
    }

    public static KycTier1Binding bind(View rootView) {
        // The cast throws ClassCastException when the given view is not the layout's LinearLayout
        // root.
        return new KycTier1Binding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
