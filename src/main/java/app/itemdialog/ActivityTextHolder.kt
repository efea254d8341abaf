/*
 * Message row holder that exposes only the detail text view. Its lateinit userId must be assigned
 * before it is read.
 */
package app.itemdialog

import android.view.View
import android.widget.TextView
import app.resources.StringCallback
import app.resources10.ViewIds
import chat.BaseMessageViewHolder

internal class ActivityTextHolder(view: View, callbacks: StringCallback) :
    BaseMessageViewHolder(view, callbacks) {
  override lateinit var userId: String

  val text: TextView = view.findViewById(ViewIds.activity_detail_text)
}
