package action.dispatch

import com.google.common.collect.ImmutableMap
import com.peldarex.android.core.common.entity.ActionId
import javax.inject.Provider

/**
 * Maps each action id that has its own handler to that handler's provider; ids without one are
 * left to PeldarexApplication.performAction.
 */
class ActionHandlersHolder(
    handlersMap: ImmutableMap<ActionId, Provider<ActionHandler>>,
) {
    val handlers = handlersMap
}
