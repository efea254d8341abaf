package app.ui.click

import android.content.Intent
import android.view.View
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.ui.item.ShpItemActivity

/**
 * Click listener of a recommendation card when its screen gives none: opens the item screen for the
 * item that the card carries under tag_item.
 */
class DefaultClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val item = view.getTag(ViewIds.tag_item) as? DiscoverItem ?: return
        val context = view.context
        context.startActivity(Intent(context, ShpItemActivity::class.java).apply {
            putExtra("com.peldarex.android.itemObject", item.id)
            putExtra("com.peldarex.android.itemShubiPropsObject", item.shubiProps)
        })
    }
}
