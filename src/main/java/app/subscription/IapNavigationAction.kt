package app.subscription

import app.activity.flow.SubscriptionLifecycleObserver
import io.reactivex.rxjava3.functions.Action

/** Completion callback for billing flows; only mode 2 does any work. */
class IapNavigationAction(val mode: Int) : Action {
  override fun run() {
    when (mode) {
      // Every mode except 2 does nothing, including the 0 passed by the billing flow.
      2 -> SubscriptionLifecycleObserver::class.simpleName
      else -> {}
    }
  }
}
