/*
 * Wraps a Compose TextButton in a classic Android View, showing buttonText with no icon; onClick
 * must be assigned before the view first composes.
 */
package com.peldarex.android.core.customviews.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.compose.lambda.TextButton

class MyShparkleButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var buttonText: String = ""
    /**
     * Being lateinit, reading this in Content before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClick: () -> Unit

    @Composable
    override fun Content() {
        TextButton(buttonText, null, false, onClick)
    }
}
