/*
 * Reacts to view layout passes, with the type choosing the behaviour. For the dialog and ZalreTra
 * screens, it infers whether the keyboard is open from how far the root layout's bottom sits above
 * the root view's height, and updates their view models. For the single-input fragment, it
 * reapplies bottom padding to a scrollable list, and for a carousel it forwards the call
 * unchanged.
 */
package app.resources

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.zalretra.ScrollToTagRunnable
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.carousel.CarouselLayoutManagerAccess
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleInputFragment
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity

/**
 * One listener class serves several screens. The type decides what target must be: 0 a
 * DialogActivity, 1 a SingleInputFragment, 2 a ZalreTraActivity, and any other value a
 * CarouselLayoutManager. Any other pairing throws ClassCastException.
 */
class LayoutChangeListener(val target: Any, val type: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val any = target
        when (type) {
            0 -> {
                // Only changes of the bottom edge are handled, so width-only or top-only changes
                // do nothing.
                if (bottom != oldBottom) {
                    val activity = any as DialogActivity
                    val height = activity.binding.root.rootView.height
                    // Less than 15% of the screen below the layout means the keyboard is closed
                    if (height - activity.binding.root.bottom < height * 0.15) {
                        activity.playbackViewModel.setActive(false)
                        activity.galsaTorViewModel.keyboardOpen = false
                        activity.chatViewModel.setBusy(false)
                    } else {
                        activity.playbackViewModel.setActive(true)
                        val buttonViewModel = activity.galsaTorViewModel
                        buttonViewModel.keyboardOpen = true
                        // Opening the keyboard hides the bottom sheet, but closing it does not
                        // show the sheet again here.
                        buttonViewModel.sheetVisible.setValue(false)
                        activity.chatViewModel.setBusy(true)
                    }
                }
            }
            1 -> {
                val fragment = any as SingleInputFragment
                val recyclerView = fragment.binding!!.content as RecyclerView
                // Padding is reapplied only when the list can scroll up or down. A list that fits
                // on screen keeps its current padding.
                if (recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1)) {
                    val list = fragment.binding!!.content as RecyclerView
                    val bottomPadding = fragment.bottomPadding.value
                    list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bottomPadding)
                }
            }
            2 -> {
                if (bottom != oldBottom) {
                    val activity = any as ZalreTraActivity
                    val height = activity.binding.root.rootView.height
                    // More than 15% of the screen below the layout means the keyboard is open
                    if (height - activity.binding.root.bottom > height * 0.15) {
                        activity.viewModel.keyboardOpen = true
                        activity.binding.scrollView.post(ScrollToTagRunnable(activity, 1))
                    } else {
                        activity.viewModel.keyboardOpen = false
                    }
                }
            }
            else -> {
                // All layout arguments are passed through unchanged to the carousel's own handler.
                CarouselLayoutManagerAccess.onLayoutChange(any as CarouselLayoutManager, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }
}
