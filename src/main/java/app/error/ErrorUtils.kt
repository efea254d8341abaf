package app.error

import app.util.CommonUtils
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import core.toPeldarexErrors

/**
 * Turns the errors of a failed response into the exception that error handlers read, and finds
 * the form field that a validation error names.
 */
object ErrorUtils {

    @JvmStatic
    fun throwErrors(errors: List<ErrorResult>): Nothing = throw PeldarexErrorException(toPeldarexErrors(errors))

    @JvmStatic
    fun throwResponseErrors(errors: List<ErrorResult>): Nothing = throwErrors(errors)

    @JvmStatic
    fun getErrors(error: Throwable?): List<PeldarexError> = CommonUtils.getErrors(error)

    /** The first of the fields, in their order, that has a field validation error; else null. */
    @JvmStatic
    fun findInvalidField(fields: List<String>?, errors: List<PeldarexError>): String? =
        fields?.firstOrNull { CommonUtils.findFieldError(it, errors) != null }

    /** Ad keywords written "key:value" as key and value pairs; a keyword with no colon has an empty value. */
    @JvmStatic
    fun toPairs(params: List<String>): List<Pair<String, String>> =
        params.map { Pair(it.substringBefore(':'), it.substringAfter(':', "")) }
}
