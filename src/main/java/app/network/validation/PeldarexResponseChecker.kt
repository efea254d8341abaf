/*
 * Checks a response inside an RxJava mapping step. A successful response returns Unit, while a
 * failed one hands its errors to ErrorUtils.throwErrors, and that throw ends the stream with an
 * error.
 */
package app.network.validation

import com.peldarex.android.core.network.entity.PeldarexResponse
import errors.ErrorUtils
import io.reactivex.rxjava3.functions.Function

object PeldarexResponseChecker : Function<PeldarexResponse<*>, Unit> {
    override fun apply(response: PeldarexResponse<*>) {
        if (response.isSuccess) {
            return
        }
        // Throws for the errors of a failed response
        ErrorUtils.throwErrors(response.getErrors())
    }
}
