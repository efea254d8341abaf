/*
 * Builds view models by calling a supplied lambda with the owner's SavedStateHandle, and passes no
 * default arguments. The key and requested class are ignored. The cast to T is unchecked, so a
 * lambda that returns another ViewModel type fails only where the caller uses the result.
 */
package app.checkout.common

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val factoryBlock: (savedStateHandle: SavedStateHandle) -> ViewModel,
) : AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return factoryBlock(handle) as T
    }
}
