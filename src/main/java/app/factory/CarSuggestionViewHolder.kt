/*
 * Holds one car model suggestion row whose root view must be a TextView, or the cast throws.
 */
package app.factory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import viewbinding.SingleSegmentBinding

class CarSuggestionViewHolder(
    view: View,
    val onClick: (Any) -> Unit
) : RecyclerView.ViewHolder(view) {
    val binding = (view as TextView).let { SingleSegmentBinding(it, it, 3) }
}
