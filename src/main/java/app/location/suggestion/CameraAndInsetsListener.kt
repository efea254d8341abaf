/*
 * Reacts to map camera movement and window inset changes by reshaping the location chooser
 * activity through its binding, view model, timer and resources. A camera move hides the move-map
 * hint and cancels any pending timer. When the camera comes to rest, a fresh Timer schedules a
 * ShowHintTask one second later. Each inset pass rearranges the bottom sheet around the keyboard,
 * then pushes the back arrow below the visible window frame.
 */
package app.location.suggestion

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.compat.setVisible
import app.resources2.Dimens
import app.compat.hide
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * We use this for onCameraMoveStarted, onCameraIdle and onApplyWindowInsets
 */
internal class CameraAndInsetsListener(val activity: ChooseYourLocationActivity) : GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener, OnApplyWindowInsetsListener {
    /**
     * Timer.cancel drops every scheduled task and purge clears them from its queue. A cancelled
     * Timer cannot schedule again, so onCameraIdle always builds a new one.
     */
    override fun onCameraMoveStarted(reason: Int) {
        activity.binding.moveMapHint.hide()
        activity.binding.hint.isSelected = true
        activity.timer?.let {
            it.cancel()
            it.purge()
        }
    }

    override fun onCameraIdle() {
        activity.binding.hint.isSelected = false
        // The new Timer replaces the activity's field, so the next camera move can cancel it
        // before its one-second delay ends.
        activity.timer = Timer().apply {
            schedule(ShowHintTask(activity, 1), TimeUnit.SECONDS.toMillis(1))
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Keyboard up while the OTHER label field has focus: the sheet expands and takes the
        // preset-other peek height, and nothing else changes.
        if (insets.isVisible(WindowInsetsCompat.Type.ime()) && activity.binding.home.otherLabelInput.hasFocus()) {
            BottomSheetBehavior.from(activity.binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(activity.binding.bottomSheet)
                .setPeekHeight(activity.resources.getDimension(Dimens.location_peek_with_preset_other).toInt())

        } else if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            // Keyboard up for any other field: the sheet expands into search mode, with the search
            // views shown and the confirm, pin, pencil and label views hidden.
            BottomSheetBehavior.from(activity.binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            activity.binding.home.title.setVisible(true)
            activity.binding.home.infoIcon.setVisible(true)
            activity.binding.home.searchLocation.setVisible(true)
            activity.binding.home.noResultsHeader.setVisible(false)
            activity.binding.home.noResultsBody.setVisible(false)
            activity.binding.home.locationHeader.setVisible(true)
            activity.binding.divider.setVisible(false)
            activity.binding.let {
                it.confirmButton.setVisible(false)
            }
            activity.binding.home.pinIcon.setVisible(false)
            activity.binding.home.pencilIcon.setVisible(false)
            activity.binding.home.addLabelInformation.setVisible(false)
            activity.binding.home.locationSuggestionInformation.setVisible(false)
            activity.binding.moveMapHint.hide()
            BottomSheetBehavior.from(activity.binding.bottomSheet)
                .setPeekHeight(activity.resources.getDimension(Dimens.location_peek_default).toInt())
        } else if (insets.isVisible(WindowInsetsCompat.Type.ime()).not() &&
            activity.viewModel.lastLocation != null
        ) {
            val lastLocation = activity.viewModel.lastLocation
            // Re-read into a local so the null check can smart-cast it.
            if (lastLocation != null) {
                activity.showLocation(lastLocation)
            }
        }

        // keep the back arrow below the status bar
        val lp: ViewGroup.MarginLayoutParams = activity.binding.backArrow.layoutParams as ViewGroup.MarginLayoutParams
        // Top margin is spacing_2x plus the frame's top, for example 16 px + 24 px = 40 px.
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        val top = frame.top
        lp.setMargins(
            activity.resources.getDimensionPixelSize(Dimens.spacing_2x),
            activity.resources.getDimensionPixelSize(Dimens.spacing_2x) + top,
            0,
            0
        )
        activity.binding.backArrow.layoutParams = lp
        // CONSUMED hands empty insets on, so views below v get none from this pass.
        return WindowInsetsCompat.CONSUMED
    }
}
