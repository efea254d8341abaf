/*
 * Wraps a RedirectAction in a JsonBase state object.
 */
package action.state

import com.adyen.checkout.components.core.action.RedirectAction

class RedirectActionState(val action: RedirectAction) : JsonBase()
