package app.ui.list2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider row of the component list; ComponentAdapter shows or hides its view by the divider's
 * template.
 */
internal class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
