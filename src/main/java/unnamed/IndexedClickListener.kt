/*
 * Maps a tap to a delivery method: the host must be an AddPostageActivity, whose view model
 * receives DROP_OFF for index 0 and COLLECT for every other index.
 */
package unnamed

import android.view.View
import com.peldarex.android.core.common.entity.shipping.DeliveryMethod
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** The add-postage screen's delivery buttons: index 0 picks drop-off, any other collection. */
class IndexedClickListener(private val index: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = host as AddPostageActivity
        AddPostageActivity.getAddPostageViewModel(activity)
            .selectDeliveryMethod(if (index == 0) DeliveryMethod.DROP_OFF else DeliveryMethod.COLLECT)
    }
}
