package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.peldarex.android.R
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/**
 * The add-postage screen's flag observers; the index tells them apart: 0 shows the collection button
 * while collection is offered, 1 the clear-settings link while details are kept, any other sets the
 * parcel-is-bigger switch.
 */
class IndexedObserver(private val index: Int, private val host: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val activity = host as AddPostageActivity
        when (index) {
            0 -> activity.findViewById<View>(R.id.collectionButton).visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> activity.findViewById<View>(R.id.clearPostageSettings).visibility = if (value == true) View.VISIBLE else View.GONE
            else -> AddPostageActivity.updateParcelBiggerSwitch(activity, value as Boolean?)
        }
    }
}
