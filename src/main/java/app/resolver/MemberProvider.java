package app.resolver;

import Ie.g;

import java.util.Collection;

import ke.f;

/**
 * Four untyped Collection queries keyed by an f; getProperties also takes a g name.
 */
public interface MemberProvider {
    Collection getFunctions(f descriptor);

    Collection getProperties(g name, f descriptor);

    Collection getCallables(f descriptor);

    Collection getSupertypes(f clazz);
}
