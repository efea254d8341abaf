/*
 * Two-argument Kotlin function that returns Boolean.FALSE for every input; the two shared
 * instances differ only in mode, and both mode branches return the same value.
 */
package predicates;

import kotlin.jvm.functions.Function2;

public final class AlwaysFalsePredicate
implements Function2 {
	public static final AlwaysFalsePredicate FALSE_FIRST = new AlwaysFalsePredicate(0);
	public static final AlwaysFalsePredicate FALSE_SECOND = new AlwaysFalsePredicate(1);
	public final int mode;

	@Override
	public final Object invoke(Object a, Object b) {
		switch (this.mode) {
			case 0: {
				return Boolean.FALSE;
			}
			default: {
				return Boolean.FALSE;
			}
		}
	}

	public AlwaysFalsePredicate(int mode) {
		this.mode = mode;
	}

}
