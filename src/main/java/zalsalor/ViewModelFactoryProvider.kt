/*
 * A no-argument function object that returns the activity's default ViewModel provider factory
 * each time it is invoked.
 */
package zalsalor

import com.peldarex.android.feature.dialog.delivery.zalsaLor.ZalsaLorActivity
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    private val activity: ZalsaLorActivity
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
