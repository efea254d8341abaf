/*
 * Holds a duration and, when invoked, writes it into a keyframes spec builder as whole
 * milliseconds.
 */
package app.ralrivio

import androidx.compose.animation.core.KeyframesSpec

internal class KeyframesDurationConfig(val durationMillis: Long) :
    (KeyframesSpec.KeyframesSpecConfig<*>) -> Unit {

    override fun invoke(spec: KeyframesSpec.KeyframesSpecConfig<*>) {
        spec.durationMillis = durationMillis.toInt()
    }
}
