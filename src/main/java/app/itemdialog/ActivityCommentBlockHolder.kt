/*
 * Holds the views of a message row that has a detail text view and a comment container, plus an
 * optional offer. It builds on the shared message view holder.
 */
package app.itemdialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.StringCallback
import app.resources10.ViewIds
import chat.BaseMessageViewHolder
import com.peldarex.android.core.common.entity.item.AcceptedOffer

internal class ActivityCommentBlockHolder(view: View, callbacks: StringCallback) :
    BaseMessageViewHolder(view, callbacks) {
  /**
   * Must be assigned before anything reads it, because reading an unset lateinit property throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var userId: String

  val text: TextView = view.findViewById(ViewIds.activity_detail_text)
  val commentHolder: ViewGroup = view.findViewById(ViewIds.activity_detail_comment_holder)
  var offer: AcceptedOffer? = null
}
