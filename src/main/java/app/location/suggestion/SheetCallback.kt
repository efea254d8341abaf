/*
 * Keeps the map container clear of the bottom sheet while it slides, and ties the keyboard and the
 * confirm controls to the sheet's end states. Expanded shows the keyboard and hides divider and
 * confirm. Collapsed hides the keyboard and shows them again. Dragging, settling and the other
 * states change nothing.
 */
package app.location.suggestion

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.compat.setVisible
import app.compat.hide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity

internal class SheetCallback(val activity: ChooseYourLocationActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // hide the map hint while the sheet slides
        activity.binding.moveMapHint.hide()
        // The bottom padding, diff + sheet height, reduces to container height minus the sheet's
        // top: 2000 and 1400 give 600.
        val diff = activity.binding.mapContainer.height - bottomSheet.height - bottomSheet.top
        (activity.binding.mapContainer).setPadding(0, 0, 0, diff + bottomSheet.height)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).show(WindowInsetsCompat.Type.ime())
                activity.binding.divider.setVisible(false)
                activity.binding.let {
                    it.confirmButton.setVisible(false)
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).hide(WindowInsetsCompat.Type.ime())
                activity.binding.divider.setVisible(true)
                activity.binding.let {
                    it.confirmButton.setVisible(true)
                }
            }
        }
    }
}
