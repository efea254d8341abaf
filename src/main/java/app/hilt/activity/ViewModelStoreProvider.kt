/*
 * Returns one of two activity values on each call: type 0 gives the ViewModelStore, and any other
 * type gives the default creation extras.
 */
package app.hilt.activity

import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity

class ViewModelStoreProvider(private val activity: IAgreeActivity, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
