/*
 * Binds an ActionItem into a list row. The title and call-to-action text go into the first two
 * child views of the binding, and the third child receives the item as a tag plus the shared click
 * handler. The image is drawn last through the subclass's bindImage. The CTA view is shown only
 * for non-blank text, and only then is its background tinted from the item's colour string.
 */
package app.discover5

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources10.ViewIds
import app.ui.binding.MultiLayoutBinding as ActionItemBinding
import app.ui.list.ItemClickHandler
import com.peldarex.android.core.common.entity.item.ActionItem

abstract class ActionItemViewHolder(
    view: View,
    val clickListener: ItemClickHandler
) : RecyclerView.ViewHolder(view) {

    val binding: ActionItemBinding = ActionItemBinding.bindDiscoverItem(view)

    fun bind(item: ActionItem, position: Int) {
        val titleView = binding.firstChild as TextView
        val title = item.title
        titleView.text = if (title.isEmpty()) "" else title

        val textView = binding.secondChild as TextView
        textView.text = item.ctaText
        // A blank CTA text is hidden and no colour is parsed.
        if (item.ctaText.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE

            try {
                // Color.parseColor accepts strings such as "#FF0000" (opaque red) or "#80FF0000"
                // (red at about half alpha) and throws for anything else.
                val parsedColor = Color.parseColor(item.ctaButtonColor)

                // The tint is set on the drawable that DrawableCompat.wrap returns for the view's
                // current background.
                val drawable = DrawableCompat.wrap(textView.background)
                DrawableCompat.setTint(drawable, parsedColor)
            } catch (e: Exception) {
                // an unparsable colour leaves the button untinted
            }
        }

        val clickTarget = binding.thirdChild
        clickTarget.setTag(ViewIds.tag_action_item, item)
        // A recycled holder gets both the tag and the listener overwritten on each bind, so a
        // click reports the item bound last.
        clickTarget.setOnClickListener(clickListener)

        // Runs after the text and click setup and passes position on to the subclass unchanged.
        bindImage(item, position)
    }

    abstract fun bindImage(item: ActionItem, position: Int)
}
