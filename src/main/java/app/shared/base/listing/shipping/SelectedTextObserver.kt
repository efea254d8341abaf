/*
 * Each selected weight id, set by tapping a weight range, is passed to the screen's
 * onSelectedText.
 */
package app.shared.base.listing.shipping

import androidx.lifecycle.Observer
import com.peldarex.elisa.listing.shipping.AddPostageActivity

class SelectedTextObserver(private val activity: AddPostageActivity) : Observer<String> {
    override fun onChanged(value: String) {
        AddPostageActivity.onSelectedText(activity, value)
    }
}
