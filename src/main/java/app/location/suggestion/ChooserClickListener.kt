/*
 * An Rx Consumer for click streams, where the constructor's i fixes what each click does: 0 opens
 * the location-info sheet, 1 moves into search, 2 to 4 select HOME, WORK and PARTNER, and every
 * other value selects OTHER.
 */
package app.location.suggestion

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.common.entity.settings.LocationPreset
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.feature.location.chooselocation.WhyWeNeedLocationInfoBottomSheet
import io.reactivex.rxjava3.functions.Consumer

/**
 * On clicks
 */
internal class ChooserClickListener(val view: View, val activity: ChooseYourLocationActivity, val i: Int) : Consumer<Unit> {
    override fun accept(t: Unit) {
        when (i) {
            0 -> WhyWeNeedLocationInfoBottomSheet().show(activity.supportFragmentManager, null)
            1 -> {
                (activity.binding.home.searchLocation.searchViewBinding.searchEditText as TextInputEditText).requestFocus()
                activity.binding.home.searchLocation.setText(activity.binding.home.searchQuery.text.toString())
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).show(WindowInsetsCompat.Type.ime())
            }
            2 -> {
                activity.viewModel.selectPreset(LocationPreset.HOME)
            }
            3 -> {
                activity.viewModel.selectPreset(LocationPreset.WORK)
            }
            4 -> {
                activity.viewModel.selectPreset(LocationPreset.PARTNER)
            }
            else -> {
                // Any i outside 0 to 4, negatives included, falls through to OTHER.
                activity.viewModel.selectPreset(LocationPreset.OTHER)
            }
        }
    }
}
