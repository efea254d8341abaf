/*
 * Pushes an observed value into the preferences screen. Modes 0, 1 and 2 set the tips, discount
 * and search switches from a Boolean, and any other mode shows the views for a NotificationsLevel.
 */
package app.notifications

import com.google.android.material.switchmaterial.SwitchMaterial
import com.peldarex.android.core.common.entity.NotificationsLevel
import com.peldarex.android.settings.NotificationPreferencesActivity

internal class NotificationLevelUpdater(
    private val activity: NotificationPreferencesActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            // A null value or a value of the wrong type makes the cast throw.
            0 -> (activity.binding.tipsRow.toggle as SwitchMaterial).isChecked = value as Boolean
            1 -> (activity.binding.discountRow.toggle as SwitchMaterial).isChecked = value as Boolean
            2 -> (activity.binding.searchRow.toggle as SwitchMaterial).isChecked = value as Boolean
            else -> activity.showLevelViews(value as NotificationsLevel)
        }
    }

}
