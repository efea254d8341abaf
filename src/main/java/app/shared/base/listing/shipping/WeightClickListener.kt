package app.shared.base.listing.shipping

import android.view.View
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** A weight range in the phone's scrolling row was tapped: its id (the view's tag) becomes the selected weight. */
class WeightClickListener(private val activity: AddPostageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AddPostageActivity.getAddPostageViewModel(activity).selectedText.value = view.tag as String
    }
}
