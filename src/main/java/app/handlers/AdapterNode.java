/*
 * Tree node holding a SpanSet whose items become spans over its children's text; accept forwards
 * itself to helper.visitNode.
 */
package app.handlers;

import app.item.phone.PhoneNumberForm;

import text.SpanSet;

import tree.MarkdownNode;

public final class AdapterNode extends MarkdownNode {
    public final SpanSet content;

    public AdapterNode(SpanSet content) {
        this.content = content;
    }

    @Override
    public final void accept(PhoneNumberForm helper) {
        helper.visitNode(this);
    }
}
