package com.peldarex.android.ui.startup

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the splash screen: it owns the activity-level component manager, hands the view
 * models to Hilt's factory and keeps the saved-state holder's creation extras from onCreate until
 * onDestroy. The splash screen has no injected fields.
 */
abstract class Hilt_ShpSplashScreen : AppCompatActivity(), GeneratedComponentManager<Any> {

    var extrasHolder: SavedStateHandleHolder? = null

    @Volatile
    private var manager: ActivityComponentManager? = null

    private val componentLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    /** Double-checked locking, so only one manager is ever created. */
    fun getComponentManager(): ActivityComponentManager {
        manager?.let { return it }
        synchronized(componentLock) {
            return manager ?: ActivityComponentManager(this).also { manager = it }
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    final override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is fetched only when the application is itself a component manager.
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
