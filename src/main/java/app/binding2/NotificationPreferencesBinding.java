/*
 * Inflates or binds the notification preferences layout into one object holding the root
 * LinearLayout, the toolbar, three level rows with their check icons, three setting switch rows,
 * and the banner and group views. bind looks up thirteen ids through the shared require helper,
 * which throws on the first one missing. It wraps each of the three switch views in a
 * MultiLayoutBinding before calling the constructor. The constructor stores its level-row
 * parameters under field names that differ from the ids.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding3.MultiLayoutBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

/**
 * View binding of activity_notification_preferences.xml: the three level rows with their check
 * icons, the three setting switch rows, the disabled-notifications banner and the settings group.
 * The constructor takes its views in the order ViewBindingFactory passes them.
 */
public final class NotificationPreferencesBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Built from the discountAndPromotionsSwitch view by MultiLayoutBinding.bindSettingSwitch.
     */
    public final MultiLayoutBinding discountRow;

    /** levelAll: selects the ALL level. */
    public final RelativeLayout secondLevelRow;

    /** levelMinimal: selects the MINIMAL level. */
    public final RelativeLayout firstLevelRow;

    /** levelOne: selects the SOME level. */
    public final RelativeLayout firstSettingsRow;

    /**
     * Holds the notificationSettingAllIcon view, passed in as allIcon.
     */
    public final ImageView defaultLevelCheck;

    /**
     * Holds the notificationSettingMinimalIcon view, passed in as minimalIcon.
     */
    public final ImageView minimalLevelCheck;

    /**
     * Holds the notificationSettingSomeIcon view, passed in as someIcon.
     */
    public final ImageView someLevelCheck;

    /**
     * Holds the notificationSettingsView layout.
     */
    public final ConstraintLayout settingsGroup;

    /**
     * Holds the notificationWarningView layout.
     */
    public final RelativeLayout disabledBanner;

    /**
     * Built from the searchNotificationsSwitch view.
     */
    public final MultiLayoutBinding searchRow;

    /**
     * Built from the tipsAndTricksSwitch view.
     */
    public final MultiLayoutBinding tipsRow;

    public final MaterialToolbar toolbar;

    /** turnOffNotificationsTextView: opens the system notification settings. */
    public final TextView secondSettingsRow;

    /**
     * Does no lookup or null check. bind is the path that guarantees every argument was found.
     */
    public NotificationPreferencesBinding(LinearLayout rootView, MultiLayoutBinding discountRow,
            RelativeLayout levelAll, RelativeLayout levelMinimal, RelativeLayout levelOne,
            ImageView allIcon, ImageView minimalIcon, ImageView someIcon, ConstraintLayout settingsGroup,
            RelativeLayout disabledBanner, MultiLayoutBinding searchRow, MultiLayoutBinding tipsRow,
            MaterialToolbar toolbar, TextView turnOffNotificationsTextView) {
        this.rootView = rootView;
        this.discountRow = discountRow;
        this.secondLevelRow = levelAll;
        this.firstLevelRow = levelMinimal;
        this.firstSettingsRow = levelOne;
        this.defaultLevelCheck = allIcon;
        this.minimalLevelCheck = minimalIcon;
        this.someLevelCheck = someIcon;
        this.settingsGroup = settingsGroup;
        this.disabledBanner = disabledBanner;
        this.searchRow = searchRow;
        this.tipsRow = tipsRow;
        this.toolbar = toolbar;
        this.secondSettingsRow = turnOffNotificationsTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and leaves the root detached.
     */
    public static NotificationPreferencesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationPreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation is never attached, so the returned view is the layout root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_notification_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred from the assignment target in bind. A missing id throws NullPointerException
     * here with its resource name, while a view of the wrong class fails with ClassCastException
     * at the call site.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    public static NotificationPreferencesBinding bind(View rootView) {
        // The switch row is first found as a plain View, so a missing row is reported by require
        // before bindSettingSwitch is called on it.
        View discountAndPromotionsSwitch = require(rootView, R.id.discountAndPromotionsSwitch);
        MultiLayoutBinding discountRow = MultiLayoutBinding.bindSettingSwitch(discountAndPromotionsSwitch);
        RelativeLayout levelAll = require(rootView, R.id.levelAll);
        RelativeLayout levelMinimal = require(rootView, R.id.levelMinimal);
        RelativeLayout levelOne = require(rootView, R.id.levelOne);
        ImageView allIcon = require(rootView, R.id.notificationSettingAllIcon);
        ImageView minimalIcon = require(rootView, R.id.notificationSettingMinimalIcon);
        ImageView someIcon = require(rootView, R.id.notificationSettingSomeIcon);
        ConstraintLayout settingsGroup = require(rootView, R.id.notificationSettingsView);
        RelativeLayout disabledBanner = require(rootView, R.id.notificationWarningView);
        View searchNotificationsSwitch = require(rootView, R.id.searchNotificationsSwitch);
        MultiLayoutBinding searchRow = MultiLayoutBinding.bindSettingSwitch(searchNotificationsSwitch);
        View tipsAndTricksSwitch = require(rootView, R.id.tipsAndTricksSwitch);
        MultiLayoutBinding tipsRow = MultiLayoutBinding.bindSettingSwitch(tipsAndTricksSwitch);
        MaterialToolbar toolbar = require(rootView, R.id.toolbar);
        TextView turnOffNotificationsTextView = require(rootView, R.id.turnOffNotificationsTextView);
        // The root is cast last, only after all thirteen lookups have succeeded.
        return new NotificationPreferencesBinding((LinearLayout) rootView, discountRow, levelAll, levelMinimal,
                levelOne, allIcon, minimalIcon, someIcon, settingsGroup, disabledBanner, searchRow, tipsRow,
                toolbar, turnOffNotificationsTextView);
    }
}
