package injection

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application's component, for screens that take their dependencies from it by hand.
 */
object Injectors {

    @JvmStatic
    fun appComponent(context: Context): Any? =
        (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()

    @JvmStatic
    fun appComponent(fragment: Fragment): Any? = appComponent(fragment.requireContext())
}
