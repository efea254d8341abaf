/*
 * Describes one action button: a label from a string resource or text, plus an optional style.
 */
package makeoffer

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

internal data class ButtonData(
        val activityId: String = "",
        @StringRes val textId: Int = 0,
        val text: String? = null,
        @StyleRes val shparkleButtonStyle: Int? = null
)
