/*
 * Holds the two shared names getFirst and getLast as Name identifiers.
 */
package builtins;

import names.Name;

public abstract class GetterNames {
    public static final Name GET_FIRST = Name.identifier("getFirst");
    public static final Name GET_LAST = Name.identifier("getLast");
}
