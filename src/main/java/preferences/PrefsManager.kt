package preferences

import android.content.Context
import app.compat.PrefsStore

/**
 * The private preference file of the in-app review prompt (whether the user gave five stars).
 */
class PrefsManager(context: Context) {
    @JvmField
    val store: PrefsStore = PrefsStore(context.getSharedPreferences("app_review_shared_preferences", Context.MODE_PRIVATE))

    /** The same store, under the name the rating screens write through. */
    val preferences: PrefsStore
        get() = store
}
