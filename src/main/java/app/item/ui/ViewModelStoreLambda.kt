package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity

class ViewModelStoreLambda(
        private val action:Int,
        private val activity: ShpItemActivity
                           ) : Function0<Any> {

    override fun invoke(): Any {

        // Codes 0, 2 and 4 return the view model store. Every other code, including unknown ones,
        // returns the default creation extras.
        when (action) {
            0 -> return activity.getViewModelStore()
            1 -> return activity.getDefaultViewModelCreationExtras()
            2 -> return activity.getViewModelStore()
            3 -> return activity.getDefaultViewModelCreationExtras()
            4 -> return activity.getViewModelStore()
            else -> return activity.getDefaultViewModelCreationExtras()
        }
    }
}
