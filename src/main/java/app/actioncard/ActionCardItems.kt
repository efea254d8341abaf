package app.actioncard

import com.peldarex.android.core.common.entity.component.ActionCard

/**
 * An action card adapter's list: a received list replaces the items.
 */
interface ActionCardItems : ListCallback {

    var items: List<ActionCard>

    @Suppress("UNCHECKED_CAST")
    override fun onListReceived(actionCards: MutableList<Any?>) {
        items = actionCards as List<ActionCard>
    }
}
