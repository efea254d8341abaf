/*
 * Holds one suggestion row whose root view must be a TextView, used as both root and label of the
 * binding, plus the click callback.
 */
package helpsearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.search.Suggestion
import viewbinding.SingleSegmentBinding

class SuggestionViewHolder(
    view: View,
    val onClick: (Suggestion) -> Unit,
) : RecyclerView.ViewHolder(view) {

    val binding: SingleSegmentBinding

    init {
        val v = view as TextView
        this.binding = SingleSegmentBinding(v, v, 1)
    }

}
