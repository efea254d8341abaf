/*
 * A convenience function that wraps a saved-state registry owner and a SavedStateHandle-based
 * lambda in a ViewModelFactory.
 */
package app.checkout.common

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

fun createViewModelFactory(
    owner: SavedStateRegistryOwner,
    factoryBlock: (savedStateHandle: SavedStateHandle) -> ViewModel,
): ViewModelFactory = ViewModelFactory(owner, factoryBlock)
