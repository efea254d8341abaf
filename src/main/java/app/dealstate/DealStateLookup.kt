/*
 * Maps a state code to its DealState, falling back to NONE when nothing matches.
 */
package app.dealstate

import com.peldarex.android.core.common.deal.DealState

object DealStateLookup {

	fun findByCode(code: String): DealState {
		return DealState.entries.find { it.state == code } ?: DealState.NONE
	}
}
