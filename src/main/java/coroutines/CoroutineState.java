/*
 * Three states recording whether a coroutine suspended, is still undecided, or has resumed.
 */
package coroutines;

import kotlin.enums.EnumEntries;

public enum CoroutineState {
	COROUTINE_SUSPENDED,
	UNDECIDED,
	RESUMED;

	private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(CoroutineState.values());
}
