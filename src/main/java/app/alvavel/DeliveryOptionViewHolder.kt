/*
 * Holds one delivery-option row: the click callback from the adapter and a binding over the row's
 * ConstraintLayout that onBindViewHolder fills on each bind.
 */
package app.alvavel

import app.binding2.RequestPayPalBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.DeliveryOption

internal class DeliveryOptionViewHolder(
  containerView: ConstraintLayout,
  val onClick: (DeliveryOption) -> Unit
) : RecyclerView.ViewHolder(containerView) {

  val binding = RequestPayPalBinding.bindRowView(containerView)

}
