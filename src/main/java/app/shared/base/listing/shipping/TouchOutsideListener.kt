/*
 * Hiding the sheet instead of finishing directly lets BottomSheetCallback see STATE_HIDDEN and
 * close the screen, so both paths end the same way.
 */
package app.shared.base.listing.shipping

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.R
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** A tap outside the sheet hides it, as back does. */
class TouchOutsideListener(private val activity: AddPostageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        BottomSheetBehavior.from(activity.findViewById<FrameLayout>(R.id.bottom_sheet)).state = BottomSheetBehavior.STATE_HIDDEN
    }
}
