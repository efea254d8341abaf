package app.shared.base.listing.shipping

import android.view.View
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** A weight range in the tablet's grid was tapped: its id (the view's tag) becomes the selected weight. */
class FlexWeightClickListener(private val activity: AddPostageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AddPostageActivity.getAddPostageViewModel(activity).selectedText.value = view.tag as String
    }
}
