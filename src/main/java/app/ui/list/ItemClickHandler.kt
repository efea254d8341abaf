/*
 * Turns a view click into one of three callbacks, chosen by the fixed kind value. Kind 0 reads an
 * ActionItem tag, kind 1 calls onSimpleClick with no arguments, and any other kind reads an Item
 * tag and also passes the view. The position comes from the RecyclerView layout params'
 * bindingAdapterPosition, or -1 when the view has no layout params. Every callback is a no-op
 * unless a subclass overrides it.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.core.common.entity.item.Item

abstract class ItemClickHandler(@JvmField val kind: Int) : View.OnClickListener {
    final override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The view must carry an ActionItem under tag_action_item before it is clicked, or
                // the cast throws.
                val actionItem = view.getTag(ViewIds.tag_action_item) as ActionItem
                onActionItemClick(
                    actionItem,
                    (view.layoutParams as RecyclerView.LayoutParams?)?.bindingAdapterPosition
                        ?: (-1)
                )
            }
            1 -> {
                onSimpleClick()
            }
            else -> {
                onItemClick(
                    view.getTag(ViewIds.tag_item) as Item,
                    view,
                    (view.layoutParams as RecyclerView.LayoutParams?)?.bindingAdapterPosition
                        ?: (-1)
                )
            }
        }
    }

    open fun onActionItemClick(actionItem: ActionItem, position: Int) {
    }

    open fun onItemClick(item: Item, view: View, position: Int) {
    }

    open fun onSimpleClick() {
    }
}
