package app.ui.text

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import app.kotlin.metadata.TextViewOptions
import textrender.HeadingSpan
import textrender.theme.LinkStyle

/**
 * Sets the link color, routes link clicks to [onLinkResolver] and, unless [keepUnderlines] is set,
 * removes the underline from links.
 */
class ColorSpanPlugin(
    val linkStyle: Int,
    val keepUnderlines: Boolean,
    val onLinkResolver: (link: String) -> Unit
) : HeadingSpan() {
    /**
     * Covers each URLSpan's exact range with an UnderlineSpan that turns underlining off. The URL
     * spans stay in place, so links remain clickable.
     */
    override fun styleLinks(textView: TextView, spannableStringBuilder: SpannableStringBuilder) {
        if (!this.keepUnderlines) {
            val urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, URLSpan::class.java)
            for (urlSpan in urlSpans) {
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
     * Link clicks reach onLinkResolver through SwipeRefreshListener.onLinkClick.
     */
    override fun attachListeners(textViewOptions: TextViewOptions) {
        textViewOptions.listener = SwipeRefreshListener(this)
    }

    /**
     * The constructor's linkStyle is a color int, copied onto the theme's link style.
     */
    override fun applyStyle(linkStyle: LinkStyle) {
        linkStyle.color = this.linkStyle
    }
}
