/*
 * Provides an action-card callback that takes a card type, a card and an integer, and does nothing
 * for any kind value, including 0 to 3.
 */
package app.discover

import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import kotlin.jvm.functions.Function3

class ActionCardListener(val kind: Int) : Function3<ActionCardType, ActionCard, Int, Unit> {
    override operator fun invoke(type: ActionCardType, card: ActionCard, integer: Int) {
        // Card clicks are ignored for every kind
        when (kind) {
            0, 1, 2 -> return
            3 -> return
            else -> return
        }
    }

}
