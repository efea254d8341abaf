/*
 * Gives typed access to the block-user screen's views so callers use final fields instead of
 * repeated id lookups. Either call inflate, which creates the layout and hands its root to bind,
 * or call bind on a root inflated elsewhere. bind resolves all eleven child views in a fixed order
 * and throws a NullPointerException at the first one it cannot find. After construction the
 * binding only holds references and does no further lookups, so every field stays tied to the root
 * it was found under.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_block_user.xml: the toolbar, the explanation, the reason group with the optional unserious-offers reason, the terms checkbox and the block button, inside one scroll view.
 */
public final class BlockUserActivityBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    public final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    /**
     * Found under the id header_text, so the field name and the layout id differ; search the
     * layout for header_text when changing this view.
     */
    public final TextView toolbarTitle;

    /**
     * Found under the id explain.
     */
    public final TextView textDetailSelect;

    /**
     * Found under the id scrollView.
     */
    public final ScrollView scrollInputLayout;

    public final RadioGroup radioGroupReason;

    /**
     * The unserious-offers radio button is bound on its own as well as being reachable inside
     * radioGroupReason, so callers can read or set that one option directly. bind fails if the
     * layout drops it.
     */
    public final RadioButton radioUnserious;

    /**
     * Found under the id confirm, the same id BlockUserBinding uses for its terms checkbox.
     */
    public final CheckBox checkboxTerms;

    /**
     * Found under the id block.
     */
    public final ShparkleButton buttonSubmit;

    public final ProgressBar progressBar;

    public final LinearLayout detailsLayout;

    public final LinearLayout submitLayout;

    /**
     * Stores the references as given with no null checks; only the bind path guarantees that every
     * field is non-null.
     */
    public BlockUserActivityBinding(ConstraintLayout rootView, MaterialToolbar toolbar, TextView toolbarTitle, TextView textDetailSelect, ScrollView scrollInputLayout, RadioGroup radioGroupReason, RadioButton radioUnserious, CheckBox checkboxTerms, ShparkleButton buttonSubmit, ProgressBar progressBar, LinearLayout detailsLayout, LinearLayout submitLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.textDetailSelect = textDetailSelect;
        this.scrollInputLayout = scrollInputLayout;
        this.radioGroupReason = radioGroupReason;
        this.radioUnserious = radioUnserious;
        this.checkboxTerms = checkboxTerms;
        this.buttonSubmit = buttonSubmit;
        this.progressBar = progressBar;
        this.detailsLayout = detailsLayout;
        this.submitLayout = submitLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is created without a parent's layout params
     * and is not attached anywhere.
     */
    public static BlockUserActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockUserActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the root itself, so the inflater
        // returns the layout root rather than the parent and bind receives the right view. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_block_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the root's children and
     * their descendants, never the root itself; a root that is not a ViewGroup finds nothing, so
     * the first lookup throws. The root must also be a ConstraintLayout, or the final cast throws
     * ClassCastException after every lookup has passed.
     */
    public static BlockUserActivityBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The lookup order decides which id the error names when several are absent: if both
        // header_text and block were missing, the message names header_text, because the lookup
        // for block is never reached.
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // getResourceName turns the numeric id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.header_text;
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.explain;
        TextView textDetailSelect = ViewBindings.findChildViewById(rootView, id);
        if (textDetailSelect == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        ScrollView scrollInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (scrollInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.reasonsRadioGroup;
        RadioGroup radioGroupReason = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupReason == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.block_user_reason_unserious_offers;
        RadioButton radioUnserious = ViewBindings.findChildViewById(rootView, id);
        if (radioUnserious == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.confirm;
        CheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
        if (checkboxTerms == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.block;
        ShparkleButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
        if (buttonSubmit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.detailsLayout;
        LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.submitLayout;
        LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
        if (submitLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Every lookup has succeeded by this point, so all arguments are non-null.
        return new BlockUserActivityBinding((ConstraintLayout) rootView, toolbar, toolbarTitle, textDetailSelect, scrollInputLayout, radioGroupReason, radioUnserious, checkboxTerms, buttonSubmit, progressBar, detailsLayout, submitLayout);
    }
}
