/*
 * Inflates activity_notification_settings and collects six required child views into final fields,
 * failing fast when any one is absent. Both inflate overloads end in bind. bind looks each id up
 * in a fixed order and throws a NullPointerException that names the first id it cannot find. Only
 * then does it cast the root to ConstraintLayout and build the binding, so the layout's root must
 * be a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_notification_settings.xml: the settings list, the progress bar, the notifications-off title and subtitle with the button that opens the system settings, and the toolbar.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView notificationSettingsRV;

    public final ShparkleButton openAppNotificationSettings;

    public final ProgressBar progressBar;

    public final TextView pushNotificationsOffSubtitle;

    public final TextView pushNotificationsOffTitle;

    public final MaterialToolbar toolbar;

    /**
     * bind calls this only after every lookup has returned a view, so a binding built that way has
     * no null fields.
     */
    public ActivityNotificationSettingsBinding(ConstraintLayout rootView, RecyclerView notificationSettingsRV, ShparkleButton openAppNotificationSettings, ProgressBar progressBar, TextView pushNotificationsOffSubtitle, TextView pushNotificationsOffTitle, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.notificationSettingsRV = notificationSettingsRV;
        this.openAppNotificationSettings = openAppNotificationSettings;
        this.progressBar = progressBar;
        this.pushNotificationsOffSubtitle = pushNotificationsOffSubtitle;
        this.pushNotificationsOffTitle = pushNotificationsOffTitle;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root comes back detached and the caller must
     * place it in a hierarchy.
     */
    public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return the parent
        // instead of the layout root, which bind needs. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root was added, so a missing view throws while the root stays
        // attached to the parent.
        return bind(root);
    }

    /**
     * Each lookup returns null when no view with that id exists under the root. A view of the
     * wrong class throws ClassCastException at the typed assignment instead.
     */
    public static ActivityNotificationSettingsBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.notificationSettingsRV;
        RecyclerView notificationSettingsRV = ViewBindings.findChildViewById(rootView, id);
        if (notificationSettingsRV == null) {
            // getResourceName turns the int id into its full resource name, so the message shows a
            // readable id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.openAppNotificationSettings;
        ShparkleButton openAppNotificationSettings = ViewBindings.findChildViewById(rootView, id);
        if (openAppNotificationSettings == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.pushNotificationsOffSubtitle;
        TextView pushNotificationsOffSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (pushNotificationsOffSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.pushNotificationsOffTitle;
        TextView pushNotificationsOffTitle = ViewBindings.findChildViewById(rootView, id);
        if (pushNotificationsOffTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs after all six lookups, so a root that is not a ConstraintLayout surfaces
        // as ClassCastException only once every child was found.
        return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, notificationSettingsRV, openAppNotificationSettings, progressBar, pushNotificationsOffSubtitle, pushNotificationsOffTitle, toolbar);
    }
}
