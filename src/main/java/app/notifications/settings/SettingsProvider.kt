/*
 * Builds the view binding and list adapters for the notification settings screen, with the object
 * chosen by kind. Kind 0 inflates and binds the layout, kind 1 creates the component list adapter,
 * kind 2 creates the notifications-off adapter, and any other kind joins the header and footer
 * adapters into one ConcatAdapter. The adapters are wired to SettingsCallback instances, so taps
 * flow back into that class's matching branches.
 */
package app.notifications.settings

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ActivityNotificationSettingsBinding
import app.discover.ActionCardListener
import app.listing.ListingCallback
import Wa.NotificationsOffAdapter
import app.resources10.Layout2
import app.resources10.ViewIds
import app.ui.list2.ComponentAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.notification.settings.NotificationSettingsActivity

class SettingsProvider(
    val activity: NotificationSettingsActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The layout is inflated with no parent and attachToRoot false, so the root comes
                // back detached and gets no layout params from a parent.
                val view = activity.layoutInflater.inflate(
                    Layout2.activity_notification_settings,
                    null as ViewGroup?,
                    false,
                )
                // Id of the view looked up last; reported when that view is missing
                var missingId = ViewIds.notificationSettingsRV
                // The views are checked one by one in a fixed order, and the first lookup that
                // returns null drops through to the exception with missingId still naming that
                // view. For example, if progressBar is absent, missingId was last set to
                // ViewIds.progressBar, so the message names that resource.
                val notificationSettingsRV = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (notificationSettingsRV != null) {
                    missingId = ViewIds.openAppNotificationSettings
                    val openAppNotificationSettings =
                        ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
                    if (openAppNotificationSettings != null) {
                        missingId = ViewIds.progressBar
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                        if (progressBar != null) {
                            missingId = ViewIds.pushNotificationsOffSubtitle
                            val pushNotificationsOffSubtitle =
                                ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (pushNotificationsOffSubtitle != null) {
                                missingId = ViewIds.pushNotificationsOffTitle
                                val pushNotificationsOffTitle =
                                    ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (pushNotificationsOffTitle != null) {
                                    missingId = ViewIds.toolbar
                                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId)
                                    if (toolbar != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // root element must be one.
                                        return ActivityNotificationSettingsBinding(
                                            view as ConstraintLayout,
                                            notificationSettingsRV,
                                            openAppNotificationSettings,
                                            progressBar,
                                            pushNotificationsOffSubtitle,
                                            pushNotificationsOffTitle,
                                            toolbar,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId)),
                )
            }

            // Whatever ComponentAdapter passes to this callback must be a SelectListItem, since
            // the kind 1 branch casts it to that type.
            1 -> ComponentAdapter(
                activity,
                activity.peldarexAdManager,
                activity.componentAdsProvider,
                ActionCardListener(3),
                ActionCardListener(4),
                ListingCallback(16),
                ListingCallback(17),
                SettingsCallback(activity, 1),
                activity.actionListener,
            )

            2 -> {
                // Kind 3 lands in SettingsCallback's else branch, which expects a
                // NotificationsOffItem and opens the system app settings.
                NotificationsOffAdapter(SettingsCallback(activity, 3))
            }

            else -> {
                // isolateViewTypes keeps each child adapter's view types separate, so equal type
                // ids in the header and footer adapters cannot collide. The header is added first,
                // so the component sections sit above the notifications-off item.
                val build = ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .build()
                val headerAdapter = activity.headerAdapter.value
                ConcatAdapter(
                    build,
                    *arrayOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>(
                        headerAdapter,
                        activity.footerAdapter.value,
                    ),
                )
            }
        }
    }
}
