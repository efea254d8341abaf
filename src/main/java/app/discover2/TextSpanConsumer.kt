/*
 * Serves two unrelated roles depending on the constructor used. Built from a presenter, it is an
 * RxJava Consumer whose accept starts a home-feed fetch with the received list and the current
 * latitude and longitude. Built from a buffer type, parser state, visitor factory and plugins, it
 * renders Markdown into a TextView. buildSpannable runs the CommonMark block and inline parsers
 * over the input and renders the document into spans with a Markwon visitor. setRenderedText wraps
 * setText with the plugins' before and after hooks. Each method needs the constructor whose field
 * types it casts to.
 */
package app.discover2

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import app.core.handlers.ActionHandler
import app.handlers.ResponseHandler
import io.noties.markwon.BlockHandlerDef as BlockHandler
import io.noties.markwon.MarkwonConfiguration as MarkdownConfiguration
import io.noties.markwon.MarkwonPlugin as HeadingSpan
import io.noties.markwon.MarkwonRenderAccess
import io.noties.markwon.MarkwonVisitor.Builder as VisitorBuilder
import io.noties.markwon.SpannableBuilder
import io.noties.markwon.SpannableBuilder.Span as SpanInfo
import org.commonmark.internal.DocumentParser
import org.commonmark.internal.DocumentParserAccess
import org.commonmark.internal.InlineParserContextImpl as InlineParserContext
import org.commonmark.internal.InlineParserImpl as InlineParser
import org.commonmark.node.Document
import org.commonmark.parser.InlineParserFactory
import org.commonmark.parser.block.BlockParser
import org.commonmark.parser.block.BlockParserFactory
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.node.LinkReferenceDefinition
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayDeque
import java.util.Collections
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class TextSpanConsumer : Consumer<Any> {

    /**
     * The five fields hold different constructor arguments per role: presenter or buffer type,
     * refresh flag or fallback flag, callback or parser state, latitude ref or visitor factory,
     * longitude ref or plugin list.
     */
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
        tView = presenter
        textUnderstitial = refresh
        markwonState = callback
        renderProps = latitude
        linkSpans = longitude
    }

    constructor(
            bufferType: TextView.BufferType,
            parser: ActionHandler,
            visitorFactory: Any,
            plugins: List<*>,
            fallbackToInput: Boolean
    ) {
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
        // The parser state's first three slots must hold the block parser factories, delimiter
        // processors and inline parser factory, in that order, or these casts fail.
        val blockParserFactories = state.first as ArrayList<BlockParserFactory>
        val delimiterProcessors = state.second as ArrayList<DelimiterProcessor>
        val inlineParserFactory = state.third as InlineParserFactory
        val mdState = DocumentParser(blockParserFactories, inlineParserFactory, delimiterProcessors)

        // Feed the parser line by line; "\r\n" counts as a single line break
        var off = 0
        val len = input.length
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
            DocumentParserAccess.incorporateLine(mdState, input.substring(off, i))
            off = i + 1
            // Example: for "a\r\nb" the scan stops at index 1, line "a" is fed, and off skips both
            // break characters to 3; a lone '\r' or '\n' advances off past itself only.
            if (off < len && input[i] == '\r' && input[off] == '\n') {
                off = i + 2
            }
        }
        // Feeds the text after the last break, or the whole input when it has no break; a trailing
        // break adds no empty line, and empty input feeds nothing.
        if (len > 0 && (off == 0 || off < len)) {
            DocumentParserAccess.incorporateLine(mdState, input.substring(off))
        }
        DocumentParserAccess.finalizeBlocks(mdState, DocumentParserAccess.activeBlockParsers(mdState))
        // Inline parsing runs only after all blocks are finalized, because the link reference
        // definitions gathered during block parsing must be known to resolve references.
        val context = InlineParserContext(DocumentParserAccess.delimiterProcessors(mdState) as List<DelimiterProcessor>, DocumentParserAccess.definitions(mdState) as Map<String, LinkReferenceDefinition>)
        val n = InlineParser(context)
        for (mf in DocumentParserAccess.allBlockParsers(mdState)) {
            (mf as BlockParser).parseInlines(n)
        }
        val document = DocumentParserAccess.documentBlockParser(mdState).block as Document

        // post-processors are not supported
        val postProcessors = (state.fourth as ArrayList<*>).iterator()
        // A non-empty post-processor list makes every call fail with ClassCastException.
        if (postProcessors.hasNext()) {
            postProcessors.next()
            throw ClassCastException()
        }

        val factory = renderProps!!
        val props = MarkwonRenderAccess.newRenderProps()
        val visitorBuilder = MarkwonRenderAccess.factoryBuilder(factory) as VisitorBuilder
        val blockHandler = BlockHandler()
        val render = SpannableBuilder()
        val nodes = Collections.unmodifiableMap(MarkwonRenderAccess.builderNodes(visitorBuilder))
        val configuration = MarkwonRenderAccess.factoryConfiguration(factory) as MarkdownConfiguration
        val visitor2 = MarkwonRenderAccess.newVisitor(configuration, props, render, nodes, blockHandler)
        visitor2.visit(document)
        val spannableBuilder = visitor2.builder() as SpannableBuilder
        val builder: SpannableStringBuilder = MarkwonRenderAccess.newReversedBuilder(spannableBuilder.text())
        // Spans are copied onto the text in the deque's order with their recorded start, end and
        // flags.
        for (span in MarkwonRenderAccess.spans(spannableBuilder) as ArrayDeque<SpanInfo>) {
            builder.setSpan(span.what, span.start, span.end, span.flags)
        }
        // With the fallback flag set, input that renders to nothing, such as only a link reference
        // definition, is returned as plain unstyled text.
        if (TextUtils.isEmpty(builder) && textUnderstitial && !TextUtils.isEmpty(input)) {
            return SpannableStringBuilder(input)
        }
        return builder
    }

    override fun accept(t: Any) {
        val list = t as List<*>
        // The refs are read on each accept, so position updates made after construction are used
        // by the next fetch.
        val latitude = (renderProps as Ref.DoubleRef).element
        val longitude = (linkSpans as Ref.DoubleRef).element
        val callback = markwonState as ResponseHandler
        (tView as HomeFeedPresenter).fetchItems(textUnderstitial, callback, latitude, longitude, list)
    }
}
