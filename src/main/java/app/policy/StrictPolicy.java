/*
 * Exposes a shared StrictPolicy instance created in the static initialiser.
 */
package app.policy;

public final class StrictPolicy extends Policy {
	public static final StrictPolicy INSTANCE;

	static {
		StrictPolicy strictPolicy = new StrictPolicy();
		INSTANCE = strictPolicy;
	}
}
