/*
 * Exposes Builtins.CLASS_ID under the name DEFAULT_ID as a shared constant.
 */
package app.resolver;

import app.builtins.Builtins;

public abstract class ResolverConstants {

    public static final Ie.c_2 DEFAULT_ID = Builtins.CLASS_ID;
}
