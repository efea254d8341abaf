package com.peldarex.android.ui.item

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default creation extras of the given activity.
 */
class ActivityExtrasProvider3(private val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * Reads the extras on each call instead of capturing them.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
