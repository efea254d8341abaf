/*
 * Bundles two untyped values for screen analytics. The string constructor pairs a screen name with
 * an empty property array, while the other two pair a context with an item or a paint with
 * indicator parameters. getPropertyArray casts the second value to a property array, so it only
 * succeeds for the screen-name form unless a subclass overrides it.
 */
package app.analytics2

import android.content.Context
import android.graphics.Paint
import app.indicator.IndicatorParams
import com.peldarex.android.core.common.entity.item.Item

open class ScreenProperties private constructor(val primary: Any, val secondary: Any) {

    constructor(screen: String) : this(screen, emptyArray<ScreenProperty>())
    constructor(context: Context, item: Item) : this(context, item as Any)
    constructor(pixel: Paint, indicator: IndicatorParams) : this(pixel, indicator as Any)

    open fun getPropertyArray(): Array<ScreenProperty> {
        @Suppress("UNCHECKED_CAST")
        return secondary as Array<ScreenProperty>
    }

    /** Screen-name instances list their property array; the item-detail kinds list their rows. */
    open fun getProperties(): List<Any> = getPropertyArray().asList()

    companion object {
        @JvmStatic
        fun createPageProperty(value: Int?): ScreenProperty {
            // The key is always "page" and the type INT; a null value is kept as null.
            return ScreenProperty("page", value, ValueType.INT)
        }
    }
}
