/*
 * Treats two components as the same exactly when they are equal.
 */
package app.ui.list2

import com.peldarex.android.core.common.entity.component.Component

object ComponentComparator : (Component, Component) -> Boolean {
    override fun invoke(o: Component, n: Component) = o == n
}
