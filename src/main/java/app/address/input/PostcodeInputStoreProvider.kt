/*
 * Reads the value from the activity on every invoke instead of caching it. It returns the value
 * typed only as Any?, so callers must cast it to ViewModelStore or CreationExtras themselves.
 */
package app.address.input

import com.peldarex.android.dialog.PostcodeInputActivity

/**
 * Supplies the ViewModelStore (kind 0) or the default CreationExtras of PostcodeInputActivity.
 */
class PostcodeInputStoreProvider(
    val activity: PostcodeInputActivity,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
