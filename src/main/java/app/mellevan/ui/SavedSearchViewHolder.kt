/*
 * Holds one saved search row: the search set on each bind and read back on swipe, the card
 * binding, and the inner layout that the swipe drawing moves.
 */
package app.mellevan.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.LayoutBinding
import com.peldarex.android.core.common.entity.SavedSearch

class SavedSearchViewHolder(
    containerView: ConstraintLayout,
    val onClick: (SavedSearch) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    var savedSearch: SavedSearch? = null
    val binding = LayoutBinding.bindForegroundCard(containerView)
    val rootLayout = binding.fifthView as ConstraintLayout
}
