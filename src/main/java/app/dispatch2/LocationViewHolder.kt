/*
 * Row holder that keeps the binding, the click callback and the last bound Location, which swipe
 * handling reads.
 */
package app.dispatch2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FormBinding
import com.peldarex.android.core.common.entity.settings.Location

class LocationViewHolder(
    val binding: FormBinding,
    val onClick: (Location) -> Unit
) : RecyclerView.ViewHolder(binding.headerView) {

    lateinit var location: Location

}
