/*
 * Handles runs of '#' as inline delimiters around content for the inline parser. compare accepts a
 * pair of runs only when both are at least minLength long, and applyTo then wraps everything
 * between the two delimiters in a new AdapterNode carrying the shared SpanSet. That node is
 * spliced into the sibling list right after the opening delimiter, so BlockRenderer's kind 0 can
 * later style the wrapped text.
 */
package app.handlers;

import typecheck.TypeTokenSource;

import app.coroutines2.TypeNode;

import syntax.TextNode;

import text.SpanSet;

import tree.MarkdownNode;

public final class HashDelimiterProcessor implements TypeTokenSource {
    /**
     * Minimum run length on both sides, also reported by getFlags and used as the count of
     * delimiters consumed.
     */
    public final int minLength;
    /**
     * Shared by every AdapterNode this processor creates, so they all get the same set of spans.
     */
    public final SpanSet context;

    public HashDelimiterProcessor(int i, SpanSet content) {
        this.minLength = i;
        this.context = content;
    }

    @Override
    public final char getOpenChar() {
        return '#';
    }

    @Override
    public final char getCloseChar() {
        return '#';
    }

    @Override
    public final int getFlags() {
        return this.minLength;
    }

    /** Moves the nodes between the two delimiters into a new node inserted right after the opener. */
    @Override
    public final void applyTo(TextNode openingDelimiter, TextNode closingDelimiter, int delimitersToUse) {
        MarkdownNode strikethrough = new AdapterNode(this.context);
        MarkdownNode next;
        // The next sibling is read before appendChild because appending can relink the node and
        // change its next pointer.
        for (MarkdownNode node = (MarkdownNode) openingDelimiter.next; node != null && node != closingDelimiter; node = next) {
            next = (MarkdownNode) node.next;
            strikethrough.appendChild(node);
        }
        // The new node is unlinked first so the manual splice below starts from clean sibling
        // links.
        strikethrough.unlink();
        MarkdownNode following = (MarkdownNode) openingDelimiter.next;
        strikethrough.next = following;
        if (following != null) {
            following.prev = strikethrough;
        }
        strikethrough.prev = openingDelimiter;
        openingDelimiter.next = strikethrough;
        MarkdownNode parent = (MarkdownNode) openingDelimiter.parent;
        strikethrough.parent = parent;
        // When nothing follows the new node it becomes the parent's last child, keeping the
        // parent's child list consistent.
        if (((MarkdownNode) strikethrough.next) == null) {
            parent.lastChild = strikethrough;
        }
    }

    /**
     * Returns how many delimiters to use: with minLength 2, runs of 3 and 2 give 2, while runs of
     * 1 and 3 give 0, which means no match.
     */
    @Override
    public final int compare(TypeNode node2, TypeNode node3) {
        int length = node2.length;
        int i = this.minLength;
        return (length < i || node3.length < i) ? 0 : i;
    }
}
