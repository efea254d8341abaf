/*
 * Preset flag pairs: all four are cacheable and only LENIENT is nullable, while DEFAULT, STRICT
 * and RELAXED hold identical values.
 */
package app.policy;

public final class FlagSet extends PolicyFlags {
	public static final FlagSet DEFAULT;
	public static final FlagSet LENIENT;
	public static final FlagSet RELAXED;
	public static final FlagSet STRICT;

	static {
		DEFAULT = new FlagSet(false, true);
		STRICT = new FlagSet(false, true);
		RELAXED = new FlagSet(false, true);
		LENIENT = new FlagSet(true, true);
	}

	public FlagSet(boolean nullable, boolean cacheable) {
		super(nullable, cacheable);
	}
}
