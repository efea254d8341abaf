/*
 * Reports load progress from the settings pipeline: kind 0 sets LOADING, and any other kind treats
 * its argument as the failure.
 */
package app.notifications.settings

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import io.reactivex.rxjava3.functions.Consumer

class StateConsumer(
        val viewModel: NotificationSettingsViewModel,
        val kind: Int,
) : Consumer<Any> {
    override fun accept(p0: Any) {
        when (kind) {
            0 ->
                viewModel.stateLiveData.value = StatusResult(LoadState.LOADING, null)
            else -> {
                val error = p0 as Throwable
                // The enabled flag is cleared on every error. The state becomes ERROR only when
                // getErrors yields at least one entry, and only the first is kept; otherwise the
                // state is left as it was.
                viewModel.enabledLiveData.value = false
                getErrors(error)
                        .firstOrNull()
                        ?.let {
                            viewModel.stateLiveData.value =
                                    StatusResult(
                                            LoadState.ERROR,
                                            errors = listOf(it).toList(),
                                    )
                        }
            }
        }
    }
}
