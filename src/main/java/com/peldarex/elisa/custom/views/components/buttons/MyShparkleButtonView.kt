/*
 * Hosts a Compose button inside a View hierarchy. Callers set buttonText, buttonDrawable and
 * onClick as plain properties, and Content hands them, with the text style from the composition
 * local, to ShparkleButtonContent.
 */
package com.peldarex.elisa.custom.views.components.buttons

import ui.ComposeLocals
import button.ShparkleButtonContent
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import action.ClickAction

class MyShparkleButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    var buttonText: String = ""
    var buttonDrawable: Int? = null
    /**
     * Must be assigned before the view is first composed, or reading it in Content throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClick: ClickAction

    @Composable
    override fun Content() {
        val textStyleHolder = ComposeLocals.LocalTextStyleHolder.current
        ShparkleButtonContent.content(
            text = buttonText,
            drawableResId = buttonDrawable,
            textStyle = textStyleHolder.textStyle,
            onClick = onClick
        )
    }
}
