package app.callbacks2

import android.content.Context
import androidx.preference.PreferenceManager
import app.compat.PrefsStore
import app.error.ErrorUtils
import com.peldarex.android.core.common.error.PeldarexError

/**
 * Holds the one object its user works through: the set of initializers the application runs at
 * start, or the preferences the keep-alive tracker reads and writes.
 */
class CallbackDispatcher(val target: Any) {

    /** The app's default preferences, when [target] is the application context. */
    val preferences: PrefsStore
        get() = PrefsStore(PreferenceManager.getDefaultSharedPreferences(target as Context))

    /**
     * The first of the form's field ids, in order, that has a field validation error, when [target]
     * is the edit form's list of field ids; else null.
     */
    @Suppress("UNCHECKED_CAST")
    fun findInvalidField(errors: List<PeldarexError>): String? =
        ErrorUtils.findInvalidField(target as List<String>, errors)
}
