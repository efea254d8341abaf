/*
 * Shows a short toast when a carousel card is tapped, picking the message by the kind fixed at
 * construction; the card type, card and position arguments are not read.
 */
package app.devtools.componentlist

import android.widget.Toast
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.devtools.components.ComponentListFragment

internal class CarouselClickHandler(
    private val fragment: ComponentListFragment,
    private val kind: Int,
) : (ActionCardType, ActionCard, Int) -> Unit {

    override fun invoke(type: ActionCardType, card: ActionCard, position: Int) {
        when (kind) {
            // requireContext throws if the fragment is not attached, so this must only run while
            // the fragment is on screen.
            0 -> Toast.makeText(fragment.requireContext(), "Carousel item clicked", Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(fragment.requireContext(), "Carousel watchlist clicked", Toast.LENGTH_SHORT).show()
        }
    }
}
