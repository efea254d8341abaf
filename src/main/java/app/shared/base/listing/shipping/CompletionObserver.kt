package app.shared.base.listing.shipping

import androidx.lifecycle.Observer
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** Once the parcel's size is complete, the couriers are loaded for it. */
class CompletionObserver(private val activity: AddPostageActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            AddPostageActivity.getAddPostageViewModel(activity).refresh(triggeredByUser = true, forceRefresh = false)
        }
    }
}
