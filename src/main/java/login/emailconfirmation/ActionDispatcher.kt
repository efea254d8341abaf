/*
 * Runs one of five completion callbacks chosen by the branch number, each casting source to the
 * type that branch expects. Branch 0 clears the email confirmation loading flag and reports
 * ResendSucceeded. Branch 1 fetches stores on an item activity, branches 2 and else post a success
 * StatusResult, and branch 3 disposes a helper's CompositeDisposable. A source of the wrong type
 * for its branch throws ClassCastException when run.
 */
package login.emailconfirmation

import app.zalretra.ZalreTraViewModel
import app.iap.SubscriptionViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.support.ItemActionHelper
import com.peldarex.android.ui.item.ShpItemActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action

class ActionDispatcher(val source: Any, val branch: Int) : Action {

    override fun run() {
        // Any branch above 3 falls to the subscription case, so 4 and 7 both post success.
        when (branch) {
            0 -> {
                emitVisibility()
            }
            1 -> {
                (source as ShpItemActivity).iapController.fetchStores()
            }
            2 -> {
                emitConfirmation()
            }
            3 -> {
                disposeSubscriptions()
            }
            else -> {
                emitSubscriptionSuccess()
            }
        }
    }

    private fun emitVisibility() {
        val viewModel = source as EmailConfirmationViewModel
        viewModel.loading = false
        // setValue must run on the main thread, so the Rx chain that uses this branch observes on
        // the UI scheduler before completing.
        viewModel.messageLiveData.setValue(ResendSucceeded)
    }

    private fun emitConfirmation() {
        (source as ZalreTraViewModel).errorState.setValue(StatusResult(LoadState.SUCCESS, null))
    }

    private fun disposeSubscriptions() {
        val callback = source as ItemActionHelper
        if (!(callback.extra as CompositeDisposable).isDisposed()) {
            (callback.extra as CompositeDisposable).dispose()
        }
    }

    /**
     * postValue is used here, so this branch may complete off the main thread.
     */
    private fun emitSubscriptionSuccess() {
        (source as SubscriptionViewModel).errorLiveData.postValue(
            StatusResult(LoadState.SUCCESS, java.lang.Boolean.TRUE)
        )
    }
}
