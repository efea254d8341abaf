package app.discover2

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import app.core.handlers.ActionHandler
import app.handlers.ResponseHandler
import app.markdown.block.BlockParser
import app.markdown.builder.VisitorBuilder
import app.markdown.config.MarkdownConfiguration
import app.markdown.context.InlineParserContext
import app.markdown.factory.VisitorFactory
import app.markdown.handler.BlockHandler
import app.markdown.inline.InlineParserFactory
import app.markdown.node.Document
import app.markdown.parser.DocumentParser
import app.markdown.parser.InlineParser
import app.markdown.visitor.MarkdownVisitor
import app.resources5.HeadingSpan
import app.resources5.ReversedSpannableStringBuilder
import app.resources5.SpanInfo
import app.resources5.SpannableBuilder
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayDeque
import java.util.Collections
import kotlin.jvm.internal.Ref

/**
 * Two constructors give the same fields different meanings. The first builds an Rx consumer that
 * forwards to HomeFeedPresenter.fetchItems. The second builds a markdown renderer. Each method
 * casts the fields back to the types its constructor stored.
 */
@Suppress("UNCHECKED_CAST")
class TextSpanConsumer : Consumer<Any> {

    val tView: Any?
    val textUnderstitial: Boolean
    val markwonState: Any?
    val renderProps: Any?
    val linkSpans: Any?

    constructor(
            presenter: HomeFeedPresenter,
            refresh: Boolean,
            callback: ResponseHandler,
            latitude: Ref.DoubleRef,
            longitude: Ref.DoubleRef
    ) {
        // Consumer form: only accept() reads these fields, as presenter, refresh flag, callback
        // and latitude/longitude refs.
        tView = presenter
        textUnderstitial = refresh
        markwonState = callback
        renderProps = latitude
        linkSpans = longitude
    }

    constructor(
            bufferType: TextView.BufferType,
            parser: ActionHandler,
            visitorFactory: VisitorFactory,
            plugins: List<*>,
            fallbackToInput: Boolean
    ) {
        // Renderer form: read by setRenderedText and buildSpannable. A different order would make
        // their casts fail.
        tView = bufferType
        markwonState = parser
        renderProps = visitorFactory
        linkSpans = plugins
        textUnderstitial = fallbackToInput
    }

    fun setRenderedText(tv: TextView, content: String) {
        val spannable = buildSpannable(content)
        val plugins = linkSpans as List<HeadingSpan>
        // on before render
        for (linkSpan in plugins) {
            // Plugins see the spannable before the view holds it, and again after setText, in list
            // order both times.
            linkSpan.beforeSetText(tv, spannable)
        }
        tv.setText(spannable, tView as TextView.BufferType)
        // on after render
        for (linkSpan in plugins) {
            linkSpan.afterSetText(tv)
        }
    }

    fun buildSpannable(input: String?): SpannableStringBuilder {
        val state: ActionHandler = markwonState as ActionHandler
        if (input == null) {
            throw NullPointerException("input must not be null")
        }
        val blockParserFactories = state.blockParserFactories as ArrayList<*>
        val delimiterProcessors = state.delimiterProcessors as ArrayList<*>
        val inlineParserFactory = state.inlineParserFactory as InlineParserFactory
        val mdState = DocumentParser(blockParserFactories, inlineParserFactory, delimiterProcessors)

        // Feed the parser line by line; "\r\n" counts as a single line break
        var off = 0
        val len = input.length
        // Each "\r", "\n" or "\r\n" ends one line. For example, "a\r\nb\nc" feeds "a" and "b" here
        // and leaves off at 5.
        while (true) {
            var i = off
            while (i < len) {
                val c = input[i]
                if (c == '\n' || c == '\r') {
                    break
                }
                i++
            }
            if (i >= len) {
                break
            }
            mdState.incorporateLine(input.substring(off, i))
            off = i + 1
            // Skips the '\n' of a CRLF pair so it does not produce an extra empty line.
            if (off < len && input[i] == '\r' && input[off] == '\n') {
                off = i + 2
            }
        }
        // Feeds the text after the last break ("c" above). Input ending in a break adds no empty
        // trailing line, and empty input feeds no lines.
        if (len > 0 && (off == 0 || off < len)) {
            mdState.incorporateLine(input.substring(off))
        }
        // Blocks must be closed before inline parsing, which reads the definitions gathered on the
        // document parser.
        mdState.finalizeBlocks(mdState.activeBlockParsers)
        val context = InlineParserContext(26, mdState.delimiterProcessors, mdState.definitions)
        val n = InlineParser(context)
        for (mf in mdState.allBlockParsers) {
            (mf as BlockParser).parseInlines(n)
        }
        val document = mdState.documentBlockParser.block as Document

        // post-processors are not supported
        val postProcessors = (state.postProcessors as ArrayList<*>).iterator()
        if (postProcessors.hasNext()) {
            postProcessors.next()
            throw ClassCastException()
        }

        val factory = renderProps as VisitorFactory
        val props = com.bumptech.glide.d_2(2)
        val visitorBuilder = factory.builder as VisitorBuilder
        val blockHandler = BlockHandler(8)
        val render = SpannableBuilder()
        val nodes = Collections.unmodifiableMap(visitorBuilder.nodes)
        val configuration = factory.configuration as MarkdownConfiguration
        val visitor2 = MarkdownVisitor(configuration, props, render, nodes, blockHandler)
        visitor2.visit(document)
        val spannableBuilder = visitor2.builder as SpannableBuilder
        // Text is copied first, then spans are applied in the deque's iteration order.
        val builder: SpannableStringBuilder = ReversedSpannableStringBuilder(spannableBuilder.text)
        for (span in spannableBuilder.spans as ArrayDeque<SpanInfo>) {
            builder.setSpan(span.what, span.start, span.end, span.flags)
        }
        // If rendering produced no text but the input had some, and the flag is set, the raw input
        // is returned without spans.
        if (TextUtils.isEmpty(builder) && textUnderstitial && !TextUtils.isEmpty(input)) {
            return SpannableStringBuilder(input)
        }
        return builder
    }

    override fun accept(t: Any) {
        val list = t as List<*>
        // The refs are read at emission time, so later updates to them are seen.
        val latitude = (renderProps as Ref.DoubleRef).element
        val longitude = (linkSpans as Ref.DoubleRef).element
        val callback = markwonState as ResponseHandler
        (tView as HomeFeedPresenter).fetchItems(textUnderstitial, callback, latitude, longitude, list)
    }
}
