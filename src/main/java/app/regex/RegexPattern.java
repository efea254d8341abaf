/*
 * Pairs a compiled java.util.regex Pattern with an int flags value; both constructors set the same
 * two fields.
 */
package app.regex;

import java.util.regex.Pattern;

public final class RegexPattern {
public final Pattern pattern;
public final int flags;
public RegexPattern(Pattern pattern,  int flags){
    this.pattern = pattern;
    this.flags = flags;
}

// The third argument is ignored.
public RegexPattern(Pattern pattern,  int flags, int unused){
    this.pattern = pattern;
    this.flags = flags;
}
}
