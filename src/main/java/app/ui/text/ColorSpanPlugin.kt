/*
 * A Markwon plugin whose hooks run at different times: the theme and configuration hooks run while
 * Markwon is built, and beforeSetText runs each time rendered markdown is about to go into a
 * TextView.
 */
package app.ui.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * Sets the link color, routes link clicks to [onLinkResolver] and, unless [keepUnderlines] is set,
 * removes the underline from links.
 */
class ColorSpanPlugin(
    val linkStyle: Int,
    val keepUnderlines: Boolean,
    val onLinkResolver: (link: String) -> Unit
) : AbstractMarkwonPlugin() {
    override fun beforeSetText(textView: TextView, markdown: Spanned) {
        // The cast assumes the rendered text is a SpannableStringBuilder; any other Spanned throws
        // ClassCastException.
        val spannableStringBuilder = markdown as SpannableStringBuilder
        if (!this.keepUnderlines) {
            val urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, URLSpan::class.java)
            for (urlSpan in urlSpans) {
                // Each link gets an extra span over its exact range whose only effect is to turn
                // underlining off in the paint when the text is drawn; the link span and its click
                // handling stay in place.
                spannableStringBuilder.setSpan(
                    object : UnderlineSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    spannableStringBuilder.getSpanStart(urlSpan),
                    spannableStringBuilder.getSpanEnd(urlSpan),
                    0
                )
            }
        }
    }

    /**
     * Link clicks reach onLinkResolver through SwipeRefreshListener.resolve.
     */
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver(SwipeRefreshListener(this))
    }

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        // linkStyle is passed to Markwon as a color value.
        builder.linkColor(this.linkStyle)
    }
}
