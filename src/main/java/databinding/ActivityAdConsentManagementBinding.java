/*
 * Inflates or binds the ad consent management screen, checking that the accept-all and save texts,
 * the progress bar, the consent list and the loading layout are all present. inflate always goes
 * through bind, which looks up the five children in field order and throws NullPointerException
 * naming the first missing id; a returned binding therefore holds no null view. Only the
 * three-argument inflate exists, so callers pass a parent or null themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_ad_consent_management.xml: the consent list, the accept-all and save actions and the loading state.
 */
public final class ActivityAdConsentManagementBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView acceptAllTextView;

    public final ProgressBar adConsentProgressBar;

    public final RecyclerView adConsentRecyclerView;

    public final FrameLayout loadingLayout;

    public final TextView saveSettingsTextView;

    /**
     * Private: bind is the only way in, so every field has passed its check.
     */
    private ActivityAdConsentManagementBinding(LinearLayout rootView, TextView acceptAllTextView, ProgressBar adConsentProgressBar, RecyclerView adConsentRecyclerView, FrameLayout loadingLayout, TextView saveSettingsTextView) {
        this.rootView = rootView;
        this.acceptAllTextView = acceptAllTextView;
        this.adConsentProgressBar = adConsentProgressBar;
        this.adConsentRecyclerView = adConsentRecyclerView;
        this.loadingLayout = loadingLayout;
        this.saveSettingsTextView = saveSettingsTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAdConsentManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies the root's layout params even though attaching waits for the
        // next step; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_ad_consent_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAdConsentManagementBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.acceptAllTextView;
        // Looks only below rootView, through its children in order, returning the first view with
        // the id; a rootView that is not a ViewGroup yields null for every lookup, so the first
        // check throws.
        TextView acceptAllTextView = ViewBindings.findChildViewById(rootView, id);
        if (acceptAllTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.adConsentProgressBar;
        ProgressBar adConsentProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (adConsentProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.adConsentRecyclerView;
        RecyclerView adConsentRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (adConsentRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingLayout;
        // A view with this id must be a FrameLayout; any other type fails the assignment with
        // ClassCastException.
        FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.saveSettingsTextView;
        TextView saveSettingsTextView = ViewBindings.findChildViewById(rootView, id);
        if (saveSettingsTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ActivityAdConsentManagementBinding((LinearLayout) rootView, acceptAllTextView, adConsentProgressBar, adConsentRecyclerView, loadingLayout, saveSettingsTextView);
    }
}
