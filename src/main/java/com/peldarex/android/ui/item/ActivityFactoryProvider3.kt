package com.peldarex.android.ui.item

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default view model factory of the given activity.
 */
class ActivityFactoryProvider3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Reads the factory on each call instead of capturing it at construction.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
