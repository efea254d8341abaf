/*
 * A delegate that holds one value and lets subclasses veto or react to writes. setValue asks
 * beforeChange first and, only if it returns true, stores the new value and then calls
 * afterChange.
 */
package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value = initialValue

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T {
        return value
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        val old = this.value
        if (!beforeChange(property, old, value)) {
            return
        }
        // The value is stored before afterChange runs, so a read inside that callback already sees
        // the new value.
        this.value = value
        afterChange(property, old, value)
    }

    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T) = true
    open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) = Unit

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
