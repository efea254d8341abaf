package markdown

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * Markwon plugin that sets the height of the break line drawn under level 1 and 2 headings; 0
 * draws none.
 */
class MarkdownHeadingPlugin(private val headingBreakHeight: Int) : AbstractMarkwonPlugin() {

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.headingBreakHeight(headingBreakHeight)
    }
}
