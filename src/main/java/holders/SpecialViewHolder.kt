package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A discover row that shows a prerendered view (layout discover_special_view); the adapter puts the
 * view into it on bind.
 */
class SpecialViewHolder(view: View) : RecyclerView.ViewHolder(view)
