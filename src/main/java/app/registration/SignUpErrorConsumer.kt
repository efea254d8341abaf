/*
 * Turns a failed sign-up call into an ERROR StatusResult and posts it to the LiveData chosen by
 * the fragmentIndex given at construction. Indexes 0 to 3 map to newErrorEvents, smsState,
 * passwordState and nameState. Any other value goes to emailState, for example the 4 used by the
 * password step. The result carries only errors and no data. Because it posts with setValue,
 * accept must run on the main thread.
 */
package app.registration

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class SignUpErrorConsumer(
    private val registrationViewModel: RegistrationViewModel,
    private val fragmentIndex: Int) : Consumer<Throwable> {


    override fun accept(throwable: Throwable) {
        // Errors are converted once. The observer casts them to List<PeldarexError>, hence toList
        // below.
        val errors = CommonUtils.getErrors(throwable)
        when (fragmentIndex) {
            0 -> registrationViewModel.newErrorEvents.setValue(
                StatusResult<Any?>(
                    LoadState.ERROR,
                    errors = errors.toList()
                )
            )
            1 -> registrationViewModel.smsState.setValue(
                StatusResult<Any?>(
                    LoadState.ERROR,
                    errors = errors.toList()
                )
            )
            2 -> registrationViewModel.passwordState.setValue(
                StatusResult<Any?>(
                    LoadState.ERROR,
                    errors = errors.toList()
                )
            )
            3 -> registrationViewModel.nameState.setValue(
                StatusResult<Any?>(
                    LoadState.ERROR,
                    errors = errors.toList()
                )
            )
            else -> registrationViewModel.emailState.setValue(
                StatusResult<Any?>(
                    LoadState.ERROR,
                    errors = errors.toList()
                )
            )
        }
    }

}
