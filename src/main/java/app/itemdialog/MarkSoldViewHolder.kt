/*
 * Row holder on top of BaseMessageViewHolder that caches the detail text view and keeps an
 * optional MarkSoldItem.
 */
package app.itemdialog

import android.view.View
import android.widget.TextView
import app.resources.StringCallback
import app.resources10.ViewIds
import chat.BaseMessageViewHolder
import com.peldarex.android.core.common.entity.item.MarkSoldItem

class MarkSoldViewHolder(
    view: View,
    callbacks: StringCallback
) : BaseMessageViewHolder(view, callbacks) {
    private val detailText = view.findViewById<View>(ViewIds.activity_detail_text) as TextView
    private var markSoldItem: MarkSoldItem? = null
    /**
     * Nothing here assigns it, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var userId: String
}
