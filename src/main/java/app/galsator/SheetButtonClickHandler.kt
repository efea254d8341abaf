package app.galsator

import android.view.View
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheet
import io.reactivex.rxjava3.functions.Consumer

// Handles clicks on the floating bottom sheet; [action] selects the toggle or the button.
class SheetButtonClickHandler(
    private val view: View,
    private val sheet: FloatingBottomSheet,
    private val action: Int,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (action) {
            0 -> {
                // Ignored unless the sheet may be hidden and the keyboard is closed.
                if (!sheet.viewModel.hidable || sheet.viewModel.keyboardOpen) return
                // A null value stays null, so the toggle takes effect only once the LiveData holds
                // a value.
                sheet.viewModel.sheetVisible.let { liveData ->
                    liveData.value = liveData.value?.not()
                }
            }
            1 -> {
                // With no left button state, null text is passed on.
                sheet.viewModel.openButtonByText(sheet.viewModel.leftState.value?.buttonText)
            }
            2 -> {
                sheet.viewModel.openButtonByText(sheet.viewModel.rightState.value?.buttonText)
            }
            else -> {
                // Every action other than 0 to 2 opens the centre button.
                sheet.viewModel.openButtonByText(sheet.viewModel.thirdButtonState.value?.buttonText)
            }
        }
    }
}
