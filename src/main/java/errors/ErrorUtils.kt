package errors

import android.content.Context
import android.content.Intent
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.ui.login.LoginActivity
import core.toPeldarexErrors
import io.reactivex.rxjava3.internal.util.ExceptionHelper

object ErrorUtils {

    /**
     * Throws the server errors mapped to PeldarexErrors; returns when there are none.
     */
    @JvmStatic
    fun throwErrors(errors: List<ErrorResult>) {
        if (errors.isNotEmpty()) {
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(toPeldarexErrors(errors)))
        }
    }

    /**
     * The first of the given fields, in their order, that one of the errors names as invalid.
     */
    @JvmStatic
    fun firstErrorField(fields: List<String>, errors: List<PeldarexError>): String? {
        val invalid = errors.mapNotNull { it.invalidFieldId }.toSet()
        return fields.firstOrNull { it in invalid }
    }

    @JvmStatic
    fun createLoginIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
}
