/*
 * Exposes a shared DefaultPolicy instance created in the static initialiser.
 */
package app.policy;

public final class DefaultPolicy extends Policy {
	public static final DefaultPolicy INSTANCE;

	static {
		DefaultPolicy defaultPolicy = new DefaultPolicy();
		INSTANCE = defaultPolicy;
	}
}
