/*
 * Shows a list of photo tips in a RecyclerView, one row per tip. onCreateViewHolder inflates the
 * row layout, checks that the bad photo, good photo, space and title/body child views exist, and
 * stores them in a binding on the holder. onBindViewHolder then fills the title and body text from
 * string resources and loads the good and bad photo URLs. photoTips must be assigned before the
 * adapter is queried.
 */
package app.ui.items

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import app.resources5.LayoutResources
import app.resources5.ViewIds
import app.ui.binding.MultiLayoutBinding
import com.peldarex.android.core.customviews.PhotoTipsView
import com.peldarex.android.core.customviews.TitleBodyView

class PhotoTipsAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Must be set before the RecyclerView asks for the item count; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoTips: List<PhotoTip>

    override fun getItemCount() = photoTips.size

    override fun onBindViewHolder(itemHolder: ItemViewHolder, position: Int) {
        val item = photoTips[position]

        // Nothing is bound if the holder has no binding.
        itemHolder._binding?.run {
            val root = rootLayout as ConstraintLayout
            val titleBody = secondChild as TitleBodyView
            titleBody.setTitleText(root.context?.getString(item.title))
            titleBody.setBodyText(root.context?.getString(item.subTitle))

            (firstChild as PhotoTipsView).setPhotoUrl(item.goodPhotoUrl)
            (thirdChild as PhotoTipsView).setPhotoUrl(item.badPhotoUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutResources.view_holder_photo_tips_item, parent, false)

        // Holds the id of the view being looked up, for the error message
        var id = ViewIds.badPhoto
        val badPhoto = ViewBindings.findChildViewById<PhotoTipsView>(view, id)
        if (badPhoto != null) {
            id = ViewIds.goodPhoto
            val goodPhoto = ViewBindings.findChildViewById<PhotoTipsView>(view, id)
            if (goodPhoto != null) {
                id = ViewIds.space
                // The space is only checked for existence; it is not kept in the binding.
                if (ViewBindings.findChildViewById<Space>(view, id) != null) {
                    id = ViewIds.titleBody
                    val titleBody = ViewBindings.findChildViewById<TitleBodyView>(view, id)
                    if (titleBody != null) {
                        val layout = view as ConstraintLayout
                        val binding = MultiLayoutBinding(layout, badPhoto, goodPhoto, titleBody, 29)
                        return ItemViewHolder(layout).apply {
                            this._binding = binding
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. At that point id holds the id of the first missing
        // view. For example, if badPhoto was found but goodPhoto was not, the message names
        // goodPhoto.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
