/*
 * Holds a row whose root view is cast to a SwitchGroup, together with the callback that receives
 * the row's select-list item. VIEW_TYPE 0 identifies this row type.
 */
package app.ui.list2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.GenericViewBinding
import com.peldarex.android.core.common.entity.component.SelectListItem
import com.peldarex.android.core.customviews.switchgroup.SwitchGroup

public class SelectListItemViewHolder(
  public val selectListItemClick: (SelectListItem?) -> Unit,
  public val binding: GenericViewBinding,
) : RecyclerView.ViewHolder(binding.rootView as SwitchGroup) {
  public companion object {
    public const val VIEW_TYPE: Int = 0
  }
}
