package listeners

import app.cancelitem.OptionSelectionListener
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity

/**
 * The cancel screen's reason listener: the picked option goes to the screen's view model
 * (CallbackAdapter kind 1 reads [activity] to reach that view model).
 */
class OptionListenerAdapter(val activity: CancelItemMsgActivity) : OptionSelectionListener {
    override fun onOptionSelected(optionKey: String) = activity.viewModel.onWhyButtonClicked(optionKey)
}
