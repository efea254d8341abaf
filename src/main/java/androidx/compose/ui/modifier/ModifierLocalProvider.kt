package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A Modifier.Element that provides a value for a [ProvidableModifierLocal].
 */
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The ModifierLocal that this ModifierLocalProvider provides a value for.
     */
    val key: ProvidableModifierLocal<T>

    /**
     * The value that this ModifierLocalProvider is providing.
     */
    val value: T
}
