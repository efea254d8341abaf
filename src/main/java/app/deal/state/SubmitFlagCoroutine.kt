/*
 * Sends the email notification with the dispute flag and flag id, using an empty id when none is
 * set. It publishes the result, or an ERROR status on failure.
 */
package app.deal.state

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors

suspend fun CollectEmailViewModel.submitFlagCoroutine() {
    try {
        val out = service
            .sendEmailNotification(email, configuration.forDispute, configuration.flagId.orEmpty())

        publishResult(out)
    } catch (t: Throwable) {
        val errors = getErrors(t)
        resultEvents.postValue(StatusResult(LoadState.ERROR, null, errors.toList()))
    }
}
