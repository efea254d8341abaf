package com.peldarex.android.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the app's fragments: holds the fragment component, hands view models the Hilt
 * factory, and lets a subclass's generated class fill its fields in inject() when it attaches.
 */
abstract class ShpBasicFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Created on first use, under the lock, so one fragment keeps one component.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    fun getComponentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /** Fills the fragment's fields; the generated subclass does it, once, when attached. */
    open fun inject() {
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
