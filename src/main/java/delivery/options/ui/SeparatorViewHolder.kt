/*
 * Holds a separator row and its binding, which is created once per holder, so rebinding only sets
 * the title.
 */
package delivery.options.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.FilterDropdownView

internal class SeparatorViewHolder(containerView : LinearLayout)
  : RecyclerView.ViewHolder(containerView) {
  val binding : FilterDropdownView = FilterDropdownView.bind(containerView)
}
