/*
 * On each event, kind 0 closes the licence plate input screen. Any other kind clears the plate
 * text field, and does nothing if its text is null.
 */
package app.factory

import android.view.View
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity
import io.reactivex.rxjava3.functions.Consumer

internal class LicencePlateClearListener(
    view: View,
    private val activity: LicencePlateInputActivity,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(event: Any) {
        when (kind) {
            0 -> activity.finish()
            else ->
                activity.binding.licencePlateText.text?.clear()
        }
    }
}
