package baseui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the menu activities: holds the activity component and hands view models the Hilt
 * factory. The subclass's generated class fills its fields in inject().
 */
abstract class BaseMenuActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    var extrasHolder: SavedStateHandleHolder? = null

    /**
     * Created on first use, under the lock, so one activity keeps one component.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()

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

    abstract fun inject()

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
