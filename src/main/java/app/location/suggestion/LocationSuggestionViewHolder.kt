/*
 * Keeps a row's binding and click callback for the suggestion adapter, with the binding's root as
 * the item view.
 */
package app.location.suggestion

import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.settings.Location
import app.databinding.TextLayoutBinding

class LocationSuggestionViewHolder(val binding: TextLayoutBinding, val onClick: (Location) -> Unit) : RecyclerView.ViewHolder(binding.root)
