/*
 * One predicate: whether an f member is visible from a u_2.
 */
package app.resolver;

import Xe.u_2;

import ke.f;

public interface VisibilityChecker {
    boolean isVisible(f member, u_2 fromDescriptor);
}
