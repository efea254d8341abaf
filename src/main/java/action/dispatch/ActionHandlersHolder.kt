package action.dispatch

import com.google.common.collect.ImmutableMap
import com.peldarex.android.core.common.entity.ActionId

/**
 * Maps each action id to its handler; a mapped handler may be null.
 */
class ActionHandlersHolder(
    handlersMap: ImmutableMap<ActionId, ActionHandler?>,
) {
    val handlers = handlersMap
}
