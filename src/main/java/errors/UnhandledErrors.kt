package errors

import androidx.fragment.app.Fragment
import app.error.ui.HandlerRegistry
import com.peldarex.android.core.common.error.PeldarexError

/** The first of [errors] about the form field [field], or null when none is. */
fun findError(field: String, errors: List<PeldarexError>): PeldarexError? =
    errors.firstOrNull { it.invalidFieldId == field }

/**
 * Hands each of [errors] that no view has handled yet to the handler that [registry] keeps for its
 * code, with [caller] as the screen that shows it, and marks it handled.
 */
fun handleUnhandledErrors(caller: Any, errors: List<PeldarexError>, registry: HandlerRegistry) {
    errors.filter { !it.handled }.forEach { error ->
        registry.getHandler(error.code).handle(error, caller)
        error.handled = true
    }
}

/** [handleUnhandledErrors] with this fragment as the screen. */
fun Fragment.handleErrors(errors: List<PeldarexError>, registry: HandlerRegistry) =
    handleUnhandledErrors(this, errors, registry)
