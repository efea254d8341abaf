/*
 * Reacts to clicks on the review sheet by driving its view model, which is read freshly on each
 * click and skipped when null. The action number fixed at construction picks the behaviour. Action
 * 0 copies the input field's focus into focusLiveData. Action 1 either flags a timeout or
 * publishes the attempt count with the label. Any other action may unmute through
 * toggleMute(false), depending on activity and the focus that action 0 recorded.
 */
package app.galsator

import android.view.View
import android.widget.EditText
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheetReview
import io.reactivex.rxjava3.functions.Consumer

// Handles clicks on the review sheet; [action] selects the handled view.
class ReviewClickHandler(
    private val view: View,
    private val review: FloatingBottomSheetReview,
    private val action: Int,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (action) {
            0 -> {
                val viewModel = review.viewModel
                if (viewModel != null) {
                    val hasFocus = (review.binding.sixthView as EditText).hasFocus()
                    // postValue delivers the focus flag asynchronously, so observers see it on a
                    // later main-thread pass.
                    viewModel.focusLiveData.postValue(hasFocus)
                }
            }
            1 -> {
                val viewModel = review.viewModel
                if (viewModel != null) {
                    val count = viewModel.attemptCount
                    val label = viewModel.label
                    // For example, count 2 with an empty label times out, while count 3, or any
                    // non-empty label, publishes the pair instead.
                    val shouldTimeout = count < 3 && label.isEmpty()
                    if (shouldTimeout) {
                        viewModel.updatePosition(true)
                        viewModel.timeoutData.value = true
                    } else {
                        val pair = Pair(count, label)
                        viewModel.attemptLiveData.value = pair
                    }
                }
            }
            else -> {
                val viewModel = review.viewModel
                if (viewModel != null) {
                    val isActive = viewModel.isActive
                    if (!isActive) {
                        viewModel.toggleMute(false)
                    } else {
                        // A focus value that was never posted counts as unfocused. An active view
                        // model is therefore only unmuted after action 0 has recorded focus.
                        val hasFocus = viewModel.focusLiveData.value ?: false
                        if (hasFocus) {
                            viewModel.toggleMute(false)
                        }
                    }
                }
            }
        }
    }
}
