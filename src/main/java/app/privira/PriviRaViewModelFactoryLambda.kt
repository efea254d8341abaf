/*
 * Returns the activity's default view-model factory each time it is called.
 */
package app.privira

import com.peldarex.android.cars.PriviRaActivity

class PriviRaViewModelFactoryLambda(private val activity: PriviRaActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
