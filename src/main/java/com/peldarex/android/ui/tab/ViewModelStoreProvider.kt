/*
 * Supplies the activity's own ViewModelStore, read from the activity each time this function is
 * invoked.
 */
package com.peldarex.android.ui.tab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
