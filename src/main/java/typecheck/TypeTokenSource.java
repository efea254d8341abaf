/*
 * Contract for a source that gives opening and closing characters and flags, applies itself to
 * scopes, and compares type nodes.
 */
package typecheck;

import nodes.TypeNode;

import scopes.TypeScope;

public interface TypeTokenSource {
    char getOpenChar();

    int getFlags();

    char getCloseChar();

    void applyTo(final TypeScope typeScope, final TypeScope scope, final int check);

    int compare(final TypeNode node, final TypeNode node2);
}
