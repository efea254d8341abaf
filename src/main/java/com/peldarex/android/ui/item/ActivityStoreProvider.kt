package com.peldarex.android.ui.item

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the given activity.
 */
class ActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Reads the store on each call instead of capturing it.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
