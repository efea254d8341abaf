/*
 * Does the same view lookup as the comment-block holder, but also binds a separate comment text
 * view. The class is open, so subclasses can extend it.
 */
package app.itemdialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.StringCallback
import app.resources10.ViewIds
import chat.BaseMessageViewHolder
import com.peldarex.android.core.common.entity.item.AcceptedOffer

open class ActivityOfferCommentHolder(view: View, callbacks: StringCallback) :
    BaseMessageViewHolder(view, callbacks) {
  override lateinit var userId: String

  val text: TextView = view.findViewById(ViewIds.activity_detail_text)
  val comment: TextView = view.findViewById(ViewIds.activity_detail_comment)
  val commentHolder: ViewGroup = view.findViewById(ViewIds.activity_detail_comment_holder)
  /**
   * Stays null until a binder assigns an offer, so readers must handle the null case.
   */
  var offer: AcceptedOffer? = null
}
