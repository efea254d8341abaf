/*
 * Returns a lambda that reads the activity's default ViewModel factory each time it is called.
 */
package app.item.ui

import com.peldarex.android.ui.item.ShpItemActivity

@Suppress("FunctionName")
fun ItemViewModelFactoryProvider(activity: ShpItemActivity): () -> Any {
    return { activity.defaultViewModelProviderFactory }
}
