/*
 * Hands back the activity's default view-model provider factory each time it is invoked.
 */
package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity

class DefaultFactoryLambda(private val activity: ShpItemActivity) : Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
