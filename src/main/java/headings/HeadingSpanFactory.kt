package headings

import android.content.Context
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.DimenRes
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps
import org.commonmark.node.Heading

/**
 * Markwon plugin that draws markdown headings of one level in bold at the text size of a dimension
 * resource. Headings of other levels keep the spans of the factory registered before it, so one
 * plugin per level can be chained.
 */
class HeadingSpanFactory(private val level: Int, private val textSizePx: Int) : AbstractMarkwonPlugin() {

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        val previous: SpanFactory? = builder.getFactory(Heading::class.java)
        builder.setFactory(Heading::class.java) { configuration, props ->
            if (CoreProps.HEADING_LEVEL.get(props) == level) {
                arrayOf(AbsoluteSizeSpan(textSizePx), StyleSpan(Typeface.BOLD))
            } else {
                previous?.getSpans(configuration, props)
            }
        }
    }

    companion object {
        /** Headings of the given level take the size of sizeRes. */
        @JvmStatic
        fun create(context: Context, level: Int, @DimenRes sizeRes: Int): HeadingSpanFactory =
            HeadingSpanFactory(level, context.resources.getDimensionPixelSize(sizeRes))
    }
}
