package app.ui.ext

import androidx.fragment.app.Fragment
import app.error.ui.HandlerRegistry
import com.peldarex.android.core.common.error.PeldarexError

/**
 * Shows [error] from this fragment through the handler registered for its code.
 */
fun Fragment.showError(error: PeldarexError, errorHandlerFactory: HandlerRegistry) {
    errorHandlerFactory.getHandler(error.code).handle(error, this)
}
