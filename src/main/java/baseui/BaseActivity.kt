package baseui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.resources10.AppComponentImpl
import com.peldarex.android.ui.ShpBasicActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of ShpBasicActivity: holds the activity component, hands view models the Hilt factory
 * and injects ShpBasicActivity's own fields once the context is available. A subclass's generated
 * class overrides inject() to fill its fields as well.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    var extrasHolder: SavedStateHandleHolder? = null

    /**
     * Created on first use, under the lock, so one activity keeps one component.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var baseInjected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    open fun inject() {
        if (baseInjected) {
            return
        }
        baseInjected = true
        val component = generatedComponent() as AppComponentImpl
        (this as? ShpBasicActivity)?.sessionTracker = component.appComponent.sessionTrackerProvider.get()
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an application that holds the component there is no holder to fetch.
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder
            extrasHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        extrasHolder?.clear()
    }
}
