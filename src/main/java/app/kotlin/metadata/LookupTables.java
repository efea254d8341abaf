/*
 * Holds three maps, for classifiers, functions and properties, fixed at construction; the
 * constructor stores the given map references directly.
 */
package app.kotlin.metadata;

import java.util.HashMap;

public final class LookupTables {
    public final HashMap classifiers;
    public final HashMap functions;
    public final HashMap properties;

    public LookupTables(HashMap hashMap, HashMap hashMap2, HashMap hashMap3) {
        this.classifiers = hashMap;
        this.functions = hashMap2;
        this.properties = hashMap3;
    }
}
