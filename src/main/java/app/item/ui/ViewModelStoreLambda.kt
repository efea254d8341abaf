/*
 * Returns either the activity's view-model store or its default creation extras, chosen by an
 * action code fixed at construction.
 */
package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity

class ViewModelStoreLambda(
        private val action:Int,
        private val activity: ShpItemActivity
                           ) : Function0<Any> {

    override fun invoke(): Any {

        // Codes 0, 2 and 4 return the store; 1, 3 and every other value return the creation
        // extras.
        when (action) {
            0 -> return activity.viewModelStore
            1 -> return activity.defaultViewModelCreationExtras
            2 -> return activity.viewModelStore
            3 -> return activity.defaultViewModelCreationExtras
            4 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
