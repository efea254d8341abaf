package common

import androidx.fragment.app.Fragment

/**
 * The fragment component as Hilt_ShpErrorLocationFragment reads it. ShpErrorLocationFragment has
 * no injected fields, so injectFragment has nothing to set.
 */
interface FragmentComponent {
    fun injectFragment(fragment: Fragment) {}
}
