/*
 * A RecyclerView view holder that shows one wallet amount on a card. It sets the amount text, then
 * picks a font and a green shade from the amount's style. OUTLINE gets the regular font inline.
 * Every other style goes through applySolidStyle. Each branch sets both typeface and colour.
 */
package app.resources7

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.binding3.CourierAndZalsaLorCardBinding
import com.peldarex.android.core.common.entity.wallet.Amount
import com.peldarex.android.core.common.entity.wallet.AmountStyle

class AmountViewHolder(layout: ConstraintLayout, val mediaUrl: String) : RecyclerView.ViewHolder(layout) {

    val state = ImageLoader(3)
    val binding = CourierAndZalsaLorCardBinding.bindWithAmountText(layout)
    /**
     * Resolved once, in pixels, from the layout's context when the holder is built.
     */
    val imageSize: Int = layout.getContext().getResources().getDimensionPixelSize(R.dimen.wallet_list_item_icon_size)

    fun bindAmount(amount: Amount) {
        with(binding) {
            amountText.setText(amount.amount)
            // The else branch catches any style that is neither SOLID nor OUTLINE, so unlisted
            // styles look solid.
            when (amount.style) {
                AmountStyle.SOLID -> applySolidStyle()
                AmountStyle.OUTLINE -> {
                    amountText.setTypeface(ResourcesCompat.getFont(amountText.getContext(), R.font.mabry_regular))
                    amountText.setTextColor(ContextCompat.getColor(amountText.getContext(), R.color.dark_green_100))
                }
                else -> applySolidStyle()
            }
        }
    }

    /**
     * Holders are recycled, so this must set both font and colour. Otherwise a holder last bound
     * as OUTLINE would keep its regular font or lighter colour.
     */
    fun applySolidStyle() {
        binding.amountText.setTypeface(ResourcesCompat.getFont(binding.amountText.getContext(), R.font.mabry_bold))
        binding.amountText.setTextColor(ContextCompat.getColor(binding.amountText.getContext(), R.color.dark_green_200))
    }
}
