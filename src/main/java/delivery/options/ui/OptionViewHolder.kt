/*
 * Holds an option row together with the image loader and click handler its binding needs; the
 * binding is created once per holder.
 */
package delivery.options.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.binding.LayoutBinding

internal class OptionViewHolder(
  containerView : ConstraintLayout,
  val iconLoader : ImageLoader,
  val onClick : DeliveryOptionsHandler
) : RecyclerView.ViewHolder(containerView) {
  val binding : LayoutBinding = LayoutBinding.bindBadgeView(containerView)
}
