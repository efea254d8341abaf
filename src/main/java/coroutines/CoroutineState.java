package coroutines;

import Nd.a_2;

/**
 * Reordering these constants changes their ordinals.
 */
public enum CoroutineState {
	COROUTINE_SUSPENDED,
	UNDECIDED,
	RESUMED;

	private static final a_2 entries = com.bumptech.glide.b_2.d(CoroutineState.values());
}
