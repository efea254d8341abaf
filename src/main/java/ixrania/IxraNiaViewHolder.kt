package ixrania

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dispatch.ReceiverDispatchFunction

class IxraNiaViewHolder(
  val label: TextView,
  val onIxraNiaSelected: ReceiverDispatchFunction,
) : RecyclerView.ViewHolder(label), View.OnClickListener {

  lateinit var ixraNia: String

  init {
    label.setOnClickListener(this)
  }

  /**
   * ixraNia is lateinit, so a click before the first bind throws.
   */
  override fun onClick(view: View?) {
    onIxraNiaSelected.invoke(ixraNia)
  }
}
