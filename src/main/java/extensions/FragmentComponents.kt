package extensions

import androidx.fragment.app.Fragment

/**
 * The members injector that a plain (non-Hilt) fragment asks for in onAttach.
 */
fun Fragment.getFragmentComponent(): FragmentInjector = FragmentInjector

/**
 * Injects fragments that declare no injected fields, so there is nothing to set.
 */
object FragmentInjector {
    fun inject(fragment: Fragment) = Unit
}

/** Injects a plain fragment through [FragmentInjector]. */
fun injectFragment(fragment: Fragment) = FragmentInjector.inject(fragment)
