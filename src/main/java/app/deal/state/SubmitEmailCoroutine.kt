/*
 * Submits the entered email as the account's new email and publishes the result. Any failure is
 * posted as an ERROR status.
 */
package app.deal.state

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors

suspend fun CollectEmailViewModel.submitEmailCoroutine() {
    try {
        val out = service.changeEmail(email)
        publishResult(out)
    } catch (t: Throwable) {
        val errors = getErrors(t)
        resultEvents.postValue(StatusResult(LoadState.ERROR, null, errors.toList()))
    }
}
