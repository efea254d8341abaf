/*
 * A no-argument function that returns the activity's ViewModelStore when kind is 0 and its default
 * creation extras for every other kind.
 */
package app.callbacks

import com.peldarex.android.account.TermsConditionsActivity
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(val activity: TermsConditionsActivity, val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
