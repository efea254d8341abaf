package app.delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The view binding of a fragment's current view, made by [bind] on first use and made again when the
 * fragment gets a new view.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    private var current: T? = null

    /** Null while the fragment has no view (before onCreateView() and after onDestroyView()). */
    val binding: T?
        get() {
            val view = fragment.view
            if (view == null) {
                current = null
                return null
            }
            current?.let { if (it.root === view) return it }
            return bind(view).also { current = it }
        }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: throw IllegalStateException("Cannot access view binding before onCreateView() or after onDestroyView()")
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind)
