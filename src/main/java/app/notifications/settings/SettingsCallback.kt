/*
 * Handles UI events for the notification settings screen, with the branch chosen by kind. Kind 0
 * renders a StatusResult, kind 1 takes select-list item taps, kind 2 switches between the list and
 * the notifications-off message, and every other kind opens this app's page in system settings.
 * Each branch casts its argument to the type it expects, so a mismatched kind and argument throws
 * ClassCastException.
 */
package app.notifications.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.MessageBroadcasts.showMessageToast as showErrorMessageToast
import com.peldarex.android.core.common.entity.NotificationSettingsItem
import com.peldarex.android.core.common.entity.component.SelectListItem
import com.peldarex.android.notification.settings.NotificationSettingsActivity

class SettingsCallback(
    val activity: NotificationSettingsActivity,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val arg = p as StatusResult<*>
                activity.run {
                    when (arg.state) {
                        // Success swaps the spinner for the list and then splits the data by item
                        // type. For data [ComponentItem(a), ComponentItem(b),
                        // NotificationsOffItem(true)], the footer receives the single off item and
                        // the header receives [a, b]; null data leaves both adapters with their
                        // previous content.
                        LoadState.SUCCESS -> {
                            binding.apply {
                                progressBar.visibility = View.GONE
                                notificationSettingsRV.visibility = View.VISIBLE
                            }
                            (arg.data as List<*>?)?.let { notificationSettingItems ->
                                footerAdapter.submitList(
                                    notificationSettingItems.filterIsInstance<NotificationSettingsItem.NotificationsOffItem>(),
                                )
                                headerAdapter.submitItems(
                                    notificationSettingItems
                                        .filterIsInstance<NotificationSettingsItem.ComponentItem>()
                                        .map(NotificationSettingsItem.ComponentItem::component),
                                )
                            }
                        }

                        // An error shows its message as a toast and then closes the activity.
                        LoadState.ERROR -> {
                            showErrorMessageToast(
                                activity,
                                arg.error.message,
                            )
                            finish()
                        }

                        // Loading hides the list behind the progress bar; SUCCESS reverses both
                        // visibilities.
                        LoadState.LOADING -> binding.apply {
                            progressBar.visibility = View.VISIBLE
                            notificationSettingsRV.visibility = View.GONE
                        }
                    }
                }
            }

            1 -> {
                val arg = p as SelectListItem
                (arg as? SelectListItem.SelectListCheckboxItem)?.let {
                    // Checkbox changes are not stored; only the view model gets resolved.
                    activity.viewModel
                }
            }

            // true hides the settings list and shows the notifications-off title, subtitle and
            // settings button; false does the opposite for all four views.
            2 -> {
                val arg = p as Boolean
                activity.binding.apply {
                    notificationSettingsRV.visibility = if (arg)
                        View.GONE
                    else
                        View.VISIBLE
                    pushNotificationsOffTitle.visibility = if (arg)
                        View.VISIBLE
                    else
                        View.GONE
                    pushNotificationsOffSubtitle.visibility = if (arg)
                        View.VISIBLE
                    else
                        View.GONE
                    openAppNotificationSettings.visibility = if (arg)
                        View.VISIBLE
                    else
                        View.GONE
                }
            }

            else -> {
                // The item is only type-checked here. The intent targets this app's details page
                // in system settings through a package URI built from the activity's package name,
                // and it is started through activityResultLauncher.
                p as NotificationSettingsItem.NotificationsOffItem
                val appInfoIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.activityResultLauncher.launch(appInfoIntent)
            }
        }
        // Every branch that does not throw returns Unit, so callers get no value back.
        return Unit
    }
}
