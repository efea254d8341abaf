/*
 * Binds the privacy settings layout: the toolbar plus four rows that share one row layout, each
 * wrapped in a TextLayoutBinding holding the row, its title and its subtitle. bind finds the
 * toolbar first, then calls row for each row id in argument order. The first missing view stops
 * binding with a NullPointerException naming its id. Because row searches for titleText and
 * subtitleText inside the row it found, the same child ids in all four rows resolve to that row's
 * own views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.TextLayoutBinding;
import com.peldarex.android.R;

/**
 * View binding of activity_privacy_settings.xml: the toolbar and the four option rows (most relevant,
 * less relevant, decide later, personalised ads), each a title and a subtitle.
 */
public final class ActivityPrivacySettingsBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextLayoutBinding mostRelevantAds;

    public final TextLayoutBinding lessRelevantAds;

    public final TextLayoutBinding decideLater;

    public final TextLayoutBinding personalisedAdsRow;

    private ActivityPrivacySettingsBinding(LinearLayout rootView, Toolbar toolbar, TextLayoutBinding mostRelevantAds,
            TextLayoutBinding lessRelevantAds, TextLayoutBinding decideLater, TextLayoutBinding personalisedAdsRow) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.mostRelevantAds = mostRelevantAds;
        this.lessRelevantAds = lessRelevantAds;
        this.decideLater = decideLater;
        this.personalisedAdsRow = personalisedAdsRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivacySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPrivacySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPrivacySettingsBinding bind(View rootView) {
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw missing(rootView, R.id.toolbar);
        }
        // Arguments are evaluated left to right, so rows are looked up in the order most relevant,
        // less relevant, decide later, then personalised ads. The LinearLayout cast fails with
        // ClassCastException for any other root type.
        return new ActivityPrivacySettingsBinding((LinearLayout) rootView, toolbar, row(rootView, R.id.mostRelevantAds),
                row(rootView, R.id.lessRelevantAds), row(rootView, R.id.decideLater), row(rootView, R.id.personalisedAdsRow));
    }

    /** The row with the given id, with its title and subtitle. */
    private static TextLayoutBinding row(View rootView, int id) {
        ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
        if (row == null) {
            throw missing(rootView, id);
        }
        TextView titleText = ViewBindings.findChildViewById(row, R.id.titleText);
        if (titleText == null) {
            // The message names only the missing child id, not which of the four rows lacked it.
            throw missing(rootView, R.id.titleText);
        }
        TextView subtitleText = ViewBindings.findChildViewById(row, R.id.subtitleText);
        if (subtitleText == null) {
            throw missing(rootView, R.id.subtitleText);
        }
        return new TextLayoutBinding(row, titleText, subtitleText, 0);
    }

    /**
     * Returned rather than thrown, so call sites can write throw missing(...) and the compiler
     * sees that the branch ends.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
