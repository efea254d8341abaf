/*
 * Rx Action whose mode picks the step that run performs, and the types that state and activity are
 * cast to. Modes 0 and 1 finish a successful purchase, for SubscriptionViewModel and IapViewModel
 * respectively: mark premium membership if the subscription is still active, flag the flow action
 * as successful, broadcast it, refresh the ping and post a success signal. Mode 2 and above open
 * an editor on the SharedPreferences held in state, let the function held in activity write to it,
 * and then apply it.
 */
package app.subscription

import analytics.EventTracker
import android.app.Activity
import android.content.SharedPreferences
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.iap.ComposeSlideOverlays
import app.iap.IapViewModel
import app.profile.SelectorFunction
import app.sync.BackgroundWorkFunction
import io.reactivex.rxjava3.functions.Action
import org.joda.time.DateTime

class PurchaseCompleteAction(
    mode: Int,
    state: Any?,
    activity: Any?
) : Action {
    val mode: Int
    val state: Any?
    val activity: Any?

    init {
        this.mode = mode
        this.state = state
        this.activity = activity
    }

    override fun run() {
        val activity = this.activity
        when (mode) {
            0 -> {
                val viewModel: SubscriptionViewModel =
                    this.state as SubscriptionViewModel
                // The super property is set only while now is before the expiry date; a past
                // expiry leaves it untouched.
                if (DateTime().isBefore(
                        viewModel.subscriptionManager.iapStatus.activeSubscriptionExpiryDate
                    )
                ) {
                    EventTracker.getInstance().putSuperProperty(true, "premium_member")
                }
                // trackPurchase reads the lateinit selectedSubscriptionTier, so a tier must
                // already have been chosen or this throws.
                viewModel.trackPurchase(true)

                val checkedAction = viewModel.action
                // The flag is set before the broadcast so that the action it carries already
                // reports success.
                checkedAction.isSuccess = true
                val checkedAction2 = viewModel.action

                ComposeSlideOverlays.sendBroadcast(activity as Activity, checkedAction2)
                viewModel.identityManager.refreshPing()
                viewModel.purchaseSuccessLiveData.postValue(true)
            }
            1 -> {
                val state = this.state as IapViewModel
                if (DateTime().isBefore(
                        state.config.iapStatus.activeSubscriptionExpiryDate
                    )
                ) {
                    EventTracker.getInstance().putSuperProperty(true, "premium_member")
                }
                val flowAction = state.flowAction
                // Unlike mode 0, this branch tolerates a null flowAction, and that null is passed
                // on to the broadcast.
                if (flowAction != null) {
                    flowAction.isSuccess = true
                }

                ComposeSlideOverlays.sendBroadcast(
                    activity as Activity,
                    state.flowAction
                )
                state.identityManager.refreshPing()
                state.errorEvents.postValue(
                    StatusResult(LoadState.SUCCESS, true)
                )
            }
            2 -> {
                val editor = (this.state as SharedPreferences).edit()
                val func: SelectorFunction =
                    this.activity as SelectorFunction
                func.invoke(editor)
                // apply runs only after the function has made all its edits, so they are stored
                // together.
                editor.apply()
            }
            else -> {
                val editor = (this.state as SharedPreferences).edit()
                val func: BackgroundWorkFunction = this.activity as BackgroundWorkFunction

                func
                    .invoke(editor)

                editor.apply()
            }
        }
    }
}
