/*
 * Equality check for a pair of ActionCard values, usable as an (old, new) -> Boolean function.
 * Each index, including the shared FIRST, SECOND and THIRD instances, compares with ==, so the
 * result rests on ActionCard's equals.
 */
package app.actioncard

import com.peldarex.android.core.common.entity.component.ActionCard

class ActionCardComparator(
    private val callbackIndex: Int,
) : Function2<ActionCard, ActionCard, Boolean> {
    override fun invoke(oldItem: ActionCard, newItem: ActionCard) = when (callbackIndex) {
        0 -> { oldItem == newItem }
        1 -> { oldItem == newItem }
        else -> { oldItem == newItem }
    }

    companion object {
        val FIRST = ActionCardComparator(0)
        val SECOND = ActionCardComparator(1)
        val THIRD = ActionCardComparator(2)
    }
}
