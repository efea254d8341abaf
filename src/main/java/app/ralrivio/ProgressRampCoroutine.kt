package app.ralrivio

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Raises the progress in 0.01 steps until it reaches 1 or the scope stops, then calls [onDone] unless [finishEarly] is set. */
private suspend fun CoroutineScope.progressRamp(
  progress: MutableFloatState,
  finishEarly: Boolean,
  delayMillis: Long,
  onDone: () -> Unit,
) {
  // A full bar restarts from zero, while a partial value resumes from where it stopped.
  if (progress.floatValue >= 1f) progress.floatValue = 0f
  while (progress.floatValue < 1f && isActive && !finishEarly) {
    progress.floatValue += 0.01f
    delay(delayMillis)
  }
  if (!finishEarly) onDone()
}
