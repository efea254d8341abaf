/*
 * Exposes a shared LenientPolicy instance created in the static initialiser.
 */
package app.policy;

public final class LenientPolicy extends Policy {
	public static final LenientPolicy INSTANCE;

	static {
		LenientPolicy lenientPolicy = new LenientPolicy();
		INSTANCE = lenientPolicy;
	}
}
