package category.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemItemDetailsContentBinding

/**
 * A row of CategoryItemDetailsAdapter; onClick gets the row's adapter position.
 */
class CategoryItemDetailsViewHolder(view: View, val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    val binding: ListItemItemDetailsContentBinding = ListItemItemDetailsContentBinding.bind(view)
}
