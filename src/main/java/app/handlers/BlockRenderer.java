/*
 * Renders markdown nodes into a SpanBuilder, one node type per kind value, so a separate instance
 * is registered for each kind. Most branches note the builder length, visit the children, store
 * any properties the span factory needs on the helper's annotator, then call renderNode with that
 * start so the span covers exactly the text just emitted. Block-level branches also call
 * ensureTrailingNewline before starting and appendNode after rendering, which keeps blocks on
 * separate lines. The cast in each branch must match the node handed in, or it throws
 * ClassCastException.
 */
package app.handlers;

import syntax.BlockNode;
import syntax.BlockQuoteNode;
import syntax.CodeNode;
import syntax.EmphasisNode;
import syntax.FencedCodeBlockNode;
import syntax.HeadingNode;
import syntax.ImageNode;
import syntax.IndentedCodeBlockNode;
import syntax.LinkNode;
import syntax.ListBlockNode;
import syntax.ListItemNode;
import syntax.OrderedListNode;
import syntax.ParagraphNode;
import syntax.StrongEmphasisNode;
import syntax.ThematicBreakNode;

import java.util.Map;

import app.item.phone.PhoneNumberForm;

import app.support.ItemActionHelper;

import app.bridge.ActionRouter;

import app.image2.ImageAttributes;

import io.noties.markwon.core.CoreProps;
import core.CoreRendering;
import io.noties.markwon.core.CoreProps.ListItemType;

import registry.SpanRegistry;

import rendering.NodeVisitor;
import rendering.RenderProperty;
import rendering.SpanBuilder;
import rendering.SpanProvider;

import tree.MarkdownNode;

public final class BlockRenderer implements NodeVisitor {
    /**
     * Values 0 to 14 have their own branch; any other value uses the generic block rendering at
     * the end.
     */
    public final int kind;

    public BlockRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void visit(PhoneNumberForm helper, MarkdownNode node) {
        switch (this.kind) {
            // Kind 0 applies every item of the node's SpanSet over its children's output range.
            case 0:
                final AdapterNode delimitedNode = (AdapterNode) node;
                final int i = helper.getLength();
                helper.visitChildren(delimitedNode);
                final Object[] children = delimitedNode.content.items.toArray(new Object[0]);
                final int j = helper.getLength();
                final SpanBuilder builder = (SpanBuilder) helper.builder;
                if (children != null) {
                    final int builderLength = builder.text.length();
                    // Spans go on only when the children produced text inside the buffer: with i =
                    // 5, j = 9 and a builder of length 12 the span covers 5 to 9, while i == j
                    // (empty content) adds nothing.
                    if (j > i && i >= 0 && j <= builderLength) {
                        SpanBuilder.setSpans(builder, children, i, j);
                    }
                }
                return;
            case 1:
                final ThematicBreakNode listItem = (ThematicBreakNode) node;
                // Kind 1 starts on a fresh line and writes a single non-breaking space so the
                // break's span has a character to cover.
                helper.ensureTrailingNewline();
                final int baseListItemStart = helper.getLength();
                ((SpanBuilder) helper.builder).append('\u00a0');
                helper.renderNode(listItem, baseListItemStart);
                helper.appendNode(listItem);
                return;
            case 2:
                final HeadingNode emphasis = (HeadingNode) node;
                helper.ensureTrailingNewline();
                final int emphasisStart = helper.getLength();
                helper.visitChildren(emphasis);
                // The heading level is stored after the children are visited and before
                // renderNode, which is when the span factory reads it.
                CoreProps.HEADING_LEVEL.set((com.bumptech.glide.d_2) helper.annotator, emphasis.level);
                helper.renderNode(emphasis, emphasisStart);
                helper.appendNode(emphasis);
                return;
            // Kind 3 writes one space and adds no span; kind 4 only ensures a line break.
            case 3:
                ((SpanBuilder) helper.builder).append(' ');
                return;
            case 4:
                helper.ensureTrailingNewline();
                return;
            case 5:
                final ParagraphNode node2 = (ParagraphNode) node;
                // A paragraph counts as tight when its parent block's parent is a ListBlockNode
                // with tight set, for example a paragraph inside an item of a tight list.
                final BlockNode block = (BlockNode) node2.parent;
                boolean listItemParent = false;
                if (block != null) {
                    final BlockNode parent = (BlockNode) block.parent;
                    if (parent instanceof ListBlockNode) {
                        listItemParent = ((ListBlockNode) parent).tight;
                    }
                }
                if (!listItemParent) {
                    helper.ensureTrailingNewline();
                }
                final int paragraphStart = helper.getLength();
                helper.visitChildren(node2);
                CoreProps.PARAGRAPH_IS_IN_TIGHT_LIST.set((com.bumptech.glide.d_2) helper.annotator, listItemParent);
                helper.renderNode(node2, paragraphStart);
                // Tight-list paragraphs skip both the leading newline and appendNode, so items of
                // a tight list stay compact.
                if (!listItemParent) {
                    helper.appendNode(node2);
                }
                return;
            case 6:
                // The link destination is stored before renderNode so the span built for the link
                // text can read it.
                final LinkNode strongEmphasis = (LinkNode) node;
                final int strongEmphasisStart = helper.getLength();
                helper.visitChildren(strongEmphasis);
                CoreProps.LINK_DESTINATION.set((com.bumptech.glide.d_2) helper.annotator, strongEmphasis.destination);
                helper.renderNode(strongEmphasis, strongEmphasisStart);
                return;
            case 7:
                // Kinds 7 and 8 only wrap their children in the node's span, with no extra text or
                // properties.
                final StrongEmphasisNode strikethrough = (StrongEmphasisNode) node;
                final int strikethroughStart = helper.getLength();
                helper.visitChildren(strikethrough);
                helper.renderNode(strikethrough, strikethroughStart);
                return;
            case 8:
                final EmphasisNode strikethroughDelim = (EmphasisNode) node;
                final int strikethroughDelimStart = helper.getLength();
                helper.visitChildren(strikethroughDelim);
                helper.renderNode(strikethroughDelim, strikethroughDelimStart);
                return;
            case 9:
                final BlockQuoteNode blockQuote = (BlockQuoteNode) node;
                helper.ensureTrailingNewline();
                final int blockQuoteStart = helper.getLength();
                helper.visitChildren(blockQuote);
                helper.renderNode(blockQuote, blockQuoteStart);
                helper.appendNode(blockQuote);
                return;
            case 10:
                final CodeNode codeNode = (CodeNode) node;
                final int codeNodeStart = helper.getLength();
                final SpanBuilder helper2 = (SpanBuilder) helper.builder;
                // The literal is padded with a non-breaking space on each side inside the span:
                // literal "ab" starting at 10 gives a span from 10 to 14.
                helper2.text.append('\u00a0').append(codeNode.literal);
                helper2.append('\u00a0');
                helper.renderNode(codeNode, codeNodeStart);
                return;
            case 11:
                final FencedCodeBlockNode emphasisNode = (FencedCodeBlockNode) node;
                // Fenced blocks pass their info string; indented blocks in kind 12 pass null
                // because they carry none.
                CoreRendering.renderCodeBlock(helper, emphasisNode.info, emphasisNode.literal, emphasisNode);
                return;
            case 12:
                final IndentedCodeBlockNode inlineLink = (IndentedCodeBlockNode) node;
                CoreRendering.renderCodeBlock(helper, null, inlineLink.literal, inlineLink);
                return;
            case 13:
                final ImageNode image = (ImageNode) node;
                // The span factory is looked up per call from the owner's registry, keyed by
                // ImageNode.class.
                final SpanProvider inlineRenderer = (SpanProvider) ((Map) ((SpanRegistry) ((ItemActionHelper) helper.owner).spanRegistry).factories).get(ImageNode.class);
                // With no factory registered the image's alt text is still rendered, but it gets
                // no span.
                if (inlineRenderer == null) {
                    helper.visitChildren(image);
                    return;
                } else {
                    final int i9 = helper.getLength();
                    helper.visitChildren(image);
                    final int j2 = helper.getLength();
                    final SpanBuilder helper3 = (SpanBuilder) helper.builder;
                    // an image without alt text still needs a character to carry its span
                    if (i9 == j2) {
                        helper3.append('\ufffc');
                    }
                    // Records whether the image sits directly inside a link so the factory can
                    // tell the alt text stands in for a link.
                    final boolean linkText = (MarkdownNode) image.parent instanceof LinkNode;
                    final ItemActionHelper ownerObject = (ItemActionHelper) helper.owner;
                    ((ActionRouter) ownerObject.extra).getClass();
                    RenderProperty d2 = ImageAttributes.destination;
                    final com.bumptech.glide.d_2 annotator = (com.bumptech.glide.d_2) helper.annotator;
                    d2.set(annotator, image.destination);
                    d2 = ImageAttributes.replacementTextIsLink;
                    d2.set(annotator, linkText);
                    // Size is reset to null on every image rather than left from an earlier one.
                    d2 = ImageAttributes.size;
                    d2.set(annotator, null);
                    final Object annotated = inlineRenderer.create(ownerObject, annotator);
                    final StringBuilder appended = helper3.text;
                    // Because the placeholder is added when the children wrote nothing, k is
                    // always at least i9 + 1 here, so a non-null span is always set.
                    final int k = appended.length();
                    if (annotated != null) {
                        final int length = appended.length();
                        if (k > i9 && i9 >= 0 && k <= length) {
                            SpanBuilder.setSpans(helper3, annotated, i9, k);
                        }
                    }
                    return;
                }
            case 14:
                final ListItemNode listBlock = (ListItemNode) node;
                final int startPosition = helper.getLength();
                helper.visitChildren(listBlock);
                final BlockNode parent = (BlockNode) listBlock.parent;
                if (parent instanceof OrderedListNode) {
                    final OrderedListNode orderedList = (OrderedListNode) parent;
                    // Ordered items take the list's current startNumber and then increase it, so
                    // items of a list starting at 3 get 3, 4, 5; the count is kept in the tree
                    // node itself.
                    final int start = orderedList.startNumber;
                    CoreProps.LIST_ITEM_TYPE.set((com.bumptech.glide.d_2) helper.annotator, ListItemType.ORDERED);
                    CoreProps.ORDERED_LIST_ITEM_NUMBER.set((com.bumptech.glide.d_2) helper.annotator, start);
                    orderedList.startNumber = start + 1;
                } else {
                    CoreProps.LIST_ITEM_TYPE.set((com.bumptech.glide.d_2) helper.annotator, ListItemType.BULLET);
                    // nesting depth: number of list items among the ancestors
                    int j2 = 0;
                    // Bullet level counts ListItemNode ancestors from the parent upward: a
                    // top-level item gets 0, an item in a list inside another item gets 1.
                    for (MarkdownNode temp = (BlockNode) listBlock.parent; temp != null; temp = temp.getParent()) {
                        if (temp instanceof ListItemNode) {
                            ++j2;
                        }
                    }
                    CoreProps.BULLET_LIST_ITEM_LEVEL.set((com.bumptech.glide.d_2) helper.annotator, j2);
                }
                helper.renderNode(listBlock, startPosition);
                // A newline is forced only when a sibling follows, so the last item adds no
                // trailing line break.
                if ((MarkdownNode) listBlock.next != null) {
                    helper.ensureTrailingNewline();
                }
                return;
            // Generic block: fresh line, children, span from the recorded start, then appendNode.
            default:
                helper.ensureTrailingNewline();
                final int defaultStart = helper.getLength();
                helper.visitChildren(node);
                helper.renderNode(node, defaultStart);
                helper.appendNode(node);
                break;
        }
    }
}
