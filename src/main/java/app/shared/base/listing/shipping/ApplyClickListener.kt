package app.shared.base.listing.shipping

import android.app.Activity
import android.content.Intent
import android.view.View
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** Hands the parcel's details back to the caller and closes the screen, once they are complete. */
class ApplyClickListener(private val activity: AddPostageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        AddPostageActivity.getAddPostageViewModel(activity).apply()?.let { details ->
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra-postage-details", details))
            activity.finish()
        }
    }
}
