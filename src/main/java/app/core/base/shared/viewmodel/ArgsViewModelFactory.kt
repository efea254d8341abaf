package app.core.base.shared.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.resources10.ComponentHolder
import app.resources10.HomeViewModelProviders
import di.AppComponent

/**
 * The view-model factory that the component's viewModelFactoryProvider hands to the screens that
 * build their view models by hand. Each view model comes from the app's own view-model map
 * (HomeViewModelProviders); a factory bound to an owner gives it a saved-state handle over the
 * owner's saved state and the given default arguments.
 */
class ArgsViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {

    /** Without an owner the view model gets an empty saved-state handle. */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = build(modelClass, SavedStateHandle())

    /** A factory bound to [owner], its saved-state handles seeded with [defaultArgs]. */
    fun provideViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                build(modelClass, handle)
        }

    fun withDefaultArgs(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory =
        provideViewModelFactory(owner, defaultArgs)

    fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory =
        provideViewModelFactory(owner, defaultArgs)

    fun savedStateFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory =
        provideViewModelFactory(owner, defaultArgs)

    private fun <T : ViewModel> build(modelClass: Class<T>, handle: SavedStateHandle): T {
        val provider = HomeViewModelProviders(component, ComponentHolder(component), handle)
            .getHiltViewModelMap()[modelClass]
            ?: throw IllegalArgumentException("No view model is bound for " + modelClass.name)
        return modelClass.cast(provider.get())!!
    }
}
