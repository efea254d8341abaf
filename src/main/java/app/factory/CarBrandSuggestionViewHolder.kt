/*
 * Holds one car brand suggestion row whose root view must be a TextView, or the cast throws, with
 * the click callback the adapter invokes.
 */
package app.factory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.Suggestion
import viewbinding.SingleSegmentBinding

class CarBrandSuggestionViewHolder(
    view: View,
    val onClick: (Suggestion) -> Unit
) : RecyclerView.ViewHolder(view) {
    val binding = (view as TextView).let { SingleSegmentBinding(it, it, 3) }
}
