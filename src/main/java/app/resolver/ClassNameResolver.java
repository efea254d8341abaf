/*
 * Three lookups: resolve a b_2 to an f, list everything for a c_2, or test a g's membership.
 */
package app.resolver;

import Ie.g;

import java.util.Collection;

import ke.f;

public interface ClassNameResolver {
    f resolveName(Ie.b_2 id);

    Collection resolveAll(Ie.c_2 classId);

    boolean isMember(Ie.c_2 classId, g name);
}
