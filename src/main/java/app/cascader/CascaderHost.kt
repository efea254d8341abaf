package app.cascader

import androidx.fragment.app.FragmentTransaction
import com.peldarex.android.core.common.entity.cascader.Cascader

/**
 * The screen that stacks one cascader fragment per level; the fragments open deeper levels and
 * return to the root through it.
 */
interface CascaderHost {

    fun addCascaderFragment(transaction: FragmentTransaction, targetCascaderKey: String?, listingTitle: String?)

    /** A transaction for the level of [key], or null when that level is already shown. */
    fun beginTransactionForKey(key: String?): FragmentTransaction?

    fun showCascaderLevel(tappedCascader: Cascader.Item, targetCascaderKey: String?, listingTitle: String?, isLoading: Boolean)

    fun resetToRoot()
}
