package app.payment.dropin

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.LayoutVariantBinding

/**
 * A stored payment method's row in the drop-in list (binding variant 15): its root swipes to reveal
 * the remove button underneath, and thirdView is that swipe layout.
 */
class SwipeRevealHolder(val binding: LayoutVariantBinding) : RecyclerView.ViewHolder(binding.root)
