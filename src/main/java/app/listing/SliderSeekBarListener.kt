/*
 * Forwards SeekBar progress to one of two owners chosen by index: index 0 updates a SliderView's
 * label and, when the view allows it, publishes the progress; any other index sets a
 * MileageViewHolder's mileage. Touch start and stop are ignored.
 */
package app.listing

import android.widget.SeekBar
import com.peldarex.android.feature.listing.ui.SliderView
import app.cars.filtering.MileageViewHolder

class SliderSeekBarListener(val receiver: Any?, val index: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (index) {
            0 -> {
                val view = receiver as SliderView
                view.updateLabel(progress)
                if (view.shouldPublishProgressChange) {
                    view.onProgressChanged?.invoke(progress)
                }
            }
            else -> {
                val holder = receiver as MileageViewHolder
                // Progress steps are 5000 apart starting at 5000: progress 0 gives 5000 and
                // progress 3 gives 20000.
                holder.mileage = (progress + 1) * 5000
                holder.updateLabel()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
