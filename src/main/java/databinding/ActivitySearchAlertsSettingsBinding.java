/*
 * Holds the search alerts settings views: the ScrollView root, the alert list, its empty text and
 * the nested binding for the switch section. The constructor only stores what it is given.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the search alerts settings screen; MelleVanSettingsActivity looks them up and passes them in.
 */
public final class ActivitySearchAlertsSettingsBinding implements ViewBinding {

    public final ScrollView rootView;

    public final RecyclerView alertList;

    public final TextView emptyText;

    /**
     * A nested binding rather than a view, so the switch section's own views are reached through
     * it.
     */
    public final SearchAlertsSwitchBinding switchSection;

    public ActivitySearchAlertsSettingsBinding(ScrollView rootView, RecyclerView alertList, TextView emptyText, SearchAlertsSwitchBinding switchSection) {
        this.rootView = rootView;
        this.alertList = alertList;
        this.emptyText = emptyText;
        this.switchSection = switchSection;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
