/*
 * Click handler that starts at most one billboard load at a time. The first click sets clicked and
 * launches BillboardLoader in the activity's lifecycle scope, and the loader clears the flag when
 * it finishes.
 */
package app.iap.overlay

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import kotlinx.coroutines.launch

class PurchaseClickListener(
    val activity: ShpIAPOverlayActivity
) : View.OnClickListener {

    // ignores further clicks until the billboard request has finished
    var clicked = false

    override fun onClick(v: View) {
        if (!clicked) {
            clicked = true
            activity.iapAction?.productType?.let { productType ->
                activity.lifecycleScope.launch {
                    BillboardLoader(activity, productType, this@PurchaseClickListener).load()
                }
            }
        }
    }
}
