/*
 * Base class holding two boolean flags, nullable and cacheable, fixed at construction.
 */
package app.policy;

public abstract class PolicyFlags {
	public final boolean cacheable;
	public final boolean nullable;

	public PolicyFlags(boolean nullable, boolean cacheable) {
		super();
		this.nullable = nullable;
		this.cacheable = cacheable;
	}
}
