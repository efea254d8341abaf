/*
 * Immutable set of ten options, each field assigned once in the constructor, where the trailing
 * int mask picks which arguments give way to fixed defaults. Three fields point at other FlagSet
 * instances, and DEFAULT is chained to a fully defaulted set.
 */
package app.kotlin.metadata;

public final class FlagSet {
    public static final FlagSet DEFAULT;
    public final FlagSet inheritedFrom;
    public final FlagSet overriddenBy;
    public final boolean skipAbstract;
    public final boolean skipInline;
    public final boolean skipSynthetic;
    public final FlagSet parent;
    public final boolean includeDefaults;
    public final boolean includeNulls;
    public final boolean isFinal;
    public final boolean isFlexible;

    static {
        // Mask 1023 sets all ten bits, so every argument is replaced: skipInline, skipSynthetic
        // and isFinal become true, and parent, inheritedFrom and overriddenBy all end up null.
        FlagSet defaults1 = new FlagSet(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 leaves bits 1, 2 and 32 clear, so defaults1 stays as parent and, through bits
        // 128 and 256, also becomes inheritedFrom and overriddenBy.
        DEFAULT = new FlagSet(false, false, false, false, false, defaults1, false, null, null, false, 988);
    }

    public FlagSet(boolean skipInline, boolean skipSynthetic, boolean skipAbstract, boolean includeDefaults, boolean includeNulls, FlagSet parent, boolean isFinal, FlagSet inheritedFrom, FlagSet overriddenBy, boolean isFlexible, int i) {
        // Each set bit of i replaces the matching argument with its default value
        if ((i & 1) != 0) {
            skipInline = true;
        }
        if ((i & 2) != 0) {
            skipSynthetic = true;
        }
        if ((i & 4) != 0) {
            skipAbstract = false;
        }
        if ((i & 8) != 0) {
            includeDefaults = false;
        }
        if ((i & 16) != 0) {
            includeNulls = false;
        }
        if ((i & 32) != 0) {
            parent = null;
        }
        if ((i & 64) != 0) {
            isFinal = true;
        }
        // Runs after the bit 32 step, so with both bits set this copies a parent that is already
        // null.
        if ((i & 128) != 0) {
            inheritedFrom = parent;
        }
        if ((i & 256) != 0) {
            overriddenBy = parent;
        }
        if ((i & 512) != 0) {
            isFlexible = false;
        }
        this.skipInline = skipInline;
        this.skipSynthetic = skipSynthetic;
        this.skipAbstract = skipAbstract;
        this.includeDefaults = includeDefaults;
        this.includeNulls = includeNulls;
        this.parent = parent;
        this.isFinal = isFinal;
        this.inheritedFrom = inheritedFrom;
        this.overriddenBy = overriddenBy;
        this.isFlexible = isFlexible;
    }
}
