/*
 * Same as the plain provider: the lambda reads the activity's default ViewModel factory whenever
 * it is invoked.
 */
package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity

@Suppress("FunctionName")
fun ItemViewModelFactoryProviderAlt(activity: ShpItemActivity): () -> Any {
    return { activity.defaultViewModelProviderFactory }
}
