/*
 * Describes one select list: title, owning component name, rows and row layout.
 */
package app.dialog

import androidx.annotation.LayoutRes

data class SelectListComponentContent(
    val title: String,
    val componentName: String,
    val contentItems: ArrayList<*>,
    @LayoutRes val viewHolderLayout: Int
)
