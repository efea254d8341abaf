/*
 * Holds one colour row. The inflated view must be a CheckedTextView or the cast in init throws,
 * and that one view serves as both binding root and content.
 */
package app.carcolor

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.LayoutViewBinding
import com.peldarex.android.core.common.color.CarColor

class ColorViewHolder(view: View, val onClick: (CarColor) -> Unit) :
    RecyclerView.ViewHolder(view) {
    val binding: LayoutViewBinding

    init {
        val checkedView = view as CheckedTextView
        binding = LayoutViewBinding(checkedView, checkedView, 20)
    }
}
