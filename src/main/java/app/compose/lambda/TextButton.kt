/*
 * Wraps the Material text button so callers pass only a label, an optional drawable id and one
 * loading flag, which drives both the content shown and whether taps reach onClick.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton as MaterialTextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A text button with an optional leading icon (a drawable resource). While [isLoading] is true it
 * shows a progress indicator instead of its content and ignores clicks.
 */
@Composable
fun TextButton(
    text: String,
    leadingIcon: Int? = null,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // enabled is the inverse of isLoading, so callers need no guard of their own against repeated
    // taps while work runs.
    MaterialTextButton(onClick = onClick, enabled = !isLoading) {
        if (isLoading) {
            // Sized at 20dp with a 2dp stroke so the spinner fits in the space the label takes.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null id draws no icon and no 8dp gap; the icon has no content description, so
                // the label is the only text given for the button.
                if (leadingIcon != null) {
                    Icon(
                        painter = painterResource(leadingIcon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp),
                    )
                }
                Text(text = text)
            }
        }
    }
}
