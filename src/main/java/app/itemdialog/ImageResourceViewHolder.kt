/*
 * Turns drawable names from row data into drawable resource ids, with a fixed fallback image when
 * no name is given.
 */
package app.itemdialog

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.address.input.ItemDialogProfileOpener
import app.binding2.ColorsBinding
import app.resources10.DrawableResources

class ImageResourceViewHolder(binding: ColorsBinding, actionHandlerCallback: ItemDialogProfileOpener) :
    RecyclerView.ViewHolder(binding.root) {
    private val binding: ColorsBinding = binding
    private val actionHandler: ItemDialogProfileOpener = actionHandlerCallback

    /**
     * Null or empty names give activity_info. Otherwise getIdentifier looks the name up among
     * drawables of the app package, and it returns 0 when no such drawable exists.
     */
    fun resolveDrawableId(drawableId: String?): Int {
        return if (TextUtils.isEmpty(drawableId)) {
            DrawableResources.activity_info
        } else binding.root.context.resources.getIdentifier(
            drawableId,
            "drawable",
            binding.root.context.packageName
        )
    }

}
