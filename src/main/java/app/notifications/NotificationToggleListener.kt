package app.notifications

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.peldarex.android.settings.NotificationPreferencesActivity
import kotlinx.coroutines.launch

/**
 * mode 0 handles tips, 1 discounts; any other mode handles search notifications.
 */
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
        val activity1 = this.activity
        val viewModel2 = activity1.viewModel
        // pendingData holds the loaded tips flag. A change that matches it launches nothing, so
        // setting the switch to the held value sends no update.
        if (viewModel2.pendingData.value != isChecked) {
            viewModel2.viewModelScope.launch { updateTipsAndTricks(viewModel2, isChecked) }
        }
    }

    private fun discountsAndPromotionsToggleChanged(isChecked: Boolean) {
        val activity2 = this.activity
        val viewModel3 = activity2.viewModel
        // errorData holds the discounts flag; it is written when settings load.
        if (viewModel3.errorData.value != isChecked) {
            viewModel3.viewModelScope.launch { updateDiscountAndPromotion(viewModel3, isChecked) }
        }
    }

    private fun searchNotificationsToggleChanged(isChecked: Boolean) {
        val activity3 = this.activity
        val viewModel4 = activity3.viewModel
        // resultData holds the search flag; it is written when settings load.
        if (viewModel4.resultData.value != isChecked) {
            viewModel4.viewModelScope.launch { updateSearchNotification(viewModel4, isChecked) }
        }
    }
}
