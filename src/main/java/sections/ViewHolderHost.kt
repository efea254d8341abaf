package sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources10.ViewIds

/**
 * A section indicator row of the discover list (layout view_item_discover_section_indicator): a
 * label over the rows that follow. itemRoot's height is set to 0 for an indicator that isn't shown.
 */
class ViewHolderHost(view: View) : RecyclerView.ViewHolder(view) {
    val itemRoot: View = view
    val labelView: Lazy<View?> = lazy { view.findViewById<View>(ViewIds.sectionTitle) }
}
