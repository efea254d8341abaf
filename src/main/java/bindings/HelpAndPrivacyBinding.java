/*
 * Wraps the help and privacy screen's layout. inflate builds the view tree without a parent and
 * passes it to bind, which finds the ten child views by id and casts them into typed fields. The
 * root must be a LinearLayout and every id must resolve, or bind throws before any binding exists,
 * so a caller never holds a half-filled one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_help_and_privacy.xml: toolbar, progress view, the row of links and the
 * version line.
 */
public final class HelpAndPrivacyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final View progressView;
    public final TextView helpText;
    public final TextView termsText;
    public final TextView privacyText;
    public final TextView faqText;
    public final TextView contactText;
    public final TextView feedbackText;
    public final TextView licensesText;
    public final TextView versionText;

    public HelpAndPrivacyBinding(LinearLayout rootView, MaterialToolbar toolbar, View progressView, TextView helpText, TextView termsText, TextView privacyText, TextView faqText, TextView contactText, TextView feedbackText, TextView licensesText, TextView versionText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressView = progressView;
        this.helpText = helpText;
        this.termsText = termsText;
        this.privacyText = privacyText;
        this.faqText = faqText;
        this.contactText = contactText;
        this.feedbackText = feedbackText;
        this.licensesText = licensesText;
        this.versionText = versionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HelpAndPrivacyBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached and without parent layout params; the caller
        // attaches it afterwards.
        return bind(inflater.inflate(R.layout.activity_help_and_privacy, null, false));
    }

    public static HelpAndPrivacyBinding bind(View rootView) {
        // The order of ids must match the constructor's parameter order, since views[i] is passed
        // by position; inserting an id shifts every later cast.
        int[] ids = {R.id.toolbar, R.id.progressView, R.id.helpText, R.id.termsText, R.id.privacyText, R.id.faqText, R.id.contactText, R.id.feedbackText, R.id.licensesText, R.id.versionText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first id in array order that no child carries and names it by its
            // resource name, e.g. a layout missing only the version line fails at index 9 on
            // versionText.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new HelpAndPrivacyBinding((LinearLayout) rootView, (MaterialToolbar) views[0], views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9]);
    }
}
