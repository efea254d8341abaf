/*
 * Holds one stored-card row: it binds the row's views through ImageItemBinding and keeps the click
 * callback, while the shared cardIcons table maps each card variant to a drawable.
 */
package app.state2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources9.R
import com.peldarex.android.core.common.entity.CardVariantType
import com.peldarex.android.core.common.entity.StoredCard
import viewbinding.ImageItemBinding

class StoredCardViewHolder(
    containerView: ConstraintLayout,
    val onClick: (StoredCard) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        /**
         * NONE maps to null, so the adapter clears the icon for that variant instead of setting
         * one.
         */
        val cardIcons = mapOf(
            CardVariantType.MASTERCARD to R.drawable.ic_mastercard,
            CardVariantType.VISA to R.drawable.ic_visa,
            CardVariantType.NONE to null
        )
    }

    val binding = ImageItemBinding.bind(containerView)

}
