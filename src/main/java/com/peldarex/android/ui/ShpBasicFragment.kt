package com.peldarex.android.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.compat.ViewUtils2
import com.peldarex.android.utils.Logger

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

    /** The root view that an older fragment sets in onCreateView and reads back. */
    @JvmField
    var rootView: View? = null

    @JvmField
    val logger: Logger.ClassLogger = Logger.create(javaClass.simpleName)

    fun setRootView(view: View?) {
        rootView = view
    }

    /** A progress bar over the root view, while a request runs; hideProgress takes it away. */
    fun showProgress() {
        val root = rootView as? ViewGroup ?: return
        activity?.let { ViewUtils2.showLoading(it, root) }
    }

    fun hideProgress() {
        val root = rootView as? ViewGroup ?: return
        activity?.let { ViewUtils2.hideLoading(it, root) }
    }

    /** Fills the fragment's fields; the generated subclass does it, once, when attached. */
    open fun inject() {
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
