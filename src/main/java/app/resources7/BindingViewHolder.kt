/*
 * A RecyclerView holder that binds the entry view binding to its ConstraintLayout item view once,
 * when the holder is built.
 */
package app.resources7

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewbinding.EntryViewBinding

class BindingViewHolder(containerView: ConstraintLayout) : RecyclerView.ViewHolder(containerView) {
    val binding = EntryViewBinding.bind(containerView)
}
