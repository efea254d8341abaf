package app.callbacks2

import android.content.Context
import androidx.preference.PreferenceManager
import app.compat.PrefsStore

/**
 * Holds the one object its user works through: the set of initializers the application runs at
 * start, or the preferences the keep-alive tracker reads and writes.
 */
class CallbackDispatcher(val target: Any) {

    /** The app's default preferences, when [target] is the application context. */
    val preferences: PrefsStore
        get() = PrefsStore(PreferenceManager.getDefaultSharedPreferences(target as Context))
}
