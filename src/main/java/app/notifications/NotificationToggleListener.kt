/*
 * Reacts to the three notification switches. Mode 0 is tips and tricks, mode 1 is discounts and
 * promotions, and any other mode is search notifications. A change starts a save in the view
 * model's scope only when the new state differs from the value the view model holds. So setting a
 * switch in code to the loaded value causes no write.
 */
package app.notifications

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.peldarex.android.settings.NotificationPreferencesActivity
import kotlinx.coroutines.launch

internal class NotificationToggleListener(
    private val activity: NotificationPreferencesActivity,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> tipsAndTricksToggleChanged(isChecked)
            1 -> discountsAndPromotionsToggleChanged(isChecked)
            else -> searchNotificationsToggleChanged(isChecked)
        }
    }

    private fun tipsAndTricksToggleChanged(isChecked: Boolean) {
        val viewModel = activity.viewModel
        // A null value never equals isChecked, so before anything is loaded every change launches
        // a save.
        if (viewModel.pendingData.value != isChecked) {
            // The coroutine runs in the view model's scope, so it outlives the activity and is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch { updateTipsAndTricks(viewModel, isChecked) }
        }
    }

    private fun discountsAndPromotionsToggleChanged(isChecked: Boolean) {
        val viewModel = activity.viewModel
        if (viewModel.errorData.value != isChecked) {
            viewModel.viewModelScope.launch { updateDiscountAndPromotion(viewModel, isChecked) }
        }
    }

    private fun searchNotificationsToggleChanged(isChecked: Boolean) {
        val viewModel = activity.viewModel
        if (viewModel.resultData.value != isChecked) {
            viewModel.viewModelScope.launch { updateSearchNotification(viewModel, isChecked) }
        }
    }
}
