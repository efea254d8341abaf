/*
 * Draws a row of thin, equal-width progress bars, one per item: bars before index are full, bars
 * after it are empty, and the bar at index fills over animationTime milliseconds.
 * AnimateProgressBar starts the fill by setting the target to 1, which animateFloatAsState turns
 * into a timed transition, then calls onCompleted after the same delay.
 */
package app.ralrivio

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.R
import kotlinx.coroutines.delay

@Composable
fun AnimateProgressBar(start: Boolean, progress: MutableFloatState, animationTime: Long, onCompleted: () -> Unit) {
    // Keying on start restarts the effect when it changes; turning false cancels a pending delay,
    // so onCompleted is skipped, but progress keeps the value already set.
    LaunchedEffect(start) {
        if (start) {
            progress.floatValue = 1.0f
            delay(animationTime)
            onCompleted()
        }
    }
}

@Composable
fun RalriVioProgressIndicators(
    totalItems: Int = 1,
    animationTime: Long,
    index: Int = 0,
    startAnimation: Boolean,
    performRecording: Boolean,
    onCompleted: () -> Unit,
) {
    var position = 0
    Row {
        while (position < totalItems) {
            // Remembered state follows call position in the loop, so each bar keeps its own
            // values; rememberSaveable keeps the first animationTime, so later changes to it do
            // not alter the duration.
            val duration = rememberSaveable { animationTime }
            val progress = remember { mutableFloatStateOf(0.0f) }
            val progressObservableState = animateFloatAsState(progress.floatValue, keyframes {
                this.durationMillis = duration.toInt()
            }, label = "")
            // Example: totalItems 4, index 2, startAnimation true gives bars 0 and 1 full, bar 3
            // empty and bar 2 driven by performRecording.
            val start = position == index && startAnimation
            if (start) {
                AnimateProgressBar(performRecording, progress, duration, onCompleted)
            } else {
                progress.floatValue = if (position < index) 1.0f else 0.0f
            }
            LinearProgressIndicator(
                progress = progressObservableState.value,
                modifier = Modifier.weight(1.0f).height(2.dp),
                backgroundColor = colorResource(R.color.dark_green_100),
                color = colorResource(R.color.dark_green_50),
            )
            Spacer(Modifier.width(2.dp))
            position++
        }
    }
}
