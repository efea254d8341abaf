package app.policy;

public abstract class PolicyFlags {
	public final boolean cacheable;
	public final boolean nullable;

	/**
	 * The first argument sets nullable and the second sets cacheable.
	 */
	public PolicyFlags(boolean z, boolean z2) {
		super();
		this.nullable = z;
		this.cacheable = z2;
	}
}
