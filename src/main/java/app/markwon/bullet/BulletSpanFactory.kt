package app.markwon.bullet

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * Markwon plugin that draws list bullets in the colour [colorRes]; a given [bulletWidth] (px) also
 * sets their size, null keeps Markwon's.
 */
class BulletSpanFactory(
    context: Context,
    @ColorRes colorRes: Int,
    private val bulletWidth: Int?,
) : AbstractMarkwonPlugin() {

    private val color = ContextCompat.getColor(context, colorRes)

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.listItemColor(color)
        bulletWidth?.let { builder.bulletWidth(it) }
    }
}
