/*
 * Holds one parcel size row and binds its views once, when the holder is created.
 */
package app.alvavel

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutBinding

class ParcelSizeViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
	val binding: LayoutBinding = LayoutBinding.bindParcelOption(itemView)
}
