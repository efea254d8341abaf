/*
 * Wraps a Threeds2Action in a JsonBase state object.
 */
package action.state

import com.adyen.checkout.components.core.action.Threeds2Action

class Threeds2ActionState(val action: Threeds2Action) : JsonBase()
