package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActionNeededCardBinding
import app.ui.list2.ActionCardClickHandler
import com.peldarex.android.R

/**
 * Holds one card of the horizontal action card list. The margins and the image size are read
 * from the resources on first use.
 */
class ItemCardViewHolder(
    val screenWidth: Int,
    val onClick: ActionCardClickHandler,
    view: View,
) : RecyclerView.ViewHolder(view) {

    val binding: ActionNeededCardBinding = ActionNeededCardBinding.bind(view)

    val edgeMargin = lazy { view.resources.getDimensionPixelSize(R.dimen.spacing_2x) }

    val innerMargin = lazy { view.resources.getDimensionPixelSize(R.dimen.spacing_05x) }

    val imageSize = lazy { view.resources.getDimensionPixelSize(R.dimen.spacing_6x) }
}
