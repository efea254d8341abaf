package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A view model factory that first has to be bound to an owner, whose saved state and default
 * arguments the view models then get.
 */
interface ViewModelFactoryProvider {
    fun createFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory
}
